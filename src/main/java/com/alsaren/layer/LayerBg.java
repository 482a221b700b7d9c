/*
 * Loads and draws the fight screen's scrolling tile map and its HUD. The HUD has top and bottom
 * bars, five skill slots with lock and cooldown overlays, and animated skill icons. The
 * constructor calls loadFightBG, which picks tile and background images from Var.curGate and
 * Var.curDiffcult, builds the skill sprites, and hands the map to a CarmackMapBuffer. After that,
 * draw renders each frame, bgMove scrolls the buffer and updates the edge flags, and the column
 * getters expose the buffer's position. clearRes releases everything and leaves the object
 * unusable until loadFightBG runs again.
 */
package com.alsaren.layer;

import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;
import com.alsaren.unit.Picture;
import com.alsaren.xclass.CarmackMapBuffer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LayerBg {
	/**
	 * Static, so it stays cleared across instances after the first draw.
	 */
	public static boolean isFirstDraw = true;

	private Map map = null;
	private CarmackMapBuffer carmackMap = null;
	// 图片
	private String S_IMAGE_MAPELEMENT_01 = "/mapElements/map_01.png";
	private String S_IMAGE_MAPELEMENT_02 = "/mapElements/map_02.png";
	
	private String S_IMAGE_MAP11_BG = "/bg/Bg_1_1.png";
	private String S_IMAGE_MAP12_BG = "/bg/Bg_1_2.png";
	private String S_IMAGE_MAP13_BG = "/bg/Bg_1_3.png";

	private String S_IMAGE_MAP21_BG = "/bg/Bg_2_1.png";
	private String S_IMAGE_MAP22_BG = "/bg/Bg_2_2.png";
	private String S_IMAGE_MAP23_BG = "/bg/Bg_2_3.png";

	private String S_IMAGE_MAP31_BG = "/bg/Bg_3_1.png";
	private String S_IMAGE_MAP32_BG = "/bg/Bg_3_2.png";
	private String S_IMAGE_MAP33_BG = "/bg/Bg_3_3.png";
	
	private String S_IMAGE_UI_01 = "/UI/layerFight_UI01.png";
	private String S_IMAGE_UI_02 = "/UI/layerFight_UI02.png";
	private String S_IMAGE_UI_03 = "/UI/layerFight_UI03.png";
	private String S_IMAGE_skillLock = "/UI/skillLock.png";
	private String S_IMAGE_skillCD = "/UI/skillCD.png";

	/** 技能图片 */
	private String S_IMAGE_Skill01 = "/UI/skill01.png";
	private String S_IMAGE_Skill02 = "/UI/skill02.png";
	private String S_IMAGE_Skill03 = "/UI/skill03.png";
	private String S_IMAGE_Skill04 = "/UI/skill04.png";
	private String S_IMAGE_Skill05 = "/UI/skill05.png";
	private Image imgUI01 = null;
	private Image imgUI02 = null;
	private Image imgUI03 = null;
	private Image imgUI_Lock = null;
	private Picture imgUI_CD = null;
	public boolean isMapRightOver = false;
	public boolean isMapLeftOver = false;
	GameSprite img_Skill01 = null;
	GameSprite img_Skill02 = null;
	GameSprite img_Skill03 = null;
	GameSprite img_Skill04 = null;
	GameSprite img_Skill05 = null;
	GameSprite sprite_Skill01 = null;
	GameSprite sprite_Skill02 = null;
	GameSprite sprite_Skill03 = null;
	GameSprite sprite_Skill04 = null;
	GameSprite sprite_Skill05 = null;
	/**
	 * Each skill strip has 5 frames.
	 */
	private int[] frameNums = { 5, 5, 5, 5, 5 };
	private int[] skillX = {19, 125, 231, 336, 439};
	private int skillY = 433;
	// 技能栏位对应的道具下标
	private int[] propsConver = {2,3,5,6,4};
	public LayerBg() {
		if(RootGameCanvas.isShowDebugLog)
		System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd"+this.getClass().getName());
		loadFightBG();
	}

	public void loadFightBG() {
		Image tempElement = null;
		Image tempBg = null;
		imgUI01 = ImageUnit.getImageFromRes(S_IMAGE_UI_01);
		// Gates 1 and 3 share the first tile set. A gate or difficulty outside 1–3 leaves the
		// image null when it reaches initMap.
		switch (Var.curGate) {
		case 1:
			tempElement = ImageUnit.getImageFromRes(S_IMAGE_MAPELEMENT_01);
			switch (Var.curDiffcult) {
			case 1:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP11_BG);
				break;
			case 2:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP12_BG);
				break;
			case 3:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP13_BG);
				break;
			}
			break;
		case 2:
			tempElement = ImageUnit.getImageFromRes(S_IMAGE_MAPELEMENT_02);
			switch (Var.curDiffcult) {
			case 1:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP21_BG);
				break;
			case 2:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP22_BG);
				break;
			case 3:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP23_BG);
				break;
			}
			break;
		case 3:
			tempElement = ImageUnit.getImageFromRes(S_IMAGE_MAPELEMENT_01);
			switch (Var.curDiffcult) {
			case 1:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP31_BG);
				break;
			case 2:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP32_BG);
				break;
			case 3:
				tempBg = ImageUnit.getImageFromRes(S_IMAGE_MAP33_BG);
				break;
			}
			break;

		}

		imgUI02 = ImageUnit.getImageFromRes(S_IMAGE_UI_02);
		imgUI03 = ImageUnit.getImageFromRes(S_IMAGE_UI_03);
		imgUI_CD = new Picture(ImageUnit.getImageFromRes(S_IMAGE_skillCD), 0, 0);
		imgUI_Lock = ImageUnit.getImageFromRes(S_IMAGE_skillLock);

		sprite_Skill01 = new GameSprite(
				ImageUnit.getImageFromRes(S_IMAGE_Skill01), skillX[0], skillY,
				frameNums[0], 10);
		sprite_Skill02 = new GameSprite(
				ImageUnit.getImageFromRes(S_IMAGE_Skill02), skillX[1], skillY,
				frameNums[1], 10);
		sprite_Skill03 = new GameSprite(
				ImageUnit.getImageFromRes(S_IMAGE_Skill03), skillX[2], skillY,
				frameNums[2], 10);
		sprite_Skill04 = new GameSprite(
				ImageUnit.getImageFromRes(S_IMAGE_Skill04), skillX[3], skillY,
				frameNums[3], 10);
		sprite_Skill05 = new GameSprite(
				ImageUnit.getImageFromRes(S_IMAGE_Skill05), skillX[4], skillY,
				frameNums[4], 10);

		// Animation starts here; frames then advance only through the update calls in draw.
		sprite_Skill01.play();
		sprite_Skill02.play();
		sprite_Skill03.play();
		sprite_Skill04.play();
		sprite_Skill05.play();

		initMap(tempElement, tempBg);
	}

	/**
	 * Expects everything built by loadFightBG, because the map buffer and sprites are used without
	 * null checks.
	 */
	public void clearRes() {
		map = null;
		carmackMap.clearRes();
		carmackMap = null;

		if (imgUI01 != null)
			imgUI01.dispose();
		if (imgUI02 != null)
			imgUI02.dispose();
		if (imgUI03 != null)
			imgUI03.dispose();
		if (imgUI_CD != null)
			imgUI_CD.released();
		if (imgUI_Lock != null)
			imgUI_Lock.dispose();
		imgUI01 = null;
		imgUI02 = null;
		imgUI03 = null;
		imgUI_CD = null;
		imgUI_Lock = null;
		
		sprite_Skill01.released();
		sprite_Skill01 = null;
		sprite_Skill02.released();
		sprite_Skill02 = null;
		sprite_Skill03.released();
		sprite_Skill03 = null;
		sprite_Skill04.released();
		sprite_Skill04 = null;
		sprite_Skill05.released();
		sprite_Skill05 = null;
		if(RootGameCanvas.isShowDebugLog)
		System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd"+this.getClass().getName());
	}

	public void initMap(Image imgE, Image imgBG) {
		// Static and set before the Map is built; draw uses the same offset for the map and the
		// top UI bar.
		Map.offsetY = 47;
		map = new Map(Var.curGate);
		byte[][] tempArray = map.getMapArray();
		// Lowers every cell by one in place, so a stored 1 becomes tile 0 and a 0 becomes -1
		// before the buffer sees the array.
		for (int i = 0; i < tempArray.length; i++) {
			for (int j = 0; j < tempArray[i].length; j++) {
				tempArray[i][j] -= 1;
			}
		}
		// The buffer is screen-wide and 350 px tall, with 32 × 32 cells from Var.
		carmackMap = new CarmackMapBuffer(RootGameCanvas.ScreenWidth, 350,
				Var.cellWidth, Var.cellHeight);
		carmackMap.setMap(imgE, imgBG, tempArray);

	}

	/**
	 * Drawing order sets what overlaps: map, top bar, bottom bar at y 397, lock icons, cooldown
	 * masks, ready skill animations, and last imgUI01 over the map. The slot loops use
	 * skillCD_Key_index's length, while the slot tables here hold five entries.
	 */
	public void draw(Graphics g) {
		carmackMap.darwMap(g, 0, Map.offsetY);
		g.drawImage(imgUI02, 0.0F, 0.0F, 0);
		g.drawImage(imgUI03, 0.0F, 397.0F, 0);
		// Slot i shows as locked when its item count is zero.
		for (int i = 0; i < LaunchAndriod.getInstance().skillCD_Key_index.length; i++) {
			if (Var.item[propsConver[i]] == 0)
				g.drawImage(imgUI_Lock, skillX[i], skillY, 0);
		}

		for (int i = 0; i < LaunchAndriod.getInstance().skillCD_Key_index.length; i++) {
			if (LaunchAndriod.getInstance().skillCD_Key_index[i] != 0) {
				imgUI_CD.setClipPosition(0, 0);
				// The mask height shrinks with the remaining cooldown. For example, a 100 px image
				// with index 30 of max 60 is clipped to 50 px. The cast to float keeps the
				// division from truncating to zero.
				imgUI_CD.setClipHeight((int) (imgUI_CD.getImgHeight() * ((float) LaunchAndriod
						.getInstance().skillCD_Key_index[i] / LaunchAndriod
						.getInstance().skillCD_Key_MaxTime[i])));
				imgUI_CD.setPosition(skillX[i], skillY);

				imgUI_CD.render(g);
			}
		}
		// 冷却结束且有道具时绘制技能动画
		for (int i = 0; i < LaunchAndriod.getInstance().skillCD_Key_index.length; i++) {
			if (LaunchAndriod.getInstance().skillCD_Key_index[i] == 0) {
				if(Var.item[propsConver[i]] >=1){
					switch (i) {
					case 0:
						sprite_Skill01.render(g);
						break;
					case 1:
						sprite_Skill02.render(g);
						break;
					case 2:
						sprite_Skill03.render(g);
						break;
					case 3:
						sprite_Skill04.render(g);
						break;
					case 4:
						sprite_Skill05.render(g);
						break;
					}
				}
			}
		}

		// Icons are still rendered when the joystick is hidden, but their frames do not advance.
		if(LaunchAndriod.getInstance().isShowJoyStick){
			sprite_Skill01.update(0);
			sprite_Skill02.update(0);
			sprite_Skill03.update(0);
			sprite_Skill04.update(0);
			sprite_Skill05.update(0);
		}

		isFirstDraw = false;
		g.drawImage(imgUI01, 0.0F, Map.offsetY, 0);

	}

	/**
	 * The left edge flag wins when both are set. The buffer's edge flag is cleared only after the
	 * state is copied, so moving away from an edge shows up on the next call.
	 */
	public void bgMove(int speedx, int speedy) {
		carmackMap.scroll(speedx, speedy);
		if (carmackMap.isLeftBoard) {
			isMapLeftOver = true;
		} else if (carmackMap.isRightBoard) {
			isMapRightOver = true;
		} else {
			isMapLeftOver = false;
			isMapRightOver = false;
		}

		if (speedx > 0) {
			carmackMap.isLeftBoard = false;
		} else if (speedx < 0) {
			carmackMap.isRightBoard = false;
		}
	}

	public int getCurDrawCol() {
		return carmackMap.curBufferNextCol;
	}

	public int getCurHeroCol() {
		// The hero column is half a screen (10 columns) behind the buffer's next column; for
		// example, 35 gives 25. A buffer still at 0 reports 0.
		return carmackMap.curBufferNextCol == 0 ? 0 : carmackMap.curBufferNextCol
				- Var.totalScreenCol / 2;
	}

	public int getCurMoveCol() {
		// Adds one screen width of 20 columns to the buffer's move column.
		return carmackMap.curMoveCol + Var.totalScreenCol;
	}

}
