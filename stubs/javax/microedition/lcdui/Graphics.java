// Stand-in for the 2D engine: J2ME-style drawing over an android.graphics.Canvas.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Graphics {

	// J2ME anchors; 0 means top-left.
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private final Canvas canvas;
	// Colour for shapes and text. Images use their own paint, so they are never tinted.
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint();
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public Graphics(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
		canvas.setDensity(Bitmap.DENSITY_NONE);
		// One saved level, so setClip can restore it and clip afresh.
		canvas.save();
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
	}

	// Replaces the clip, as in J2ME.
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setColor(int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}

	// Components on a 0-255 scale.
	public void setColor(float r, float g, float b) {
		paint.setColor(Color.rgb((int) r, (int) g, (int) b));
	}

	public void setColor(GLColor color) {
		paint.setColor(color.argb);
	}

	public void fillRect(float x, float y, float w, float h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	// y is the baseline.
	public void drawString(String str, float x, float y) {
		if (str != null) {
			canvas.drawText(str, x, y, paint);
		}
	}

	// The game passes only anchor 0: (x, y) is the top-left of the text.
	public void drawString(String str, int x, int y, int anchor) {
		if (str != null) {
			canvas.drawText(str, x, y - paint.ascent(), paint);
		}
	}

	// A missing or disposed image draws nothing.
	public void drawImage(Image img, float x, float y, int anchor) {
		Bitmap bitmap = img == null ? null : img.getBitmap();
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, anchorX(x, img.getWidth(), anchor),
				anchorY(y, img.getHeight(), anchor), imagePaint);
	}

	// The game passes transform 0 only. A zero-size region draws nothing.
	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform,
			int xDst, int yDst, int anchor) {
		Bitmap bitmap = img == null ? null : img.getBitmap();
		if (bitmap == null || w <= 0 || h <= 0) {
			return;
		}
		int x = (int) anchorX(xDst, w, anchor);
		int y = (int) anchorY(yDst, h, anchor);
		src.set(xSrc, ySrc, xSrc + w, ySrc + h);
		dst.set(x, y, x + w, y + h);
		canvas.drawBitmap(bitmap, src, dst, imagePaint);
	}

	private static float anchorX(float x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - w;
		}
		return x;
	}

	private static float anchorY(float y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - h;
		}
		return y;
	}
}
