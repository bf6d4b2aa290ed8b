package dp.android.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dp.android.Line8_9004.Settings;

/**
 * The game's view, and its frame loop on a thread of its own: each frame the current screen is
 * updated and presented, then the frame buffer is shown scaled and centred on the display.
 */
public class AndroidRenderView extends SurfaceView implements Runnable {
	final AndroidGame game;
	final Bitmap frameBuffer;
	Thread renderThread;
	volatile boolean running;

	public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void run() {
		SurfaceHolder holder = getHolder();
		int left = (int) Settings.m_dispOffW;
		int top = (int) Settings.m_dispOffH;
		Rect dst = new Rect(left, top, left + Settings.m_toDispScaleW, top + Settings.m_toDispScaleH);
		long startTime = System.nanoTime();
		while (running) {
			if (!holder.getSurface().isValid())
				continue;

			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();
			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().present(deltaTime);

			Canvas canvas = holder.lockCanvas();
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(frameBuffer, null, dst, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
				// the frame loop is still ending
			}
		}
	}
}
