package dp.android.framework;

public interface Music {
	/** Starts, or goes on if it is already playing. */
	public void play();

	/** Stops; the next play starts from the beginning. */
	public void stop();

	public void setVolume(float volume);

	public void setLooping(boolean looping);
}
