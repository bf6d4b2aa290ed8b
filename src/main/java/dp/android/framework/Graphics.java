package dp.android.framework;

import dp.android.framework.impl.AndroidPixmapEx;

/**
 * Draws on the 320x480 frame buffer.
 */
public interface Graphics {
	public static enum PixmapFormat {
		ARGB4444, RGB565
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public AndroidPixmapEx newPixmapEx(String fileName, PixmapFormat format);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	/** Draws the source part stretched to dstWidth x dstHeight. */
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight,
			int dstWidth, int dstHeight);

	/** Fills the rectangle with an ARGB colour; its alpha blends it over what is there. */
	public void drawRect(int x, int y, int width, int height, int color);
}
