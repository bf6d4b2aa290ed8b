package dp.android.Line8_9004;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the phone's screen, which Robolectric's SurfaceView lacks: the holder hands out a
 * Canvas over one display-sized Bitmap, which is what the phone shows. Robolectric's clock stands
 * still on its own; each posted frame moves it on by one 60 Hz refresh (16 or 17 ms), so the
 * phone's time is 1/60 s a frame, however fast the frames are drawn here.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {
	static Bitmap screen;
	static final ReentrantLock lock = new ReentrantLock();
	/** Run on the frame loop's thread after each frame is shown. */
	static volatile Runnable afterFrame;
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** A copy of what the screen shows now. */
	static Bitmap snapshot() {
		lock.lock();
		try {
			return screen.copy(Bitmap.Config.ARGB_8888, false);
		} finally {
			lock.unlock();
		}
	}

	static class Holder extends FakeSurfaceHolder {
		Surface surface;
		Canvas canvas;
		long frames;

		@Override
		public synchronized Surface getSurface() {
			if (surface == null) {
				DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
				screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(screen);
				surface = ImageReader.newInstance(display.widthPixels, display.heightPixels, PixelFormat.RGBA_8888, 2)
						.getSurface();
			}
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			lock.lock();
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lock.unlock();
			frames++;
			ShadowSystemClock.advanceBy(Duration.ofMillis(frames * 1000 / 60 - (frames - 1) * 1000 / 60));
			Runnable hook = afterFrame;
			if (hook != null)
				hook.run();
		}
	}
}
