package dp.android.framework;

/**
 * Music and sounds from the asset files.
 */
public interface Audio {
	public Music newMusic(String fileName);

	public Sound newSound(String fileName);
}
