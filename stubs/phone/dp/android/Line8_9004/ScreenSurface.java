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

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the phone's screen, which Robolectric's SurfaceView lacks: the holder hands out a
 * Canvas over one display-sized Bitmap, which is what the phone shows, and each posted frame waits
 * for the next 60 Hz refresh as a display would.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {
	static Bitmap screen;
	static final ReentrantLock lock = new ReentrantLock();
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
		long nextFrame;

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
			long now = System.nanoTime();
			nextFrame = Math.max(nextFrame + 16_666_667L, now);
			try {
				Thread.sleep((nextFrame - now) / 1_000_000L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
