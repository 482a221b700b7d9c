// Stand-in for the 2D engine: an image over an android.graphics.Bitmap.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.device.LGraphics;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public class Image {

	private Bitmap bitmap;
	private final int width;
	private final int height;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	// path is "assets/<dir>/<file>"; it is read from the app's assets. No cache: every call
	// returns a new image.
	public static Image createImage(String path) throws IOException {
		String name = path.startsWith("assets/") ? path.substring("assets/".length()) : path;
		InputStream in = LGameAndroid2DActivity.getGameContext().getAssets().open(name);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("cannot decode " + path);
			}
			return new Image(bitmap);
		} finally {
			in.close();
		}
	}

	// A mutable image to draw into through getLGraphics().
	public static Image createImage(int w, int h) {
		return new Image(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
	}

	public LGraphics getLGraphics() {
		return new LGraphics(this);
	}

	public Image scaledInstance(int w, int h) {
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		if (scaled == bitmap) {
			scaled = bitmap.copy(bitmap.getConfig(), false);
		}
		return new Image(scaled);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	// Null once disposed.
	public Bitmap getBitmap() {
		return bitmap;
	}

	public boolean isClose() {
		return bitmap == null;
	}

	// Safe to call more than once.
	public void dispose() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
