/*
 * Image component that draws either the whole image or a clipped rectangle of it at its position.
 * width, height and the clip origin describe that rectangle. Each clip setter clamps its values to
 * the image size and recomputes bClip, which render uses to pick drawRegion over drawImage. The
 * alignment settings decide which edge stays fixed when the clip shrinks.
 */
package com.alsaren.unit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Picture extends Component {

	public static int TOP = 1;
	public static int BOTTOM = 2;
	public static int LEFT = 3;
	public static int RIGHT = 4;

	protected Image img = null;

	private int width = 0;
	private int height = 0;

	private int clipPosX = 0;
	private int clipPosY = 0;
	private boolean bClip = false;

	private int alignPatternX = LEFT;
	private int alignPatternY = TOP;

	public Picture(String str) {
		
		if (str!="") {
			setImage(ImageUnit.getImageFromRes(str));
			
		}
	}
	public Picture(Image img, int x, int y) {
		setPosition(x, y);
		setImage(img);
	}

	public void update(int delta) {
		
	}

	@Override
	public void render(Graphics g) {
		if (img != null && this.bVisible && this.img.getBitmap()!=null) {
			if (this.bClip) {
				g.drawRegion(getImage(), this.clipPosX, this.clipPosY, getWidth(), getHeight(), 0,
						this.getX(), this.getY(), 0);
			} else
				g.drawImage(getImage(), this.getX(), this.getY(), 0);
		}

	}

	/**
	 * A null image is ignored and the old one is kept; a new image resets the clip to cover the
	 * whole image.
	 */
	public void setImage(Image img) {
		if (img != null) {
			this.img = img;
		
			setClipPosition(0, 0);
			setClipWidth(this.getImgWidth());
			setClipHeight(this.getImgHeight());
		}
	}

	public Image getImage() {
		if (this.img == null)
			return null;
		return this.img;
	}

	/**
	 * Clamps the origin to the range from 0 to the image size. bClip is false only when the clip
	 * starts at 0,0 and covers the whole image.
	 */
	public void setClipPosition(int x, int y) {
		if (x < 0)
			x = 0;
		else if (x > this.getImgWidth())
			x = this.getImgWidth();

		if (y < 0)
			y = 0;
		else if (y > this.getImgHeight())
			y = this.getImgHeight();

		this.clipPosX = x;
		this.clipPosY = y;

		if (this.clipPosX == 0 && this.clipPosY == 0
				&& this.getWidth() == this.getImgWidth()
				&& this.getHeight() == this.getImgHeight())
			this.bClip = false;
		else
			this.bClip = true;
	}

	public void setClipWidth(int w) {

		if (w < 0)
			w = 0;
		else if (w > this.getImgWidth())
			w = this.getImgWidth();
		
		// Right alignment keeps the right edge fixed: shrinking a 100-wide clip to 60 adds 40 to
		// both clipPosX and posX, so the right 60 pixels stay where they were on screen.
		if(alignPatternX == RIGHT){
			this.clipPosX += this.getWidth()-w;
			this.move(this.getWidth()-w, 0);
		}
		this.setWidth(w);
		if (this.clipPosX == 0 && this.clipPosY == 0
				&& this.getWidth() == this.getImgWidth()
				&& this.getHeight() == this.getImgHeight())
			this.bClip = false;
		else
			this.bClip = true;
		
	}

	public void setClipHeight(int h) {
		if (h < 0)
			h = 0;
		else if (h > this.getImgHeight())
			h = this.getImgHeight();
		
		// Bottom alignment does the same vertically, keeping the bottom edge in place.
		if(alignPatternY == BOTTOM){
			this.clipPosY += this.getHeight()-h;
			this.move(0, this.getHeight()-h);
		}
		
		this.setHeight(h);
		if (this.clipPosX == 0 && this.clipPosY == 0
				&& this.getWidth() == this.getImgWidth()
				&& this.getHeight() == this.getImgHeight())
			this.bClip = false;
		else
			this.bClip = true;
	}

	public void setWidth(int w) {
		this.width = w;
	}

	public int getWidth() {
		return this.width;
	}

	public void setHeight(int h) {
		this.height = h;
	}

	public int getHeight() {
		return this.height;
	}

	/**
	 * Gives 0 when no image is set, so the clip setters then clamp every size to 0.
	 */
	public int getImgWidth() {
		return this.img != null ? getImage().getWidth() : 0;
	}

	public int getImgHeight() {
		return this.img != null ? getImage().getHeight() : 0;
	}

	public void setAlignPatternX(int alignPattern) {
		if (alignPattern == LEFT || alignPattern == RIGHT)
			this.alignPatternX = alignPattern;
	}
	public int getAlignPatternX(){
		return this.alignPatternX;
	}

	public void setAlignPatternY(int alignPattern) {
		if (alignPattern == TOP || alignPattern == BOTTOM)
			this.alignPatternY = alignPattern;
	}
	public int getAlignPatternY(){
		return this.alignPatternY;
	}

	@Override
	public void released() {
		if (this.img != null) {
			this.img.dispose();
		}
		this.img = null;
		
	}
}
