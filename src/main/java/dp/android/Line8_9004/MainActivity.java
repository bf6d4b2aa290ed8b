/*
 * Android activity whose game begins on the loading screen.
 */
package dp.android.Line8_9004;

import dp.android.framework.Screen;
import dp.android.framework.impl.AndroidGame;

public class MainActivity extends AndroidGame {

	@Override
	public Screen getStartScreen() 
	{
	    return new LoadingScreen(this);
	}
}
