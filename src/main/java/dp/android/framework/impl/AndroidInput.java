package dp.android.framework.impl;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dp.android.Line8_9004.Settings;
import dp.android.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the view's touches and keys on the UI thread until the frame loop takes them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	List<TouchEvent> touchEvents = new ArrayList<>();
	List<KeyEvent> keyEvents = new ArrayList<>();

	public AndroidInput(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	// A finger going down becomes a TOUCH_DOWN at its place in the frame: the letterbox offset
	// and the display scale are taken off again.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			int index = event.getActionIndex();
			TouchEvent touch = new TouchEvent();
			touch.type = TouchEvent.TOUCH_DOWN;
			touch.x = (int) ((event.getX(index) - Settings.m_dispOffW) / Settings.m_scaleX);
			touch.y = (int) ((event.getY(index) - Settings.m_dispOffH) / Settings.m_scaleY);
			synchronized (this) {
				touchEvents.add(touch);
			}
		}
		return true;
	}

	// Keys are passed on too, so that BACK still leaves the game.
	@Override
	public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
		keyEvents.add(event);
		return false;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<>();
		return events;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = keyEvents;
		keyEvents = new ArrayList<>();
		return events;
	}
}
