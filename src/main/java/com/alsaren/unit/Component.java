/*
 * Base type for drawable items: it holds a screen position, a visibility flag and an id, and
 * leaves per-tick update, drawing and resource release to subclasses.
 */
package com.alsaren.unit;

import javax.microedition.lcdui.Graphics;

public abstract class Component {

	/**
	 * The id is the creation time in milliseconds cut to an int, so objects created in the same
	 * millisecond get equal ids.
	 */
	private int id =(int)  System.currentTimeMillis();
	public int posX = 0;
	public int posY = 0;
	public boolean bVisible = true;

	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public void move(int offsetX, int offsetY) {
		this.posX = this.posX + offsetX;
		this.posY = this.posY + offsetY;
	}

	public int getX() {
		return this.posX;
	}
	
	public int getY() {
		return this.posY;
	}

	public void setVisible(boolean value) {
		this.bVisible = value;
	}

	public boolean isVisible() {
		return bVisible;
	}

	public int getID(){
		return this.id;
	}

	public abstract void update(int delta);

	public abstract void render(Graphics g);

	public abstract void released();
}
