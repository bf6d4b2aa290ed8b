/*
 * Runs three 31-symbol reels for the double-up round. allStart draws a weighted target for each
 * reel and staggers the targets so reel 2 stops first and reel 0 last; reelControl, called once
 * per frame, moves each reel through speed-up, steady, three slowdown and stop states while
 * addStep counts the target down. Once the reels are off, hitCheck reads the landed symbols and
 * returns the payout, updating counters in Settings.
 */
package dp.android.Line8_9004;

import android.util.Log;

import java.util.Random;

public class DoubleReels {
	/*--- リールデータ ---*/
	private static final int RS_OFF = 0; // リール停止
	private static final int RS_SP_UP = 1; // 加速
	private static final int RS_ROUND = 2; // 定速
	private static final int RS_SP_DOWN = 3; // 自動停止減速
	private static final int RS_SP_DOWN2 = 4; // 手動停止減速
	private static final int RS_SP_DOWN3 = 5; // 手動停止減速
	private static final int RS_STOP = 6; // 自動停止減速終了

	// リールが自力でとまる用のデータ
	private static final int _N_RS_SP_1 = 2;
	private static final int _N_RS_SP_2 = 4;
	private static final int _N_RS_SP_3 = 6;
	private static final int _N_RS_SP_4 = 16;

	private static final int CTZ = 31;
	private static final int ZH = 50; // 絵柄1つの幅(px)
	/**
	 * One full lap is 31 symbols of 50 pixels, 1550 pixels.
	 */
	private static final int RE = ZH * CTZ; // リール１周の幅(px)

	// 絵柄
	public static final int Z_BRANK = 0x000; // ブランク
	public static final int Z_CHERRY = 0x001; // チェリー
	public static final int Z_ORANGE = 0x002; // オレンジ次郎
	public static final int Z_PLUM = 0x004; // プラム
	public static final int Z_SUIKA = 0x008; // スイカ兄貴
	public static final int Z_BELL = 0x010; // ベルまる
	public static final int Z_BAR = 0x020; // BARボー
	/**
	 * B7 and R7 share the 0x200 bit, so any mix of sevens ANDs to YAKU_ANY7, and the joker sets
	 * all twelve bits, so it takes on whatever the other reels show.
	 */
	public static final int Z_B7 = 0x240; // B7
	public static final int Z_R7 = 0x280; // R7
	public static final int Z_JOKER = 0xFFF; // おねえちゃん(ジョーカー)

	public static final int CT_REEL = 3; // コマ数

	// 役
	public static final int YAKU_BRANK = 0x00000000;
	public static final int YAKU_LINE = 0x00000FFF;
	public static final int YAKU_B7 = 0x00000040;
	public static final int YAKU_R7 = 0x00000080;
	public static final int YAKU_JOKER = 0x00000100;
	public static final int YAKU_ANY7 = 0x00000200;
	public static final int YAKU_BAR = 0x00000020;
	public static final int YAKU_BELL = 0x00000010;
	public static final int YAKU_SUIKA = 0x00000008;
	public static final int YAKU_PLUM = 0x00000004;
	public static final int YAKU_ORANGE = 0x00000002;
	public static final int YAKU_CHERRY = 0x00000001;

	public static final int CT_LINE = 1; // ライン数

	// リール
	private static final int[] reel = {
	/* 0 */
	Z_SUIKA,
	/* 1 */
	Z_PLUM,
	/* 2 */
	Z_ORANGE,
	/* 3 */
	Z_BELL,
	/* 4 */
	Z_BRANK,
	/* 5 */
	Z_ORANGE,
	/* 6 */
	Z_PLUM,
	/* 7 */
	Z_SUIKA,
	/* 8 */
	Z_R7,
	/* 9 */
	Z_ORANGE,
	/* 10 */
	Z_SUIKA,
	/* 11 */
	Z_PLUM,
	/* 12 */
	Z_BAR,
	/* 13 */
	Z_CHERRY,
	/* 14 */
	Z_BELL,
	/* 15 */
	Z_ORANGE,
	/* 16 */
	Z_SUIKA,
	/* 17 */
	Z_BRANK,
	/* 18 */
	Z_B7,
	/* 19 */
	Z_BRANK,
	/* 20 */
	Z_PLUM,
	/* 21 */
	Z_BELL,
	/* 22 */
	Z_ORANGE,
	/* 23 */
	Z_BAR,
	/* 24 */
	Z_BRANK,
	/* 25 */
	Z_ORANGE,
	/* 26 */
	Z_PLUM,
	/* 27 */
	Z_CHERRY,
	/* 28 */
	Z_BRANK,
	/* 29 */
	Z_JOKER,
	/* 30 */
	Z_BRANK, };

	// リールデータ
	public final int _FR_RS = 0;
	public final int _FR_WAIT_TM = 1;
	public final int _FR_SPEED_CONT = 2;
	public final int _FR_STEP = 3;
	public final int _FR_POS = 4;
	public final int _FR_AIMPOS = 5;
	public final int _FR_STOP_POS = 6;
	public final int _FR_STOP_PIC = 7;

	// zugara抽選用定数
	private static final int[] zugaraLottery = {
	/* 0 */
	10,
	/* 1 */
	1,
	/* 2 */
	10,
	/* 3 */
	10,
	/* 4 */
	10,
	/* 5 */
	10,
	/* 6 */
	10,
	/* 7 */
	10,
	/* 8 */
	10,
	/* 9 */
	10,
	/* 10 */
	10,
	/* 11 */
	10,
	/* 12 */
	10,
	/* 13 */
	10,
	/* 14 */
	10,
	/* 15 */
	10,
	/* 16 */
	10,
	/* 17 */
	10,
	/* 18 */
	10,
	/* 19 */
	10,
	/* 20 */
	10,
	/* 21 */
	10,
	/* 22 */
	10,
	/* 23 */
	10,
	/* 24 */
	10,
	/* 25 */
	10,
	/* 26 */
	10,
	/* 27 */
	10,
	/* 28 */
	10,
	/* 29 */
	10,
	/* 30 */
	10,
	};

	// 役発生時の払い出し枚数テーブル
	private static final int[][] lineyaku = {
			/* 0 */ { YAKU_JOKER, 100 }, { YAKU_R7, 25 }, { YAKU_B7, 25 },
			{ YAKU_ANY7, 25 }, { YAKU_BAR, 10 }, { YAKU_BELL, 5 },
			{ YAKU_SUIKA, 4 }, { YAKU_PLUM, 3 }, { YAKU_ORANGE, 2 },
			{ YAKU_CHERRY, 1 },
	};

	private int n_rs_sp_1;
	private int n_rs_sp_2;
	private int n_rs_sp_3;
	private int n_rs_sp_4;

	/**
	 * flreel[reel][column]: three rows of eight values addressed by the _FR_ constants.
	 */
	public int[][] flreel;
	public int[] line;
	public int ctAny7;
	public int[] hitPos;
	public int ctAny7inJK;
	public int centerJK;

	private static Random rand = new Random();

	/*--- 乱数 ---*/
	private static int rand(int num) {
		int tmp;

		if (num != 0) {
			// The unsigned shift drops the sign bit, so the result is 0 to num - 1 for positive
			// num; with num 0 it logs and returns the unbounded non-negative value.
			tmp = (rand.nextInt() >>> 1) % num;
		}

		else {
			Log.d("mst", ">>rand() ERROR : (rand.nextInt() >>> 1) % 0");

			tmp = rand.nextInt() >>> 1;

		}
		return (tmp);
	}

	public DoubleReels() {
		n_rs_sp_1 = _N_RS_SP_1;
		n_rs_sp_2 = _N_RS_SP_2;
		n_rs_sp_3 = _N_RS_SP_3;
		n_rs_sp_4 = _N_RS_SP_4;
		flreel = new int[CT_REEL][8];
		line = new int[CT_LINE];
		ctAny7 = 0;
		ctAny7inJK = 0;
		centerJK = 0;
	}

	// リ－ル開始（ボタンを単に押したとき）
	public void allStart() {

		// Scales speeds to frame time so pixels per second stay about the same: with
		// averageDeltaTime 0.032, n_rs_sp_4 is 16 * 32 / 16 = 32 pixels per frame, and at 0.016 it
		// is 16.
		n_rs_sp_1 = (int) (2 * Settings.averageDeltaTime * 1000 / 16);
		n_rs_sp_2 = (int) (4 * Settings.averageDeltaTime * 1000 / 16);
		n_rs_sp_3 = (int) (6 * Settings.averageDeltaTime * 1000 / 16);
		n_rs_sp_4 = (int) (16 * Settings.averageDeltaTime * 1000 / 16);

		for (int i = 0; i < CT_REEL; i++) {
			flreel[i][_FR_RS] = RS_SP_UP; // リール状態を「加速」にセット
			flreel[i][_FR_SPEED_CONT] = 3; // 加速を続けるカウント
			flreel[i][_FR_WAIT_TM] = 0;

			// 当たり用位置指定
			flreel[i][_FR_AIMPOS] = zugaraLottery(i);

			// Keeps the target between 8 and 38 positions ahead, so each reel travels more than
			// seven symbols before the slowdown thresholds in reelControl.
			if (flreel[i][_FR_AIMPOS] <= 7) // 当たり位置が近すぎる場合
			{
				flreel[i][_FR_AIMPOS] = flreel[i][_FR_AIMPOS] + CTZ; // リール１周分を追加

				if (flreel[i][_FR_AIMPOS] <= 7) // リール１周分を追加してもまだ近い場合
				{
					flreel[i][_FR_AIMPOS] = flreel[i][_FR_AIMPOS] + CTZ; // もう１周分を追加
				}
			}
		}

		Log.d("mst", ">>_FR_AIMPOS = " + flreel[0][_FR_AIMPOS] + ", "
			+ flreel[1][_FR_AIMPOS] + ", " + flreel[2][_FR_AIMPOS]);

		// リール３→２→１の順に止まるよう当たり位置をずらす
		if (flreel[1][_FR_AIMPOS] <= flreel[2][_FR_AIMPOS] + 7)
		{
			flreel[0][_FR_AIMPOS] = flreel[0][_FR_AIMPOS] + CTZ;
			flreel[1][_FR_AIMPOS] = flreel[1][_FR_AIMPOS] + CTZ;

			if (flreel[0][_FR_AIMPOS] <= flreel[1][_FR_AIMPOS] + 7)
			{
				flreel[0][_FR_AIMPOS] = flreel[0][_FR_AIMPOS] + CTZ;

				if (flreel[0][_FR_AIMPOS] <= flreel[1][_FR_AIMPOS] + 7)
				{
					flreel[0][_FR_AIMPOS] = flreel[0][_FR_AIMPOS] + CTZ;
				}
			}
		}

		else if (flreel[0][_FR_AIMPOS] <= flreel[1][_FR_AIMPOS] + 7)
		{
			flreel[0][_FR_AIMPOS] = flreel[0][_FR_AIMPOS] + CTZ;

			if (flreel[0][_FR_AIMPOS] <= flreel[1][_FR_AIMPOS] + 7)
			{
				flreel[0][_FR_AIMPOS] = flreel[0][_FR_AIMPOS] + CTZ;
			}
		}

		Log.d("mst", "====================================================================================================");
		Log.d("mst", ">>_FR_POS    = " + flreel[0][_FR_POS] + ", " + flreel[1][_FR_POS] + ", " + flreel[2][_FR_POS]);
		Log.d("mst", ">>_FR_STEP   = " + flreel[0][_FR_STEP] + ", " + flreel[1][_FR_STEP] + ", " + flreel[2][_FR_STEP]);
		Log.d("mst", ">>_FR_AIMPOS = " + flreel[0][_FR_AIMPOS] + ", " + flreel[1][_FR_AIMPOS] + ", " + flreel[2][_FR_AIMPOS]);		

		// 最終的に止まるゾーン（位置）を算出
		for (int i = 0; i < CT_REEL; i++) 
		{
			// Laps drop out under % 31, so the stop position equals the index drawn by the
			// lottery.
			flreel[i][_FR_STOP_POS] = (flreel[i][_FR_POS] + flreel[i][_FR_AIMPOS]) % CTZ;
			// Positions map to the reel table in reverse: position p shows reel[30 - p], so
			// position 1 shows the joker.
			flreel[i][_FR_STOP_PIC] = reel[(CTZ - 1) - flreel[i][_FR_STOP_POS]];
		}
		
		Log.d("mst", ">>_FR_STOP_POS = " + flreel[0][_FR_STOP_POS] + ", " + flreel[1][_FR_STOP_POS] + ", " + flreel[2][_FR_STOP_POS]);
		Log.d("mst", ">>_FR_STOP_PIC = " + flreel[0][_FR_STOP_PIC] + ", " + flreel[1][_FR_STOP_PIC] + ", " + flreel[2][_FR_STOP_PIC]);
		Log.d("mst", "----------------------------------------------------------------------------------------------------");
	}

	// zugara抽選
	private int zugaraLottery(int reelValue) {
		int total = 0;

		// zugara抽選
		int value = rand(Z_LOTTERY_VALUE);

		for (int i = 0; i < CTZ; i++) {
			total += zugaraLottery[i];

			if (value <= total) {
				int tmp = i - flreel[reelValue][_FR_POS];

				Log.d("mst", ">>augaraLottery() : " + flreel[reelValue][_FR_POS]);

				return tmp;
			}
		}

		return -1;
	}

	private static final int Z_LOTTERY_VALUE = 301; // 各絵柄の抽選確率の合計値

	// リール停止（確定）
	public int hitCheck() {

		// 停止位置設定
		for (int i = 0; i < CT_REEL; i++) 
		{
			// The landed symbols come from _FR_POS, which reelControl's stop state aligns to a
			// whole symbol.
			flreel[i][_FR_STOP_POS] = flreel[i][_FR_POS] ;
			flreel[i][_FR_STOP_PIC] = reel[(CTZ - 1) - flreel[i][_FR_STOP_POS]];
		}
		
		// Bitwise AND of the three symbols masked to twelve bits: three bells give YAKU_BELL, R7
		// with B7 gives YAKU_ANY7, a joker takes the other reels' bits and any blank gives zero.
		line[0] = flreel[0][_FR_STOP_PIC] & Z_JOKER & flreel[1][_FR_STOP_PIC]
				& flreel[2][_FR_STOP_PIC];

		// 停止位置設定
		for (int i = 0; i < CT_REEL; i++) 
		{
			flreel[i][_FR_STOP_POS] = flreel[i][_FR_POS] ;
			flreel[i][_FR_STOP_PIC] = reel[(CTZ - 1) - flreel[i][_FR_STOP_POS]];
		}

		// ダブルアップ
		int points = 0;
		// Double-up compares reel 2 with reel 0 as symbol codes: a lower code on reel 2 doubles
		// the win, equal codes return it, anything else pays nothing; datasDouble slots 2, 4 and 3
		// count each outcome.
		if (flreel[2][_FR_STOP_PIC] < flreel[0][_FR_STOP_PIC]) {
			points = Settings.win * 2;
			Settings.datasDouble[2] = Settings.addSettings(
					Settings.datasDouble[2], 1);
		} else if (flreel[0][_FR_STOP_PIC] == flreel[2][_FR_STOP_PIC]) {
			points = Settings.win;
			Settings.datasDouble[4] = Settings.addSettings(
					Settings.datasDouble[4], 1);
		} else {
			points = 0;
			Settings.datasDouble[3] = Settings.addSettings(
					Settings.datasDouble[3], 1);
		}

		for (int i = 0; i < CT_LINE; i++) {

			int max = lineyaku.length;

			// Every matching entry pays, so three R7 with win 10 pay 10 from the equal double-up,
			// plus 25 * 10 for R7 and 25 * 10 for ANY7, 510 in all.
			for (int j = 0; j < max; j++) {

				if ((line[i] & lineyaku[j][0]) != 0) {

					points = points + lineyaku[j][1] * Settings.win;
					Settings.datasDouble[5] = Settings.addSettings(
							Settings.datasDouble[5], 1);
					Settings.datasExtraYaku[j] = Settings.addSettings(
							Settings.datasExtraYaku[j], 1);
				}
			}
			// Only three jokers give all twelve bits, which also match every entry above; the
			// accumulated joker bonus is then added and reset.
			if (line[i] == YAKU_LINE) {
				Log.d("mst", ">>ジョーカー揃い!!");
				// ジョーカーボーナスを加算して０に戻す
				points = points + Settings.jokerBonusCount;
				Settings.jokerBonusCount = 0;
			}
		}
		return (points);
	}


	/**
	 * Speed-up lasts five frames, as the post-decrement checks 3, 2, 1, 0, -1; later states switch
	 * when the remaining target drops below 6, 4 and 2, snap to a symbol edge at 0, then the stop
	 * state sets the position and turns the reel off.
	 */
	public void reelControl() {
		for (int i = 0; i < CT_REEL; i++) {
			switch (flreel[i][_FR_RS]) {
			case RS_SP_UP:
				addStep(i, n_rs_sp_1);
				if (flreel[i][_FR_SPEED_CONT]-- < 0) {
					flreel[i][_FR_SPEED_CONT] = 0;
					flreel[i][_FR_RS] = RS_ROUND;
				}
				break;
			case RS_ROUND:
				addStep(i, n_rs_sp_4);
				if (flreel[i][_FR_AIMPOS] < (10 - 4)) {
					flreel[i][_FR_RS] = RS_SP_DOWN;
				}
				break;
			case RS_SP_DOWN:
				addStep(i, n_rs_sp_3);
				if (flreel[i][_FR_AIMPOS] < 4) {
					flreel[i][_FR_RS] = RS_SP_DOWN2;
				}
				break;
			case RS_SP_DOWN2:
				addStep(i, n_rs_sp_2);
				if (flreel[i][_FR_AIMPOS] < (4 - 2)) {
					flreel[i][_FR_RS] = RS_SP_DOWN3;
				}
				break;
			case RS_SP_DOWN3:
				addStep(i, n_rs_sp_1);
				if (flreel[i][_FR_AIMPOS] == 0
						&& flreel[i][_FR_STEP] % ZH < n_rs_sp_1) {
					flreel[i][_FR_RS] = RS_STOP;
					int zan = flreel[i][_FR_STEP] % ZH;
					flreel[i][_FR_STEP] = flreel[i][_FR_STEP] - zan;
				}
				break;
			case RS_STOP:
				int zan = flreel[i][_FR_STEP] % ZH;
				flreel[i][_FR_STEP] = flreel[i][_FR_STEP] - zan;

				flreel[i][_FR_POS] = flreel[i][_FR_STEP] / ZH;
				flreel[i][_FR_RS] = RS_OFF;

				if (Settings.soundEnabled) 
				{
					Assets.stop01.play(0.05f);
				}

				break;

			default:
				break;
			}
		}
	}

	public int getReelStep(int i) {
		// Since _FR_POS is step / 50, this is 1600 minus the step: pos 3 with step 170 gives 1430,
		// shrinking as the reel turns.
		return (RE + ZH) - (flreel[i][_FR_POS] * ZH + flreel[i][_FR_STEP] % ZH);
	}

	// 全てのリールが停止しているか否かのフラグ
	public boolean chkReelAllStop() {
		boolean rt = true;

		for (int i = 0; i < CT_REEL; i++) {
			if (flreel[i][_FR_RS] != RS_OFF)
				rt = false;
		}
		return rt;
	}

	// ステップを進める処理
	private void addStep(int i, int step) {
		int old;
		flreel[i][_FR_STEP] = flreel[i][_FR_STEP] + step; // ステップを進める
		flreel[i][_FR_STEP] = flreel[i][_FR_STEP] % RE; // １リールを超えて余計に回転させない
		old = flreel[i][_FR_POS];
		flreel[i][_FR_POS] = flreel[i][_FR_STEP] / ZH; // 絵柄ポジションを更新

		// ポジションが変化した場合にのみ、残りコマ数を減らす
		if (flreel[i][_FR_POS] - old != 0) {
			flreel[i][_FR_AIMPOS] = flreel[i][_FR_AIMPOS] - 1;
		}
	}

	// 復電用位置合わせ（各リールの停止位置をランダムにする）
	public void randomPos() {
		// Draws one large random number and takes a remainder modulo 31 for each reel, dividing by
		// 31 between reels; the step is set to an exact symbol boundary.
		double num = rand(887503681);
		num = num * 1024 + rand(1024);
		for (int i = 0; i < CT_REEL; i++) {
			flreel[i][_FR_POS] = (int) (num % CTZ);
			flreel[i][_FR_STEP] = flreel[i][_FR_POS] * ZH;
			num = num / CTZ;
		}
	}

	// 通常リールの位置を引き継ぐ
	public void initDoubleReel() {
		for (int i = 0; i < CT_REEL; i++) {
			flreel[i][_FR_POS] = Settings.reels.flreel[i][_FR_POS];
			flreel[i][_FR_STEP] = Settings.reels.flreel[i][_FR_STEP];
		}
	}

	// 現在位置の絵柄を取得
	public int getStopPic(int i) {
		flreel[i][_FR_STOP_PIC] = reel[(CTZ - 1) - flreel[i][_FR_POS]];
		return flreel[i][_FR_STOP_PIC];
	}

}
