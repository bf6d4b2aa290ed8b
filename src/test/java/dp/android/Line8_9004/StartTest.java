/*
 * Checks that the first launch shows BenchMark before the title and sets a frame time, and that a
 * restart skips BenchMark and gets that same time back.
 */
package dp.android.Line8_9004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PhoneCase {

	@Test
	public void firstStartMeasuresFramesThenNextStartGoesStraightToTitle() throws Exception {
		Phone.launch();
		assertTrue(Phone.shown.containsKey(BenchMark.class));
		assertTrue(Phone.screen() instanceof TitleScreen);
		float measured = Settings.averageDeltaTime;
		// One to three frames of the phone's 1/60 s clock.
		assertTrue(measured >= 0.016f && measured <= 0.048f);

		Settings.averageDeltaTime = 0;
		Phone.restart();
		assertFalse(Phone.shown.containsKey(BenchMark.class));
		assertTrue(Phone.screen() instanceof TitleScreen);
		assertEquals(measured, Settings.averageDeltaTime, 0f);
	}
}
