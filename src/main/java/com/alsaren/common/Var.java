/*
 * Holds the game's shared static state: gate and difficulty progress, hero life, scores, item
 * counts, the strings assembled for saving, map cell sizes, and lazily loaded UI images. Other
 * classes read and write these fields directly; NetInterface fills them on load and HttpIfaces
 * reads them on save. It also has a seeded random helper and a linear interpolation helper.
 */
package com.alsaren.common;

import com.alsaren.sprite.SpriteDigit;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.unit.ImageUnit;

import java.util.Random;

import javax.microedition.lcdui.Image;

public class Var {

	public static final String GameVersion = "V1.5";// 游戏版本号
	/** 计费相关*/
	public static final String SP_GoldID = "99880323";// 金币平台ID（自己填写）
	/** 关卡类中*/
	/** 当前关卡 */
	public static int curGate = 0;
	/** 当前难度 */
	public static int curDiffcult = 0;
	/** 全难度 */
	public static int AllDiffcult = 3;
	/** 全关卡 */
	public static int AllGate = 3;
	/** 当前通过的关卡 */
	public static int passGate = 0;
	// -------------------------------------------------------------------------------------------------

	/** 提示框信息 */
	public final static int tipsImgW = 381, tipsImgH = 188;

	/** 英雄生命信息 */
	public static int life = SpriteHero.getInstance().iHealth;
	/** 英雄当前积分 */
	public static int curScore = 0;
	/** 各个关卡通过积分 */
	public static int[] score = new int[AllDiffcult * AllGate];
	public static int totalScore = 0;
	/** 道具信息 0：急速闪电 1：风 2：生命 3：力量 4：灵魂 5：武器 6： */
	public static int item[] = { 2, 2, 1, 0, 0, 0, 0 };
	public static String[] Ranks;
	public static String[] rank1;
	public static String[] rank2;
	public static String[] rank3;
	public static String[] rank4;
	public static String[] rank5;
	public static String[] rank6;
	public static String[] rank7;
	public static String[] rank8;
	public static String[] rank9;
	public static String[] rank10;

	// http----------------------------------------------------

	public static String propStr = "";
	public static String otherStr = "";

	public static int playerWeaponLevel = 1;
	public static Random random = new Random(System.currentTimeMillis());

	// 地图类中
	public static int cellWidth = 32;
	public static int cellHeight = 32;
	public static int totalCol = 150;
	public static int totalRow = 11;
	/**
	 * LayerBg halves this value (10) to turn the buffer column into the hero column.
	 */
	public static int totalScreenCol = 20;
	/** 底部hiUI */
	public static final int bloodNumWidth = 19;
	public static final int scoreNumWidth = 13;

	/** 所有公共精灵都在这创建 */
	public static SpriteDigit spriteDigit = null;

	/** 所有道具按钮UI或图片 */
	public static Image imgButtonImg = null;
	public static Image imgCommonBox = null;
	public static Image imgMoneyUnit = null;

	public static String userId = "0";

	public static String myURLParam = "";
	public static String prodcodeID = "P10089";

	public static String myRank = "0";
	public static String myScore = "0";
	public static int myGold = 0;

	// for showAD
	public static boolean isFinish = false;
	public static boolean isSuccessOrFail = false;
	public static boolean isShowAD = true;

	/**
	 * Reloads the image when it has never been loaded or has been closed, so callers never get a
	 * disposed image. The two getters below follow the same rule.
	 */
	public static final Image getButtonImg() {
		if (imgButtonImg == null) {
			imgButtonImg = ImageUnit.getImageFromRes("/UI/UI_CommonButton.png");
		} else if (imgButtonImg.isClose()) {
			imgButtonImg = ImageUnit.getImageFromRes("/UI/UI_CommonButton.png");
		}
		return imgButtonImg;
	}

	public static final Image getCommonBoxImg() {
		if (imgCommonBox == null) {
			imgCommonBox = ImageUnit.getImageFromRes("/UI/UI_CommonBox.png");
		} else if (imgCommonBox.isClose()) {
			imgCommonBox = ImageUnit.getImageFromRes("/UI/UI_CommonBox.png");
		}
		return imgCommonBox;
	}

	public static final Image getMoneyUnitImg() {
		if (imgMoneyUnit == null) {
			imgMoneyUnit = ImageUnit
					.getImageFromRes("/UI_tips/tips_MoneyUnit.png");
		} else if (imgMoneyUnit.isClose()) {
			imgMoneyUnit = ImageUnit
					.getImageFromRes("/UI_tips/tips_MoneyUnit.png");
		}
		return imgMoneyUnit;
	}

	/**
	 * Bounds are inclusive and may be given in either order. For example, (5, 2) is swapped to min
	 * 2 and max 5, and nextInt(4) + 2 yields 2 to 5.
	 */
	public static final int randFromMinToMax(int NumMin, int NumMax) {
		int temp = 0;
		if (NumMin > NumMax) {
			temp = NumMin;
			NumMin = NumMax;
			NumMax = temp;
		}
		return random.nextInt(NumMax - NumMin + 1) + NumMin;
	}

	/**
	 * For example, start 10, destination 20 and s 0.25 give 12.5. An s outside 0 to 1 extrapolates
	 * past the ends.
	 */
	public static final float lerp(final int inNum_Start,
			final int inNum_Destination, final float s) {
		return inNum_Start + (inNum_Destination - inNum_Start) * s;
	}

}
