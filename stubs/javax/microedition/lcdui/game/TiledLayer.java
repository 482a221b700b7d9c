// Stand-in for the 2D engine: only what the game's (unused) subclass needs to compile.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Image;

public class TiledLayer {

	// Layer position; nothing moves it.
	private int x;
	private int y;
	private final int cellWidth;
	private final int cellHeight;

	public TiledLayer(int columns, int rows, Image image, int tileWidth, int tileHeight) {
		this.cellWidth = tileWidth;
		this.cellHeight = tileHeight;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}
}
