/*
 * A collectible soul or magic pickup that falls to a floor line, bobs there, drifts toward the
 * hero when near, and adds its count to Var.item on contact. setItemAtPos takes the image from
 * ItemManager, stores the count and centres the item on the given point. render performs all
 * per-frame movement and collection.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.layer.Map;
import com.alsaren.unit.GameSprite;
import com.alsaren.xclass.ItemManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteItem extends GameSprite {

	public static final int ITEM_SOUL = 0;
	public static final int ITEM_MAGIC = 1;
	public int itemType = ITEM_SOUL;


	public int itemCount = 0;

	/**
	 * iCount counts bob frames. iSpeed is the ±1 bob step and flips every iIntervale (10) frames,
	 * giving a 10 px swing.
	 */
	int iCount = 0;
	int iSpeed = 1;
	final int iIntervale=10;
	/**
	 * This value is subtracted from x on every visible frame.
	 */
	public int moveSpeed;
	boolean isOnfloor;

	public SpriteItem()

	{
		super(null, 0, 0);
		setFrameNum(1);
	}

	public void clearRes() {
		
	}

	
	private void changeItem(int nType) {
		itemType = nType;

		Image tempImage = null;
		switch (nType) {
		case ITEM_SOUL:
			tempImage = ItemManager.getInstance().imgItem_Soul;
			break;
		case ITEM_MAGIC:
			tempImage = ItemManager.getInstance().imgItem_Magic;
			break;
		default:
			break;
		}
		
		setImage(tempImage, getFrameSpeed(), getFrameNum());

	}

	public void setItemAtPos(int posx, int posy, int type,int count) {

		
		changeItem(type);
		itemCount = count;

		
		bVisible = true;

		setPosition(posx - iWidth / 2, posy - iHeight / 2);

		isOnfloor=false;
	}

	public void setItemPosition(int posx, int posy) {

		setPosition(posx - iWidth / 2, posy - iHeight / 2);
		isOnfloor=false;
	}

	public void render(Graphics g) {
		// Fall to the floor, then bob up and down
		if(!isOnfloor)
		{
		posY+=5;
		// The floor sits two rows above totalRow, shifted by Map.offsetY; the item falls 5 px per
		// frame and is snapped onto that line.
		if(posY>(Var.totalRow-2)*Var.cellHeight+Map.offsetY)
		{
			setPosition(posX,(Var.totalRow-2)*Var.cellHeight+Map.offsetY );
			isOnfloor=true;
		}
		}
		else{
			iCount++;
			if(iCount%iIntervale==0)
				iSpeed*=-1;
			posY+=iSpeed;
		}
		if (bVisible) {
			setPosition(posX-moveSpeed, posY);
			if (SpriteHero.getInstance().collidesWith(this)) {
				SoundManager.getInstance().playSound(R.raw.get_item);
				{

					// Magic credits item[0] and soul credits item[1]. The count is zeroed and the
					// item hidden so it is collected only once.
					if (this.itemType == ITEM_MAGIC) {

						Var.item[0] += itemCount;

						itemCount = 0;

					}
					if (this.itemType == ITEM_SOUL) {

						Var.item[1] += itemCount;

						itemCount = 0;

					}

					bVisible = false;
				}

			}
			else	if(Math.abs(SpriteHero.getInstance().posX- (posX+ (iWidth>>1)))-80 <0
					&&Math.abs(SpriteHero.getInstance().posY- (posY+ (iHeight>>1)))-50 <0)
				{
				if(SpriteHero.getInstance().posX>posX)
					setPosition(posX+10, posY);
				else
					setPosition(posX-10, posY);
				}
			

			super.render(g);

		}
	}
}
