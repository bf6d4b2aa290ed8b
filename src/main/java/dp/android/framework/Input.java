package dp.android.framework;

import android.view.KeyEvent;

import java.util.List;

/**
 * Touches and keys received since the last call, in 320x480 frame coordinates.
 */
public interface Input {
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;

		public int type;
		public int x, y;
	}

	public List<TouchEvent> getTouchEvents();

	public List<KeyEvent> getKeyEvents();
}
