/*
 * Adds conversions between pixel coordinates and the row or column of this tiled layer, measured
 * from the layer's current position.
 */
package com.alsaren.unit;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class XTieldLayer extends TiledLayer {

	public XTieldLayer(int columns, int rows,
			Image image, int tileWidth, int tileHeight) {
		super(columns, rows, image, tileWidth, tileHeight);
	}
	/**
	 * 通过Y坐标取到当前行
	 */
	public int getCurRowByY(int y)
	{
		// Integer division truncates toward zero, so a y less than one cell above the layer still
		// maps to row 0, e.g. -5/32 = 0.
		return (y-getY())/getCellHeight();
	}
	
	public int getCurColByX(int x)
	{
		return (x-getX())/getCellWidth();
	}
	
	public int getXByCol(int col)
	{
		return getX()+getCellWidth()*col;
	}
	
	public int getYByRow(int row)
	{
		return getY()+getCellHeight()*row;
	}
}
