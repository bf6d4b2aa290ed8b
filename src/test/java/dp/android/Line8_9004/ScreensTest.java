/*
 * Covers the data pages, the coin shop, the banner and the timed credit refill, by tapping frame
 * points once the game screen is reached. The store answers paid or unpaid as
 * PlayBilling.answerPaid sets, and it is reset to unpaid after each test. Pixel checks read the
 * shown display, where a frame point lands at x * 1.125 and y * 1.125 + 50.
 */
package dp.android.Line8_9004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import playbilling.PlayBilling;

/** The data pages, the credit shop, the banner and the credit refill. */
public class ScreensTest extends PhoneCase {

	@After
	public void storeUnpaid() {
		// The answer is static, so later tests would otherwise see a paid store.
		PlayBilling.answerPaid(false);
	}

	static int brightPixels(int frameX, int frameY) {
		// Counts bright-red pixels in a 9x14 frame cell, read from the display snapshot.
		Bitmap screen = ScreenSurface.snapshot();
		int bright = 0;
		for (int x = frameX; x < frameX + 9; x++)
			for (int y = frameY; y < frameY + 14; y++)
				if (Color.red(screen.getPixel((int) (x * 1.125f), (int) (y * 1.125f + 50))) > 200)
					bright++;
		return bright;
	}

	@Test
	public void dataPagesTurnBothWaysAndLeaveAtEitherEnd() throws Exception {
		newGame();
		// An eight-digit count makes the first digit cell of that number lit.
		Settings.datasNormal[0] = 88888888;
		startOnSave();
		Phone.tapFrame(55, 420);
		assertTrue(Phone.screen() instanceof MydataScreen);
		Phone.waitSeconds(0.5f);
		// page 1 shows the games played at frame (85,225): its first digit cell has white in it
		assertTrue(brightPixels(85, 225) > 10);
		// Taps at (240,240) turn forward; once on the last page, one more tap returns to the game.
		for (int page = 1; page < 15; page++)
			Phone.tapFrame(240, 240);
		assertEquals(14, ((MydataScreen) Phone.screen()).page);
		Phone.tapFrame(240, 240);
		assertTrue(Phone.screen() instanceof GameScreen);
		Phone.tapFrame(55, 420);
		// From the first page, a tap at (80,240) turns back out to the game.
		Phone.tapFrame(80, 240);
		assertTrue(Phone.screen() instanceof GameScreen);
	}

	@Test
	public void theShopGoesBackToTheGameAndAnUnpaidPurchaseChangesNothing() throws Exception {
		Phone.launch();
		Phone.tapFrame(160, 400);
		// (265,420) opens the shop, and (160,430) in it returns to the game.
		Phone.tapFrame(265, 420);
		assertTrue(Phone.screen() instanceof CoinshopScreen);
		Phone.tapFrame(160, 430);
		assertTrue(Phone.screen() instanceof GameScreen);

		Phone.tapFrame(265, 420);
		// (240,142) buys an item; unpaid, the screen returns to the game and the credit stays at
		// 200.
		Phone.tapFrame(240, 142);
		Phone.waitSeconds(0.5f);
		assertTrue(Phone.screen() instanceof GameScreen);
		assertEquals(200, Settings.credit);
	}

	@Test
	public void aPaidPurchaseAddsItsCreditsSavesThemAndCanBeBoughtAgain() throws Exception {
		PlayBilling.answerPaid(true);
		Phone.launch();
		Phone.tapFrame(160, 400);
		Phone.tapFrame(265, 420);
		Phone.tapFrame(240, 142);
		Phone.waitSeconds(0.5f);
		assertTrue(Phone.screen() instanceof GameScreen);
		// 500 is 200 plus the 300 the item adds. After the restart it is still 500, so it was
		// saved, and buying again reaches 800, so the item was consumed.
		assertEquals(500, Settings.credit);

		Phone.restart();
		assertEquals(500, Settings.credit);
		Phone.tapFrame(160, 400);
		Phone.tapFrame(265, 420);
		Phone.tapFrame(240, 142);
		Phone.waitSeconds(0.5f);
		assertEquals(800, Settings.credit);
	}

	@Test
	public void theBannerOpensItsMarketPageAndChangesEveryMinute() throws Exception {
		Phone.launch();
		Phone.tapFrame(160, 400);
		Phone.tapFrame(160, 460);
		// The banner tap starts a VIEW intent for a market page.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=dp.android.Line8_9003", opened.getDataString());
		// After a minute the banner shows another app's page.
		Phone.waitSeconds(60);
		Phone.tapFrame(160, 460);
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=dp.android.Line8_9002", opened.getDataString());
	}

	@Test
	public void belowFiftyCreditsOneComesBackEachThirtySecondsOnEveryScreen() throws Exception {
		newGame();
		Settings.credit = 40;
		startOnSave();
		// With 40, below 50, one credit comes back after 30 seconds.
		Phone.waitSeconds(30.5f);
		assertEquals(41, Settings.credit);
		Phone.tapFrame(265, 420);
		// Setting credit_up_tm to 1 brings the next refill within 1.5 seconds, here on the shop
		// screen.
		Settings.credit_up_tm = 1;
		Phone.waitSeconds(1.5f);
		assertEquals(42, Settings.credit);
		Phone.tapFrame(160, 430);
		Phone.tapFrame(55, 420);
		Settings.credit_up_tm = 1;
		Phone.waitSeconds(1.5f);
		assertEquals(43, Settings.credit);
		// The loaded save also holds 43, so each refill is saved.
		Settings.load(null, RuntimeEnvironment.getApplication());
		assertEquals(43, Settings.credit);
	}
}
