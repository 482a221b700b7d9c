/*
 * Shows one number on screen using glyph sheets held by DigitManager. changeNumber picks the
 * sheet, and whether the number floats up, from its type. render either draws the number in place
 * or, for floating types, lifts it by a shrinking amount each frame and hides it when its display
 * time runs out. Floating hero numbers get a sign glyph in front; other floating numbers get a
 * fixed decrease symbol.
 */
package com.alsaren.sprite;

import com.alsaren.common.Var;
import com.alsaren.unit.Digit;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteDigit {
	public static final int NUMTYPE_ITEM = 1;
	public static final int NUMTYPE_BLOOD = 2;
	public static final int NUMTYPE_BLOODSYMBOL = 3;
	public static final int NUMTYPE_SCORE = 4;
	public static final int NUMTYPE_SCORESYMBOL = 5;
	public static final int NUMTYPE_SCORE_RED = 6;
	public static final int NUMTYPE_EnemyBLOOD = 7;

	private int iCurDisplayTime;
	private int iDisplayTime;

	public int iPosX;
	public int iPosY;
	public int iNumber;

	public boolean isMoveUp = false;
	public boolean isVisble = true;
	public boolean isForHero = false;

	private Image imgHpDecrease = null;
	private String hpDecreaseSrc = "/NumberPic/NumPic_BloodSymbol_decrease.png";

	private Digit digit = new Digit(null, 0, 0);

	public SpriteDigit(Boolean isForHero, int number, int numType, int posX,
			int posY) {
		changeNumber(isForHero, number, numType, posX, posY);
		this.isForHero = isForHero;
		// Loaded per instance and used only for floating numbers not marked for the hero.
		imgHpDecrease = ImageUnit.getImageFromRes(hpDecreaseSrc);
	}

	public void clearRes() {
		digit = null;
	}

	public void changeNumber(Boolean isForHero, int number, int numType,
			int posX, int posY) {
		// Blood types float and last 20 to 29 frames; the others stay in place with no time limit.
		// An unlisted type keeps the previous sheet and float setting.
		switch (numType) {
		case NUMTYPE_ITEM:
			digit.setImage(DigitManager.getInstance().imgItemNumber, 10, 1);
			isMoveUp = false;
			break;

		case NUMTYPE_BLOOD:
			digit.setImage(DigitManager.getInstance().imgBloodNumber, 10, 1);
			isMoveUp = true;
			iDisplayTime = Var.random.nextInt(10) + 20;
			break;

		// Symbol sheets hold 3 and 2 cells instead of the 10 digit cells.
		case NUMTYPE_BLOODSYMBOL:
			digit.setImage(DigitManager.getInstance().imgBloodNumberSymbol, 3,
					1);
			isMoveUp = false;
			break;

		case NUMTYPE_SCORE:
			digit.setImage(DigitManager.getInstance().imgScoreNumber, 10, 1);
			isMoveUp = false;
			break;

		case NUMTYPE_SCORE_RED:
			digit.setImage(DigitManager.getInstance().imgScoreNumber_Red, 10, 1);
			isMoveUp = false;
			break;

		case NUMTYPE_SCORESYMBOL:
			digit.setImage(DigitManager.getInstance().imgScoreNumberSymbol, 2,
					1);
			isMoveUp = false;
			break;

		case NUMTYPE_EnemyBLOOD:
			digit.setImage(DigitManager.getInstance().imgEnemyBloodNumber, 10,
					1);
			isMoveUp = true;
			iDisplayTime = Var.random.nextInt(10) + 20;
			break;
		}

		isVisble = true;
		iNumber = number;
		this.isForHero = isForHero;
		setPos(posX, posY);
	}

	public void setNumberMoveIsUp(boolean move) {
		isMoveUp = move;
	}

	public void setNumber(int number) {
		iNumber = number;
	}

	public void setPos(int posX, int posY) {
		iPosX = posX;
		iPosY = posY;
	}

	public void render(Graphics g) {
		if (!isVisble) {
			return;
		}
		if (isMoveUp) {
			iCurDisplayTime++;
			if (iCurDisplayTime < iDisplayTime) {
				// Rise per frame is iDisplayTime divided by the frame count: with 24 it lifts 24,
				// 12, 8, 6 px, slowing as it goes; after the last frame it hides and resets the
				// counter for reuse.
				iPosY -= (iDisplayTime / iCurDisplayTime);
			} else {
				isVisble = false;
				iCurDisplayTime = 0;
			}

			// Hero numbers draw a sign from cell 0 (negative) or cell 1 of the symbol sheet left
			// of the digits, then the magnitude; positive values are capped at 99999.
			if (isForHero) {
				if (iNumber < 0) {
					g.drawRegion(DigitManager.getInstance().imgBloodNumberSymbol,
							digit.cellWidth * 0, 0, digit.cellWidth,
							digit.cellHeight, 0, iPosX - digit.cellWidth,
							iPosY, 0);
					digit.drawNumber(g, -Math.min(99999, iNumber), iPosX,
							iPosY, false);
				} else {
					g.drawRegion(DigitManager.getInstance().imgBloodNumberSymbol,
							digit.cellWidth * 1, 0, digit.cellWidth,
							digit.cellHeight, 0, iPosX - digit.cellWidth,
							iPosY, 0);
					digit.drawNumber(g, Math.min(99999, iNumber), iPosX, iPosY,
							false);
				}

			} else {
				// Enemy numbers always show the decrease symbol then the magnitude, so -2430 from
				// the boss draws as the symbol followed by 2430.
				g.drawImage(imgHpDecrease, iPosX - digit.cellWidth, iPosY, 0);
				if (iNumber < 0) {
					digit.drawNumber(g, -Math.min(99999, iNumber), iPosX, iPosY,
							false);
				} else {
					digit.drawNumber(g, Math.min(99999, iNumber), iPosX, iPosY,
							false);
				}
			}

		} else {
			// Static numbers are never hidden by render; only the floating branch clears isVisble.
			digit.drawNumber(g, Math.min(99999, iNumber), iPosX, iPosY, false);

		}
	}

}
