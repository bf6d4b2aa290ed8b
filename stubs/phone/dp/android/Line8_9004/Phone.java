package dp.android.Line8_9004;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import dp.android.framework.Screen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the phone and its launcher. Robolectric starts MainActivity as the launcher does, on
 * the 360x640 display of robolectric.properties, with media that plays silently (Robolectric's
 * MediaPlayer knows no files until told their length), and the game's own loop runs. main() then
 * takes the steps in -Dtaps: "x,y" taps the screen there, "wait:S" waits S seconds, "restart"
 * finishes the activity and starts it again, keeping its files, and "load:FILE" does the same with
 * FILE as the game's save. After each step the screen goes to target/phone/NN.png and one line is
 * printed. Times are the phone's: its clock moves 1/60 s with each frame shown (ScreenSurface).
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static ActivityController<?> controller;
	static int shots;
	/** The first frame that each screen showed since the last start. */
	public static final Map<Class<?>, Bitmap> shown = new ConcurrentHashMap<>();

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		launch();
		show("start");
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty())
				continue;
			if (step.startsWith("wait:")) {
				waitSeconds(Float.parseFloat(step.substring(5)));
			} else if (step.equals("restart")) {
				restart();
			} else if (step.startsWith("load:")) {
				close();
				File save = RuntimeEnvironment.getApplication().getFileStreamPath(".line8_9004");
				Files.copy(Paths.get(step.substring(5)), save.toPath(), StandardCopyOption.REPLACE_EXISTING);
				launch();
			} else {
				String[] xy = step.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				waitSeconds(0.5f);
			}
			show(step);
		}
		close();
	}

	/** Starts the app from its launcher entry and waits until the title has faded in. */
	public static void launch() throws Exception {
		boot();
		waitSeconds(0.6f);
	}

	/** Starts the app from its launcher entry and waits until the title is up. */
	public static void boot() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("dp.android.Line8_9004");
		shown.clear();
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent);
		ScreenSurface.afterFrame = () -> shown.computeIfAbsent(screen().getClass(), screen -> ScreenSurface.snapshot());
		controller.setup();
		for (int i = 0; i < 500 && (screen() instanceof LoadingScreen || screen() instanceof BenchMark); i++)
			waitSeconds(0.02f);
	}

	/** What the display shows at x,y. */
	public static int pixel(int x, int y) {
		return ScreenSurface.snapshot().getPixel(x, y);
	}

	public static MainActivity activity() {
		return (MainActivity) controller.get();
	}

	public static Screen screen() {
		return activity().getCurrentScreen();
	}

	/** Finishes the activity as the user leaving it would; its files stay. */
	public static void close() {
		activity().finish();
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
	}

	public static void restart() throws Exception {
		close();
		launch();
	}

	/** A finger down and up at x,y of the display, then time for the game to answer. */
	public static void tap(float x, float y) throws InterruptedException {
		touch(x, y);
		waitSeconds(0.1f);
	}

	/** A finger down and up at x,y of the display, for the game's next frame to take. */
	public static void touch(float x, float y) {
		View view = ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A tap at x,y of the game's 320x480 frame, wherever the display puts it. */
	public static void tapFrame(int x, int y) throws InterruptedException {
		tap(x * Settings.m_scaleX + Settings.m_dispOffW, y * Settings.m_scaleY + Settings.m_dispOffH);
	}

	/** Waits while the phone's clock, which the frames move on, goes S seconds further. */
	public static void waitSeconds(float seconds) throws InterruptedException {
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		// each round sleeps 2 ms of real time, so the frame loop has this long to show frames
		long rounds = 15_000 + (long) (seconds * 5_000);
		do {
			ShadowLooper.idleMainLooper();
			Thread.sleep(2);
			if (--rounds < 0)
				throw new IllegalStateException("the frame loop has stopped");
		} while (SystemClock.uptimeMillis() < end);
		ShadowLooper.idleMainLooper();
	}

	static void show(String step) throws Exception {
		File file = new File("target/phone/" + String.format("%02d", shots++) + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			ScreenSurface.snapshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(step + " -> " + screen().getClass().getSimpleName() + " credit=" + Settings.credit
				+ " bet=" + Settings.bet + " win=" + Settings.win + " paid=" + Settings.paid + " state="
				+ Settings.state + " (" + file + ")");
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (opened != null)
			System.out.println("  opened " + opened.getDataString());
	}
}
