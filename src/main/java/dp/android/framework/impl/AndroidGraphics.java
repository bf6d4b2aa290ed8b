/*
 * Draws onto a Canvas over the frame buffer. Pixmaps are decoded from assets in the asked format
 * and drawn whole, by part, or by part stretched, and filled rectangles use a Paint. The paint and
 * the two rects are shared by every call, so each draw overwrites what the previous one set in
 * them.
 */
package dp.android.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer, which the render view then shows scaled.
 */
public class AndroidGraphics implements Graphics {
	final AssetManager assets;
	final Canvas canvas;
	final Paint paint = new Paint();
	final Rect srcRect = new Rect();
	final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		// Both loaders give an AndroidPixmapEx, which the drawPixmap casts rely on.
		return newPixmapEx(fileName, format);
	}

	@Override
	public AndroidPixmapEx newPixmapEx(String fileName, PixmapFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Any format other than RGB565 asks for ARGB_4444, which keeps alpha.
		options.inPreferredConfig = format == PixmapFormat.RGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_4444;
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream gives null for data it cannot decode. It is turned into an IOException
			// so that it ends in the same RuntimeException naming the file.
			if (bitmap == null)
				throw new IOException("not an image");
			return new AndroidPixmapEx(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load pixmap '" + fileName + "'", e);
		}
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		// Only pixmaps made by this class can be drawn; any other Pixmap fails the cast.
		canvas.drawBitmap(((AndroidPixmapEx) pixmap).bitmap, x, y, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// The destination keeps the part's size; for example, part (0,30) 40x20 drawn at (10,10)
		// fills x 10..50 and y 10..30.
		drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth, srcHeight);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight,
			int dstWidth, int dstHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + dstWidth, y + dstHeight);
		canvas.drawBitmap(((AndroidPixmapEx) pixmap).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		// Canvas takes right and bottom edges, so width and height are added; (0,0,320,480) covers
		// the whole frame.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
}
