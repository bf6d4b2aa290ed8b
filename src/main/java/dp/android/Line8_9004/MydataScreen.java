/*
 * Shows a paged statistics viewer that draws play counts from Settings over fixed sheet images,
 * and adds free credits over time while it is open. Each frame, update advances the timers, runs
 * the credit refill, and turns the page on touches in the left or right half of the screen.
 * Present then draws the background, the sheet and numbers for the current page, and a black
 * fade-in. Stepping before page 0 or past page 14 switches to GameScreen. Numbers are
 * right-aligned by num2str padding and drawn digit by digit from a glyph strip.
 */
package dp.android.Line8_9004;

import android.graphics.Color;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class MydataScreen extends Screen {
	
    /**
     * Seconds per credit refill tick; the 500 ms value is the length of the opening fade.
     */
    static final float TIME_1S = 1.00f;
    static final float TIME_500MS = 0.50f;
    
    /**
     * Step that creditHelpUp subtracts from time1s for each tick; it starts at TIME_1S.
     */
    static float tick1s = TIME_1S;

	/**
	 * Grows with deltaTime in update; present sets it back to TIME_500MS once the fade ends.
	 */
	float splash_tm = 0.00f;		// 経過時間
	
	/**
	 * Index into the present switch and Assets.dataSheet, kept within 0 to 14 while this screen is
	 * shown.
	 */
	int page = 0;					// ページ数
	int count = 0;
	/**
	 * Time not yet used by creditHelpUp; it always stays above zero after a tick.
	 */
	float time1s = 0.00f;
    
	public MydataScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		count++;
		splash_tm += deltaTime;
		time1s += deltaTime;
		
		// Runs before touch handling, so credit still builds up on the frame that leaves this
		// screen.
		creditHelpUp();
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched and dropped, so key presses do nothing here.
		game.getInput().getKeyEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// The left half turns back a page. Bounds are exclusive, so only x from 1 to 158
				// counts.
				if (inBounds(event, 0, 0, 160, 480)) {
					// Going back from page 0 gives -1, which exits to GameScreen with sound se02.
					if (--page < 0) {
						game.setScreen(new GameScreen(game));
						if (Settings.soundEnabled)
						    Assets.se02.play(1);
						return;
					} else if (Settings.soundEnabled) {
						Assets.se01.play(1);
						// When sound is on, the break ends the loop, so at most one page turn
						// happens in that frame.
						break;
					}
				}
				// The right half turns forward a page, for x from 161 to 318; going past 14 exits
				// the same way.
				if (inBounds(event, 160, 0, 160, 480)) {
					if (++page > 14) {
						game.setScreen(new GameScreen(game));
						if (Settings.soundEnabled)
						    Assets.se02.play(1);
						return;
					} else if (Settings.soundEnabled) {
						Assets.se01.play(1);
						break;
					}
				}
			}
		}
	}
	
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		// Every comparison is strict, so the edge pixels on both sides and the last one inside are
		// left out. For x 0 and width 160, event.x must be above 0 and below 159.
		if ((event.x > x) && (event.x < (x + width - 1)) && (event.y > y)
				&& (event.y < (y + height - 1)))
			return true;
		return false;
	}

    @Override
    public void present(float deltaTime)
    {
        Graphics g = game.getGraphics();
        
        // The background is drawn first; each page sheet and its numbers are drawn over it.
        g.drawPixmap(Assets.background, 0, 0);
        
    	switch (page) {
		//***************************************************************************************** データ
    	case 0:
    		dataPage1(g);
    		break;
    	case 1:
    		dataPage2(g);
    		break;
    	case 2:
    		dataPage3(g);
    		break;
    	case 3:
    		dataPage4(g);
    		break;
    	case 4:
    		dataPage5(g);
    		break;
    	case 5:
    		dataPage6(g);
    		break;
    	case 6:
    		dataPage7(g);
    		break;
    	case 7:
    		dataPage8(g);
    		break;
    	case 8:
    		dataPage9(g);
    		break;
    	case 9:
    		dataPage10(g);
    		break;
    	case 10:
    		dataPage11(g);
    		break;
    	case 11:
    		dataPage12(g);
    		break;
    	case 12:
    		dataPage13(g);
    		break;
    	case 13:
    		dataPage14(g);
    		break;
    	case 14:
    		dataPage15(g);
    		break;
    	}
    	
    	// スプラッシュ
        if (splash_tm < TIME_500MS) {
            // Alpha falls in a straight line from 255 to 0 over half a second. At splash_tm 0.25
            // it is 255 - 127.5, cast to 127.
            g.drawRect(0, 0, 321, 481, Color.argb((int)(255 - splash_tm * 2 * 255), 0, 0, 0));
        } else {
        	// Holding the value at TIME_500MS means the fade runs only once per screen instance.
        	splash_tm = TIME_500MS;
        }
    }
    
	private void dataPage1(Graphics g) {
		g.drawPixmap(Assets.dataSheet[0], 0, 0);
		
		// Page 1 adds the normal and double counters together. The percent row uses the same sums,
		// with the free-game count added to the part.
		drawNumber(g, num2str(Settings.datasNormal[1]+Settings.datasDouble[7], 8), 182, 62);
		drawNumber(g, num2str(Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasFreeGame[1], 8), 182, 86);
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasFreeGame[1], 
							Settings.datasNormal[1]+Settings.datasDouble[7]), 6), 182, 110);
		drawNumber(g, num2str(Settings.datasNormal[1], 8), 85, 144);
		drawNumber(g, num2str(Settings.datasNormal[4], 8), 85, 171);
		drawNumber(g, num2str(getpercent(Settings.datasNormal[4], Settings.datasNormal[1]), 6), 85, 198);
		
		drawNumber(g, num2str(Settings.datasNormal[0], 8), 85, 225);
		drawNumber(g, num2str(Settings.datasNormal[1], 8), 85, 252);
		drawNumber(g, num2str(Settings.datasNormal[2], 8), 85, 279);
		drawNumber(g, num2str(Settings.datasNormal[3], 8), 85, 306);
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 85, 333);
		drawNumber(g, num2str(Settings.datasFreeGame[0], 8), 85, 360);
		drawNumber(g, num2str(Settings.datasFreeGame[1], 8), 85, 387);

		drawNumber(g, num2str(Settings.datasDouble[0], 8), 240, 144);
		drawNumber(g, num2str(Settings.datasDouble[1], 8), 240, 171);
		drawNumber(g, num2str(Settings.datasDouble[2], 8), 240, 198);
		drawNumber(g, num2str(Settings.datasDouble[3], 8), 240, 225);
		drawNumber(g, num2str(Settings.datasDouble[4], 8), 240, 252);
		drawNumber(g, num2str(Settings.datasDouble[5], 8), 240, 279);
		drawNumber(g, num2str(Settings.datasDouble[6], 8), 240, 306);
		drawNumber(g, num2str(Settings.datasDouble[7], 8), 240, 333);
		drawNumber(g, num2str(Settings.datasDouble[8], 8), 240, 360);
		drawNumber(g, num2str(getpercent(Settings.datasDouble[8], Settings.datasDouble[7]), 6), 240, 387);
	}
    
	private void dataPage2(Graphics g) {
		g.drawPixmap(Assets.dataSheet[1], 0, 0);
		
		// All normal counters except the last get a row, 24 px apart from y 62. The row after them
		// shows the percent of index 2 over index 1.
		int len = Settings.datasNormal.length - 1;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasNormal[i], 8), 182, i * 24 + 62);
		}
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 182, len * 24 + 62);
		
		len = Settings.datasAllAny7.length;
		for (int i = 0; i < len; i++) {
			// The array is drawn in reverse, so the last element is on the top row. Rows are 29 px
			// apart from y 198.
			drawNumber(g, num2str(Settings.datasAllAny7[len - 1 - i], 8), 179, i * 29 + 198);
		}
	}
	
	private void dataPage3(Graphics g) {
		g.drawPixmap(Assets.dataSheet[2], 0, 0);
		
		int len = Settings.datasNormal.length - 1;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasNormal[i], 8), 182, i * 24 + 62);
		}
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 182, len * 24 + 62);

		len = Settings.datasAllBar.length;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasAllBar[len - 1 - i], 8), 80, i * 29 + 198);
		}
		
		len = Settings.datasAllBell.length;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasAllBell[len - 1 - i], 8), 239, i * 29 + 198);
		}
	}
	
	private void dataPage4(Graphics g) {
		g.drawPixmap(Assets.dataSheet[3], 0, 0);
		
		int len = Settings.datasNormal.length - 1;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasNormal[i], 8), 182, i * 24 + 62);
		}
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 182, len * 24 + 62);
		
		len = Settings.datasAllSuika.length;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasAllSuika[len - 1 - i], 8), 80, i * 29 + 198);
		}
		
		len = Settings.datasAllPlum.length;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasAllPlum[len - 1 - i], 8), 239, i * 29 + 198);
		}
	}
	
	private void dataPage5(Graphics g) {
		g.drawPixmap(Assets.dataSheet[4], 0, 0);
	
		int len = Settings.datasNormal.length - 1;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasNormal[i], 8), 182, i * 24 + 62);
		}
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 182, len * 24 + 62);

		len = Settings.datasAllOrange.length;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasAllOrange[len - 1 - i], 8), 80, i * 29 + 198);
		}

		len = Settings.datasAllCherry.length;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasAllCherry[len - 1 - i], 8), 239, i * 29 + 198);
		}
	}

	private void dataPage6(Graphics g) {
		g.drawPixmap(Assets.dataSheet[5], 0, 0);

		int len = Settings.datasNormal.length - 1;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasNormal[i], 8), 182, i * 24 + 62);
		}
		drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 182, len * 24 + 62);

		len = Settings.datasLineYaku.length;
		for (int i = 0; i < len; i++) {
			// Unlike the other pages, these line counters are drawn in forward order, starting at
			// y 192.
			drawNumber(g, num2str(Settings.datasLineYaku[i], 8), 179, i * 29 + 192);
		}
	}
	
	private void dataPage7(Graphics g) {
		g.drawPixmap(Assets.dataSheet[6], 0, 0);
	
		// The last double counter has no row of its own. Its place holds the percent of index 8
		// over index 7.
		int len = Settings.datasDouble.length - 1;
		for (int i = 0; i < len; i++) {
			drawNumber(g, num2str(Settings.datasDouble[i], 8), 182, i * 24 + 62);
		}
		drawNumber(g, num2str(getpercent(Settings.datasDouble[8], Settings.datasDouble[7]), 6), 182, len * 24 + 62);

		// The extra counters are in two columns: indices 0 to 4 on the left at x 85, and 5 to 9 on
		// the right at x 240.
		drawNumber(g, num2str(Settings.datasExtraYaku[0], 8), 85, 333);
		drawNumber(g, num2str(Settings.datasExtraYaku[5], 8), 240, 333);
		drawNumber(g, num2str(Settings.datasExtraYaku[1], 8), 85, 363);
		drawNumber(g, num2str(Settings.datasExtraYaku[6], 8), 240, 363);
		drawNumber(g, num2str(Settings.datasExtraYaku[2], 8), 85, 391);
		drawNumber(g, num2str(Settings.datasExtraYaku[7], 8), 240, 391);
		drawNumber(g, num2str(Settings.datasExtraYaku[3], 8), 85, 420);
		drawNumber(g, num2str(Settings.datasExtraYaku[8], 8), 240, 420);
		drawNumber(g, num2str(Settings.datasExtraYaku[4], 8), 85, 450);
		drawNumber(g, num2str(Settings.datasExtraYaku[9], 8), 240, 450);
	}
	
	private void dataPage8(Graphics g) {
		// Pages 8 to 15 show only their sheet image, with no numbers drawn on top.
		g.drawPixmap(Assets.dataSheet[7], 0, 0);
	}

	private void dataPage9(Graphics g) {
		g.drawPixmap(Assets.dataSheet[8], 0, 0);
	}

	private void dataPage10(Graphics g) {
		g.drawPixmap(Assets.dataSheet[9], 0, 0);
	}

	private void dataPage11(Graphics g) {
		g.drawPixmap(Assets.dataSheet[10], 0, 0);
	}

	private void dataPage12(Graphics g) {
		g.drawPixmap(Assets.dataSheet[11], 0, 0);
	}
	
	private void dataPage13(Graphics g) {
		g.drawPixmap(Assets.dataSheet[12], 0, 0);
	}
	
	private void dataPage14(Graphics g) {
		g.drawPixmap(Assets.dataSheet[13], 0, 0);
	}

	private void dataPage15(Graphics g) {
		g.drawPixmap(Assets.dataSheet[14], 0, 0);
	}
	
    @Override
    public void pause() 
    {
    	
    }

    @Override
    public void resume() 
    {
        // bgm3 and bgm4 are stopped first, so only bgm2 plays while this screen is shown.
        Assets.bgm3.stop();
    	Assets.bgm4.stop();
    	if (Settings.soundEnabled)
	        Assets.bgm2.play();
    }

    @Override
    public void dispose() 
    {
    	// Stops the music that resume started.
    	Assets.bgm2.stop();
    }
    
	private void drawNumber(Graphics g, String buf, int x, int y) {
		int len = buf.length();
		for (int i = 0; i < len; i++) {
			char character = buf.charAt(i);
			// A space draws nothing but still moves x by one glyph width, which keeps padded
			// numbers right-aligned.
			if (character == ' ') {
				x += 9;
				continue;
			}
			// Digits sit 9 px apart in the strip, starting at x 126. For '7', srcX is 63, so the
			// source x is 189.
			int srcX = (character - '0') * 9;
			int srcWidth = 9;
			g.drawPixmap(Assets.dataseat01, x, y, srcX + 126, 25, srcWidth, 14);
			x += srcWidth;
		}
	}
	
	private String num2str(int num, int len) {
		String s = "" + num;
		// Pads with spaces on the left up to len; longer numbers come back whole. For 42 and len
		// 8, six spaces come before "42".
		while (s.length() < len)
			s = " " + s;
		return s;
	}
	
	private int getpercent(int part, int total) {
		int ret = 0;
		// A zero total gives 0 rather than dividing by zero. Otherwise the result is cut down to a
		// whole number: 37 of 150 gives 3700 / 150 = 24.
		if (0 != total)
			ret = (part * 100) / total; 
		
		return ret;
	}
	
	private void creditHelpUp() {
		
		// Runs once for each whole second that has gone by, so a long frame catches up on several
		// ticks. Because the test is strict, exactly 1.0 s waits for the next frame.
		while (time1s > tick1s) {
			time1s -= tick1s;
		    
		    --Settings.credit_up_tm;
		    // Below 50 credits, one credit is added each time the countdown reaches zero, and the
		    // countdown starts again at 30 ticks.
		    if ((Settings.credit < 50) && (Settings.credit_up_tm <= 0)) {
	    		Settings.credit_up_tm = 30;
		    	Settings.credit = Settings.addSettings(Settings.credit, 1);
		    	// Progress is saved only while the game is in its game-over or ready state.
		    	if (Settings.state == Settings._GS_Gameover || Settings.state == Settings._GS_Ready) {
		    		// 保存
		    	    Settings.save(game.getFileIO(), game.getContext());
		    	}
		    } else if (Settings.credit >= 50) {
	    		// At or above 50 credits, the countdown is held at 30, so it starts from full once
	    		// credit drops again.
	    		Settings.credit_up_tm = 30;
		    }
	    }
	}
}
