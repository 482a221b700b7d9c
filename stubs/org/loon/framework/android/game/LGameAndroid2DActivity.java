// Stand-in for the 2D engine: base activity that runs a Screen at a fixed logical size.
package org.loon.framework.android.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Screen;

import org.loon.framework.android.game.core.input.LFlickerListener;
import org.loon.framework.android.game.core.input.LKey;
import org.loon.framework.android.game.core.input.LTouch;

/**
 * Runs the Screen at a fixed logical size, drawing it into a buffer on a main-thread handler and
 * stretching that buffer over the view, but unlike the LGame engine, whose loop also calls
 * Screen.alter to update the game every frame, this loop only calls draw, so alter is never called
 * here.
 */
public abstract class LGameAndroid2DActivity extends Activity implements SensorEventListener {

	public enum LMode {
		Fill
	}

	// The app context, for engine classes that get no Context (Image, RecordStoreUtils).
	private static Context gameContext;

	// Logical screen size, read by Screen.getWidth/getHeight.
	private static int gameWidth = 640;
	private static int gameHeight = 530;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long frameTime = 1000 / 30;
	private GameView gameView;
	private Bitmap buffer;
	private Graphics graphics;
	private Screen screen;

	// One frame: draw the screen into the buffer, then show the buffer.
	private final Runnable frame = new Runnable() {
		public void run() {
			handler.postDelayed(this, frameTime);
			if (screen != null) {
				graphics.setClip(0, 0, gameWidth, gameHeight);
				screen.draw(graphics);
				gameView.invalidate();
			}
		}
	};

	public abstract void onMain();

	public abstract void onGamePaused();

	public abstract void onGameResumed();

	public static Context getGameContext() {
		return gameContext;
	}

	public static int getGameWidth() {
		return gameWidth;
	}

	public static int getGameHeight() {
		return gameHeight;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameContext = getApplicationContext();
		onMain();
	}

	public void maxScreen(int w, int h) {
		gameWidth = w;
		gameHeight = h;
	}

	// Fill: the logical screen is stretched over the whole view, x and y scaled separately.
	public void initialization(boolean landscape, LMode mode) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (landscape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		buffer = Bitmap.createBitmap(gameWidth, gameHeight, Bitmap.Config.ARGB_8888);
		graphics = new Graphics(buffer);
		gameView = new GameView(this);
	}

	public void setFPS(int fps) {
		frameTime = 1000 / fps;
	}

	/**
	 * Empty in this stub, where the engine draws the frame rate on screen when this is turned on.
	 */
	public void setShowFPS(boolean show) {
	}

	public void setShowMemory(boolean show) {
	}

	/**
	 * Empty in this stub, where the engine shows its logo before the game when this is turned on.
	 */
	public void setShowLogo(boolean show) {
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		gameView.setScreen(screen);
	}

	public void showScreen() {
		setContentView(gameView);
		startFrames();
	}

	private void startFrames() {
		handler.removeCallbacks(frame);
		if (gameView != null) {
			handler.postDelayed(frame, frameTime);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startFrames();
		onGameResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
		onGamePaused();
	}

	// Every key goes to the screen. Back is not passed on, so it never finishes the activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (screen != null) {
			screen.onKeyDown(new LKey(keyCode));
		}
		return true;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// Shows the buffer and turns touches into logical-coordinate calls on the screen.
	private class GameView extends View {

		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Rect dst = new Rect();
		private GestureDetector gestures;

		GameView(Context context) {
			super(context);
		}

		void setScreen(Screen screen) {
			gestures = screen instanceof LFlickerListener
					? new GestureDetector(getContext(), new Gestures((LFlickerListener) screen))
					: null;
		}

		float toX(float x) {
			return getWidth() > 0 ? x * gameWidth / getWidth() : x;
		}

		float toY(float y) {
			return getHeight() > 0 ? y * gameHeight / getHeight() : y;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			dst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(buffer, null, dst, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (screen == null) {
				return true;
			}
			// Gestures first, so a flick is reported before the touchUp of the same gesture.
			if (gestures != null) {
				gestures.onTouchEvent(event);
			}
			LTouch touch = new LTouch(toX(event.getX()), toY(event.getY()));
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				screen.touchDown(touch);
				break;
			case MotionEvent.ACTION_MOVE:
				screen.touchMove(touch);
				break;
			case MotionEvent.ACTION_UP:
				screen.touchUp(touch);
				break;
			}
			return true;
		}

		private class Gestures extends GestureDetector.SimpleOnGestureListener {

			private final LFlickerListener listener;

			Gestures(LFlickerListener listener) {
				this.listener = listener;
			}

			// Direction by the dominant axis: 0 up, 1 right, 2 left, 3 down.
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				int direction;
				if (Math.abs(vx) > Math.abs(vy)) {
					direction = vx > 0 ? 1 : 2;
				} else {
					direction = vy > 0 ? 3 : 0;
				}
				MotionEvent start = e1 != null ? e1 : e2;
				listener.touchFlick(toX(start.getX()), toY(start.getY()),
						toX(e2.getX()), toY(e2.getY()), direction);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				MotionEvent start = e1 != null ? e1 : e2;
				listener.touchScroll(toX(start.getX()), toY(start.getY()),
						toX(e2.getX()), toY(e2.getY()));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				listener.touchSingleTap(toX(e.getX()), toY(e.getY()), toX(e.getX()), toY(e.getY()));
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				listener.touchDoubleTap(toX(e.getX()), toY(e.getY()), toX(e.getX()), toY(e.getY()));
				return true;
			}
		}
	}
}
