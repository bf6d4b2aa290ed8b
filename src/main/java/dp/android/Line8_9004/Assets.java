/*
 * Global static handles to the game's images, music and sound effects; most are filled once by the
 * loading screen's update and then read by the screens and reels.
 */
package dp.android.Line8_9004;

import dp.android.framework.Music;
import dp.android.framework.Pixmap;
import dp.android.framework.Sound;
import dp.android.framework.impl.AndroidPixmapEx;

public class Assets {

	public static Pixmap background;
	public static Pixmap title;
	
	public static Pixmap base, baseDouble, baseSakura;
	public static Pixmap dataseat01, dataseat02, dataseat03, dataseat04, dataseat05, dataseat06;
	/**
	 * Fifteen data-sheet images, created and filled by the loading screen.
	 */
	public static Pixmap[] dataSheet;
	public static Pixmap creditshop;
	public static Pixmap haitou;
	public static Pixmap playbutton;
	
	public static Pixmap ds_banner, kk_banner, el_banner;

	public static AndroidPixmapEx reel;
	public static AndroidPixmapEx reel2;


	public static Music bgm1, bgm2, bgm3, bgm4;
	public static Sound hit1, hit2, hit3, hit4, hit6, pay, se01, se02, se03, se04, se05, start01, stop01;
}
