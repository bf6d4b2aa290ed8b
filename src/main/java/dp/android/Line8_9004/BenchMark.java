package dp.android.Line8_9004;

import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Screen;

/**
 * Measures this phone's frame time over its own frames, keeps it within 16..48 ms in
 * Settings.averageDeltaTime (the reels scale their speed by it), saves it and goes on to the title.
 */
public class BenchMark extends Screen {

	static final int FRAMES = 60;
	static final float MIN_DELTA = 0.016f;
	static final float MAX_DELTA = 0.048f;

	int frames = 0;
	float total = 0.0f;

	public BenchMark(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		// The first frame still holds the loading time, so it is not counted.
		if (frames++ == 0)
			return;
		total += deltaTime;
		if (frames > FRAMES) {
			Settings.averageDeltaTime = Math.min(MAX_DELTA, Math.max(MIN_DELTA, total / FRAMES));
			Settings.save(game.getFileIO(), game.getContext());
			game.setScreen(new TitleScreen(game));
		}
	}

	@Override
	public void present(float deltaTime) {
		game.getGraphics().drawRect(0, 0, 320, 480, Color.BLACK);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
