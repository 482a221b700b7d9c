// Stand-in for the 2D engine: a key press, holding the Android key code.
package org.loon.framework.android.game.core.input;

public class LKey {

	private final int keyCode;

	public LKey(int keyCode) {
		this.keyCode = keyCode;
	}

	public int getKeyCode() {
		return keyCode;
	}
}
