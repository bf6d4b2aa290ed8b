package dp.android.framework.impl;

import android.graphics.Bitmap;

import dp.android.framework.Pixmap;

/**
 * A Pixmap over a decoded Bitmap of any size; the reel strip is far taller than the frame.
 */
public class AndroidPixmapEx implements Pixmap {
	final Bitmap bitmap;

	AndroidPixmapEx(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
