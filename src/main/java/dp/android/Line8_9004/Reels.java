/*
 * Runs spin and payout logic for a 3×3 grid of nine reels that all use the same 31-symbol strip.
 * allStart or freeStart clears the per-spin counters, draws each moving reel's stop position by
 * weighted lottery and stores how many symbols it must still pass. reelControl, called repeatedly,
 * moves every reel through speed-up, full-speed and slow-down states until it rests on that
 * target, and chkReelAllStop tells when all have stopped. hitCheck then reads the resting symbols,
 * pays eight three-cell lines plus symbol counts over all nine cells, and updates totals held in
 * Settings. Symbols are bit masks, so ANDing three cells yields what they share.
 */
package dp.android.Line8_9004;

import android.util.Log;

import java.util.Random;

public class Reels
{
	public static final int CT_REEL = 9;
	public static final int CT_LINE = 8;
    
    /**
     * Symbol bits; one strip cell can carry several, since sevens are stored as YAKU_R7 or YAKU_B7
     * ORed with YAKU_ANY7, so red and blue sevens mixed on a line still share the ANY7 bit.
     */
    public static final int YAKU_ANY7 = 512;
    public static final int YAKU_CHERRY = 0x1;
    public static final int YAKU_ORANGE = 0x2;
    public static final int YAKU_PLUM = 0x4;
    public static final int YAKU_SUIKA = 0x8;
    public static final int YAKU_BELL = 0x10;
    public static final int YAKU_BAR = 0x20;
    public static final int YAKU_R7 = 128;
    public static final int YAKU_B7 = 64;
    public static final int YAKU_JOKER = 256;
    /**
     * Covers every symbol bit, so masking with it keeps a cell's whole symbol set.
     */
    public static final int YAKU_LINE = 0xFFF;
    public static final int YAKU_BRANK = 0;
    
// Symbol strip of one reel, read from the end (index 30 - position)
private static final int[] reel = {
	YAKU_SUIKA, YAKU_PLUM, YAKU_ORANGE, YAKU_BELL, YAKU_BRANK, YAKU_ORANGE, YAKU_PLUM, YAKU_SUIKA, YAKU_R7 | YAKU_ANY7,
	YAKU_ORANGE, YAKU_SUIKA, YAKU_PLUM, YAKU_BAR, YAKU_CHERRY, YAKU_BELL, YAKU_ORANGE, YAKU_SUIKA, YAKU_BRANK,
	YAKU_B7 | YAKU_ANY7, YAKU_BRANK, YAKU_PLUM, YAKU_BELL, YAKU_ORANGE, YAKU_BAR, YAKU_BRANK, YAKU_ORANGE, YAKU_PLUM,
	YAKU_CHERRY, YAKU_BRANK, Reels.Z_JOKER, YAKU_BRANK
};
    
    
	/**
	 * One pair per reel: reels 0–2 share the second value 182, reels 3–5 share 107 and reels 6–8
	 * share 257, so reel 1 is the middle cell of the middle group.
	 */
	public static final int[][] drawRect = {
		{9, 182},
		{112, 182},
		{215, 182},
		{9, 107},
		{112, 107},
		{215, 107},
		{9, 257},
		{112, 257},
		{215, 257},
	};
	
	// Column indices of flreel
	public final int _FR_RS = 0;
	public final int _FR_WAIT_TM = 1;
	public final int _FR_SPEED_CONT = 2;
	/**
	 * Sub-symbol position from 0 to RE - 1, where ZH steps make one symbol.
	 */
	public final int _FR_STEP = 3;
	/**
	 * Current symbol index 0..30, kept equal to _FR_STEP / ZH by addStep; the strip is read at 30
	 * minus this value.
	 */
	public final int _FR_POS = 4;
	/**
	 * Symbols still to pass before stopping; addStep decrements it and reelControl's slow-down
	 * thresholds compare against it.
	 */
	public final int _FR_AIMPOS = 5;
	public final int _FR_STOP_POS = 6;
	public final int _FR_STOP_PIC = 7;
	
	/**
	 * A reel moves from RS_SP_UP through the three slow-down states to RS_STOP, then back to
	 * RS_OFF.
	 */
	private static final int RS_OFF = 0;
	private static final int RS_SP_UP = 1;
	private static final int RS_ROUND = 2;
	private static final int RS_SP_DOWN = 3;
	private static final int RS_SP_DOWN2 = 4;
	private static final int RS_SP_DOWN3 = 5;
	private static final int RS_STOP = 6;
	
	/**
	 * Steps added per reelControl call; both start methods rescale them from
	 * Settings.averageDeltaTime.
	 */
	private int n_rs_sp_1 = 1;
	private int n_rs_sp_2 = 2;
	private int n_rs_sp_3 = 4;
	private int n_rs_sp_4 = 8;
	
	private static final int RE = 1550;
	private static final int ZH = 50;
	/**
	 * 1550 / 50 gives 31 symbols per revolution, the length of the strip.
	 */
	private static final int CTZ = RE / ZH;
	private static final int Z_LOTTERY_VALUE = 301;
	/**
	 * Weights for strip positions 0..30, summing to Z_LOTTERY_VALUE; position 1, whose strip cell
	 * is Z_JOKER, gets weight 1.
	 */
	private static final int [] zugaraLottery_tbl = {
		10, 1, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 
		10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 
		10, 10, 10
	};
	private static final int PRODUCTION_LOTTERY_VALUE = 80;
	/**
	 * Row 0 is used when the center reel stops on Z_JOKER, row 1 when it stops on a blank beside a
	 * blank or joker.
	 */
	private static final int[][] productionLottery_tbl = {
		{40, 20, 20},
		{1, 2, 79},
	};
	/**
	 * 62 is two full revolutions of CTZ, so the extra turns leave the stop symbol unchanged.
	 */
	private static final int LONG_SPIN_VALUE = 62;
	
	/**
	 * Every entry whose bit a line holds pays, so one line can pay several: red sevens (0x280)
	 * match YAKU_R7 and YAKU_ANY7 for 25 + 25, and three jokers match all ten entries for 200.
	 */
	private static final int[][] lineyaku = {
		{ YAKU_JOKER, 100 },
		{ YAKU_R7, 25 },
		{ YAKU_B7, 25 },
		{ YAKU_ANY7, 25 },
		{ YAKU_BAR, 10 },
		{ YAKU_BELL, 5 },
		{ YAKU_SUIKA, 4 },
		{ YAKU_PLUM, 3 },
		{ YAKU_ORANGE, 2 },
		{ YAKU_CHERRY, 1 },
	};
	/**
	 * Z_JOKER equals YAKU_LINE, so a joker cell passes the other two cells' bits through a line
	 * AND and adds to every category in yakuCountCalc.
	 */
	public static final int Z_B7	= 0x00000240;
	public static final int Z_R7	= 0x00000280;
	public static final int Z_BAR	= 0x00000020;
	public static final int Z_BELL	= 0x00000010;
	public static final int Z_SUIKA	= 0x00000008;
	public static final int Z_PLUM	= 0x00000004;
	public static final int Z_ORANGE	= 0x00000002;
	public static final int Z_CHERRY	= 0x00000001;
	public static final int Z_JOKER	= 0x00000FFF;
	
	// Payout by symbol count over all reels
	private static final int[][] allyakuAny7_tbl = {
		{ 0, 0, 0,     3,        14,        57,       245,      970,    5220,    27000},
		{ 0, 0, 0,     1,         4,        20,        80,      320,    2000,    10000},
		{ 0, 0, 0,     1,         3,        15,        60,      240,    1200,     6000},
		{ 0, 0, 0,     1,         2,         8,        40,      160,     800,     4000},
		{ 0, 0, 0, 0,     2,         6,        30,      120,     600,     3000},
		{ 0, 0, 0, 0,     1,         4,        20,       80,     400,     2000},
		{ 0, 0, 0, 0,     1,         2,        10,       40,     200,     1000},
		{ 0, 0, 0, 0,     1,         2,         5,       10,      20,     1000},
	};
	/**
	 * Cell indices for each line, in the same order as the line[] assignments in hitCheck; used to
	 * mark the cells of a paying line.
	 */
	private static final int[][] line_tbl = {
		{0, 1, 2},
		{3, 4, 5},
		{6, 7, 8},
		{3, 1, 8},
		{6, 1, 5},
		{3, 0, 6},
		{4, 1, 7},
		{5, 2, 8},
	};
	
	/**
	 * Static, so all Reels instances share it; init clears it and hitCheck sets each cell that
	 * took part in a win.
	 */
	public static boolean[] hitJudgment 	= new boolean[CT_REEL];
	
	private static Random rand = new Random();
	
	/**
	 * One row per reel, with columns named by the _FR_ constants.
	 */
	public int[][] 	flreel 		= new int[CT_REEL][8];
	
	/**
	 * After hitCheck, the symbol bits that all three cells of each line share; zero means no
	 * match.
	 */
	public int[] 	line 		= new int[CT_LINE];
	public int[]	lineinJK	= new int[CT_LINE];
	/**
	 * Number of resting cells carrying YAKU_ANY7, jokers included, from the last hitCheck.
	 */
	public int ctAny7 = 0;	
	public int ctAny7inJK = 0;
	public int centerJK = 0;
	/**
	 * Per-category cell counts in the order joker, any 7, bar, bell, suika, plum, orange, cherry,
	 * matching allyakuAny7_tbl rows; only init resets them, so hitCheck must follow a start call
	 * or the counts pile up.
	 */
	private int[] yakuct = new int[8];
	
	/**
	 * -1 when no effect was drawn; otherwise allStart stores 0, 1 or 2.
	 */
	private int productionValue = -1;
	
	
	public Reels() {
	}
	
	public int getProductionValue(){
		return productionValue;
	}
	
	public void setProductionValue(int v){
		productionValue = v;
	}
	
	/**
	 * Draws 0..300 and walks cumulative weights with <=, so position 0 takes 11 values (0..10),
	 * position 1 only 11, and position 30 the last 9 (292..300); the sum reaches 301, so a
	 * position is always found. It returns the target minus the reel's current position, a signed
	 * distance from -30 to 30.
	 */
	private int zugaraLottery(int reelValue){
		int rand_num = rand(Z_LOTTERY_VALUE);
		int value = 0;

		int nRet = -1;
		for(int i = 0; i < zugaraLottery_tbl.length; i++){
			value	+= zugaraLottery_tbl[i];
			if(rand_num <= value){
				nRet = i - flreel[reelValue][_FR_POS];
				break;
			}
		}
		return nRet;		
	}
	
	// Picks the spin effect from the center reel's stop symbol and its neighbours
	private int productionLottery(){
		// Against cumulative row sums, row 0 yields effect 0 for 0..40, 1 for 41..60 and 2 for
		// 61..79, while row 1 yields 0 only for 0..1; any other center symbol leaves type at -1
		// and returns -1.
		int rand_num = rand(PRODUCTION_LOTTERY_VALUE);
		int value = 0;
		int nRet = -1;
		int type = -1;
		
		if(flreel[1][_FR_STOP_PIC] == Z_JOKER){
			 Log.d("mst", ">>GET JOKER!!");
			type = 0;
		} else if(flreel[1][_FR_STOP_PIC] == YAKU_BRANK){
			// Converts the stop position to a strip index so the cells either side can be read; no
			// blank sits at strip index 0, so nPos - 1 stays non-negative here.
			int nPos = 30 - flreel[1][_FR_STOP_POS];
			int nPos2 = (nPos - 1) % (CTZ);
			 Log.d("mst", ">>-1 = " + nPos2);
			int tmp1 = reel[nPos2];
			nPos2 = (nPos + 1) % (CTZ);
			 Log.d("mst", ">>+1 = " + nPos2);
			int tmp2 = reel[nPos2];
			if((tmp1 == YAKU_BRANK) || (tmp2 == YAKU_BRANK)
					|| (tmp1 == Z_JOKER) || (tmp2 == Z_JOKER)){
				 Log.d("mst",">>\u00b1\uff11\u30b3\u30deJOKER BRANK");
				type = 1;
			}
		} else {
			type = -1;
		}
		if(type >= 0){
			int sz = productionLottery_tbl[type].length;
			for(int i = 0; i < sz; i++){
				value += productionLottery_tbl[type][i];
				if(rand_num <= value){
					nRet = i;
					break;
				}
			}
		}
		
		return nRet;
	}
	
	/**
	 * Starts all nine reels: resets counters, rescales step sizes, sets each countdown from
	 * zugaraLottery, predicts each stop symbol, then draws the effect, where 0 adds two turns to
	 * reel 1.
	 */
	public void allStart(){
		int hz = CT_REEL;
		init();
		
		// At averageDeltaTime 0.016 these give 1, 2, 4 and 8 steps per call, so reel speed follows
		// frame time.
		n_rs_sp_1 = (int)(1f * Settings.averageDeltaTime * 1000f / 16f);
		n_rs_sp_2 = (int)(2f * Settings.averageDeltaTime * 1000f / 16f);
		n_rs_sp_3 = (int)(4f * Settings.averageDeltaTime * 1000f / 16f);
		n_rs_sp_4 = (int)(8f * Settings.averageDeltaTime * 1000f / 16f);
		
		while(hz-- > 0){
			flreel[hz][_FR_RS] = RS_SP_UP;
			flreel[hz][_FR_SPEED_CONT] = 3;
			flreel[hz][_FR_WAIT_TM] = 0;
			flreel[hz][_FR_AIMPOS] = zugaraLottery(hz);
			// A countdown of 2 or less is lifted by one or two turns of CTZ, so every reel passes
			// 3..33 symbols; e.g. -30 becomes 1, then 32, still landing on the same position.
			if(flreel[hz][_FR_AIMPOS] <= 2){
				flreel[hz][_FR_AIMPOS] += CTZ;
				Log.d("mst", ">>\uff11\u56de\u76ee" + hz + " : " + flreel[hz][_FR_AIMPOS]);
				if(flreel[hz][_FR_AIMPOS] <= 2){
					flreel[hz][_FR_AIMPOS] += CTZ;
					Log.d("mst", ">>\uff12\u56de\u76ee" + hz + " : " + flreel[hz][_FR_AIMPOS]);
				}
			}
		}
		
		hz = CT_REEL;
		while(hz-- > 0){
			// The position addStep will stop on, since the countdown is counted in symbols from
			// _FR_POS.
			flreel[hz][_FR_STOP_POS] = (flreel[hz][_FR_POS] + flreel[hz][_FR_AIMPOS]) % CTZ;
			flreel[hz][_FR_STOP_PIC] = reel[(30 - flreel[hz][_FR_STOP_POS])];
		}
		
		productionValue = productionLottery();
		
		if(productionValue >= 0){
			switch(productionValue){
			case 0:
				Log.d("mst",">>\u6f14\u51fa\uff1a\u30ed\u30f3\u30b0\u56de\u8ee2\uff0b\u30c1\u30ab\u30c1\u30ab");
				flreel[1][_FR_AIMPOS] += LONG_SPIN_VALUE;
				flreel[1][_FR_STOP_POS] += LONG_SPIN_VALUE;
				break;
			case 1:
				Log.d("mst",">>\u6f14\u51fa\uff1a\u30c1\u30ab\u30c1\u30ab");
				break;
			default:
				Log.d("mst",">>\u6f14\u51fa\uff1a\u30cf\u30ba\u30ec");
				break;				
			}
		}
		
	}
	
	/**
	 * Like allStart, but reel 1 is not started, countdowns must exceed 4 instead of 2, and no
	 * effect lottery runs, so productionValue keeps its last value.
	 */
	public void freeStart(){
		int hz = CT_REEL;
		init();
		
		
		n_rs_sp_1 = (int)(1f * Settings.averageDeltaTime * 1000f / 16f);
		n_rs_sp_2 = (int)(2f * Settings.averageDeltaTime * 1000f / 16f);
		n_rs_sp_3 = (int)(4f * Settings.averageDeltaTime * 1000f / 16f);
		n_rs_sp_4 = (int)(8f * Settings.averageDeltaTime * 1000f / 16f);
		
		// The center reel keeps standing during a free spin
		while(hz-- > 0){
			if(hz == 1) continue;
			flreel[hz][_FR_RS] = RS_SP_UP;
			flreel[hz][_FR_SPEED_CONT] = 3;
			flreel[hz][_FR_WAIT_TM] = 0;
			flreel[hz][_FR_AIMPOS] = zugaraLottery(hz);
			// Countdowns end in 5..35; e.g. -27 becomes 4, then 35.
			if(flreel[hz][_FR_AIMPOS] <= 4){
				flreel[hz][_FR_AIMPOS] += CTZ;
				Log.d("mst", ">>\uff11\u56de\u76ee" + hz + " : " + flreel[hz][_FR_AIMPOS]);
				if(flreel[hz][_FR_AIMPOS] <= 4){
					flreel[hz][_FR_AIMPOS] += CTZ;
					Log.d("mst", ">>\uff12\u56de\u76ee" + hz + " : " + flreel[hz][_FR_AIMPOS]);
				}
			}
		}
		
		hz = CT_REEL;
		while(hz-- > 0){
			flreel[hz][_FR_STOP_POS] = (flreel[hz][_FR_POS] + flreel[hz][_FR_AIMPOS]) % CTZ;
			flreel[hz][_FR_STOP_PIC] = reel[(30 - flreel[hz][_FR_STOP_POS])];
		}
	}
	
	/**
	 * Scores the resting grid and returns the total win scaled by Settings.bet; counts in Settings
	 * are only updated when the state is not _GS_FreeGameStopwait.
	 */
	public int hitCheck(){
		int totalWin = 0;

		int hz = CT_REEL;
		while(hz-- > 0){
			// Rereads symbols from where the reels actually rested, not from the predicted stop.
			flreel[hz][_FR_STOP_POS] = flreel[hz][_FR_POS];
			flreel[hz][_FR_STOP_PIC] = reel[(30 - flreel[hz][_FR_STOP_POS])];
		}
		
		centerJK = (flreel[1][_FR_STOP_PIC] & YAKU_JOKER);
		
		line[0] = (flreel[0][_FR_STOP_PIC] & YAKU_LINE) & (flreel[1][_FR_STOP_PIC] & YAKU_LINE) & (flreel[2][_FR_STOP_PIC] & YAKU_LINE);
		line[1] = (flreel[3][_FR_STOP_PIC] & YAKU_LINE) & (flreel[4][_FR_STOP_PIC] & YAKU_LINE) & (flreel[5][_FR_STOP_PIC] & YAKU_LINE);
		line[2] = (flreel[6][_FR_STOP_PIC] & YAKU_LINE) & (flreel[7][_FR_STOP_PIC] & YAKU_LINE) & (flreel[8][_FR_STOP_PIC] & YAKU_LINE);
		line[3] = (flreel[3][_FR_STOP_PIC] & YAKU_LINE) & (flreel[1][_FR_STOP_PIC] & YAKU_LINE) & (flreel[8][_FR_STOP_PIC] & YAKU_LINE);
		line[4] = (flreel[6][_FR_STOP_PIC] & YAKU_LINE) & (flreel[1][_FR_STOP_PIC] & YAKU_LINE) & (flreel[5][_FR_STOP_PIC] & YAKU_LINE);
		line[5] = (flreel[3][_FR_STOP_PIC] & YAKU_LINE) & (flreel[0][_FR_STOP_PIC] & YAKU_LINE) & (flreel[6][_FR_STOP_PIC] & YAKU_LINE);
		line[6] = (flreel[4][_FR_STOP_PIC] & YAKU_LINE) & (flreel[1][_FR_STOP_PIC] & YAKU_LINE) & (flreel[7][_FR_STOP_PIC] & YAKU_LINE);
		line[7] = (flreel[5][_FR_STOP_PIC] & YAKU_LINE) & (flreel[2][_FR_STOP_PIC] & YAKU_LINE) & (flreel[8][_FR_STOP_PIC] & YAKU_LINE);
		
		yakuCountCalc();
		ctAny7 = yakuct[1];

		for(int i = 0; i < CT_LINE; i++){
			int lSize = lineyaku.length;
			for(int j = 0; j < lSize; j++){
				if((line[i] & lineyaku[j][0]) != 0){
					// Multiplies before dividing by 8, so with bet 8 a cherry pays 1, but with bet
					// 1 it pays 0 since 1/8 truncates.
					totalWin += (lineyaku[j][1] * Settings.bet) / 8;
					for(int k = 0; k < line_tbl[i].length; k++){
						hitJudgment[line_tbl[i][k]] = true;
					}
					if(Settings.state != Settings._GS_FreeGameStopwait){
						upDataLineYakuCount(j);
					}
				}
			}
			// Only three Z_JOKER cells keep all twelve bits, adding the accumulated
			// jokerBonusCount and zeroing it.
			if(line[i] == Z_JOKER){
				Log.d("mst",">>\u30b8\u30e7\u30fc\u30ab\u30fc\u63c3\u3044!!");
				totalWin += Settings.jokerBonusCount;
				Settings.jokerBonusCount = 0;
			}
		}
		int lSize = allyakuAny7_tbl.length;
		for(int i = 0; i < lSize; i++){
			int ct = yakuct[i];
			int yaku = YAKU_BRANK;
			// ct is 0..9, inside each ten-column row; e.g. four bells with bet 2 add 2 × 2 = 4.
			totalWin += allyakuAny7_tbl[i][ct] * Settings.bet;
			if(allyakuAny7_tbl[i][ct] != 0){
				switch(i){
				case 0: yaku = YAKU_JOKER;break;
				case 1: yaku = YAKU_ANY7;break;
				case 2: yaku = YAKU_BAR;break;
				case 3: yaku = YAKU_BELL;break;
				case 4: yaku = YAKU_SUIKA;break;
				case 5: yaku = YAKU_PLUM;break;
				case 6: yaku = YAKU_ORANGE;break;
				case 7: yaku = YAKU_CHERRY;break;
				}
				if(Settings.state != Settings._GS_FreeGameStopwait){
					upDataAllYakuCount(i, ct);
				}
			}
			// When a count pays nothing, yaku stays YAKU_BRANK (0), so no reel is marked for it.
			for(int n = 0; n < CT_REEL; n++){
				if((flreel[n][_FR_STOP_PIC] & yaku) != 0){
					hitJudgment[n] = true;
				}
				
			}
		}
		
		// Exactly one joker anywhere adds one to the bonus pool that a three-joker line later pays
		// out.
		if((Settings.state != Settings._GS_FreeGameStopwait) 
		&& (yakuct[0] == 1)){
			Settings.jokerBonusCount = Settings.addJokerBonusCount(1);
		}
		// A joker on reel 1 adds one bet regardless of lines.
		if(centerJK != 0){
			totalWin += Settings.bet;
			if(Settings.state != Settings._GS_FreeGameStopwait){
				Settings.datasCenterJK = Settings.addSettings(Settings.datasCenterJK, 1);
			}
		}
		
		return totalWin;
	}
	
	/**
	 * Clears hitJudgment and yakuct but leaves flreel, so reels start from where they rested.
	 */
	private void init(){
		int hz = CT_REEL;
		while(hz-- > 0){
			hitJudgment[hz] = false;
		}
		hz = yakuct.length;
		while(hz-- > 0){
			yakuct[hz] = 0;
		}
	}
	
	/**
	 * Adds each resting cell to every category whose bit it carries; jokers count in all eight,
	 * blanks in none.
	 */
	private void yakuCountCalc(){
		int hz = CT_REEL;
		int ycs = 0;
		while(hz-- > 0){
			ycs = flreel[hz][_FR_STOP_PIC];
			if((ycs & YAKU_JOKER) != 0) yakuct[0]++;
			if((ycs & YAKU_ANY7) != 0) yakuct[1]++;
			if((ycs & YAKU_BAR) != 0) yakuct[2]++;
			if((ycs & YAKU_BELL) != 0) yakuct[3]++;
			if((ycs & YAKU_SUIKA) != 0) yakuct[4]++;
			if((ycs & YAKU_PLUM) != 0) yakuct[5]++;
			if((ycs & YAKU_ORANGE) != 0) yakuct[6]++;
			if((ycs & YAKU_CHERRY) != 0) yakuct[7]++;
		}
	}
	
	private void upDataAllYakuCount(int num, int ct){
		switch(num){
		// Offsets 3 and 4 are the first paying column of each row, so the lowest paying count
		// lands in slot 0; row 0 (joker) has no case and is not recorded.
		case 1: Settings.datasAllAny7[ct - 3] = Settings.addSettings(Settings.datasAllAny7[ct - 3], 1);break;
		case 2: Settings.datasAllBar[ct - 3] = Settings.addSettings(Settings.datasAllBar[ct - 3], 1);break;
		case 3: Settings.datasAllBell[ct - 3] = Settings.addSettings(Settings.datasAllBell[ct - 3], 1);break;
		case 4: Settings.datasAllSuika[ct - 4] = Settings.addSettings(Settings.datasAllSuika[ct - 4], 1);break;
		case 5: Settings.datasAllPlum[ct - 4] = Settings.addSettings(Settings.datasAllPlum[ct - 4], 1);break;
		case 6: Settings.datasAllOrange[ct - 4] = Settings.addSettings(Settings.datasAllOrange[ct - 4], 1);break;
		case 7: Settings.datasAllCherry[ct - 4] = Settings.addSettings(Settings.datasAllCherry[ct - 4], 1);break;
		}
	}
	
	private void upDataLineYakuCount(int num){
		Settings.datasLineYaku[num] = Settings.addSettings(Settings.datasLineYaku[num], 1);
	}
		
	public boolean reelHitCheck(int reelNumber){
		return hitJudgment[reelNumber];
	}
	

	/**
	 * Advances every reel one call through its states: five calls at speed 1, speed 8 until fewer
	 * than 6 symbols remain, 4 until fewer than 4, 2 until fewer than 2, then 1.
	 */
	public void reelControl(){
		int i = CT_REEL;
		while(i-- > 0){
			switch(flreel[i][_FR_RS]){
			case RS_OFF: break;
			case RS_SP_UP:
				addStep(i, n_rs_sp_1);
				// Post-decrement from 3 compares 3, 2, 1, 0 and then -1 before switching, so
				// speed-up lasts five calls.
				if(flreel[i][_FR_SPEED_CONT]-- < 0){
					flreel[i][_FR_SPEED_CONT] = 0;
					flreel[i][_FR_RS] = RS_ROUND;
				}
				break;
			case RS_ROUND:
				addStep(i, n_rs_sp_4);
				if(flreel[i][_FR_AIMPOS] < 6){
					flreel[i][_FR_RS] = RS_SP_DOWN;
				}
				break;
			case RS_SP_DOWN:
				addStep(i, n_rs_sp_3);
				if(flreel[i][_FR_AIMPOS] < 4){
					flreel[i][_FR_RS] = RS_SP_DOWN2;
				}
				break;
			case RS_SP_DOWN2:
				addStep(i, n_rs_sp_2);
				if(flreel[i][_FR_AIMPOS] < 2){
					flreel[i][_FR_RS] = RS_SP_DOWN3;
				}
				break;
			case RS_SP_DOWN3:
				addStep(i, n_rs_sp_1);
				// Stops only once the countdown is 0 and the reel is within one step of a symbol
				// boundary, then trims the step to that boundary.
				if(flreel[i][_FR_AIMPOS] == 0
				&& ((flreel[i][_FR_STEP] % ZH) < n_rs_sp_1)){
					flreel[i][_FR_RS] = RS_STOP;
					int zan = (flreel[i][_FR_STEP] % ZH);
					flreel[i][_FR_STEP] -= zan;
				}
				break;
			// Snaps again, sets _FR_POS to the resting symbol and turns the reel off, playing the
			// stop sound if enabled.
			case RS_STOP:
				{
					int zan = flreel[i][_FR_STEP] % ZH;
					flreel[i][_FR_STEP] -= zan;
					flreel[i][_FR_POS]	= flreel[i][_FR_STEP] / ZH;
					flreel[i][_FR_RS]	= RS_OFF;
					if(Settings.soundEnabled){
						Assets.stop01.play(0.05f);
					}
				}
				break;
			default: break;
			}
		}
	}

	/**
	 * Shifting out the sign bit keeps the value non-negative, so the result lies in 0..num-1; for
	 * 0 it returns the unreduced value.
	 */
	private static int rand(int num){
		int rt = 0;
		if(num != 0){
			rt = (rand.nextInt() >>> 1) % num;
		} else {
			 Log.d("mst",">>rand() ERROR : (rand.nextInt() >>> 1) % 0");
			rt = rand.nextInt() >>> 1;
		}
		return rt;
	}

	public int getReelStep(int reelIndex){
		// Gives an offset that falls from 1600 to 51 as the reel advances, built from _FR_POS and
		// the sub-symbol step.
		return 1600 - (flreel[reelIndex][_FR_POS] * ZH + flreel[reelIndex][_FR_STEP] % ZH);
	
	}
	
	/**
	 * True only when every reel is RS_OFF.
	 */
	public boolean chkReelAllStop(){
		boolean rt = true;
		int i = CT_REEL;
		while(i-- > 0){
			if(flreel[i][_FR_RS] != RS_OFF) rt = false;
		}
		return rt;
	}

	// Advances the reel and counts down the remaining symbols to the target
	private void addStep(int i, int step){
		// Wraps at one revolution so _FR_POS stays in 0..30.
		flreel[i][_FR_STEP]	+= step;
		flreel[i][_FR_STEP]	%= RE;
		
		int old = flreel[i][_FR_POS];
		flreel[i][_FR_POS]	= flreel[i][_FR_STEP] / ZH;
		// Counts one symbol for each call that changes _FR_POS.
		if(flreel[i][_FR_POS] - old != 0){
			flreel[i][_FR_AIMPOS]--;
		}
	}
	
	public void randomPos(){
		// 887503681 is 31^6 and 29791 is 31^3, so num has nine base-31 digits, one for each reel,
		// with reel 0 taking the lowest.
		double num = rand(887503681) * 29791.0D + rand(29791);
		for(int i = 0; i < CT_REEL; i++){
			flreel[i][_FR_POS] = ((int)(num % CTZ));
			// Aligns the step to the symbol start so the reel rests exactly on it.
			flreel[i][_FR_STEP] = flreel[i][_FR_POS] * ZH;
			num /= CTZ;
		}
		
	}
	
	
	public int getStopPic(int reelIndex){
		// Reads from the current _FR_POS rather than _FR_STOP_POS, and caches the result in
		// _FR_STOP_PIC.
		flreel[reelIndex][_FR_STOP_PIC] = reel[(30 - flreel[reelIndex][_FR_POS])];
		return flreel[reelIndex][_FR_STOP_PIC];
	}

}
