/*
 * Holds the game's whole state as static fields and persists it as one comma-separated text line
 * in two app-private files, a main copy and a backup. save() writes a fixed sequence of values
 * followed by calcSum(), the integer sum of most of them, to both files. load() reads the main
 * file and lets loadsavedata() parse the same sequence back into the fields, accepting it only if
 * the stored sum matches; otherwise it falls back to the backup and finally to initDatas() plus
 * fresh reel positions and a new save. save(), loadsavedata() and calcSum() must walk the fields
 * in the same order and with the same array lengths. Helpers clamp counters against upper and
 * lower bounds and join the public key from five parts.
 */
package dp.android.Line8_9004;

import android.content.Context;
import android.util.Log;

import dp.android.framework.FileIO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * All members are static, so every caller shares one copy of this state; reels and doubleReels are
 * created once when the class loads, and loading fills their flreel tables in place.
 */
public class Settings {
	
	//　表示倍率
	public static float m_scaleX = 0.0f;
	public static float m_scaleY = 0.0f;
	
	/**
	 * These screen-mapping values live only in memory; save() neither writes nor checks them.
	 */
	public static int m_toDispScaleW = 0;
	public static int m_toDispScaleH = 0;
	public static float m_dispOffW = 0.0f;
	public static float m_dispOffH = 0.0f;
	
	/**
	 * Saved as the first token but left out of calcSum(), so a changed sound flag alone does not
	 * fail the checksum.
	 */
	public static boolean soundEnabled = true;
	/**
	 * Stored as a float string; calcSum() adds only its truncated integer part, so 16.7
	 * contributes 16.
	 */
	public static float averageDeltaTime = 0;
	
	/**
	 * The state is saved as a raw integer, so these numbers are part of the file format:
	 * renumbering one makes an old save resume in a different state. Values are grouped by tens
	 * per phase and are not in declaration order, since the 40s follow the 80s.
	 */
	public static final int _GS_Gameover = 0;
	public static final int _GS_Ready = 1;
	public static final int _GS_Lottery = 2;
	public static final int _GS_Stopwait = 3;
	public static final int _GS_Hitdisp = 4;
	public static final int _GS_NormalPayout = 5;
	public static final int _GS_CenterJK_1 = 6;
	public static final int _GS_CenterJK_2 = 7;
	public static final int _GS_CenterJK_3 = 8;
	public static final int _GS_NormalGameend = 9;
	public static final int _GS_SakuraOddsInit = 10;
	public static final int _GS_SakuraOddsStopWait = 11;
	public static final int _GS_SakuraOddsHitdisp = 12;
	public static final int _GS_SakuraOddsEnd = 13;
	public static final int _GS_SakuraBonusInit = 20;
	public static final int _GS_SakuraBonusLottery = 21;
	public static final int _GS_SakuraBonusStopwait = 22;
	public static final int _GS_SakuraBonusHitdisp = 23;
	public static final int _GS_SakuraWinadd = 24;
	public static final int _GS_SakuraBonusEND = 25;
	public static final int _GS_DoubleInit = 30;
	public static final int _GS_DoubleLottery = 31;
	public static final int _GS_DoubleStopwait = 32;
	public static final int _GS_DoubleHitdisp = 33;
	public static final int _GS_DoubleWinadd = 34;
	public static final int _GS_DoubleEnd = 35;
	public static final int _GS_FreeGameInit = 50;
	public static final int _GS_FreeGameLottery = 51;
	public static final int _GS_FreeGameStopwait = 52;
	public static final int _GS_FreeGameHitdisp = 53;
	public static final int _GS_FreeGameWinadd = 54;
	public static final int _GS_FreeGameEnd = 55;
	public static final int _GS_CenterJokerDispInit = 80;
	public static final int _GS_CenterJokerDispWait = 81;
	public static final int _GS_CenterJokerDispHitdisp = 82;
	public static final int _GS_CenterJokerDispEnd = 83;
	public static final int _GS_ChanceGameInit = 40;
	public static final int _GS_ChanceGameLottery = 41;
	public static final int _GS_ChanceGameStopwait = 42;
	public static final int _GS_ChanceGameHitdisp = 43;
	public static final int _GS_ChanceGamePayout = 44;
	public static final int _GS_ChanceGameEnd = 45;
	public static final int _GS_Payout = 99;
	public static final int _GS_Gameend = 100;
	
	/**
	 * Starts at _GS_Gameover; load() overwrites it from the file, or initDatas() resets it to the
	 * same value.
	 */
	public static int state = _GS_Gameover;

	/**
	 * The default equals _BET_MIN, which is also what initDatas() restores.
	 */
	public static int bet = 8;
	
	public static final int _BET_MIN = 8;
	public static final int _BET_MAX = 80;
	
	public static final int _NUM_DOUBLEMAX = 1000000;
	/**
	 * Upper bound for addSettings(): results are capped one below this, at 99,999,999.
	 */
	public static final int _NUM_MAX = 100000000;

	public static final int DEFAULT_CREDIT = 200;
	public static final int JOKER_BONUS_COUNT_MAX = 99999;
	public static int credit = DEFAULT_CREDIT;
	public static int originalWin = 0;
	public static int doubleTry = 0;
	public static int win = 0;
	public static int paid = 0;
	public static int ctFreeGame = 0;
	public static int ctFreeGameOdds = 1;
	public static int freeWin = 0;
	/**
	 * Each array's length fixes how many tokens are saved and read for it. Changing a length
	 * shifts every later token, so existing files fail parsing or the checksum, and load() falls
	 * back to the backup and then to defaults.
	 */
	public static int[] datasNormal = new int[5];
	public static int[] datasFreeGame = new int[5];
	public static int[] datasDouble = new int[10];
	public static int jokerBonusCount = 0;
	public static int datasCenterJK = 0;
	public static int[] datasLineYaku = new int[10];
	public static int[] datasAllAny7 = new int[7];
	public static int[] datasAllBar = new int[7];
	public static int[] datasAllBell = new int[7];
	public static int[] datasAllSuika = new int[6];
	public static int[] datasAllPlum = new int[6];
	public static int[] datasAllOrange = new int[6];
	public static int[] datasAllCherry = new int[6];
	public static int[] datasExtraYaku = new int[10];

	/**
	 * The positions and steps of both reel sets are saved from, and loaded into, these objects'
	 * flreel tables.
	 */
	public static Reels reels = new Reels();
	public static DoubleReels doubleReels = new DoubleReels();
	/**
	 * Reset by initDatas() but not written to the save file.
	 */
	public static int credit_up_tm = 30;
		
	//　セーブファイル（本体とバックアップ）
	static String saveFileName1 = ".line8_9004";
	/**
	 * save() writes identical text to both names, so the two copies differ only when one of the
	 * writes fails.
	 */
	static String saveFileName2 = ".line8_9004_bk";
	
	//　本体→バックアップの順に読み込み、どちらも失敗したら初期化して保存
	public static void load(FileIO file, Context cont) {
		boolean ret;
		String strData;

		 // Any exception from reading or parsing the main file, such as a missing file, a bad
		 // number or too few tokens, jumps to the catch below, which takes the same
		 // backup-then-reset path as a checksum mismatch.
		 try {
			Log.v("ファイル読込", "1個目");
			strData = new String(file2data(cont, saveFileName1));
			ret = loadsavedata(strData);
			// A false return means the stored sum did not match; the fields already hold the
			// rejected values until the backup parse or initDatas() overwrites them.
			if (ret) return;

			try {
				Log.v("ファイル読込", "2個目");
				strData = new String(file2data(cont, saveFileName2));
				ret = loadsavedata(strData);
				if (ret) return;
			} catch (Exception e) {			
			}
			// Reached when neither copy was accepted: defaults are set, reels.randomPos() picks
			// new reel positions, and save() writes this fresh state to both files.
			initDatas();
			reels.randomPos();
			save(file, cont);
		 } catch (Exception e) {
			try {
				Log.v("ファイル読込", "2個目");
				strData = new String(file2data(cont, saveFileName2));
				ret = loadsavedata(strData);
				if (ret) return;
			} catch (Exception e2) {			
			}
			initDatas();
			reels.randomPos();
			save(file, cont);
		 }
	}

	/**
	 * Assigns each token to its field in exactly the order save() wrote them, advancing the
	 * running index now. It returns false only on a checksum mismatch; a short or malformed line
	 * throws instead, and load() handles that.
	 */
	private static boolean loadsavedata(String strData) {
		boolean ret = true;
		int i;
		int now = 0;
		/***********************************************************/
		//第一段階：カンマで区切って配列にセット
		/***********************************************************/
 		String[] strsave = strData.split(",");
		
		// Every token is logged at debug level before parsing.
		int ct_strsave = strsave.length;
		for(i = 0 ; i < ct_strsave ;i++){
			Log.d("chk", ">>chk[" + i + "] = " + strsave[i]);
		}
		
		// Boolean.parseBoolean does not throw; any text other than true, in any letter case,
		// yields false.
		soundEnabled = Boolean.parseBoolean(strsave[now++]);
		averageDeltaTime = Float.parseFloat(strsave[now++]);
		
		state = Integer.parseInt(strsave[now++]);
		
		bet = Integer.parseInt(strsave[now++]);
		credit = Integer.parseInt(strsave[now++]);
		originalWin = Integer.parseInt(strsave[now++]);
		doubleTry = Integer.parseInt(strsave[now++]);
		
		win = Integer.parseInt(strsave[now++]);
		paid = Integer.parseInt(strsave[now++]);
		ctFreeGame = Integer.parseInt(strsave[now++]);
		ctFreeGameOdds = Integer.parseInt(strsave[now++]);
		freeWin = Integer.parseInt(strsave[now++]);
		
		// ct_strsave is reused as the length of each array in turn.
		ct_strsave = datasNormal.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasNormal[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasFreeGame.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasFreeGame[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasDouble.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasDouble[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasLineYaku.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasLineYaku[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllAny7.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllAny7[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllBar.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllBar[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllBell.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllBell[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllSuika.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllSuika[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllPlum.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllPlum[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllOrange.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllOrange[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasAllCherry.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasAllCherry[i] = Integer.parseInt(strsave[now++]);
		}
		ct_strsave = datasExtraYaku.length;
		for(i = 0 ; i < ct_strsave ;i++){
			datasExtraYaku[i] = Integer.parseInt(strsave[now++]);
		}
		jokerBonusCount = Integer.parseInt(strsave[now++]);
		
		datasCenterJK = Integer.parseInt(strsave[now++]);
		
		// Reels.CT_REEL entries of the POS column come first, then the STEP column; the double
		// reels follow the same pattern.
		for(i = 0 ; i < Reels.CT_REEL ; i++){
			reels.flreel[i][reels._FR_POS] = Integer.parseInt(strsave[now++]);
		}
		for(i = 0 ; i < Reels.CT_REEL ; i++){
			reels.flreel[i][reels._FR_STEP] = Integer.parseInt(strsave[now++]);
		}
		for(i = 0 ; i < DoubleReels.CT_REEL ; i++){
			doubleReels.flreel[i][doubleReels._FR_POS] = Integer.parseInt(strsave[now++]);
		}
		for(i = 0 ; i < DoubleReels.CT_REEL ; i++){
			doubleReels.flreel[i][doubleReels._FR_STEP] = Integer.parseInt(strsave[now++]);
		}

		/***********************************************************/
		//第四段階：計算したチェックサムと読み込んだものを比較
		/***********************************************************/
		Log.d("Settings.java", ">>loadsavedata() sum = " + strsave[now] + ", ct = " + now);
		
		// After all fields are assigned, now points at the stored sum, at index 99 + 2 ×
		// Reels.CT_REEL + 2 × DoubleReels.CT_REEL, and calcSum() recomputes the sum from the
		// just-loaded fields. Any tokens after the sum are ignored.
		if(Integer.parseInt(strsave[now]) != calcSum()){
			Log.d("ERROR", "ファイル読み込み失敗 " + Integer.parseInt(strsave[now]));
			ret = false;
		}
		
		return ret;
	}

	/**
	 * Builds the line by string concatenation, putting a comma before every value except the
	 * first, so split(",") in loadsavedata() yields the tokens in the same order.
	 */
	public static void save(FileIO file, Context cont) {
		String strData = "";
		String strWk;
		
		int i;
		
		// The sum is taken from the current fields before the text is built. Neither step changes
		// state, so it matches what loadsavedata() recomputes from the same values.
		int sum = calcSum();
		Log.d("Settings.java", ">>save() sum = " + sum);
		
		/*************************************************************/
		//第一段階：必要データを文字列にしてカンマ区切りで保存
		/*************************************************************/
		strWk = Boolean.toString(soundEnabled);
		strData = strData + strWk;
		strWk = Float.toString(averageDeltaTime);
		strData = strData + "," + strWk;
		
		strWk = Integer.toString(state);
		strData = strData + "," + strWk;
		strWk = Integer.toString(bet);
		strData = strData + "," + strWk;
		strWk = Integer.toString(credit);
		strData = strData + "," + strWk;
		strWk = Integer.toString(originalWin);
		strData = strData + "," + strWk;
		strWk = Integer.toString(doubleTry);
		strData = strData + "," + strWk;
		
		strWk = Integer.toString(win);
		strData = strData + "," + strWk;
		strWk = Integer.toString(paid);
		strData = strData + "," + strWk;
		strWk = Integer.toString(ctFreeGame);
		strData = strData + "," + strWk;
		strWk = Integer.toString(ctFreeGameOdds);
		strData = strData + "," + strWk;
		strWk = Integer.toString(freeWin);
		strData = strData + "," + strWk;
		
		for(i = 0 ; i < datasNormal.length ; i++)
			strData = strData + "," + Integer.toString(datasNormal[i]);
		
		for(i = 0 ; i < datasFreeGame.length ; i++)
			strData = strData + "," + Integer.toString(datasFreeGame[i]);
		
		for(i = 0 ; i < datasDouble.length ; i++)
			strData = strData + "," + Integer.toString(datasDouble[i]);
		
		for(i = 0 ; i < datasLineYaku.length ; i++)
			strData = strData + "," + Integer.toString(datasLineYaku[i]);
		for(i = 0 ; i < datasAllAny7.length ; i++)
			strData = strData + "," + Integer.toString(datasAllAny7[i]);
		for(i = 0 ; i < datasAllBar.length ; i++)
			strData = strData + "," + Integer.toString(datasAllBar[i]);
		for(i = 0 ; i < datasAllBell.length ; i++)
			strData = strData + "," + Integer.toString(datasAllBell[i]);
		
		for(i = 0 ; i < datasAllSuika.length ; i++)
			strData = strData + "," + Integer.toString(datasAllSuika[i]);
		for(i = 0 ; i < datasAllPlum.length ; i++)
			strData = strData + "," + Integer.toString(datasAllPlum[i]);
		for(i = 0 ; i < datasAllOrange.length ; i++)
			strData = strData + "," + Integer.toString(datasAllOrange[i]);
		for(i = 0 ; i < datasAllCherry.length ; i++)
			strData = strData + "," + Integer.toString(datasAllCherry[i]);
		for(i = 0 ; i < datasExtraYaku.length ; i++)
			strData = strData + "," + Integer.toString(datasExtraYaku[i]);
		
		strData = strData + "," + Integer.toString(jokerBonusCount);

		strData = strData + "," + Integer.toString(datasCenterJK);
		
		// The POS column of all nine reels is written first, then STEP, then the same for the
		// three double reels. loadsavedata() and calcSum() must keep this order.
		for(i = 0 ; i < Reels.CT_REEL ; i++)
			strData = strData + "," + Integer.toString(reels.flreel[i][reels._FR_POS]);
		for(i = 0 ; i < Reels.CT_REEL ; i++)
			strData = strData + "," + Integer.toString(reels.flreel[i][reels._FR_STEP]);
		for(i = 0 ; i < DoubleReels.CT_REEL ; i++)
			strData = strData + "," + Integer.toString(doubleReels.flreel[i][doubleReels._FR_POS]);
		for(i = 0 ; i < DoubleReels.CT_REEL ; i++)
			strData = strData + "," + Integer.toString(doubleReels.flreel[i][doubleReels._FR_STEP]);
		
		// The checksum is always the last token.
		strData = strData + "," + Integer.toString(sum);
		
		/***********************************************************/
		//第二段階：ファイル書き込み
		/***********************************************************/
 		try {
 			// getBytes() here and new String() in load() both use the platform default charset.
 			data2file(cont, strData.getBytes(), saveFileName1);
 			Log.d("Settings.java", ">>ファイル書き込み１");
		}  catch (Exception e) {
	        Log.d("ERROR", ">>ファイル書き込み失敗１");
		}
 			
       // Each write has its own try, so a failure on the main file still lets the backup be
       // written, and the reverse; errors are only logged, not passed to the caller.
       try {
 			data2file(cont, strData.getBytes(), saveFileName2);
 			Log.d("mst", ">>ファイル書き込み２");
		} catch (Exception e) {
	        Log.d("ERROR", ">>ファイル書き込み失敗２");
        }
	}
		
	/***********************************************************/
	//第三段階：必要なデータからチェックサム用のデータを算出
	/***********************************************************/
	private static int calcSum(){
		int iSum = 0;
		int i;
		
		iSum += (int)averageDeltaTime;
		
		iSum += state;
		iSum += bet;
		iSum += credit;
		iSum += originalWin;
		iSum += doubleTry;
		
		iSum += win;
		iSum += paid;
		iSum += ctFreeGame;
		iSum += ctFreeGameOdds;
		iSum += freeWin;
		
		for(i = 0 ; i < datasNormal.length ; i++)
			iSum += datasNormal[i];
		
		for(i = 0 ; i < datasFreeGame.length ; i++)
			iSum += datasFreeGame[i];
		
		for(i = 0 ; i < datasDouble.length ; i++)
			iSum += datasDouble[i];
		
		for(i = 0 ; i < datasLineYaku.length ; i++)
			iSum += datasLineYaku[i];
		for(i = 0 ; i < datasAllAny7.length ; i++)
			iSum += datasAllAny7[i];
		for(i = 0 ; i < datasAllBar.length ; i++)
			iSum += datasAllBar[i];
		for(i = 0 ; i < datasAllBell.length ; i++)
			iSum += datasAllBell[i];
		
		for(i = 0 ; i < datasAllSuika.length ; i++)
			iSum += datasAllSuika[i];
		for(i = 0 ; i < datasAllPlum.length ; i++)
			iSum += datasAllPlum[i];
		for(i = 0 ; i < datasAllOrange.length ; i++)
			iSum += datasAllOrange[i];
		for(i = 0 ; i < datasAllCherry.length ; i++)
			iSum += datasAllCherry[i];
		for(i = 0 ; i < datasExtraYaku.length ; i++)
			iSum += datasExtraYaku[i];
		iSum += jokerBonusCount;
		
		iSum += datasCenterJK;
		
		for(i = 0 ; i < Reels.CT_REEL ; i++)
			iSum += reels.flreel[i][reels._FR_POS];
		for(i = 0 ; i < Reels.CT_REEL ; i++)
			iSum += reels.flreel[i][reels._FR_STEP];
		for(i = 0 ; i < DoubleReels.CT_REEL ; i++)
			iSum += doubleReels.flreel[i][doubleReels._FR_POS];
		for(i = 0 ; i < DoubleReels.CT_REEL ; i++)
			iSum += doubleReels.flreel[i][doubleReels._FR_STEP];
  
  		return iSum;
 	}
	
	/**
	 * Restores the same defaults as the field initializers, including credit_up_tm, but leaves the
	 * reel tables untouched; load() calls reels.randomPos() right after this.
	 */
	private static void initDatas(){
		int i;

		soundEnabled = true;
		averageDeltaTime = 0.0f;
		state = _GS_Gameover;
		bet = _BET_MIN;
		credit = DEFAULT_CREDIT;
		originalWin = 0;
		doubleTry = 0;
		
		win = 0;
		paid = 0;
		ctFreeGame =0;
		ctFreeGameOdds = 1;
		freeWin = 0;
		credit_up_tm = 30;
		
		for(i = 0 ; i < datasNormal.length ; i++)
			datasNormal[i] = 0;
		for(i = 0 ; i < datasFreeGame.length ; i++)
			datasFreeGame[i] = 0;
		for(i = 0 ; i < datasDouble.length ; i++)
			datasDouble[i] = 0;
		for(i = 0 ; i < datasLineYaku.length ; i++)
			datasLineYaku[i] = 0;
		for(i = 0 ; i < datasAllAny7.length ; i++)
			datasAllAny7[i] = 0;
		for(i = 0 ; i < datasAllBar.length ; i++)
			datasAllBar[i] = 0;
		for(i = 0 ; i < datasAllBell.length ; i++)
			datasAllBell[i] = 0;
		
		for(i = 0 ; i < datasAllSuika.length ; i++)
			datasAllSuika[i] = 0;
		for(i = 0 ; i < datasAllPlum.length ; i++)
			datasAllPlum[i] = 0;
		for(i = 0 ; i < datasAllOrange.length ; i++)
			datasAllOrange[i] = 0;
		for(i = 0 ; i < datasAllCherry.length ; i++)
			datasAllCherry[i] = 0;
		for(i = 0 ; i < datasExtraYaku.length ; i++)
			datasExtraYaku[i] = 0;
		jokerBonusCount = 0;
		datasCenterJK = 0;
		
	}
	
	/**
	 * Writes the whole byte array to an app-private file and closes it. On any error it closes the
	 * stream if it was opened and rethrows, so save() can log the failure.
	 */
	private static void data2file(Context cont, byte[] data, String saveFileName) throws Exception {
		OutputStream outputStream = null;
	
		try {
			// MODE_PRIVATE replaces the file's previous contents instead of appending.
			outputStream = cont.openFileOutput(saveFileName, Context.MODE_PRIVATE); 
			outputStream.write(data, 0, data.length);
			outputStream.close();
			outputStream = null;
	
		} catch (Exception e) {
			if (outputStream != null) { 
				try { 
					outputStream.close(); 
					outputStream = null; 
				} catch (Exception ee) { 
				} 
			} 
			throw e; 
		}
	}

	/**
	 * Reads the file in 1024-byte chunks into a growing buffer until read() returns -1, so a file
	 * of any size is returned whole. On error it closes both streams and rethrows the exception
	 * for load() to handle.
	 */
	private static byte[] file2data(Context cont, String strFile) throws Exception {
		InputStream fis = null;
		ByteArrayOutputStream baos = null;

		byte[] data = new byte[1024];

		int readSize;
		
		try {
			fis = cont.openFileInput(strFile);
			baos = new ByteArrayOutputStream();
			while(true){
				readSize = fis.read(data);
				if(readSize < 0) break;
				baos.write(data, 0, readSize);
			}
			baos.close();
			fis.close();
			return baos.toByteArray();

		} catch (Exception e) {
			try { 
				if (fis != null) 
					fis.close(); 
				if (baos != null) 
					baos.close(); 
			} catch (Exception ee) { 
			}
			throw e; 
		}
	}
	/*　加算/減算のオーバーフロー対策
	*/		
	public static int addSettings(int iOrg, int iAdd){
		if(_NUM_MAX <= (iOrg + iAdd)){
			return _NUM_MAX - 1;
		}
		
		return iOrg + iAdd;
	}

	/**
	 * Adds to the shared counter and clamps it: with 99990 stored, adding 20 gives 100010, which
	 * is set back to 99999. The clamped value is both stored and returned.
	 */
	public static int addJokerBonusCount(int iAdd){
		jokerBonusCount += iAdd;
		if(JOKER_BONUS_COUNT_MAX < jokerBonusCount){
			jokerBonusCount = JOKER_BONUS_COUNT_MAX;
		}
		return jokerBonusCount;
	}
	
	/**
	 * Floors the difference at zero: decSettings(5, 8) computes -3 and returns 0, while
	 * decSettings(8, 5) returns 3. Like addSettings(), it only returns the value and changes no
	 * field.
	 */
	public static int decSettings(int iOrg, int iDec){
		if((iOrg - iDec) < 0)
		{
			return 0;
		}		
		return iOrg - iDec;
	}

   /**
    * getBase64EncodedPublicKey() joins these five parts in numeric order with no separator; none
    * of them is part of the save file.
    */
   static String keyPart1 = "YOUR_BASE64_PUBLIC_KEY_PART1";
   static String keyPart2 = "YOUR_BASE64_PUBLIC_KEY_PART2";
   static String keyPart3 = "YOUR_BASE64_PUBLIC_KEY_PART3";
   static String keyPart4 = "YOUR_BASE64_PUBLIC_KEY_PART4";
   static String keyPart5 = "YOUR_BASE64_PUBLIC_KEY_PART5";

   public static String getBase64EncodedPublicKey(){
   		String strKey = "";
   		
   		strKey = new StringBuilder().append(keyPart1).append(keyPart2).append(keyPart3).append(keyPart4).append(keyPart5).toString();
   		return strKey;
   }
   
}
