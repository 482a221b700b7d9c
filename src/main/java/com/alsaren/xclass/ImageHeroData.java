/*
 * Adds legDeltaX and legDeltaY to ImageData; the constructor passes the other arguments to
 * ImageData unchanged.
 */
package com.alsaren.xclass;

public class ImageHeroData extends ImageData

{
	public int legDeltaX;
	public int legDeltaY;
	public ImageHeroData(int index, int deltaX, int deltaY, int LegDeltaX, int LegDeltaY, int texX, int texY,
			int texW, int texH)
	{
		super(index, deltaX, deltaY, texX, texY, texW, texH);
		this.legDeltaX = LegDeltaX;
		this.legDeltaY = LegDeltaY;
	}

}
