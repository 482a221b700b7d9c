/*
 * Plain value holder: the constructor copies its seven arguments into the public fields of the
 * same names, with no checks.
 */
package com.alsaren.xclass;

public class ImageData
{
	public int index;
	public int deltaX;
	public int deltaY;
	public int texX;
	public int texY;
	public int texW;
	public int texH;
	public ImageData(int index,int deltaX,int deltaY,int texX,int texY,int texW,int texH)
	{
		this.index=index;
		this.deltaX=deltaX;
		this.deltaY=deltaY;
		this.texX=texX;
		this.texY=texY;
		this.texW=texW;
		this.texH=texH;
	}
}
