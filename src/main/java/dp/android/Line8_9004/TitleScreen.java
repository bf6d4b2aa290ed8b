/*
 * Shows the title image fading in from black, and starts a GameScreen with a sound effect when the
 * player touches the start area. update adds elapsed time that present uses for the fade, and
 * drains pending key events. resume and dispose start and stop the background music.
 */
package dp.android.Line8_9004;

import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class TitleScreen extends Screen{
	
	static final float TIME_500MS = 0.5f;
	
	/**
	 * Seconds since the screen appeared; present clamps it at 0.5 once the fade ends.
	 */
	float splash_tm = 0;

	public TitleScreen(Game game){
		super(game);
	}
	
	@Override
	public void update(float deltaTime){		
		splash_tm += deltaTime;

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Fetched only to discard queued key events.
		game.getInput().getKeyEvents();
		
		int len = touchEvents.size();
		for(int i = 0; i < len; i++){
			Input.TouchEvent event = touchEvents.get(i);
			// Only touch-down events inside the 120 x 100 box at (100, 350) start the game.
			if(event.type == Input.TouchEvent.TOUCH_DOWN) {
				if(inBounds(event, 100, 350, 120, 100)) {
					game.setScreen(new GameScreen(game));
					if(Settings.soundEnabled){
						Assets.se01.play(1.0f);						
					}
					// Returns at once so no further events act on this replaced screen.
					return;
				}
			}
		}
	}
	
	private boolean inBounds(Input.TouchEvent event,int x,int y,int width,int height){
		// Comparisons are strict, so for the start box x must be 101..218 and y 351..448.
		if(event.x > x && event.x < x + width - 1 &&
				event.y > y && event.y < y + height - 1){
			return true;
		} else {
			return false;
		}
	}	
	
	@Override
	public void present(float deltaTime){
		
		Graphics	g = game.getGraphics();
		g.drawPixmap(Assets.title, 0, 0);

		// Fade in from black during the first half second
		if(splash_tm < TIME_500MS){
			// Alpha falls from 255 at 0 s to 0 at 0.5 s; e.g. 0.25 s gives 127.
			g.drawRect(0, 0, 321, 481,
					Color.argb((
							int)(255f - (splash_tm * 2f * 255f)), 0, 0, 0));
		}else{
			splash_tm = TIME_500MS;
		}
	}
	
	@Override
	public void pause(){
	}
	
	@Override
	public void resume(){
		if(Settings.soundEnabled){
			Assets.bgm2.play();
		}
	}
	
	@Override
	public void dispose(){
		Assets.bgm2.stop();
	}
}
