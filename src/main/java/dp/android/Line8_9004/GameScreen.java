/*
 * Runs the playing screen of a slot game with nine reels in a 3 by 3 grid. update advances the
 * timers, steps both reel objects and then runs one case of a state machine held in
 * Settings.state. present redraws the whole screen from that same shared state on every frame.
 * Each state handler does a small piece of work per call, such as one payout chunk or one
 * countdown tick, and then moves Settings.state on. A round therefore passes over many frames
 * through start, spin, stop wait, hit display, payout, an optional free-game or chance run, a
 * double-up and game end. Credits, bet, win, paid and statistics live in static Settings fields,
 * and Settings.save is called where a round settles.
 */
package dp.android.Line8_9004;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input.TouchEvent;
import dp.android.framework.Screen;

import java.util.List;
import java.util.Random;

/**
 * Holds only per-screen timers and flags. Every game value it changes is static in Settings, and
 * gameControl switches on Settings.state, so a new GameScreen carries on from whatever state
 * Settings already holds.
 */
public class GameScreen extends Screen {

	/**
	 * Periods in the same units as the deltaTime passed to update. TIME_500MS is used only as the
	 * length of the opening fade.
	 */
	static final float TIME_1S = 1.000f;
	static final float TIME_100MS = 0.100f;
	static final float TIME_16MS = 0.016f;
	static final float TIME_10MS = 0.010f;
	static final float TIME_5MS = 0.005f;
	static final float TIME_60S = 60.000f;
	static final float TIME_500MS = 0.500f;
	
	/**
	 * Tick lengths that drain the accumulators below. They are static, so changing one affects
	 * every GameScreen instance.
	 */
	static float tick60s = TIME_60S;
	static float tick1s = TIME_1S;
	static float tick100ms = TIME_100MS;
	static float tick16ms = TIME_16MS;
	static float tick10ms = TIME_10MS;
	static float tick5ms = TIME_5MS;

	/**
	 * Time gathered since the last tick of each period. update and creditHelpUp drain time60s,
	 * time100ms and time1s by whole ticks, so a leftover fraction carries into the next frame.
	 */
	float time60s = 0;
	float time1s = 0;
	float time100ms = 0;
	float time16ms = 0;
	float time10ms = 0;
	float time5ms = 0;

	/**
	 * Countdown for the timed display states. It drops by one per update call rather than per
	 * second, so its real length depends on the frame rate. A state moves on once it goes below
	 * zero, so a value of n lasts n+1 calls.
	 */
	float waittm = 0;
	/**
	 * Time since this screen started updating, used by present for the opening fade. present pins
	 * it at TIME_500MS once the fade is over.
	 */
	float splash_tm = 0;

	/**
	 * Counts 100 ms ticks and sets the phase of every blink in present. lampMusk % 2 toggles every
	 * 100 ms, lampMusk % 4 >= 2 toggles every 200 ms, and lampMusk % 8 < 4 is on for 400 ms of
	 * each 800 ms.
	 */
	int lampMusk = 0;
	/**
	 * Auto play flag. While it is set, the Ready, free-game, chance and double-up handlers take
	 * their next step without a tap. The touch handlers clear it whenever credit falls below the
	 * bet.
	 */
	boolean autoFl = false;
	/**
	 * Set when a round ends, or the screen resumes, with the bet above _BET_MIN. The next bet tap
	 * then drops the bet back to _BET_MIN instead of raising it.
	 */
	boolean betInit = false;

	/**
	 * Index 0 to 2 that picks both the bottom banner image and the market URI opened when the
	 * banner is tapped. update advances it once per 60 s tick and wraps 2 back to 0.
	 */
	int koukokuDisp = 0;

	/**
	 * present latches this when the reels report production value 0 or 1 in the normal game, which
	 * keeps the centre frame blinking. The Stopwait state clears it once all reels have stopped.
	 */
	private boolean frameBlinkFlag = false;

	/**
	 * Rows are {weight, odds}, and the {0, 0} row ends the scan in getCtFreeGameOdds.
	 */
	private int[][] ctFreeGameTabel = { 
			{ 56, 1 }, 
			{ 3, 3 }, 
			{ 1, 10 }, 
			{ 0, 0 } };

	/**
	 * Number of free games a centre joker awards. freeGameStart compares ctFreeGame with it to
	 * find the first game of a run, which works because FreeGameLottery only decrements the count
	 * afterwards.
	 */
	private static final int FREE_GAME_MAX = 5;

	/**
	 * Market URIs for the banner tap. They are picked by the same koukokuDisp value that selects
	 * the banner image in present, in the order 0, 1, 2.
	 */
	private static final String BANNER_1 = "market://details?id=dp.android.Line8_9003";
	private static final String BANNER_2 = "market://details?id=dp.android.Line8_9002";
	private static final String BANNER_3 = "market://details?id=dp.android.Line8_9001";

	/**
	 * One generator shared by all instances, used only through rand(int).
	 */
	private static Random rand = new Random();

	public GameScreen(Game game) {
		super(game);

	}

	@Override
	public void update(float deltaTime) {
		// Every accumulator gets the full frame time before any is drained. A long frame therefore
		// catches up in one go: a 2.5 s frame drains time100ms roughly 25 times and moves lampMusk
		// on by as much.
		time60s += deltaTime;
		time1s += deltaTime;
		time100ms += deltaTime;
		time16ms += deltaTime;
		time10ms += deltaTime;
		time5ms += deltaTime;
		splash_tm += deltaTime;

		// The test is > rather than >=, so a tick fires only once the accumulator is strictly past
		// the period. The while loop covers several missed periods.
		while (time60s > tick60s) {
			time60s -= tick60s;
			// Cycles 0, 1, 2, 0, so koukokuDisp always indexes one of the three banners.
			if (++koukokuDisp > 2)
				koukokuDisp = 0;
		}

		// Runs before the state machine, so a credit granted this frame already counts when the
		// Gameover case compares credit with the bet.
		creditHelpUp();

		while (time100ms > tick100ms) {
			time100ms -= tick100ms;
			lampMusk++;
		}

		// reelControl is called on both the main and the double-up reels every frame, whatever the
		// state. This happens before gameControl, so the stop-wait states see the reels as they
		// are this frame.
		Settings.reels.reelControl();
		Settings.doubleReels.reelControl();

		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		// Runs exactly one case of the state switch per update call, so a state advances at most
		// one step per frame.
		gameControl(touchEvents);

	}

	//GAMEOVER状態
	private void updateGameover(List<TouchEvent> touchEvents) {
		// Handles taps in the Gameover case; gameControl may already have switched the state to
		// Ready this frame. The first button that matches acts and returns, so any later events in
		// the batch are dropped after a screen change, a bet change or a banner launch.
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// Bottom button row: the button at x 5 opens the data screen, the one at 110
				// changes the bet and the one at 215 opens the coin shop. Each returns at once
				// because the screen may have been replaced.
				if (inBounds(event, 5, 400, 100, 40)) {
					game.setScreen(new MydataScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}
				if (inBounds(event, 110, 400, 100, 40)) {
					addBet();
					return;
				}
				if (inBounds(event, 215, 400, 100, 40)) {
					game.setScreen(new CoinshopScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}
				// The banner strip covers the bottom 40 pixels. Tapping it starts an ACTION_VIEW
				// intent for the URI picked by koukokuDisp, through the game's context.
				if (inBounds(event, 0, 440, 320, 40)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					switch (koukokuDisp) {
					case 0:
						intent.setData(Uri.parse(BANNER_1));
						break;
					case 1:
						intent.setData(Uri.parse(BANNER_2));
						break;
					case 2:
						intent.setData(Uri.parse(BANNER_3));
						break;
					}
					game.getContext().startActivity(intent);
					return;
				}
				
				// The auto toggle in the top-left square works only while credit covers the bet.
				// Otherwise any tap forces auto off.
				if (Settings.credit < Settings.bet) {
					autoFl = false;
				} else if (event.type == TouchEvent.TOUCH_DOWN) {
					if (inBounds(event, 0, 0, 100, 100)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled)
							Assets.se01.play(1.0f);
					}

				}
			}
		}

	}

	
	//通常ゲーム開始状態
	private void updateReady(List<TouchEvent> touchEvents) {
		
		
		// With auto on, a game starts before any touch is looked at, even in a frame with no touch
		// events. The Gameover-to-Ready step has already checked that credit covers the bet.
		if (autoFl) {
			nomalGameStart();
		}
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// These are the same three buttons as in updateGameover. They are checked first
				// because the start area reaches down to y 418 and overlaps them from y 401. A tap
				// in that overlap returns here and never starts a game.
				if (inBounds(event, 5, 400, 100, 40)) {
					game.setScreen(new MydataScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}
				if (inBounds(event, 110, 400, 100, 40)) {
					addBet();
					return;
				}
				if (inBounds(event, 215, 400, 100, 40)) {
					game.setScreen(new CoinshopScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}

				// The start area is the main panel plus the top strip right of x=100. The top-left
				// 100x100 square is left for the auto toggle. Once auto play has started this frame's
				// game, the state is no longer 1 and a tap does not start it again.
				if (Settings.state == Settings._GS_Ready && (inBounds(event, 0, 100, 320, 320)||inBounds(event, 100, 0, 220, 100))) {
					nomalGameStart();
				}

				// The banner check comes after the start area, but the two never overlap: inBounds
				// stops the start area below y 419 and the banner begins above y 440.
				if (inBounds(event, 0, 440, 320, 40)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					switch (koukokuDisp) {
					case 0:
						intent.setData(Uri.parse(BANNER_1));
						break;
					case 1:
						intent.setData(Uri.parse(BANNER_2));
						break;
					case 2:
						intent.setData(Uri.parse(BANNER_3));
						break;
					}
					game.getContext().startActivity(intent);
					return;
				} else if (Settings.credit < Settings.bet) {
					autoFl = false;
				} else if (event.type == TouchEvent.TOUCH_DOWN) {
					if (inBounds(event, 0, 0, 100, 100)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled)
							Assets.se01.play(1.0f);
					}

				}
			}
		}

	}

	//通常ゲーム開始
	private void nomalGameStart() {
		// Starts a paid spin. It starts all main reels, takes the bet from credit and counts one
		// game and the bet in datasNormal[0] and [1]. It then clears win and paid for the new
		// round and moves to Lottery. Its precondition is credit >= bet, which holds because the
		// state only becomes Ready once the Gameover case has checked it.
		Settings.reels.allStart();
		Settings.credit = Settings.decSettings(Settings.credit, Settings.bet);
		Settings.datasNormal[0] = Settings.addSettings(Settings.datasNormal[0], 1);
		Settings.datasNormal[1] = Settings.addSettings(Settings.datasNormal[1],Settings.bet);
		Settings.win = 0;
		Settings.paid = 0;
		Settings.state = Settings._GS_Lottery;
		if (Settings.soundEnabled)
			Assets.start01.play(1.0f);
	}

	
	//その他状態ボタンイベント
	private void updateElse(List<TouchEvent> touchEvents) {
		// Shared touch handler for states that run on timers, where the only live control is the
		// auto toggle. The credit check runs for each event and again after the loop, so auto is
		// forced off even in a frame with no touches.
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (Settings.credit < Settings.bet) {
				autoFl = false;
			} else if (event.type == TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 0, 0, 100, 100)) {
					autoFl = !autoFl;
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
				}

			}
		}
		if (Settings.credit < Settings.bet) {
			autoFl = false;
		}

	}


	//ダブルアップ状態
	private void updateDouble(List<TouchEvent> touchEvents) {
		// Manual double-up choice. The collect area is x 1 to 98 from y 251 downward. The spin
		// area is the rest of that band to x 298, plus the whole upper screen above y 249.
		if (!autoFl) {
			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				TouchEvent event = touchEvents.get(i);
				if (event.type == TouchEvent.TOUCH_DOWN) {
					if (inBounds(event, 0, 0, 100, 100)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled)
							Assets.se01.play(1.0f);
					}


					// Collecting stops the free-game music and goes straight to Payout, which pays
					// win minus paid. The big-win music starts when the win is over 9999.
					if (inBounds(event, 0, 250, 100, 350)) {
						Assets.bgm4.stop();
						Settings.state = Settings._GS_Payout;
						if (Settings.soundEnabled)
							Assets.se01.play(1.0f);
						if (Settings.win > 9999 && Settings.soundEnabled)
							Assets.bgm1.play();

						return;
					}

					if (inBounds(event, 100, 250, 200, 350)
							||
						inBounds(event, 0, 0, 320, 250)) {
						// A spin counts one try in datasDouble[1] and adds the staked win to
						// datasDouble[7]. The double-up session itself is counted in
						// datasDouble[0] only on its first try, when doubleTry has just become 1.
						Settings.doubleReels.allStart();
						Settings.doubleTry++;
						Settings.datasDouble[1] = Settings.addSettings(Settings.datasDouble[1], 1);
						Settings.datasDouble[7] = Settings.addSettings(Settings.datasDouble[7], Settings.win);
						if (Settings.doubleTry == 1)
							Settings.datasDouble[0] = Settings.addSettings(Settings.datasDouble[0], 1);


						Settings.state = Settings._GS_DoubleStopwait;
						if (Settings.soundEnabled)
							Assets.start01.play(1.0f);

					}
				}
			}
			if (Settings.credit < Settings.bet) {
				autoFl = false;
			}
		} else {
			// Auto decides without taps. The first two decisions always spin, because doubleTry is
			// still 0 and then 1. From the third decision on, rand(3) returns 1 or 2 in two cases
			// out of three, and the win is then collected.
			int r=rand(3);
			if (Settings.doubleTry > 1&&r!=0) {
				Assets.bgm4.stop();
				Settings.state = Settings._GS_Payout;
				if (Settings.win > 9999 && Settings.soundEnabled)
					Assets.bgm1.play();
				
				return;
			}else{
				Settings.doubleReels.allStart();
				Settings.doubleTry++;
				Settings.datasDouble[1] = Settings.addSettings(Settings.datasDouble[1], 1);
				Settings.datasDouble[7] = Settings.addSettings(Settings.datasDouble[7], Settings.win);
				if (Settings.doubleTry == 1)
					Settings.datasDouble[0] = Settings.addSettings(Settings.datasDouble[0], 1);


				Settings.state = Settings._GS_DoubleStopwait;
				if (Settings.soundEnabled)
					Assets.start01.play(1.0f);
				
				

			}
		}

	}


	//ダブルアップ終了状態
	private void updateDoubleEnd(List<TouchEvent> touchEvents) {
		// After a lost double-up, the round waits for a tap on the start area and then goes to
		// Gameend. With auto on it goes there at once, and the free-game music is stopped either
		// way.
		if (!autoFl) {
			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				TouchEvent event = touchEvents.get(i);
				if (event.type == TouchEvent.TOUCH_DOWN) {

					if (inBounds(event, 0, 0, 100, 100)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled)
							Assets.se01.play(1.0f);
					}


					if (inBounds(event, 0, 100, 320, 320)||inBounds(event, 100, 0, 220, 100)) {
						Assets.bgm4.stop();
						Settings.state = Settings._GS_Gameend;
					}
				}
			}
			if (Settings.credit < Settings.bet) {
				autoFl = false;
			}
		} else {
			Assets.bgm4.stop();
			Settings.state = Settings._GS_Gameend;

		}

	}

	
	//フリーゲーム状態
	private void updateFreeGameInit(List<TouchEvent> touchEvents) {
		// Also serves the centre-joker display states, through gameControl. Free games cost no
		// credit, so there is no bet button and no credit check before freeGameStart. The credit
		// check at the end only turns auto off.
		if (autoFl) {
			freeGameStart();
		}
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 5, 400, 100, 40)) {
					game.setScreen(new MydataScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}

				if (inBounds(event, 215, 400, 100, 40)) {
					game.setScreen(new CoinshopScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}
				
				if (inBounds(event, 0, 0, 100, 100)) {
					autoFl = !autoFl;
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
				}

				// The state test stops a tap from starting a second free game in the frame where
				// auto has already started one.
				if (Settings.state != Settings._GS_FreeGameLottery && (inBounds(event, 0, 100, 320, 320)||inBounds(event, 100, 0, 220, 100))) {
					freeGameStart();

				}

			}
		}
		if (Settings.credit < Settings.bet) {
			autoFl = false;
		}

	}

	
	//フリーゲームスタート
	private void freeGameStart() {
		// win and paid are cleared only on the first of the FREE_GAME_MAX games, so each later
		// free game adds onto the same win total. ctFreeGame still holds its full value here
		// because FreeGameLottery decrements it afterwards.
		Settings.reels.freeStart();
		if(Settings.ctFreeGame==FREE_GAME_MAX){
			Settings.win = 0;
			Settings.paid = 0;
		}
		Settings.state = Settings._GS_FreeGameLottery;
		if (Settings.soundEnabled)
			Assets.start01.play(1.0f);
	}


	//チャンスゲーム状態
	private void updateChanceGameInit(List<TouchEvent> touchEvents) {
		// Chance games are paid like normal games, so both the auto start and the tap start
		// require credit >= bet. The state test prevents a second start in the same frame.
		if (autoFl) {
			if(Settings.credit >= Settings.bet){
				chanceGameStart();
			}
		}
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 5, 400, 100, 40)) {
					game.setScreen(new MydataScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}

				if (inBounds(event, 215, 400, 100, 40)) {
					game.setScreen(new CoinshopScreen(game));
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
					return;
				}

				if (inBounds(event, 0, 0, 100, 100)) {
					autoFl = !autoFl;
					if (Settings.soundEnabled)
						Assets.se01.play(1.0f);
				}

				if (inBounds(event, 0, 100, 320, 320)||inBounds(event, 100, 0, 220, 100)) {
					if(Settings.state == Settings._GS_ChanceGameInit && Settings.credit >= Settings.bet){
						chanceGameStart();
					}

				}

			}
		}
		if (Settings.credit < Settings.bet) {
			autoFl = false;
		}

	}

	
	//チャンスゲームスタート
	private void chanceGameStart() {
		// Same accounting as nomalGameStart: the bet is taken and counted in datasNormal[0] and
		// [1], and win and paid are cleared. The difference is that the round then runs through
		// the chance-game states.
		Settings.reels.allStart();
		Settings.credit = Settings.decSettings(Settings.credit, Settings.bet);
		Settings.datasNormal[0] = Settings.addSettings(Settings.datasNormal[0], 1);
		Settings.datasNormal[1] = Settings.addSettings(Settings.datasNormal[1],Settings.bet);
		Settings.win = 0;
		Settings.paid = 0;
		Settings.state = Settings._GS_ChanceGameLottery;
		if (Settings.soundEnabled)
			Assets.start01.play(1.0f);
	}

	
	//矩形領域座標チェック
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		// Uses open bounds. With x 5 and width 100, only event.x from 6 to 103 hits, so the edge
		// pixels and the last column are outside the rectangle. As a result, rectangles that sit
		// side by side can never both match one tap.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}


	//クレジット上昇
	private void creditHelpUp() {
		// Grants one credit every 30 seconds while credit is under 50. Each whole second
		// decrements credit_up_tm, and when it reaches zero it is reset to 30 and one credit is
		// added. At 50 credits or more the countdown is held at 30, so falling below 50 always
		// starts a full 30-second wait.
		while (time1s > tick1s) {
			time1s -= tick1s;
			Settings.credit_up_tm--;
			if (Settings.credit < 50 && Settings.credit_up_tm <= 0) {
				Settings.credit_up_tm = 30;
				Settings.credit = Settings.addSettings(Settings.credit, 1);
				// Saves only in the idle states. During a round, credit is stored by the saves
				// that run when the round settles.
				if (Settings.state == Settings._GS_Gameover || Settings.state == Settings._GS_Ready)
					Settings.save(game.getFileIO(), game.getContext());

			} else if (Settings.credit >= 50) {
				Settings.credit_up_tm = 30;
			}
		}
	}

	
	//メインコントロール
	private void gameControl(List<TouchEvent> touchEvents) {
		// One step of the state machine, at most one transition per call. Most states that run on
		// timers still call updateElse, so the auto toggle keeps working while reels spin or
		// payouts count up.
		switch (Settings.state) {

		// The centre-joker display states share the free-game start handler. freeWin is reset on
		// every frame while the screen waits for the next free game.
		case Settings._GS_FreeGameInit:
		case Settings._GS_CenterJokerDispInit:
		case Settings._GS_CenterJokerDispWait:
		case Settings._GS_CenterJokerDispHitdisp:
		case Settings._GS_CenterJokerDispEnd:
			Settings.freeWin = 0;
			updateFreeGameInit(touchEvents);
			break;
		case Settings._GS_Gameover:
			// Leaving Gameover needs only enough credit, for example a credit granted by
			// creditHelpUp. updateGameover still handles this frame's taps after the switch to
			// Ready.
			if (Settings.credit >= Settings.bet)
				Settings.state = Settings._GS_Ready;
			updateGameover(touchEvents);
			break;
		case Settings._GS_Ready:
			updateReady(touchEvents);
			break;
		case Settings._GS_Lottery:
			// Lottery lasts exactly one frame; its only job is to move on to Stopwait.
			Settings.state = Settings._GS_Stopwait;

			updateElse(touchEvents);
			break;
		case Settings._GS_Stopwait:
			// Until every reel has stopped, this case only reacts to production values. Once they
			// stop, hitCheck gives the win, and a sound and display time are picked by size: no
			// win waits 15 calls, and wins under 100, under 200 or larger wait 100. These longer
			// waits are set only inside the sound block, so with sound off every outcome waits 15
			// calls.
			if (Settings.reels.chkReelAllStop()) {

				int win = Settings.reels.hitCheck();
				Settings.win = win;
				waittm = 15;

				if (Settings.soundEnabled) {
					if (Settings.win == 0) {
						Assets.hit4.play(1.0f);
						waittm = 15;

					} else if (Settings.win < 100) {
						Assets.hit1.play(0.4f);

						waittm = 100;
					} else if (Settings.win < 200) {
						Assets.hit2.play(1.0f);

						waittm = 100;
					} else {
						Assets.hit3.play(1.0f);

						waittm = 100;
					}

				}

				frameBlinkFlag=false;
				Settings.state = Settings._GS_Hitdisp;
			} else {
				// A production value of 0 or 1 plays hit2. Setting it back to -1 afterwards stops
				// the cue from repeating on every following frame.
				switch(Settings.reels.getProductionValue()){
				case 0:
				case 1:
					if (Settings.soundEnabled)
						Assets.hit2.play(1.0f);
					waittm = 50;
					break;

				}
				Settings.reels.setProductionValue(-1);

			}
			updateElse(touchEvents);
			break;
		
			
		case Settings._GS_Hitdisp:
			// When the wait ends, a win goes to NormalPayout and a loss to NormalGameend.
			// datasNormal[2] adds up all wins and datasNormal[3] counts winning games.
			waittm--;
			if (waittm < 0) {
				if (Settings.win > 0) {
					Settings.state = Settings._GS_NormalPayout;
				} else {
					Settings.state = Settings._GS_NormalGameend;
				}
				Settings.datasNormal[2] = Settings.addSettings(Settings.datasNormal[2],Settings.win);
				if(Settings.win>0)
					Settings.datasNormal[3] = Settings.addSettings(Settings.datasNormal[3], 1);

			}
			updateElse(touchEvents);
			break;
		case Settings._GS_NormalPayout:
			// Only a centre-joker win is paid here, in one chunk per frame: 100 while more than
			// 1000 is owed, 10 while more than 100, otherwise 1. For example, 250 owed pays 10 per
			// frame for 15 frames and then 1 per frame. Without a centre joker nothing is paid
			// here; the win is carried into the double-up and paid in Payout.
			if (Settings.reels.centerJK != 0) {
				if (Settings.win != 0 && Settings.paid < Settings.win) {
					int num = 1;
					if (1000 < Settings.win - Settings.paid) {
						num = 100;
					} else if (100 < Settings.win - Settings.paid) {
						num = 10;
					}

					Settings.paid = Settings.addSettings(Settings.paid, num);

					Settings.credit = Settings.addSettings(Settings.credit, num);
					Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], num);

				} else {
					Settings.state = Settings._GS_CenterJK_1;
					waittm = 0;

				}

			} else {
				Settings.state = Settings._GS_CenterJK_1;
				waittm = 0;
			}
			updateElse(touchEvents);

			break;
		case Settings._GS_CenterJK_1:
			waittm--;
			if (waittm < 0) {

				// With a centre joker, this plays hit6 and holds for 200 calls, then CenterJK_2
				// holds 100 more before free games begin. Without one, the round enters the
				// double-up with the current win as originalWin and doubleTry reset to 0.
				if (Settings.reels.centerJK != 0) {
					if (Settings.soundEnabled)
						Assets.hit6.play(1.0f);
					waittm = 200;
					Settings.state = Settings._GS_CenterJK_2;
				} else {
					waittm = 0;
					Settings.state = Settings._GS_DoubleInit;
					Settings.originalWin = Settings.win;
					Settings.doubleTry = 0;
					Settings.doubleReels.initDoubleReel();
				}

			}
			updateElse(touchEvents);
			break;
		case Settings._GS_CenterJK_2:
			waittm--;
			if (waittm < 0) {
				waittm = 100;
				Settings.state = Settings._GS_CenterJK_3;
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_CenterJK_3:
			waittm--;
			if (waittm < 0) {
				// Sets up the free-game run: FREE_GAME_MAX games at odds 1, counted once in
				// datasFreeGame[0]. bgm4 keeps playing until a double-up collect, Payout or
				// DoubleEnd stops it.
				Settings.state = Settings._GS_FreeGameInit;
				Settings.ctFreeGame = FREE_GAME_MAX;
				Settings.ctFreeGameOdds = 1;
				Settings.datasFreeGame[0] = Settings.addSettings(Settings.datasFreeGame[0], 1);
				if (Settings.soundEnabled)
					Assets.bgm4.play();
			}
			updateElse(touchEvents);
			break;

		case Settings._GS_NormalGameend:
			// A lost normal round ends here. When the 15-call wait runs out, the state becomes
			// Gameover and the big-win music stops. betInit is set if the bet was raised, and
			// settings are saved.
			waittm--;

			if (waittm < 0) {
				Settings.state = Settings._GS_Gameover;
				updateElse(touchEvents);
				Assets.bgm1.stop();
				if (Settings.bet != Settings._BET_MIN)
					betInit = true;
				Settings.save(game.getFileIO(),game.getContext());
				break;
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_DoubleInit:
			updateDouble(touchEvents);
			break;

		case Settings._GS_DoubleLottery:
			// When this state is entered, DoubleLottery moves straight on to DoubleStopwait.
			Settings.state = Settings._GS_DoubleStopwait;
			updateElse(touchEvents);
			break;
		case Settings._GS_DoubleStopwait:
			// Once the double reels stop, the result sound is picked by comparing the stop
			// pictures of reels 0 and 2. The cases are reel 0 greater, reel 0 smaller, reels 0 and
			// 1 equal but not Z_BRANK, or anything else. Every branch waits 50 calls, and
			// datasDouble[8] adds up the resulting win.
			if (Settings.doubleReels.chkReelAllStop()) {
				int win = Settings.doubleReels.hitCheck();
				Settings.win = win;
				Settings.datasDouble[8] = Settings.addSettings(Settings.datasDouble[8], win);

				waittm = 15;

				if(Settings.doubleReels.getStopPic(0)>Settings.doubleReels.getStopPic(2)){
					if (Settings.soundEnabled)
						Assets.se03.play(0.2f);
					waittm = 50;
				}else if(Settings.doubleReels.getStopPic(0)<Settings.doubleReels.getStopPic(2)){
					if (Settings.soundEnabled)
						Assets.se05.play(1.0f);
					waittm = 50;
				}else if((Settings.doubleReels.getStopPic(0)==Settings.doubleReels.getStopPic(1))
						&&(Settings.doubleReels.getStopPic(0)!=DoubleReels.Z_BRANK)){
					if (Settings.soundEnabled)
						Assets.se03.play(0.2f);
					waittm = 50;
				}else{
					if (Settings.soundEnabled)
						Assets.se04.play(1.0f);
					waittm = 50;
				}



				Settings.state = Settings._GS_DoubleHitdisp;
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_DoubleHitdisp:
			waittm--;
			// A positive win below _NUM_DOUBLEMAX goes back to DoubleInit for another choice.
			// Reaching the cap forces Payout and counts one in datasDouble[6]. A zero win ends in
			// DoubleEnd, and settings are saved in all three cases.
			if (waittm < 0) {
				if (Settings.win > 0) {
					if(Settings.win<Settings._NUM_DOUBLEMAX){
						Settings.state = Settings._GS_DoubleInit;
					}else{
						Assets.bgm4.stop();
						Settings.state = Settings._GS_Payout;
						Settings.datasDouble[6] = Settings.addSettings(Settings.datasDouble[6], 1);
						if (Settings.win > 9999 && Settings.soundEnabled)
							Assets.bgm1.play();
					}
				} else {
					Settings.state = Settings._GS_DoubleEnd;
				}
				Settings.save(game.getFileIO(),game.getContext());
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_DoubleEnd:
			updateDoubleEnd(touchEvents);
			break;
		case Settings._GS_ChanceGameInit:
			updateChanceGameInit(touchEvents);

			break;
		case Settings._GS_ChanceGameLottery:
			// Each chance game uses up one ctFreeGame before its spin resolves, so
			// ChanceGamePayout sees 0 on the last one.
			Settings.ctFreeGame--;
			Settings.state = Settings._GS_ChanceGameStopwait;

			updateElse(touchEvents);
			break;
		case Settings._GS_ChanceGameStopwait:
			// A centre joker outranks the win size: it plays hit6, stops the chance music and
			// waits 150 calls. Otherwise a loss waits 15 calls and any win 50. As in the normal
			// game, these waits apply only with sound on; with sound off every outcome waits 15.
			if (Settings.reels.chkReelAllStop()) {

				int win = Settings.reels.hitCheck();
				Settings.win = win;
				waittm = 15;

				if (Settings.soundEnabled) {
					if (Settings.reels.centerJK != 0) {
						Assets.hit6.play(1.0f);
						Assets.bgm3.stop();
						waittm = 150;
					} else if (Settings.win == 0) {
						Assets.hit4.play(1.0f);
						waittm = 15;

					} else if (Settings.win < 100) {
						Assets.hit1.play(0.4f);

						waittm = 50;
					} else if (Settings.win < 200) {
						Assets.hit2.play(1.0f);

						waittm = 50;
					} else {
						Assets.hit3.play(1.0f);

						waittm = 50;
					}

				}

				Settings.state = Settings._GS_ChanceGameHitdisp;
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_ChanceGameHitdisp:
			waittm--;
			if (waittm < 0) {
				// Both outcomes lead to ChanceGamePayout, which moves on at once when the win is
				// zero. The statistics kept are the same as for a normal game.
				if (Settings.win > 0) {
					Settings.state = Settings._GS_ChanceGamePayout;
				} else {
					Settings.state = Settings._GS_ChanceGamePayout;
				}
				Settings.datasNormal[2] = Settings.addSettings(Settings.datasNormal[2],Settings.win);
				if(Settings.win>0)
					Settings.datasNormal[3] = Settings.addSettings(Settings.datasNormal[3], 1);
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_ChanceGamePayout:
			// Pays in the same chunk sizes as NormalPayout and plays the pay sound on each chunk.
			// The second test is a separate if, so the frame that pays the last unit also moves to
			// ChanceGameEnd. The last chance game gets a 200-call pause; the others get 0.
			if (Settings.win != 0 && Settings.win > Settings.paid) {
				int num = 1;
				if (Settings.win - Settings.paid > 1000) {
					num = 100;
				} else if (Settings.win - Settings.paid > 100) {
					num = 10;
				}

				Settings.credit = Settings.addSettings(Settings.credit,num);
				Settings.paid = Settings.addSettings(Settings.paid, num);
				Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], num);
				if (Settings.soundEnabled)
					Assets.pay.play(0.1f);
			} if (Settings.win == 0 || Settings.win <= Settings.paid) {
				Settings.state = Settings._GS_ChanceGameEnd;
				if(Settings.ctFreeGame<=0){
					waittm = 200;
				}else
					waittm = 0;
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_ChanceGameEnd:
			waittm--;
			if (waittm < 0) {

				// A centre joker starts a full free-game run, even on the last chance game.
				// Otherwise the run ends at Gameover once ctFreeGame is used up, or else waits in
				// ChanceGameInit for the next chance game. Settings are saved at each of these
				// decisions.
				if (Settings.reels.centerJK != 0) {
					Settings.state = Settings._GS_FreeGameInit;
					Settings.ctFreeGame = FREE_GAME_MAX;
					Settings.ctFreeGameOdds = 1;
					Settings.datasFreeGame[0] = Settings.addSettings(Settings.datasFreeGame[0], 1);
					if (Settings.soundEnabled)
						Assets.bgm4.play();
				} else if (Settings.ctFreeGame <= 0) {
					Assets.bgm3.stop();
					Settings.state = Settings._GS_Gameover;
				}else{
					Settings.state = Settings._GS_ChanceGameInit;
				}
				Settings.save(game.getFileIO(),game.getContext());
			}
			updateElse(touchEvents);
			
			break;
		case Settings._GS_FreeGameLottery:
			// Uses up one free game before the spin resolves, so FreeGameWinadd sees 0 on the last
			// one.
			Settings.ctFreeGame--;
			Settings.state = Settings._GS_FreeGameStopwait;

			updateElse(touchEvents);
			break;
		case Settings._GS_FreeGameStopwait:
			// The reel win is multiplied by ctFreeGameOdds, which CenterJK_3 and ChanceGameEnd set
			// to 1. The result is kept in freeWin for the count-up and added to datasFreeGame[1].
			// Every outcome waits 40 calls, whether or not sound is on.
			if (Settings.reels.chkReelAllStop()) {

				int win = Settings.reels.hitCheck();
				win *= Settings.ctFreeGameOdds;
				Settings.freeWin = win;
				Settings.datasFreeGame[1] = Settings.addSettings(Settings.datasFreeGame[1], win);

				waittm = 40;

				if (Settings.soundEnabled) {
					if (win == 0) {
						Assets.hit4.play(1.0f);
						waittm = 40;

					} else if (win < 100) {
						Assets.hit1.play(0.4f);

						waittm = 40;
					} else if (win < 200) {
						Assets.hit2.play(1.0f);

						waittm = 40;
					} else {
						Assets.hit3.play(1.0f);

						waittm = 40;
					}

				}

				Settings.state = Settings._GS_FreeGameHitdisp;
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_FreeGameHitdisp:
			waittm--;
			if (waittm < 0) {
				Settings.state = Settings._GS_FreeGameWinadd;
			}

			updateElse(touchEvents);
			break;
		case Settings._GS_FreeGameWinadd:
			// Moves freeWin into win, not into credit: chunks of 100 while freeWin is over 1000,
			// 10 while over 100, otherwise 1. For example, 150 moves as five 10s and then 100
			// ones. Credit changes only when the total is later paid out in Payout.
			if (Settings.freeWin > 0) {
				int num = 1;
				if (Settings.freeWin > 1000) {
					num = 100;
				} else if (Settings.freeWin > 100) {
					num = 10;
				}

				Settings.freeWin = Settings.decSettings(Settings.freeWin,num);
				Settings.win = Settings.addSettings(Settings.win, num);
				if (Settings.soundEnabled)
					Assets.pay.play(0.1f);
			}  if (Settings.freeWin == 0) {
				Settings.state = Settings._GS_FreeGameEnd;
				if(Settings.ctFreeGame<=0){
					waittm = 200;
				}
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_FreeGameEnd:

			waittm--;
			if (waittm < 0) {
				// After the last free game, a total below _NUM_DOUBLEMAX enters the double-up as
				// originalWin. A larger total goes straight to Payout with the free-game music
				// stopped. Otherwise the next free game waits in FreeGameInit.
				if (Settings.ctFreeGame <= 0) {
					
					if(Settings.win<Settings._NUM_DOUBLEMAX){
						Settings.doubleReels.initDoubleReel();
						Settings.state = Settings._GS_DoubleInit;
						Settings.originalWin = Settings.win;
						Settings.doubleTry = 0;
					}else{
						Assets.bgm4.stop();
						if (Settings.win > 9999 && Settings.soundEnabled)
							Assets.bgm1.play();
						Settings.state = Settings._GS_Payout;
						
					}
					
				} else {
					Settings.state = Settings._GS_FreeGameInit;
				}
				Settings.save(game.getFileIO(),game.getContext());
			}
			updateElse(touchEvents);
			break;
		case Settings._GS_Payout:
			// Final credit payout of win minus paid, in the NormalPayout chunk sizes, also added
			// to datasNormal[4]. Setting waittm to 0 lets Gameend finish in the next call.
			if (Settings.win != 0 && Settings.win > Settings.paid) {

				int num = 1;
				if (Settings.win - Settings.paid > 1000) {
					num = 100;
				} else if (Settings.win - Settings.paid > 100) {
					num = 10;
				}
				Settings.credit = Settings.addSettings(Settings.credit, num);
				Settings.paid = Settings.addSettings(Settings.paid, num);
				Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], num);

				if (Settings.soundEnabled)
					Assets.pay.play(0.1f);
			}  if (Settings.win == 0 || Settings.win <= Settings.paid) {
				Settings.state = Settings._GS_Gameend;
				waittm = 0;

			}
			updateElse(touchEvents);
			break;
		case Settings._GS_Gameend:

			// Closes the round the same way as NormalGameend: Gameover, big-win music stopped,
			// betInit set if the bet is above _BET_MIN, and a save. Until the wait runs out, no
			// touch handler runs in this state.
			waittm--;
			if (waittm < 0) {
				Settings.state = Settings._GS_Gameover;
				updateElse(touchEvents);
				Assets.bgm1.stop();
				if (Settings.bet != Settings._BET_MIN)
					betInit = true;
				Settings.save(game.getFileIO(), game.getContext());
			}
			break;

		}

	}

	@Override
	public void present(float deltaTime) {
		// Draws from back to front: background, reels for the current mode, the frames over them,
		// banner, numbers, win overlays, pay lines, buttons and prompts, and last the fade-in.
		// Every layer is chosen from Settings.state and blinks by lampMusk, so present changes no
		// game value apart from frameBlinkFlag and splash_tm.
		Graphics g = game.getGraphics();

		if (Settings.state == Settings._GS_FreeGameInit || Settings.state == Settings._GS_FreeGameLottery || Settings.state == Settings._GS_FreeGameStopwait || Settings.state == Settings._GS_FreeGameHitdisp
				|| Settings.state == Settings._GS_FreeGameWinadd|| Settings.state == Settings._GS_FreeGameEnd) {
			g.drawPixmap(Assets.baseSakura, 0, 0);

		}else if (Settings.state == Settings._GS_ChanceGameInit || Settings.state == Settings._GS_ChanceGameLottery || Settings.state == Settings._GS_ChanceGameStopwait || Settings.state == Settings._GS_ChanceGameHitdisp
				|| Settings.state == Settings._GS_ChanceGamePayout|| Settings.state == Settings._GS_ChanceGameEnd) {

			// In the chance states the sakura background flashes twice in every 32 ticks, at ticks
			// 1 and 3. That is two 100 ms flashes every 3.2 s.
			if (lampMusk % 32 == 1 || lampMusk % 32 == 3) {
				g.drawPixmap(Assets.baseSakura, 0, 0);
			} else {
				g.drawPixmap(Assets.base, 0, 0);
			}
		} else {

			g.drawPixmap(Assets.base, 0, 0);

		}

		// Payout and the double-up states draw the double panel over the base background, and the
		// same states then draw the three double reels.
		if (Settings.state == Settings._GS_Payout||Settings.state == Settings._GS_DoubleInit||Settings.state == Settings._GS_DoubleLottery||
				Settings.state == Settings._GS_DoubleStopwait||Settings.state == Settings._GS_DoubleHitdisp||Settings.state == Settings._GS_DoubleWinadd||Settings.state == Settings._GS_DoubleEnd) {
			g.drawPixmap(Assets.baseDouble, 0, 0);
		}
		if (Settings.state == Settings._GS_Payout||Settings.state == Settings._GS_DoubleInit||Settings.state == Settings._GS_DoubleLottery||Settings.state == Settings._GS_DoubleStopwait||
			Settings.state == Settings._GS_DoubleHitdisp||Settings.state == Settings._GS_DoubleWinadd||Settings.state == Settings._GS_DoubleEnd) {

			if (Settings.state == Settings._GS_DoubleHitdisp) {
				// the losing side of the double-up blinks
				if(Settings.doubleReels.getStopPic(0)>Settings.doubleReels.getStopPic(2)){
					if(lampMusk%2!=0)
						g.drawPixmap(Assets.reel, 9, 182, 0, Settings.doubleReels.getReelStep(0) - 9, 96, 68);
					g.drawPixmap(Assets.reel, 112, 182, 0, Settings.doubleReels.getReelStep(1) - 9, 96, 68);
					g.drawPixmap(Assets.reel, 215, 182, 0, Settings.doubleReels.getReelStep(2) - 9, 96, 68);
				}else if(Settings.doubleReels.getStopPic(0)<Settings.doubleReels.getStopPic(2)){
					g.drawPixmap(Assets.reel, 9, 182, 0, Settings.doubleReels.getReelStep(0) - 9, 96, 68);
					g.drawPixmap(Assets.reel, 112, 182, 0, Settings.doubleReels.getReelStep(1) - 9, 96, 68);
					if(lampMusk%2!=0)
						g.drawPixmap(Assets.reel, 215, 182, 0, Settings.doubleReels.getReelStep(2) - 9, 96, 68);
				}else{
					g.drawPixmap(Assets.reel, 9, 182, 0, Settings.doubleReels.getReelStep(0) - 9, 96, 68);
					g.drawPixmap(Assets.reel, 112, 182, 0, Settings.doubleReels.getReelStep(1) - 9, 96, 68);
					g.drawPixmap(Assets.reel, 215, 182, 0, Settings.doubleReels.getReelStep(2) - 9, 96, 68);
				}
			} else {
				g.drawPixmap(Assets.reel, 9, 182, 0, Settings.doubleReels.getReelStep(0) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 112, 182, 0, Settings.doubleReels.getReelStep(1) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 215, 182, 0, Settings.doubleReels.getReelStep(2) - 9, 96, 68);
			}
			
			// The dataseat01 frame at source (0, 89) is drawn over each 96 by 68 reel window after
			// the strips, so every reel sits behind the same frame.
			g.drawPixmap(Assets.dataseat01, 9, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 182, 0, 89, 96, 68);
			
			
			// A 3 by 3 miniature of the main game's stop pictures. Reels 0 to 2 go in the middle
			// row at y 290, reels 3 to 5 above at y 271 and reels 6 to 8 below at y 309. This
			// matches the main reels, which sit at y 182, 107 and 257.
			g.drawPixmap(Assets.dataseat06, 232, 290, getMiniPicPosX(Settings.reels.getStopPic(0)), getMiniPicPosY(Settings.reels.getStopPic(0)), 23, 15,21,15);
			
			
			g.drawPixmap(Assets.dataseat06, 254, 290, getMiniPicPosX(Settings.reels.getStopPic(1)), getMiniPicPosY(Settings.reels.getStopPic(1)), 23, 15,21,15);
			
			
			g.drawPixmap(Assets.dataseat06, 276, 290, getMiniPicPosX(Settings.reels.getStopPic(2)), getMiniPicPosY(Settings.reels.getStopPic(2)), 23, 15,21,15);
			
			g.drawPixmap(Assets.dataseat06, 232, 271, getMiniPicPosX(Settings.reels.getStopPic(3)), getMiniPicPosY(Settings.reels.getStopPic(3)), 23, 15,21,15);
			
			
			g.drawPixmap(Assets.dataseat06, 254, 271, getMiniPicPosX(Settings.reels.getStopPic(4)), getMiniPicPosY(Settings.reels.getStopPic(4)), 23, 15,21,15);
			
			
			g.drawPixmap(Assets.dataseat06, 276, 271, getMiniPicPosX(Settings.reels.getStopPic(5)), getMiniPicPosY(Settings.reels.getStopPic(5)), 23, 15,21,15);
			
			g.drawPixmap(Assets.dataseat06, 232, 309, getMiniPicPosX(Settings.reels.getStopPic(6)), getMiniPicPosY(Settings.reels.getStopPic(6)), 23, 15,21,15);
			
			
			g.drawPixmap(Assets.dataseat06, 254, 309, getMiniPicPosX(Settings.reels.getStopPic(7)), getMiniPicPosY(Settings.reels.getStopPic(7)), 23, 15,21,15);
			
			
			g.drawPixmap(Assets.dataseat06, 276, 309, getMiniPicPosX(Settings.reels.getStopPic(8)), getMiniPicPosY(Settings.reels.getStopPic(8)), 23, 15,21,15);
			
			
			// The lamp animation steps every 2 ticks through four frames 73 pixels apart. lampMusk
			// 0 to 1 takes source x 0, 2 to 3 takes x 73, then x 146 and x 219, repeating every
			// 800 ms.
			g.drawPixmap(Assets.dataseat01, 227, 265, lampMusk/2%4*73, 157, 74, 70);
			
			// originalWin is the stake on entering the double-up and doubleTry the number of spins
			// so far, both right-aligned in 8 digits.
			drawNumber(g,num2str(Settings.originalWin,8), 122, 266);
			drawNumber(g,num2str(Settings.doubleTry,8), 122, 285);

		}else if (Settings.state == Settings._GS_FreeGameInit || Settings.state == Settings._GS_FreeGameLottery || Settings.state == Settings._GS_FreeGameStopwait || Settings.state == Settings._GS_FreeGameHitdisp
				|| Settings.state == Settings._GS_FreeGameWinadd || Settings.state == Settings._GS_FreeGameEnd) {

			g.drawPixmap(Assets.dataseat01, 95, 82, 100, 0, 100, 15);
			// The remaining free-game count blinks: shown for 4 ticks, then hidden for 4.
			if (lampMusk / 4 % 2 == 0)
				drawNumber(g, num2str(Settings.ctFreeGame, 2), 213, 80);
			
			// Only the winning reels blink here, visible while lampMusk % 4 is 2 or 3. A seven or
			// joker is drawn enlarged at 120 by 62 from a 96 by 50 window that starts at the reel
			// step itself, shifted 12 pixels left and 3 down. Other winning reels use the normal
			// window.
			if (Settings.state == Settings._GS_FreeGameHitdisp) {
				for (int i = 0; i < Reels.CT_REEL; i++) {
					if (Settings.reels.reelHitCheck(i)) {
						int pic = Settings.reels.getStopPic(i);
						
						if((pic&Reels.YAKU_ANY7)==Reels.YAKU_ANY7||(pic&Reels.YAKU_JOKER)==Reels.YAKU_JOKER){
							if(lampMusk%4>=2)
								g.drawPixmap(Assets.reel, Reels.drawRect[i][0]-12, Reels.drawRect[i][1]+9-6, 0, Settings.reels.getReelStep(i), 96, 50,120,62);							
						}else
							if(lampMusk%4>=2)
								g.drawPixmap(Assets.reel, Reels.drawRect[i][0], Reels.drawRect[i][1], 0, Settings.reels.getReelStep(i) - 9, 96, 68);
						
						
						} else {
						g.drawPixmap(Assets.reel, Reels.drawRect[i][0], Reels.drawRect[i][1], 0, Settings.reels.getReelStep(i) - 9, 96, 68);
					}
				}

			} else {
				// All nine free-game reels use the reel2 strip at fixed grid positions. Columns
				// are at x 9, 112 and 215; reels 0 to 2 sit at y 182, 3 to 5 at y 107 and 6 to 8
				// at y 257.
				g.drawPixmap(Assets.reel2, 9, 182, 0, Settings.reels.getReelStep(0) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 112, 182, 0, Settings.reels.getReelStep(1) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 215, 182, 0, Settings.reels.getReelStep(2) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 9, 107, 0, Settings.reels.getReelStep(3) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 112, 107, 0, Settings.reels.getReelStep(4) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 215, 107, 0, Settings.reels.getReelStep(5) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 9, 257, 0, Settings.reels.getReelStep(6) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 112, 257, 0, Settings.reels.getReelStep(7) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 215, 257, 0, Settings.reels.getReelStep(8) - 9, 96, 68);
			}
			
			
			
			g.drawPixmap(Assets.dataseat01, 9, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 9, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 9, 257, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 257, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 257, 0, 89, 96, 68);
			
			
			
			
			// The centre reel frame blinks every 100 ms throughout the free games.
			if (lampMusk % 2 == 0) {
				g.drawPixmap(Assets.dataseat01, 112, 182, 175, 89, 96, 68);
			}

		} else if (Settings.state == Settings._GS_CenterJokerDispInit || Settings.state == Settings._GS_ChanceGameInit || Settings.state == Settings._GS_ChanceGameLottery || Settings.state == Settings._GS_ChanceGameStopwait
				|| Settings.state == Settings._GS_ChanceGameHitdisp || Settings.state == Settings._GS_ChanceGamePayout || Settings.state == Settings._GS_ChanceGameEnd) {

			// The chance label blinks in 400 ms phases. This branch also covers
			// CenterJokerDispInit, which is not in the free-game list checked before it.
			if (lampMusk / 4 % 2 == 0)
				g.drawPixmap(Assets.dataseat06, 105, 82, 49, 17, 100, 15);

			if (Settings.state == Settings._GS_ChanceGameHitdisp) {
				// with three or more sevens the seven symbols blink
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(0) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 9, 182, 0, Settings.reels.getReelStep(0) - 9, 96, 68);
				// The centre reel also blinks when centerJK is set, but only if its stop picture
				// carries the YAKU_ANY7 bits. The other reels blink only when more than two sevens
				// have landed.
				if ((Settings.reels.ctAny7 <= 2 && Settings.reels.centerJK == 0)
						|| (Settings.reels.getStopPic(1) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 112, 182, 0, Settings.reels.getReelStep(1) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(2) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 215, 182, 0, Settings.reels.getReelStep(2) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(3) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 9, 107, 0, Settings.reels.getReelStep(3) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(4) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 112, 107, 0, Settings.reels.getReelStep(4) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(5) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 215, 107, 0, Settings.reels.getReelStep(5) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(6) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 9, 257, 0, Settings.reels.getReelStep(6) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(7) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 112, 257, 0, Settings.reels.getReelStep(7) - 9, 96, 68);
				if (Settings.reels.ctAny7 <= 2 || (Settings.reels.getStopPic(8) & Reels.YAKU_ANY7) != Reels.YAKU_ANY7 || lampMusk % 2 != 0)
					g.drawPixmap(Assets.reel2, 215, 257, 0, Settings.reels.getReelStep(8) - 9, 96, 68);
			} else {
				g.drawPixmap(Assets.reel2, 9, 182, 0, Settings.reels.getReelStep(0) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 112, 182, 0, Settings.reels.getReelStep(1) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 215, 182, 0, Settings.reels.getReelStep(2) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 9, 107, 0, Settings.reels.getReelStep(3) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 112, 107, 0, Settings.reels.getReelStep(4) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 215, 107, 0, Settings.reels.getReelStep(5) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 9, 257, 0, Settings.reels.getReelStep(6) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 112, 257, 0, Settings.reels.getReelStep(7) - 9, 96, 68);
				g.drawPixmap(Assets.reel2, 215, 257, 0, Settings.reels.getReelStep(8) - 9, 96, 68);
			}

			g.drawPixmap(Assets.dataseat01, 9, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 9, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 9, 257, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 257, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 257, 0, 89, 96, 68);

			// In the chance states the centre frame overlay stays on, where the free games blink
			// it.
			g.drawPixmap(Assets.dataseat01, 112, 182, 175, 89, 96, 68);

		} else {

			if (Settings.state == Settings._GS_Hitdisp) {

				// Normal game hit display uses the same blink and enlargement rules as the
				// free-game hit display, but with the reel strip.
				for (int i = 0; i < Reels.CT_REEL; i++) {
					if (Settings.reels.reelHitCheck(i)) {
						int pic = Settings.reels.getStopPic(i);
						
						if((pic&Reels.YAKU_ANY7)==Reels.YAKU_ANY7||(pic&Reels.YAKU_JOKER)==Reels.YAKU_JOKER){
							if(lampMusk%4>=2)
								g.drawPixmap(Assets.reel, Reels.drawRect[i][0]-12, Reels.drawRect[i][1]+9-6, 0, Settings.reels.getReelStep(i), 96, 50,120,62);							
						}else
							if(lampMusk%4>=2)
								g.drawPixmap(Assets.reel, Reels.drawRect[i][0], Reels.drawRect[i][1], 0, Settings.reels.getReelStep(i) - 9, 96, 68);
						
						
						
					} else {
						g.drawPixmap(Assets.reel, Reels.drawRect[i][0], Reels.drawRect[i][1], 0, Settings.reels.getReelStep(i) - 9, 96, 68);
					}
				}

				// A centre joker also redraws reel 1 enlarged on the same 200 ms blink, whether or
				// not reel 1 is part of a winning line.
				if (Settings.reels.centerJK != 0) {
					if(lampMusk%4>=2)
						g.drawPixmap(Assets.reel, Reels.drawRect[1][0]-12, Reels.drawRect[1][1]+9-6, 0, Settings.reels.getReelStep(1), 96, 50,120,62);							
				}
			} else {
				g.drawPixmap(Assets.reel, 9, 182, 0, Settings.reels.getReelStep(0) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 112, 182, 0, Settings.reels.getReelStep(1) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 215, 182, 0, Settings.reels.getReelStep(2) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 9, 107, 0, Settings.reels.getReelStep(3) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 112, 107, 0, Settings.reels.getReelStep(4) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 215, 107, 0, Settings.reels.getReelStep(5) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 9, 257, 0, Settings.reels.getReelStep(6) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 112, 257, 0, Settings.reels.getReelStep(7) - 9, 96, 68);
				g.drawPixmap(Assets.reel, 215, 257, 0, Settings.reels.getReelStep(8) - 9, 96, 68);
			}
			g.drawPixmap(Assets.dataseat01, 9, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 182, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 9, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 107, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 9, 257, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 112, 257, 0, 89, 96, 68);
			g.drawPixmap(Assets.dataseat01, 215, 257, 0, 89, 96, 68);

			// frameBlinkFlag latches on the first frame that shows production value 0 or 1. It
			// then keeps the centre frame blinking every 100 ms until Stopwait clears it when the
			// reels stop.
			if (!frameBlinkFlag) {
				switch (Settings.reels.getProductionValue()) {
				case 0:
				case 1:
					frameBlinkFlag = true;
					break;
				}
			}
			
			if(frameBlinkFlag){
				if (lampMusk % 2 == 0)
					g.drawPixmap(Assets.dataseat01, 112, 182, 175, 89, 96, 68);
				
			}

		}

		switch (koukokuDisp) {
		case 0:
			g.drawPixmap(Assets.el_banner, 0, 440);
			break;
		case 1:
			g.drawPixmap(Assets.kk_banner, 0, 440);
			break;
		case 2:
			g.drawPixmap(Assets.ds_banner, 0, 440);
			break;

		}

		// Below 50 credits, the seconds left until the next free credit are shown beside the bet.
		if (Settings.credit < 50) {
			drawNumber(g, num2str(Settings.credit_up_tm, 2), 196, 384);
		}

		drawNumber(g, num2str(Settings.credit, 8), 92, 383);
		drawNumber(g, num2str(Settings.bet, 2), 196, 360);

		// During hit display and payouts, the large digits show the amount still owed, win minus
		// paid, so they count down as credit counts up. For example, win 300 with paid 120 shows
		// 180. A win over 9999 adds a full-width overlay that is on for 400 ms and off for 400 ms.
		if (Settings.win != 0 && (Settings.state == Settings._GS_Hitdisp || Settings.state == Settings._GS_Payout || Settings.state == Settings._GS_NormalPayout
				|| Settings.state == Settings._GS_ChanceGameHitdisp||Settings.state == Settings._GS_ChanceGamePayout)) {
			g.drawPixmap(Assets.dataseat01, 120, 200, 96, 89, 80, 30);
			drawWin(g, num2str(Settings.win-Settings.paid,8), 0, 260);
			
			if(Settings.win>9999&&lampMusk%8<4){
				g.drawPixmap(Assets.dataseat01,0,100,0,350,320,130);
			}
		}
		
		// During the free-game hit display and count-up, the large digits show the freeWin still
		// waiting to be added.
		if (Settings.freeWin != 0 && (Settings.state == Settings._GS_FreeGameHitdisp||Settings.state == Settings._GS_FreeGameWinadd)) {
			g.drawPixmap(Assets.dataseat01, 120, 200, 96, 89, 80, 30);
			drawWin(g, num2str(Settings.freeWin,8), 0, 260);
		}
		

		// The small win and paid readouts are drawn in every state.
		drawNumber(g, num2str(Settings.win, 8), 92, 346);
		drawNumber(g, num2str(Settings.paid, 8), 92, 364);
		
		// A nonzero jokerBonusCount is shown for 11 of every 16 ticks, while lampMusk % 16 is 5 to
		// 15. A count of zero is shown without blinking.
		if(Settings.jokerBonusCount!=0){
			if(4<(lampMusk%16))
				drawNumber(g, num2str(Settings.jokerBonusCount,5), 246, 383);			
		}else
			drawNumber(g, num2str(0,5), 246, 383);			
	

		if(Settings.state==Settings._GS_DoubleHitdisp||Settings.state==Settings._GS_DoubleEnd){
			if(Settings.doubleReels.getStopPic(0)>Settings.doubleReels.getStopPic(2)){
				g.drawPixmap(Assets.dataseat01, 120, 200, 96, 89, 80, 30);
				drawWin(g, num2str(Settings.win,8), 0, 260);
			} else  if(Settings.doubleReels.line[0]!=0){
				g.drawPixmap(Assets.dataseat01, 120, 200, 96, 89, 80, 30);
				drawWin(g, num2str(Settings.win,8), 0, 260);
			}else if(Settings.doubleReels.getStopPic(0)<Settings.doubleReels.getStopPic(2)){
				g.drawPixmap(Assets.dataseat01, 110, 200,0, 261, 100, 30);
			} else{
				g.drawPixmap(Assets.dataseat01, 105, 200,0, 320, 110, 30);
				
			}
		}
		
		// Pay line overlays from reels.line. Entries 0 to 2 are horizontal bars at y 215, 140 and
		// 290, across the middle, top and bottom rows. Entries 3 and 4 are full-area images from
		// dataseat04 and dataseat05. Entries 5 to 7 are vertical bars at x 56, 158 and 260, down
		// the three columns.
		if (Settings.state == Settings._GS_Hitdisp||Settings.state == Settings._GS_FreeGameHitdisp||Settings.state == Settings._GS_ChanceGameHitdisp) {

			if (Settings.reels.line[0] != 0)
				g.drawPixmap(Assets.dataseat03, 5, 215, 0, 0, 310, 4);
			if (Settings.reels.line[1] != 0)
				g.drawPixmap(Assets.dataseat03, 5, 140, 0, 0, 310, 4);
			if (Settings.reels.line[2] != 0)
				g.drawPixmap(Assets.dataseat03, 5, 290, 0, 0, 310, 4);
			if (Settings.reels.line[3] != 0)
				g.drawPixmap(Assets.dataseat04, 5, 102, 0, 0, 310, 250);
			if (Settings.reels.line[4] != 0)
				g.drawPixmap(Assets.dataseat05, 5, 102, 0, 0, 310, 250);
			if (Settings.reels.line[5] != 0)
				g.drawPixmap(Assets.dataseat02, 56, 100, 0, 0, 4, 250);
			if (Settings.reels.line[6] != 0)
				g.drawPixmap(Assets.dataseat02, 158, 100, 0, 0, 4, 250);
			if (Settings.reels.line[7] != 0)
				g.drawPixmap(Assets.dataseat02, 260, 100, 0, 0, 4, 250);

		}else if (Settings.state == Settings._GS_DoubleHitdisp&&Settings.doubleReels.line[0] != 0){
			g.drawPixmap(Assets.dataseat03, 5, 215, 0, 0, 310, 4);
		}

		// The bet button is drawn under the two conditions that let addBet act: a pending reset
		// with the bet above _BET_MIN, or enough credit for 8 more with the bet below _BET_MAX.
		if (Settings.state == Settings._GS_Gameover || Settings.state == Settings._GS_Ready) {
			g.drawPixmap(Assets.dataseat01, 13, 409, 2, 62, 80, 26);
			g.drawPixmap(Assets.dataseat01, 201, 409, 172, 62, 110, 26);
			if ((betInit && Settings.bet > Settings._BET_MIN) || (Settings.credit >= Settings.bet + 8 && Settings.bet < Settings._BET_MAX)) {
				g.drawPixmap(Assets.dataseat01, 105, 409, 85, 62, 84, 26);
			}
		}else if (Settings.state == Settings._GS_ChanceGameInit || Settings.state == Settings._GS_FreeGameInit) {
			g.drawPixmap(Assets.dataseat01, 13, 409, 2, 62, 80, 26);
			g.drawPixmap(Assets.dataseat01, 201, 409, 172, 62, 110, 26);
		}
		
		
		if (lampMusk % 8 < 4 && Settings.state == Settings._GS_DoubleInit) {
			g.drawPixmap(Assets.dataseat01, 15,  306, 200, 231, 100, 30);
			g.drawPixmap(Assets.dataseat01, 121, 306, 200, 261, 100, 30);
		}

		if (autoFl) {
			g.drawPixmap(Assets.dataseat01, 0, 0, 0, 0, 90, 60);
		}
		// The start prompt blinks only where a tap can start a game. In ChanceGameInit it also
		// needs credit above the bet.
		if (lampMusk % 8 < 4 && (Settings.state == Settings._GS_Ready || Settings.state==Settings._GS_FreeGameInit||(Settings.state==Settings._GS_ChanceGameInit&&
				Settings.credit>Settings.bet))) {
			g.drawPixmap(Assets.dataseat01, 231, 0, 230, 0, 90, 60);
		}
		
		
		// Fades in from black over the first half second. Alpha is 255 minus splash_tm times 510,
		// so 0.1 s gives 204 and 0.25 s gives 127 after truncation. Once past TIME_500MS,
		// splash_tm is pinned there, and the next update pushes it above the limit, so the overlay
		// is not drawn again.
		if (splash_tm < TIME_500MS) {
			// overlay
			g.drawRect(0, 0, 321, 481,
					Color.argb((int) (255 - splash_tm * 2 * 255), 0, 0, 0));
		} else {
			splash_tm = TIME_500MS;
		}

		

	}

	/**
	 * Draws a string in the large 27 by 30 digit font taken from row 290 of dataseat01. A space
	 * moves 27 pixels without drawing, which is how num2str's padding right-aligns the value. For
	 * example, "     180" drawn from x 0 puts its digits at x 135, 162 and 189.
	 */
	public void drawWin(Graphics g, String line, int x, int y) {
		int len = line.length();

		for (int i = 0; i < len; i++) {
			char character = line.charAt(i);

			if (character == ' ') {
				x += 27;
				continue;
			} else {
				int srcX = (character - '0') * 27;
				int srcWidth = 27;
				g.drawPixmap(Assets.dataseat01, x, y, srcX, 290, srcWidth, 30);
				x += srcWidth;
			}
		}

	}

	/**
	 * Same layout with the small 9 by 14 digits. The glyph for digit d starts at source x 126 + 9d
	 * on row 25, so "7" is taken from x 189.
	 */
	public void drawNumber(Graphics g, String line, int x, int y) {
		int len = line.length();

		for (int i = 0; i < len; i++) {
			char character = line.charAt(i);

			if (character == ' ') {
				x += 9;
				continue;
			} else {
				int srcX = (character - '0') * 9;
				int srcWidth = 9;
				
				g.drawPixmap(Assets.dataseat01, x, y, srcX + 126, 25, srcWidth, 14);
				x += srcWidth;
			}
		}

	}

	/**
	 * Right-aligns num in a field of len characters by adding spaces in front. A number with more
	 * digits than len is returned whole and simply draws wider. For example, num2str(42, 5) gives
	 * three spaces followed by 42.
	 */
	public String num2str(int num, int len) {
		String str = num + "";

		while (str.length() < len)
			str = " " + str;

		return str;

	}

	/**
	 * Draws r from 0 to 59 and walks the weight column, subtracting each weight until r goes
	 * negative. The weights 56, 3 and 1 add up to 60, so odds 1, 3 and 10 come out 56, 3 and 1
	 * times in 60. For r = 57: 57 - 56 = 1, then 1 - 3 = -2, giving odds 3. Row i is counted in
	 * datasFreeGame[4 - i], so rows 0 to 2 use indices 4, 3 and 2.
	 */
	private int getCtFreeGameOdds() {
		int x = 0;
		int r = rand(60);
		for (int i = 0; ctFreeGameTabel[i][0] != 0; i++) {
			r -= ctFreeGameTabel[i][0];
			if (r < 0) {
				x = ctFreeGameTabel[i][1];
				Settings.datasFreeGame[4-i] = Settings.addSettings(Settings.datasFreeGame[4-i],1);
				break;
			}

		}

		return x;

	}

	/**
	 * The unsigned shift clears the sign bit, so the remainder always lies from 0 to num - 1. num
	 * must be positive, or the modulo throws ArithmeticException.
	 */
	private static int rand(int num) {
		return (rand.nextInt() >>> 1) % num;
	}

	/**
	 * Source y of a symbol's miniature in dataseat06, in rows 15 pixels apart. Bar, Z_B7, Z_R7 and
	 * the joker sit in row 0, and any picture not listed uses row 90.
	 */
	private static int getMiniPicPosY(int pic) {
		int i=0;
		switch(pic){
		case Reels.Z_CHERRY:
			i= 15;
			break;
		case Reels.Z_BAR:				     
			break;
		case Reels.Z_ORANGE:
			i= 60;
			break;
		case Reels.Z_PLUM:
			i= 45;
			break;
		case Reels.Z_SUIKA:
			i= 75;
			break;
		case Reels.Z_BELL:
			i= 30;
			break;
		case Reels.Z_B7:
			break;
		case Reels.Z_R7:
			break;
		case Reels.Z_JOKER:
			break;
		default:
			i = 90;
			break;
		}
		return i;

	}
	/**
	 * Source x of a symbol's miniature. Bar, Z_B7 and Z_R7 have their own columns and every other
	 * symbol uses column 163, so with getMiniPicPosY each listed symbol gets its own cell.
	 */
	private static int getMiniPicPosX(int pic) {
		int i=163;
		switch(pic){
		case Reels.Z_BAR:
			i =71;
			break;
		case Reels.Z_B7:
			i =117;
			break;
		case Reels.Z_R7:
			i =140;
			break;
		default:
			break;
		}
		return i;

	}

	/**
	 * A pending betInit uses up the tap: it resets a raised bet to _BET_MIN and does nothing more,
	 * so one tap never both resets and raises. Otherwise the bet rises by 8 when credit covers the
	 * new bet and the bet is below _BET_MAX. The clamps at the end keep the bet within both limits
	 * even if a step of 8 would pass _BET_MAX.
	 */
	private void addBet() {
		if (betInit) {
			betInit = false;

			if (Settings.bet != Settings._BET_MIN) {
				Settings.bet = Settings._BET_MIN;
				if (Settings.soundEnabled)
					Assets.se01.play(1.0f);
			}
		} else if (Settings.credit >= Settings.bet + 8 && Settings.bet < Settings._BET_MAX) {
			Settings.bet = Settings.addSettings(Settings.bet,8);
			if (Settings.soundEnabled)
				Assets.se01.play(1.0f);
		}

		if (Settings.bet < Settings._BET_MIN)
			Settings.bet = Settings._BET_MIN;

		if (Settings.bet > Settings._BET_MAX)
			Settings.bet = Settings._BET_MAX;

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Sets the bet reset whenever the screen resumes with a raised bet, and restarts the music
		// of the current mode. That is bgm4 in the listed free-game states, bgm3 in the listed
		// chance states, and bgm1 during a Payout of more than 9999.
		if (Settings.bet != Settings._BET_MIN)
			betInit = true;

		if (Settings.soundEnabled && (Settings.state == Settings._GS_FreeGameInit||Settings.state == Settings._GS_FreeGameLottery || Settings.state == Settings._GS_FreeGameStopwait || Settings.state == Settings._GS_FreeGameHitdisp
				|| Settings.state == Settings._GS_FreeGameEnd))
			Assets.bgm4.play();
		else if (Settings.soundEnabled && (Settings.state == Settings._GS_ChanceGameInit||Settings.state == Settings._GS_ChanceGameLottery || Settings.state == Settings._GS_ChanceGameStopwait || Settings.state == Settings._GS_ChanceGameHitdisp
				|| Settings.state == Settings._GS_ChanceGameEnd))
			Assets.bgm3.play();
		if (Settings.soundEnabled && Settings.win > 9999&&Settings.state==Settings._GS_Payout)
			Assets.bgm1.play();
	}

	@Override
	public void dispose() {

	}
}
