// Stand-in for the 2D engine: gestures for a Screen that also implements this interface.
package org.loon.framework.android.game.core.input;

public interface LFlickerListener {

	// direction: 0 up, 1 right, 2 left, 3 down
	void touchFlick(float x1, float y1, float x2, float y2, int direction);

	void touchDoubleTap(float x1, float y1, float x2, float y2);

	void touchScroll(float x1, float y1, float x2, float y2);

	void touchSingleTap(float x1, float y1, float x2, float y2);
}
