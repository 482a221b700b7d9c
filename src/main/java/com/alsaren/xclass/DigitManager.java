/*
 * Holds the number images and a reusable pool of SpriteDigit sprites, shared through the lazily
 * built instance from getInstance. addOneBloodNum gives the new number to a hidden sprite if one
 * exists and only otherwise creates and appends one, so the pool grows to the most numbers shown
 * at once. render draws the visible ones. clearRes disposes the images, drops the sprites and
 * clears the shared instance, so the next getInstance builds a new manager and loads the images
 * again.
 */
package com.alsaren.xclass;

import com.alsaren.sprite.SpriteDigit;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DigitManager {

	private static DigitManager instance = null;
	private SpriteDigit digitSpriteComponents[] = null;
	private int nGameComponents = 0;// 用于游戏的组件实际存在的数量

	public Image imgScoreNumber;// 分数
	public Image imgBloodNumber;// 主角血量
	public Image imgEnemyBloodNumber;// 敌人血量
	public Image imgItemNumber;// 物品

	public Image imgScoreNumber_Red;
	public Image imgScoreNumberSymbol;
	public Image imgBloodNumberSymbol;

	/**
	 * Starts with room for one sprite; all seven number images are loaded here.
	 */
	public DigitManager() {
		digitSpriteComponents = new SpriteDigit[1];

		imgScoreNumber = ImageUnit.getImageFromRes("/NumberPic/NumPic_Score.png");
		imgBloodNumber = ImageUnit.getImageFromRes("/NumberPic/NumPic_BloodNum.png");
		imgEnemyBloodNumber = ImageUnit.getImageFromRes("/NumberPic/NumPic_EEnemyBloodNum.png");
		imgItemNumber = ImageUnit.getImageFromRes("/NumberPic/NumPic_ItemNum.png");
		imgScoreNumber_Red = ImageUnit.getImageFromRes("/NumberPic/NumPic_Score_Red.png");
		imgScoreNumberSymbol = ImageUnit.getImageFromRes("/NumberPic/NumPic_ScoreSymbol.png");
		imgBloodNumberSymbol = ImageUnit.getImageFromRes("/NumberPic/NumPic_BloodSymbol.png");
	}

	public void clearRes() {
		// Clearing the shared reference first makes a later getInstance create a fresh manager
		// instead of returning this emptied one.
		instance = null;
		if (imgScoreNumber != null) {
			imgScoreNumber.dispose();
		}
		if (imgBloodNumber != null) {
			imgBloodNumber.dispose();
		}
		if (imgEnemyBloodNumber != null) {
			imgEnemyBloodNumber.dispose();
		}
		if (imgItemNumber != null) {
			imgItemNumber.dispose();
		}
		if (imgScoreNumber_Red != null) {
			imgScoreNumber_Red.dispose();
		}
		imgScoreNumber = null;
		imgBloodNumber = null;
		imgEnemyBloodNumber = null;
		imgItemNumber = null;
		imgScoreNumber_Red = null;
		if (imgScoreNumberSymbol != null) {
			imgScoreNumberSymbol.dispose();
		}
		if (imgBloodNumberSymbol != null) {
			imgBloodNumberSymbol.dispose();
		}
		imgScoreNumberSymbol = null;
		imgBloodNumberSymbol = null;
		int i = nGameComponents;
		while (--i >= 0) {
			digitSpriteComponents[i].clearRes();
			digitSpriteComponents[i] = null;
		}
	}

	public static DigitManager getInstance() {
		if (null == instance) {
			instance = new DigitManager();
		}
		return instance;
	}

	public void addOneBloodNum(Boolean isForHero, int num, int numType, int posX, int posY) {
		SpriteDigit effect = null;
		int i = nGameComponents;
		// Searches from the last sprite back and reuses the first hidden one found, so nothing is
		// allocated while a free sprite exists.
		while (--i >= 0) {
			effect = digitSpriteComponents[i];
			if (!effect.isVisble) {

				effect.changeNumber(isForHero, num, numType, posX, posY);
				return;
			}
		}
		effect = new SpriteDigit(isForHero, num, numType, posX, posY);
		addImp(effect, nGameComponents);
	}

	private void addImp(SpriteDigit effect, int index) {
		// Grows by one slot when full; with index equal to nGameComponents the shifting copy moves
		// nothing, so the sprite is appended.
		if (nGameComponents == digitSpriteComponents.length) {
			SpriteDigit[] newcomponents = new SpriteDigit[nGameComponents + 1];
			System.arraycopy(digitSpriteComponents, 0, newcomponents, 0, nGameComponents);
			System.arraycopy(digitSpriteComponents, index, newcomponents, index + 1, nGameComponents - index);
			digitSpriteComponents = newcomponents;
		} else {
			System.arraycopy(digitSpriteComponents, index, digitSpriteComponents, index + 1, nGameComponents - index);
		}
		digitSpriteComponents[index] = effect;
		nGameComponents++;
	}

	public void render(Graphics g) {
		if (nGameComponents > 0) {
			int i = nGameComponents;
			// Hidden sprites stay in the pool and are skipped here.
			while (--i >= 0) {
				SpriteDigit com = digitSpriteComponents[i];

				if (com.isVisble) {
					com.render(g);
				}

			}
		}
	}
}
