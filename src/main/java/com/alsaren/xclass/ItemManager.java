package com.alsaren.xclass;

import com.alsaren.sprite.SpriteItem;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A pool of the soul and magic items that killed enemies drop. Items are reused, never removed.
 */
public class ItemManager {

	private static ItemManager instance = null;
	private SpriteItem itemComponents[] = null;
	private int nGameComponents = 0;// 用于游戏的组件实际存在的数量

	public Image imgItem_Soul;// 灵魂
	public Image imgItem_Magic;// 魔法

	public ItemManager() {
		itemComponents = new SpriteItem[4];

		// Both icons load when the instance is built, because SpriteItem reads them while an item
		// is added.
		imgItem_Soul = ImageUnit.getImageFromRes("/UI/item_Soul.png");
		imgItem_Magic = ImageUnit.getImageFromRes("/UI/item_Magic.png");
	}

	public void clearRes() {
		// Clearing instance makes the next getInstance build a new manager and reload the icons.
		instance = null;
		if (imgItem_Soul != null) {
			imgItem_Soul.dispose();
		}
		if (imgItem_Magic != null) {
			imgItem_Magic.dispose();
		}
		imgItem_Soul = null;
		imgItem_Magic = null;

		int i = nGameComponents;
		while (--i >= 0) {
			itemComponents[i].clearRes();
			itemComponents[i] = null;
		}
		nGameComponents = 0;
	}

	public static ItemManager getInstance() {
		if (null == instance) {
			instance = new ItemManager();
		}
		return instance;
	}

	/**
	 * 掉落一个物品
	 * @param posx 中心x
	 * @param posy 中心y
	 * @param type SpriteItem.ITEM_SOUL 或 SpriteItem.ITEM_MAGIC
	 * @param count 拾取时增加的数量
	 */
	public void addOneItem(int posx, int posy, int type, int count) {
		SpriteItem item = null;
		int i = nGameComponents;
		// Reuses the last invisible item. A new one is made only when all items are visible.
		while (--i >= 0) {
			item = itemComponents[i];
			if (!item.bVisible) {
				item.setItemAtPos(posx, posy, type, count);
				return;
			}
		}
		item = new SpriteItem();
		item.setItemAtPos(posx, posy, type, count);
		addImp(item, nGameComponents);
	}

	private void addImp(SpriteItem item, int index) {
		if (nGameComponents == itemComponents.length) {
			SpriteItem[] newcomponents = new SpriteItem[nGameComponents + 4];
			System.arraycopy(itemComponents, 0, newcomponents, 0, nGameComponents);
			System.arraycopy(itemComponents, index, newcomponents, index + 1, nGameComponents - index);
			itemComponents = newcomponents;
		} else {
			System.arraycopy(itemComponents, index, itemComponents, index + 1, nGameComponents - index);
		}
		itemComponents[index] = item;
		nGameComponents++;
	}

	/**
	 * Every item scrolls with the map, so each pooled item gets the same speed.
	 */
	public void setMoveSpeedX(int speed) {
		int i = nGameComponents;
		while (--i >= 0) {
			itemComponents[i].moveSpeed = speed;
		}
	}

	public void render(Graphics g) {
		if (nGameComponents > 0) {
			int i = nGameComponents;
			while (--i >= 0) {
				SpriteItem com = itemComponents[i];

				if (com.bVisible) {
					com.render(g);
				}

			}
		}
	}
}
