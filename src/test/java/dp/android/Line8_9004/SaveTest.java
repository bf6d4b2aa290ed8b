/*
 * Checks what Settings.save writes and load reads across app restarts. Credit, bet, counters and
 * reel steps come back, and the state restarts at 0. If the main file is changed, the backup is
 * read; if both are changed, the defaults are loaded and written to both files.
 */
package dp.android.Line8_9004;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SaveTest extends PhoneCase {

	static File saveFile(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(saveFile(name).toPath()), StandardCharsets.UTF_8);
	}

	static void write(String name, String text) throws Exception {
		Files.write(saveFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static int[] reelSteps() {
		int[] steps = new int[9];
		// Index 3 of each of the 9 reels is compared across the restart.
		for (int i = 0; i < 9; i++)
			steps[i] = Settings.reels.flreel[i][3];
		return steps;
	}

	@Test
	public void creditBetStateCountsAndReelsSurviveARestart() throws Exception {
		Phone.launch();
		Phone.tapFrame(160, 400);
		Phone.tapFrame(160, 420);
		playOneGame();
		int credit = Settings.credit;
		int[] normal = Settings.datasNormal.clone();
		int[] steps = reelSteps();

		Phone.restart();
		assertEquals(credit, Settings.credit);
		assertEquals(16, Settings.bet);
		// The state comes back as 0, not the state the game was in when saved.
		assertEquals(0, Settings.state);
		assertArrayEquals(normal, Settings.datasNormal);
		assertArrayEquals(steps, reelSteps());
	}

	@Test
	public void aChangedValueIsRefusedTheBackupIsReadAndWithBothDamagedTheDefaultsAreSaved() throws Exception {
		newGame();
		Settings.credit = 345;
		Settings.save(null, RuntimeEnvironment.getApplication());
		String saved = read(".line8_9004");
		// Only the credit text is altered, and load refuses the file for it.
		String changed = saved.replace(",345,", ",999,");
		write(".line8_9004", changed);
		Phone.launch();
		assertEquals(345, Settings.credit);

		Phone.close();
		write(".line8_9004_bk", changed);
		Phone.launch();
		// With both files changed, credit is the default 200. The main file is rewritten, and both
		// files then hold the same text.
		assertEquals(200, Settings.credit);
		assertNotEquals(changed, read(".line8_9004"));
		assertEquals(read(".line8_9004"), read(".line8_9004_bk"));
		Settings.credit = 1;
		// A second load reads the rewritten defaults, not the 1 held in memory.
		Settings.load(null, RuntimeEnvironment.getApplication());
		assertEquals(200, Settings.credit);
	}
}
