/*
 * Credit shop screen. update advances its timers, runs the free-credit countdown, then checks each
 * touch-down against five regions: the bottom strip returns to the game screen, and four
 * rectangles each request one product and then also switch to the game screen. present draws the
 * shop image under a fading black overlay; resume swaps in the shop music and dispose stops it.
 */
package dp.android.Line8_9004;

import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class CoinshopScreen extends Screen {

	static final float TIME_500MS = 0.5f;
	static final float TIME_1S = 1.0f;
	
	static float tick1s = TIME_1S;

	float splash_tm = 0.0f;
	float time1s = 0.0f;

	public CoinshopScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		splash_tm += deltaTime;
		time1s += deltaTime;
		creditHelpUp();
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		Input.TouchEvent event;

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {

			event = touchEvents.get(i);

			// タッチダウン
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {

				// ゲーム画面への遷移
				if (inBounds(event, 0, 380, 320, 100)) {
					game.setScreen(new GameScreen(game));
					if (Settings.soundEnabled) {
						Assets.se02.play(1);
					}
					// Returning skips the remaining touches in this batch because the screen has
					// already been replaced.
					return;
				}

				// クレジット購入
				if (inBounds(event, 0, 80, 160, 125)) {
					// The game screen is set right after the purchase request, in the same touch.
					game.onBuyButtonClicked(Consts.SKU_1);

					game.setScreen(new GameScreen(game));
					return;
				}
				
				if (inBounds(event, 160, 80, 160, 125)) {
					game.onBuyButtonClicked(Consts.SKU_2);
					game.setScreen(new GameScreen(game));
					return;
				}
				
				if (inBounds(event, 0, 210, 160, 160)) {
					game.onBuyButtonClicked(Consts.SKU_3);
					game.setScreen(new GameScreen(game));
					return;
				}
				
				if (inBounds(event, 160, 210, 160, 160)) {
					game.onBuyButtonClicked(Consts.SKU_4);
					game.setScreen(new GameScreen(game));
					return;
				}
			}
		}
	}

	/**
	 * Edges are excluded on both sides: with x 0 and width 160, only x values 1 to 158 match.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
		{
			return true;
		}else
		{
			return false;
		}
	}

	@Override
	public void present(float deltaTime) {

		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.creditshop, 0, 0);

		if (splash_tm < TIME_500MS) {
			// Alpha falls from 255 to 0 over half a second; at splash_tm 0.25 it is 255 - 127.5,
			// cast to 127.
			g.drawRect(0, 0, 321, 481, Color.argb(
					(int) (255.0f - splash_tm * 2.0f * 255.0f), 0, 0, 0));
		} else {
			// Clamping stops the timer from growing once the fade has finished.
			splash_tm = TIME_500MS;
		}

	}

	/**
	 * Drains time1s in whole ticks, so 2.3 seconds gives two passes and leaves 0.3; below 50
	 * credits one credit is added each time the countdown reaches zero and it restarts at 30,
	 * while at 50 or more the countdown is held at 30.
	 */
	private void creditHelpUp() {
		while (time1s > tick1s) {
			time1s -= tick1s;
			Settings.credit_up_tm--;
			if (Settings.credit < 50
					&& Settings.credit_up_tm <= 0) {
				Settings.credit_up_tm = 30;
				Settings.credit = Settings.addSettings(
						Settings.credit, 1);

				if (Settings.state == Settings._GS_Gameover
						|| Settings.state == Settings._GS_Ready) {
					Settings.save(game.getFileIO(), game.getContext());
				}

			} else if (Settings.credit >= 50) {
				Settings.credit_up_tm = 30;
			}
		}
	}	
	
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		
		Assets.bgm3.stop();
		Assets.bgm4.stop();

		if(Settings.soundEnabled) 		
			Assets.bgm2.play();	
		
	}

	@Override
	public void dispose() {
		Assets.bgm2.stop();
	}

}
