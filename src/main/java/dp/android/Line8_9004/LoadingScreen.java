/*
 * Loads the images and audio into the static Assets fields in one update call, sets full volume
 * and looping on the four music tracks, and loads saved settings. It then hands off to the title
 * screen when the stored average frame time lies within BenchMark's bounds, or to the BenchMark
 * screen otherwise. present, pause, resume and dispose do nothing.
 */
package dp.android.Line8_9004;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;
import dp.android.framework.Screen;

public class LoadingScreen extends Screen {

	/**
	 * Number of data-sheet images, loaded from dataSheet1.png to dataSheet15.png.
	 */
	public static final int DATA_SHEET_MAX = 15;
	
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
    	
        Graphics g = game.getGraphics();
        
        // The array has to exist before the loop below fills it.
        Assets.dataSheet = new Pixmap[DATA_SHEET_MAX];

        // ARGB4444 keeps an alpha channel; the background alone uses RGB565, which has none.
        Assets.title = g.newPixmap("title.png", Graphics.PixmapFormat.ARGB4444);
        Assets.background = g.newPixmap("background.png", Graphics.PixmapFormat.RGB565);
        Assets.base = g.newPixmap("base.png", Graphics.PixmapFormat.ARGB4444);

        Assets.baseDouble = g.newPixmap("baseDouble.png", Graphics.PixmapFormat.ARGB4444);
        Assets.baseSakura = g.newPixmap("baseFree.png", Graphics.PixmapFormat.ARGB4444);
        
        Assets.dataseat01 = g.newPixmap("dataseat01.png", Graphics.PixmapFormat.ARGB4444);
        Assets.dataseat02 = g.newPixmap("dataseat02.png", Graphics.PixmapFormat.ARGB4444);
        Assets.dataseat03 = g.newPixmap("dataseat03.png", Graphics.PixmapFormat.ARGB4444);
        Assets.dataseat04 = g.newPixmap("dataseat04.png", Graphics.PixmapFormat.ARGB4444);
        Assets.dataseat05 = g.newPixmap("dataseat05.png", Graphics.PixmapFormat.ARGB4444);
        Assets.dataseat06 = g.newPixmap("dataseat06.png", Graphics.PixmapFormat.ARGB4444);
        
        for( int i = 0; i < DATA_SHEET_MAX; i++ )
        {
            // File numbers run from 1 while array indices run from 0, so index 0 holds
            // dataSheet1.png.
            Assets.dataSheet[i] = g.newPixmap("dataSheet" + (i + 1) + ".png", Graphics.PixmapFormat.ARGB4444);
        }

        Assets.creditshop = g.newPixmap("creditshop.png", Graphics.PixmapFormat.ARGB4444);
        
        // Banner files map in reverse order: el3 fills el_banner, el2 fills kk_banner and el1
        // fills ds_banner.
        Assets.el_banner = g.newPixmap("el3_banner.png", Graphics.PixmapFormat.ARGB4444);
        Assets.kk_banner = g.newPixmap("el2_banner.png", Graphics.PixmapFormat.ARGB4444);
        Assets.ds_banner = g.newPixmap("el1_banner.png", Graphics.PixmapFormat.ARGB4444);
        
        // reel and reel2 are two separate objects made from the same image.
        Assets.reel = g.newPixmapEx("reel.png", Graphics.PixmapFormat.ARGB4444);
        Assets.reel2 = g.newPixmapEx("reel.png", Graphics.PixmapFormat.ARGB4444);

        Assets.bgm1 = game.getAudio().newMusic("BGM1_take1_120229.ogg");
        Assets.bgm2 = game.getAudio().newMusic("BGM1_take2_120229.ogg");
        Assets.bgm3 = game.getAudio().newMusic("BGM_03.ogg");

        Assets.bgm4 = game.getAudio().newMusic("BGM_04.ogg");

        Assets.bgm1.setVolume(1.0f);
        Assets.bgm2.setVolume(1.0f);
        Assets.bgm3.setVolume(1.0f);
        Assets.bgm4.setVolume(1.0f);
        
        // Looping keeps each track repeating until a screen stops it, as CoinshopScreen does with
        // bgm2.
        Assets.bgm1.setLooping(true);
        Assets.bgm2.setLooping(true);
        Assets.bgm3.setLooping(true);
        Assets.bgm4.setLooping(true);
        
        // Short effects are loaded as Sound objects, while the four tracks above are Music.
        Assets.hit1 = game.getAudio().newSound("HIT_01.ogg");
        Assets.hit2 = game.getAudio().newSound("HIT_02.ogg");
        Assets.hit3 = game.getAudio().newSound("HIT_03.ogg");
        Assets.hit4 = game.getAudio().newSound("HIT_04.ogg");
        Assets.hit6 = game.getAudio().newSound("HIT_06.ogg");
        Assets.pay = game.getAudio().newSound("PAY_01.ogg");
        Assets.se01 = game.getAudio().newSound("SE_01.ogg");
        Assets.se02 = game.getAudio().newSound("SE_02.ogg");
        Assets.se03 = game.getAudio().newSound("SE_03.ogg");
        Assets.se04 = game.getAudio().newSound("SE_04.ogg");
        Assets.se05 = game.getAudio().newSound("SE_05.ogg");
        Assets.start01 = game.getAudio().newSound("START_01.ogg");
        Assets.stop01 = game.getAudio().newSound("STOP_01.ogg");
        
        //----------------------------------------------------------------------------		
        Settings.load(game.getFileIO(), game.getContext() );    	// 明示的にロードをかける

        float averageDeltaTime = Settings.averageDeltaTime;
		// Both bounds are inclusive; any value outside them, low or high, leads to the BenchMark
		// screen instead of the title.
		if (averageDeltaTime <= BenchMark.MAX_DELTA && averageDeltaTime >= BenchMark.MIN_DELTA )
		{
	        game.setScreen(new TitleScreen(game));		// タイトル画面へ
		}else
		{
	        game.setScreen(new BenchMark(game));		// ベンチマーク画面へ
		}   
        //----------------------------------------------------------------------------		
        
    }

    @Override
    public void present(float deltaTime) {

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
