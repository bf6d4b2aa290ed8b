/*
 * Checks when each screen's music plays, read from the MediaPlayer behind it: across a pause and
 * resume, after taps in the 320x480 frame, on close, and when the game starts from a saved state
 * with sound on and off.
 */
package dp.android.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dp.android.Line8_9004.Assets;
import dp.android.Line8_9004.Phone;
import dp.android.Line8_9004.PhoneCase;
import dp.android.Line8_9004.Settings;
import dp.android.framework.Music;

import org.junit.Test;

public class PauseResumeTest extends PhoneCase {

	/**
	 * Reaches the MediaPlayer inside the Music, so the music must be an AndroidMusic or the cast
	 * fails.
	 */
	static boolean playing(Music music) {
		return ((AndroidMusic) music).mediaPlayer.isPlaying();
	}

	@Test
	public void eachScreensMusicStopsAndStartsAsItsResumeAndDisposeSay() throws Exception {
		Phone.launch();
		assertTrue(playing(Assets.bgm2));
		Phone.controller.pause();
		assertTrue(playing(Assets.bgm2));
		Phone.controller.resume();
		Phone.tapFrame(160, 400);
		assertFalse(playing(Assets.bgm2));
		Phone.tapFrame(55, 420);
		assertTrue(playing(Assets.bgm2));
		Phone.close();
		assertFalse(playing(Assets.bgm2));

		newGame();
		Settings.state = 50;
		Settings.ctFreeGame = 3;
		startOnSave();
		assertTrue(playing(Assets.bgm4));
		Phone.close();

		newGame();
		Settings.soundEnabled = false;
		Settings.state = 8;
		startOnSave();
		// The saved state 8 is moved on to 50 at start, yet with sound off bgm4 stays silent.
		assertEquals(50, Settings.state);
		assertFalse(playing(Assets.bgm4));
	}
}
