/*
 * Launches the app and taps frame points to go from the title to the game, raise the bet, spin and
 * turn on auto play. It also checks the letterbox maths against display pixels. Phone.tapFrame
 * takes frame coordinates; Phone.tap and Phone.pixel take display pixels.
 */
package dp.android.Line8_9004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

/** The title and the normal game, driven by taps on the frame's own buttons. */
public class GameJobsTest extends PhoneCase {

	/**
	 * Frame points, x then y.
	 */
	static final int[] START = { 160, 400 }, AUTO = { 50, 50 }, BET = { 160, 420 };

	static void tap(int[] button) throws InterruptedException {
		Phone.tapFrame(button[0], button[1]);
	}

	/** START's green at frame (110,360), in the frame buffer's RGB565. */
	static boolean startGreenAt(int x, int y) {
		int pixel = Phone.pixel(x, y);
		// The loose thresholds leave room for RGB565 rounding of the green.
		return Color.green(pixel) > 110 && Color.red(pixel) < 60;
	}

	@Test
	public void titleFadesInAndStartOpensTheGame() throws Exception {
		Phone.launch();
		// The title's first frame is still black at that point, and the next check finds START's
		// green there, so the title has faded in.
		assertEquals(Color.BLACK, Phone.shown.get(TitleScreen.class).getPixel(124, 455));
		assertTrue(startGreenAt(124, 455));
		// A tap away from START leaves the title shown.
		Phone.tapFrame(160, 300);
		assertTrue(Phone.screen() instanceof TitleScreen);
		tap(START);
		assertTrue(Phone.screen() instanceof GameScreen);
	}

	@Test
	public void betRisesBy8UpTo80AndTheFirstPressAfterAResumePutsItBackTo8() throws Exception {
		Phone.launch();
		tap(START);
		tap(BET);
		assertEquals(16, Settings.bet);
		// Eight more taps take 16 to 80, and the ninth leaves it at 80.
		for (int i = 0; i < 9; i++)
			tap(BET);
		assertEquals(80, Settings.bet);

		Phone.controller.pause().resume();
		tap(BET);
		assertEquals(8, Settings.bet);
	}

	@Test
	public void betRisesOnlyWhileTheCreditCoversIt() throws Exception {
		newGame();
		Settings.credit = 20;
		startOnSave();
		tap(BET);
		// 8 goes to 16, but 24 is more than the credit of 20, so the second tap is refused.
		tap(BET);
		assertEquals(16, Settings.bet);
	}

	@Test
	public void aSpinTakesTheBetStopsTheReelsAndPaysTheWin() throws Exception {
		Phone.launch();
		tap(START);
		tap(BET);
		int win = playOneGame();
		assertEquals(1, Settings.datasNormal[0]);
		assertEquals(16, Settings.datasNormal[1]);
		assertEquals(win, Settings.datasNormal[2]);
		// 184 = 200 - 16, the bet taken by the spin.
		assertEquals(184 + win, Settings.credit);

		tap(BET);
		// After a game, the next BET press starts again at 8.
		assertEquals(8, Settings.bet);
	}

	@Test
	public void autoPlayStartsGamesByItself() throws Exception {
		Phone.launch();
		tap(START);
		tap(AUTO);
		assertTrue(waitUntil(() -> Settings.datasNormal[0] >= 2, 90));
	}

	@Test
	public void autoPlayAndATapInOneFrameStartOneGame() throws Exception {
		Phone.launch();
		tap(START);
		autoOnAndSpinTapInOneFrame();
		assertEquals(1, Settings.datasNormal[0]);
		// 192 = 200 - 8: one game, one bet.
		assertEquals(192, Settings.credit);
	}

	@Test
	public void theFrameIsLetterboxedAndATapLandsOnTheButtonUnderIt() throws Exception {
		Phone.launch();
		// A scale of 1.125 with a 50 offset fits a 360x640 display: 320 * 1.125 = 360, and (640 -
		// 540) / 2 = 50.
		assertEquals(1.125f, Settings.m_scaleX, 0f);
		assertEquals(50f, Settings.m_dispOffH, 0f);
		// Display rows 20 and 620 lie in the bars above 50 and below 590.
		assertEquals(Color.BLACK, Phone.pixel(180, 20));
		assertEquals(Color.BLACK, Phone.pixel(180, 620));
		assertTrue(startGreenAt(124, 455));
		// Display (124,455) is frame (124 / 1.125, (455 - 50) / 1.125) = (110, 360), which is
		// START.
		Phone.tap(124, 455);
		assertTrue(Phone.screen() instanceof GameScreen);
	}
}
