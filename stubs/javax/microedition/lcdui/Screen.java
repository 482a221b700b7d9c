// Stand-in for the 2D engine: the screen the activity draws each frame and sends input to.
package javax.microedition.lcdui;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.core.input.LKey;
import org.loon.framework.android.game.core.input.LTouch;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class Screen {

	// g works in logical coordinates; its clip is the whole screen at the start of each frame.
	public abstract void draw(Graphics g);

	public abstract void alter(LTimerContext timer);

	public abstract void touchDown(LTouch touch);

	public abstract void touchMove(LTouch touch);

	public abstract void touchUp(LTouch touch);

	public void onKeyDown(LKey key) {
	}

	// The logical size set by maxScreen, already valid while a subclass is constructed.
	public int getWidth() {
		return LGameAndroid2DActivity.getGameWidth();
	}

	public int getHeight() {
		return LGameAndroid2DActivity.getGameHeight();
	}
}
