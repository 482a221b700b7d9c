// Stand-in for the 2D engine: graphics helpers.
package org.loon.framework.android.game.utils;

public class GraphicsUtils {

	// Image.createImage keeps no cache, so there is nothing to reset.
	public static void resetImageBuffer() {
	}
}
