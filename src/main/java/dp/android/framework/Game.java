package dp.android.framework;

import android.content.Context;

/**
 * What every screen reaches through its game: drawing, touches, sound, files, the next screen and
 * the store.
 */
public interface Game {
	public Graphics getGraphics();

	public Input getInput();

	public Audio getAudio();

	public FileIO getFileIO();

	public Context getContext();

	public void setScreen(Screen screen);

	public void onBuyButtonClicked(String sku);

	public Screen getStartScreen();
}
