// Stand-in for the 2D engine: a touch point in logical screen coordinates.
package org.loon.framework.android.game.core.input;

public class LTouch {

	private final float x;
	private final float y;

	public LTouch(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
