package dp.android.framework;

public interface Sound {
	/** Plays the whole sound once at volume 0..1. */
	public void play(float volume);
}
