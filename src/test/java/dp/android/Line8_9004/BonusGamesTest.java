/*
 * Starts the app on a save that is already in a bonus state, then taps frame points and waits on
 * Settings.state. Each test calls newGame, sets Settings fields and reel places, and saves and
 * launches through startOnSave. It then checks credit, win, the free-game count and the counters.
 */
package dp.android.Line8_9004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Double-up, free games and the chance game, from saves that put the reels where needed. */
public class BonusGamesTest extends PhoneCase {

	/** Reel position at which a reel shows strip entry 'entry' (Reels' strip is read from the end). */
	static int at(int entry) {
		// Entry 29 gives position 1, and entry 4 gives 26.
		return 30 - entry;
	}

	static void place(int[][] flreel, int reel, int entry) {
		flreel[reel][4] = at(entry);
		// Index 3 is kept at 50 times the position; entry 13 gives 17 and 850.
		flreel[reel][3] = at(entry) * 50;
	}

	@Test
	public void doubleUpPlaysTheDoubleReelsAndCollectPaysTheWin() throws Exception {
		newGame();
		Settings.state = 30;
		Settings.win = Settings.originalWin = 100;
		startOnSave();
		// The tap at (200,300) in state 30 starts one double-up try, counted in doubleTry and
		// datasDouble[1].
		Phone.tapFrame(200, 300);
		assertEquals(1, Settings.doubleTry);
		assertEquals(1, Settings.datasDouble[1]);
		assertTrue(waitUntil(() -> Settings.state == 30 || Settings.state == 35, 20));
		int win = Settings.win;
		// The double can end kept (win at least 100, collected by a tap at (50,300)) or lost (win
		// 0, a spin tap). Either way the credit ends at 200 plus the win.
		if (Settings.state == 30) {
			assertTrue(win >= 100);
			Phone.tapFrame(50, 300);
		} else {
			assertEquals(0, win);
			Phone.tapFrame(160, 260);
		}
		assertTrue(waitUntil(() -> Settings.state == 1, 60));
		assertEquals(200 + win, Settings.credit);
	}

	@Test
	public void aDoubledWinOfAMillionIsCollectedWithoutAsking() throws Exception {
		newGame();
		Settings.state = 32;
		Settings.win = 600000;
		// BELL, blank, CHERRY: the right reel is lower, so the win doubles.
		place(Settings.doubleReels.flreel, 0, 3);
		place(Settings.doubleReels.flreel, 1, 4);
		place(Settings.doubleReels.flreel, 2, 13);
		startOnSave();
		// There is no tap: the doubled win of 1,200,000 takes the game on to state 99 by itself.
		assertTrue(waitUntil(() -> Settings.state == 99, 5));
		assertEquals(1200000, Settings.win);
		assertEquals(1, Settings.datasDouble[6]);
	}

	@Test
	public void aCentreJokerGivesFiveFreeGamesWhoseWinGoesToTheDoubleUp() throws Exception {
		newGame();
		Settings.state = 3;
		for (int i = 0; i < 9; i++)
			place(Settings.reels.flreel, i, i == 1 ? 29 : 4);
		startOnSave();
		assertTrue(waitUntil(() -> Settings.state == 50, 10));
		// 208 is the default 200 plus the 8 that RulesTest shows a lone centre joker pays.
		assertEquals(208, Settings.credit);
		assertEquals(5, Settings.ctFreeGame);
		for (int game = 0; game < 5; game++) {
			assertTrue(waitUntil(() -> Settings.state == 50, 20));
			Phone.tapFrame(160, 260);
		}
		assertTrue(waitUntil(() -> Settings.state == 30, 30));
		assertEquals(0, Settings.ctFreeGame);
		// The centre reel ends where it was placed.
		assertEquals(at(29), Settings.reels.flreel[1][4]);
		// Each of the five free games pays at least the 8 of the centre joker.
		assertTrue(Settings.win >= 5 * 8);
		assertEquals(Settings.win, Settings.originalWin);
		assertEquals(Settings.win, Settings.datasFreeGame[1]);
	}

	@Test
	public void aSavedChanceGamePlaysToItsEnd() throws Exception {
		newGame();
		Settings.state = 40;
		Settings.ctFreeGame = 1;
		startOnSave();
		Phone.tapFrame(160, 260);
		// 192 = 200 - 8: the tap takes one bet.
		assertEquals(192, Settings.credit);
		assertTrue(waitUntil(() -> Settings.state == 1 || Settings.state == 50, 30));
		assertEquals(0, Settings.ctFreeGame);
		assertEquals(192 + Settings.win, Settings.credit);
	}

	@Test
	public void autoPlayAndATapInOneFrameStartOneChanceGame() throws Exception {
		newGame();
		Settings.state = 40;
		Settings.ctFreeGame = 3;
		startOnSave();
		// Auto play and the tap land in the same frame, yet only one chance game is used (3 to 2)
		// and one bet taken.
		autoOnAndSpinTapInOneFrame();
		assertEquals(2, Settings.ctFreeGame);
		assertEquals(192, Settings.credit);
	}
}
