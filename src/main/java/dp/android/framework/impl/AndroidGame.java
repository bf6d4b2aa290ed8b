/*
 * Builds the game's parts in onCreate and hands them to the screens through Game's getters: one
 * frame buffer shared by the render view and the graphics, input on the render view, audio, and
 * the start screen. The render thread reads screen every frame and setScreen replaces it, so the
 * field is volatile. onResume and onPause pass resume and pause on to the screen and the frame
 * loop. A purchase goes through a store made on the first buy, and a bought item's credits are
 * added to Settings and saved.
 */
package dp.android.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import dp.android.Line8_9004.Consts;
import dp.android.Line8_9004.Settings;
import dp.android.framework.Audio;
import dp.android.framework.FileIO;
import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;
import playbilling.PlayBilling;

/**
 * The game's Activity: a 320x480 frame buffer drawn by the screens, shown scaled to the display
 * by the render view's frame loop.
 */
public abstract class AndroidGame extends Activity implements Game {
	static final int FRAME_WIDTH = 320;
	static final int FRAME_HEIGHT = 480;

	AndroidRenderView renderView;
	Graphics graphics;
	Input input;
	Audio audio;
	FileIO fileIO;
	volatile Screen screen;
	PlayBilling store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The frame keeps its shape: the same scale both ways, as large as the display holds,
		// centred with bars on the other sides.
		DisplayMetrics display = getResources().getDisplayMetrics();
		// On a 360x640 display, 360/320 = 1.125 and 640/480 ≈ 1.33, so the scale is 1.125. The
		// frame is shown 360x540, offset 0 across and (640 - 540) / 2 = 50 down.
		float scale = Math.min((float) display.widthPixels / FRAME_WIDTH, (float) display.heightPixels / FRAME_HEIGHT);
		Settings.m_scaleX = scale;
		Settings.m_scaleY = scale;
		Settings.m_toDispScaleW = (int) (FRAME_WIDTH * scale);
		Settings.m_toDispScaleH = (int) (FRAME_HEIGHT * scale);
		Settings.m_dispOffW = (display.widthPixels - Settings.m_toDispScaleW) / 2f;
		Settings.m_dispOffH = (display.heightPixels - Settings.m_toDispScaleH) / 2f;

		// Graphics draws into this bitmap and the render view shows it, so whatever a screen draws
		// in present is what the next post displays.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		input = new AndroidInput(renderView);
		audio = new AndroidAudio(this);
		fileIO = new FileIO() {
		};
		// The screen is set before onResume, which calls screen.resume.
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop is joined first, so no update or present is running while the screen pauses;
		// dispose follows only when the activity is finishing.
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed, and the new one is resumed before it becomes
		// current. A call from update leaves the loop's following present on the new screen, which
		// has not yet been updated.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public void onBuyButtonClicked(String sku) {
		// The store is made on the first buy, with the key that Settings gives.
		if (store == null)
			store = new PlayBilling(Settings.getBase64EncodedPublicKey());
		store.purchase(this, sku, Consts.RC_REQUEST, Consts.payload, this::onPurchaseFinished);
	}

	// A bought item adds its credits and is saved, then consumed so that it can be bought again.
	void onPurchaseFinished(String sku, boolean bought) {
		if (!bought)
			return;
		// The two arrays pair by index, so SKU_n adds ITEM_n credits through addSettings, which
		// stops below _NUM_MAX. A sku that matches none adds nothing but is still saved and
		// consumed.
		String[] skus = { Consts.SKU_1, Consts.SKU_2, Consts.SKU_3, Consts.SKU_4, Consts.SKU_5 };
		int[] items = { Consts.ITEM_1, Consts.ITEM_2, Consts.ITEM_3, Consts.ITEM_4, Consts.ITEM_5 };
		for (int i = 0; i < skus.length; i++) {
			if (skus[i].equals(sku))
				Settings.credit = Settings.addSettings(Settings.credit, items[i]);
		}
		// The credits are saved before the item is consumed.
		Settings.save(fileIO, this);
		store.consume(sku);
	}
}
