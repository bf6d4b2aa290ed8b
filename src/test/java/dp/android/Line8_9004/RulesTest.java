/*
 * Calls hitCheck directly on Reels and DoubleReels with positions set by hand, without launching
 * the app. It checks the pay returned and the counters in Settings. Each test starts from loaded
 * defaults, state 3 and cleared hit marks.
 */
package dp.android.Line8_9004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The pay rules of both reel sets and the number clamps, on boards set by hand. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	// strip entries
	static final int BELL = 3, BLANK = 4, PLUM = 6, R7 = 8, PLUM2 = 11, CHERRY = 13, BELL2 = 14, B7 = 18, JOKER = 29;

	final Reels reels = new Reels();
	final DoubleReels doubleReels = new DoubleReels();

	@Before
	public void defaults() {
		Settings.load(null, RuntimeEnvironment.getApplication());
		Settings.state = 3;
		// hitJudgment is static and keeps its marks from one test to the next.
		Arrays.fill(Reels.hitJudgment, false);
	}

	void board(int... entries) {
		for (int i = 0; i < 9; i++)
			reels.flreel[i][4] = 30 - (i < entries.length ? entries[i] : BLANK);
	}

	@Test
	public void aLinePaysItsSymbolByTheBetAndTheBoardPaysItsCount() {
		Settings.bet = 16;
		// With bet 16 the bell line pays 5 * 16 / 8 = 10.
		board(BELL, BELL2, BELL);
		// the bell line 5 * 16 / 8, and three bells on the board one bet
		assertEquals(10 + 16, reels.hitCheck());
		assertEquals(1, Settings.datasLineYaku[5]);
		assertEquals(1, Settings.datasAllBell[0]);
		// Reel 2 holds a winning bell; reel 3 is blank.
		assertTrue(reels.reelHitCheck(2));
		assertFalse(reels.reelHitCheck(3));
	}

	@Test
	public void threeSevensOffTheLinesPayTheBoardAndAreCounted() {
		board(BLANK, BLANK, BLANK, R7, BLANK, B7, R7);
		assertEquals(8, reels.hitCheck());
		// Red and blue sevens are counted together.
		assertEquals(3, reels.ctAny7);
		assertEquals(1, Settings.datasAllAny7[0]);
		assertTrue(reels.reelHitCheck(5));
	}

	@Test
	public void aJokerLinePaysEveryRowAndTakesTheJokerBonus() {
		Settings.jokerBonusCount = 50;
		board(BLANK, JOKER, BLANK, JOKER, BLANK, BLANK, BLANK, BLANK, JOKER);
		// line 200, bonus 50, board: three jokers 24 and three of any seven, bar and bell 8 each,
		// the centre joker 8
		assertEquals(200 + 50 + 24 + 24 + 8, reels.hitCheck());
		// Paying the bonus sets it back to 0.
		assertEquals(0, Settings.jokerBonusCount);
		assertEquals(1, Settings.datasCenterJK);
	}

	@Test
	public void aLoneCentreJokerPaysABetAndAddsToTheBonusButNotInAFreeGame() {
		board(BLANK, JOKER);
		assertEquals(8, reels.hitCheck());
		assertEquals(1, Settings.jokerBonusCount);
		assertEquals(1, Settings.datasCenterJK);

		// In state 52, the free game named in the test, the same board neither adds to the bonus
		// nor counts the centre joker.
		Settings.state = 52;
		Reels freeGame = new Reels();
		// The new Reels shares the same position array, so the board is the same.
		freeGame.flreel = reels.flreel;
		assertEquals(8, freeGame.hitCheck());
		assertEquals(1, Settings.jokerBonusCount);
		assertEquals(1, Settings.datasCenterJK);
	}

	int doubleUp(int left, int centre, int right) {
		int[] entries = { left, centre, right };
		for (int i = 0; i < 3; i++)
			doubleReels.flreel[i][4] = 30 - entries[i];
		Settings.win = 100;
		return doubleReels.hitCheck();
	}

	@Test
	public void theDoubleUpDoublesReturnsOrLosesByTheOuterReelsAndPaysALine() {
		// BELL (3) against CHERRY (13) doubles 100 to 200; BELL against BELL2 returns 100; CHERRY
		// against BELL loses it. PLUM, PLUM2, PLUM returns 100 and adds a line of 3 * 100.
		assertEquals(200, doubleUp(BELL, BLANK, CHERRY));
		assertEquals(100, doubleUp(BELL, BLANK, BELL2));
		assertEquals(0, doubleUp(CHERRY, BLANK, BELL));
		assertEquals(100 + 3 * 100, doubleUp(PLUM, PLUM2, PLUM));
		// [4] is 2 because two of the four rounds returned the win.
		assertEquals(1, Settings.datasDouble[2]);
		assertEquals(2, Settings.datasDouble[4]);
		assertEquals(1, Settings.datasDouble[3]);
		assertEquals(1, Settings.datasExtraYaku[7]);
	}

	@Test
	public void sumsStopAtTheirLimits() {
		// _NUM_MAX - 10 + 20 stops at _NUM_MAX - 1, 5 - 8 stops at 0, and 99990 + 20 stops at
		// 99999.
		assertEquals(Settings._NUM_MAX - 1, Settings.addSettings(Settings._NUM_MAX - 10, 20));
		assertEquals(0, Settings.decSettings(5, 8));
		Settings.jokerBonusCount = 99990;
		assertEquals(99999, Settings.addJokerBonusCount(20));
	}
}
