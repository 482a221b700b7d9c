/*
 * Sprite that draws one frame of a horizontal strip image at its position and steps through the
 * frames on each update call, either looping or stopping at the last frame. The frame width is the
 * image width divided by the frame count. update advances curFrame and frameTick, render reads
 * them, and play, stop and rePlay set or reset them.
 */
package com.alsaren.unit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSprite extends Component {

	protected Image img = null;

	public int iWidth;
	public int iHeight;

	public final int MODE_LOOP = 0;
	public final int MODE_SINGLE = 1;

	private int playMode = MODE_LOOP;
	private int frameSpeed = 0;
	private int frameTick = 0;
	private int frameNum = 1;
	private int curFrame = 0;
	private boolean bPlay = true;

	public GameSprite(Image img, int x, int y) {
		setPosition(x, y);
		setImage(img);
	}

	public GameSprite(Image img, int x, int y, int frameNum, int frameSpeed) {
		setPosition(x, y);
		this.frameNum = frameNum;
		this.curFrame = 0;
		this.frameSpeed = frameSpeed;
		this.frameTick = 0;
		setImage(img, frameSpeed, frameNum);
	}

	/**
	 * delta is not used, so one call is one tick. With frameSpeed 3 the frame advances on every
	 * third call, and a frameSpeed of 0 or 1 advances it on every call. In single mode the last
	 * frame is kept and playing stops.
	 */
	public void update(int delta) {

		if (bPlay) {
			this.frameTick++;
			if (this.frameTick >= this.frameSpeed) {
				this.frameTick = 0;
				this.curFrame++;

				if (this.curFrame >= this.frameNum) {
					if (this.playMode == MODE_LOOP)
						this.curFrame = 0;
					else if (this.playMode == MODE_SINGLE) {
						this.curFrame = (frameNum - 1);
						bPlay = false;
					}
				}
			}
		}

	}

	public void render(Graphics g) {
		if (this.img != null && this.bVisible && this.img.getBitmap()!=null) {
				
			// Draws only if the frame's right edge lies inside the image. A 120-pixel strip with 4
			// frames gives 30-pixel frames: frame 3 gives 90 + 30 - 120 = 0 and is drawn, while a
			// frame 4 would be skipped.
			if (this.iWidth * this.curFrame + this.iWidth - this.img.getWidth() <= 0)
				g.drawRegion(this.img, (this.iWidth * this.curFrame), 0,
						this.iWidth, this.iHeight, 0, this.posX, this.posY, 0);
		}
	}

	public boolean collidesWith(GameSprite s) {

		// Compares the distance between centres with the sum of half sizes, so touching edges
		// count as a hit: 10-wide sprites at x 0 and 10 have centres 5 and 15, giving dx -10 and
		// dw 10.
		int dx = (this.posX + (this.iWidth >> 1))
				- (s.posX + (s.iWidth >> 1));
		int dy = (this.posY + (this.iHeight >> 1))
				- (s.posY + (s.iHeight >> 1));
		int dw = (this.iWidth >> 1) + (s.iWidth >> 1);
		int dh = (this.iHeight >> 1) + (s.iHeight >> 1);

		if (Math.abs(dx) <= dw && Math.abs(dy) <= dh) {
			return true;
		}

		return false;
	}

	public void setImage(Image img) {
		// A null image sets the size to zero but keeps the previous image reference.
		if (img == null) {
			this.iHeight = 0;
			this.iWidth = 0;
		} else {
			this.img = img;
			this.iWidth = img.getWidth();
			this.iHeight = img.getHeight();
		}
	}

	public void setImage(Image img, int frameSpeed, int frameNum) {
		if (img == null) {
			this.iHeight = 0;
			this.iWidth = 0;
		} else {
			this.img = img;
			this.frameSpeed = frameSpeed;
			this.frameNum = frameNum;
			this.iWidth = img.getWidth() / frameNum;
			this.iHeight = img.getHeight();
		}
	}

	public void setPlayMode(int playMode) {
		if (playMode >= 0 && playMode <= 1) {
			this.playMode = playMode;
		}
	}

	public void play() {
		this.bPlay = true;
	}

	public void stop() {
		this.bPlay = false;
	}

	public void rePlay() {
		this.curFrame = 0;
		this.frameTick = 0;
		this.bPlay = true;
	}

	public boolean isPlaying() {
		return this.bPlay;
	}

	public void setFrameSpeed(int frameSpeed) {
		this.frameSpeed = frameSpeed;
		this.frameTick = 0;
	}

	public int getFrameSpeed() {
		return this.frameSpeed;
	}

	public void setFrameNum(int frameNum) {
		this.frameNum = frameNum;
	}

	public int getFrameNum() {
		return this.frameNum;
	}

	public void setCurFrame(int curFrame) {
		this.curFrame = curFrame;
	}

	public int getCurFrame() {
		return this.curFrame;
	}
	
	public int getWidth() {
		return this.iWidth;
	}
	
	public int getHeight() {
		return this.iHeight;
	}
	
	@Override
	public void released() {
		if (this.img != null) {
			img.dispose();
		}
		this.img = null;
		
	}
}
