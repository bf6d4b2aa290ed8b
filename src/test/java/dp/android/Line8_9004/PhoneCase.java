package dp.android.Line8_9004;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the game on the phone stand-in: each test begins as a new process on a new phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneCase {

	/** A new process: new reels, and the defaults that the first load of a new phone saves. */
	public static void newGame() {
		Settings.reels = new Reels();
		Settings.doubleReels = new DoubleReels();
		Settings.load(null, RuntimeEnvironment.getApplication());
		Settings.averageDeltaTime = 1 / 60f;
	}

	/** Saves the game as set up and starts the app on it, up to the game screen. */
	public static void startOnSave() throws Exception {
		Settings.save(null, RuntimeEnvironment.getApplication());
		Phone.launch();
		Phone.tapFrame(160, 400);
	}

	/** Spins, and collects a win at once; gives the win. */
	public static int playOneGame() throws InterruptedException {
		Phone.tapFrame(160, 260);
		if (!waitUntil(() -> Settings.state == 1 || Settings.state == 30, 15))
			throw new AssertionError("the game did not end");
		int win = Settings.win;
		if (Settings.state == 30) {
			Phone.tapFrame(50, 300);
			if (!waitUntil(() -> Settings.state == 1, 60))
				throw new AssertionError("the win was not paid");
		}
		return win;
	}

	/** Auto play comes on and the reel panel is touched, both for the same frame to take. */
	public static void autoOnAndSpinTapInOneFrame() throws InterruptedException {
		ScreenSurface.lock.lock();
		try {
			// the frame loop waits here to show a frame whose update is done
			while (!ScreenSurface.lock.hasQueuedThreads())
				Thread.sleep(1);
			((GameScreen) Phone.screen()).autoFl = true;
			Phone.touch(160 * Settings.m_scaleX + Settings.m_dispOffW, 260 * Settings.m_scaleY + Settings.m_dispOffH);
		} finally {
			ScreenSurface.lock.unlock();
		}
		Phone.waitSeconds(0.1f);
	}

	public static boolean waitUntil(BooleanSupplier condition, float seconds) throws InterruptedException {
		for (float t = 0; t < seconds && !condition.getAsBoolean(); t += 0.05f)
			Phone.waitSeconds(0.05f);
		return condition.getAsBoolean();
	}

	@After
	public void closeApp() {
		if (Phone.controller != null && !Phone.activity().isDestroyed())
			Phone.close();
		Phone.controller = null;
	}
}
