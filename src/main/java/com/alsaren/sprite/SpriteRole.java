/*
 * Extends GameSprite with public fields for movement and grid position: current and previous
 * facing (4 for left, 1 for right), flags for going past each edge, a target coordinate, column,
 * row and foot position. It adds no behaviour of its own.
 */
package com.alsaren.sprite;

import com.alsaren.unit.GameSprite;

import javax.microedition.lcdui.Image;

public class SpriteRole extends GameSprite {
	public static final int WAY_LEFT = 4;
	public static final int WAY_RIGHT = 1;
	public int curMoveWay = WAY_RIGHT;				// 当前移动方向
	public int lastMoveWay = WAY_RIGHT;				// 上次方向
	public boolean isOverUpRow = false;				// 是否超出上方
	public boolean isOverDownRow = false;			// 是否超出下方
	public boolean isOverRightCol = false;			// 是否超出右方
	public boolean isOverLeftCol = false;			// 是否超出左方
	public int goWayPos;							// 要去的坐标
	public int col;
	public int row;
	public int footPos;

	public SpriteRole(Image mImg, int mAX, int mAY) {
		super(mImg, mAX, mAY);
	}
}
