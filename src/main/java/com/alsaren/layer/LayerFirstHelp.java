/*
 * Runs a scripted tutorial as a step machine keyed on curStep, which moves from 0 up to 20 as the
 * player does each taught action. Every frame, draw paints the background and then calls
 * StepControl. StepControl checks game conditions, spawns and removes practice enemies, steers the
 * hero, and may advance the step. draw then renders the sprites, the overlay image and the
 * blinking key hint from StepWordDraw. keyPress advances most steps when the expected key is
 * pressed, and on OK at step 20 it returns KEY_TO_GATE to the caller. All of these share the
 * SpriteHero singleton, the Var statics and the digit, effect and item managers.
 */
package com.alsaren.layer;

import com.alsaren.common.Var;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.sprite.SpriteEnemy;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ItemManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LayerFirstHelp {
	// path
	private String S_IMAGE_BG = "/layer_firstHelp/bg.png", S_IMAGE_BTN = "/layer_firstHelp/btn.png",
			S_IMAGE_WORD = "/layer_firstHelp/word.png", S_IMAGE_BTN_DOWN = "/layer_firstHelp/btn_down.png",
			S_IMAGE_BTN_LR = "/layer_firstHelp/btn_lr.png", S_IMAGE_WORD_OK = "/layer_firstHelp/word_ok.png",
			S_IMAGE_HP = "/UI/hp.png", S_IMAGE_HPMAXNUM = "/UI/hpMaxNum.png", S_IMAGE_UI01_B = "/UI/UI01_b.png";
	// 图片
	private Image imgBG = null, imgBTN = null, imgWORD = null, imgBTNDOWN = null, imgBTNLR = null, imgWORDOK = null,
			imgHp = null, imgHpMaxNum = null, imgUI01_b = null;
	// 地图
	private LayerBg layerBg = null;
	/**
	 * The single practice enemy. It is a pumpkin in steps 3 to 9 and a soldier from step 14 until
	 * it dies in step 16.
	 */
	private SpriteEnemy spriteEnemy = null;
	/**
	 * A group of three practice enemies used in steps 10 to 13 and 16 to 18. A null in slot 0 is
	 * how StepControl tells that the group has not been spawned yet.
	 */
	private SpriteEnemy[] layerEnemy = new SpriteEnemy[3];
	/**
	 * Created lazily on the first digit-3 press in step 14. Later steps call it without a null
	 * check.
	 */
	private LayerSkill layerSkill = null;
	// key_touch
	public static final int KEY_TO_GATE = 1;
	// HP
	private boolean isDrawHP = false;

	/**
	 * 构造
	 */
	public LayerFirstHelp() {
		// Prints a debug line with the class name only when the canvas debug flag is set.
		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		}
		// 加载资源
		imgBG = ImageUnit.getImageFromRes(S_IMAGE_BG);
		// Only the overlay, key-strip and word images are loaded here. The HP bar images and the
		// finish text are loaded on first use in steps 19 and 20.
		imgBTN = ImageUnit.getImageFromRes(S_IMAGE_BTN);
		imgBTNLR = ImageUnit.getImageFromRes(S_IMAGE_BTN_LR);
		imgBTNDOWN = ImageUnit.getImageFromRes(S_IMAGE_BTN_DOWN);
		imgWORD = ImageUnit.getImageFromRes(S_IMAGE_WORD);
		// 设定hero位置
		SpriteHero.getInstance().setPosition(120, Var.cellHeight * Var.totalRow);
		// Marks gate 1 at difficulty 1 while the tutorial runs. clearRes puts both back to 0.
		Var.curGate = 1;
		Var.curDiffcult = 1;
		// 添加背景
		this.layerBg = new LayerBg();
	}

	/**
	 * 清除资源
	 */
	public void clearRes() {
		// Releases the practice enemies first, then drops every image reference, then tells the
		// shared hero, background, managers and skill layer to release their resources.
		if (spriteEnemy != null) {
			spriteEnemy.clearRes();
			spriteEnemy = null;
		}
		for (int i = 0; i < layerEnemy.length; i++) {
			if (layerEnemy[i] != null) {
				layerEnemy[i].clearRes();
				layerEnemy[i] = null;
			}
		}
		imgBG = null;
		imgBTN = null;
		imgWORD = null;
		imgWORDOK = null;
		imgHp = null;
		imgHpMaxNum = null;
		imgUI01_b = null;
		imgBTNDOWN = null;
		imgBTNLR = null;
		SpriteHero.getInstance().clearRes();
		this.layerBg.clearRes();
		this.layerBg = null;
		DigitManager.getInstance().clearRes();
		EffectManager.getInstance().clearRes();
		ItemManager.getInstance().clearRes();
		layerSkill.clearRes();
		layerSkill = null;
		Var.curGate = 0;
		Var.curDiffcult = 0;
		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		}
	}

	/**
	 * 绘制游戏
	 * 
	 * @param g
	 *            Graphics对象
	 */
	public void draw(Graphics g) {
		// The order matters. StepControl runs after the background and before the clip, so the HP
		// bar it draws in step 19 and the finish box in step 20 are painted without the clip
		// rectangle.
		this.layerBg.draw(g);
		StepControl(g);
		// 裁剪
		g.setClip(0, Map.offsetY, 640, 350);
		// At step 20 the sprites, overlay and hint are skipped, so only the background and the
		// finish box from StepControl stay on screen.
		if (this.curStep != 20) {
			if (spriteEnemy != null) {
				spriteEnemy.render(g);
			}
			for (int i = 0; i < layerEnemy.length; i++) {
				if (layerEnemy[i] != null) {
					layerEnemy[i].render(g);
				}
			}
			// Hero
			SpriteHero.getInstance().update();
			// The hero is updated inside draw. The xSpeed that StepControl sets therefore takes
			// effect once per drawn frame.
			SpriteHero.getInstance().draw(g);
			DigitManager.getInstance().render(g);
			if (layerSkill != null) {
				layerSkill.draw(g);
			}
			EffectManager.getInstance().render(g);
			// 罩层
			g.drawImage(imgBG, BGX, BGY, 0);
			// 提示按键与文字
			StepWordDraw(g);
		}
	}

	// 当前教学步骤
	private int curStep = 0;
	/**
	 * Frame index into whichever key strip the current hint uses. Each step picks a pair of frames
	 * and alternates between them using isChangeBTN.
	 */
	private int curBtn = 0;
	/**
	 * isChangeBTN, curBTNTime and changeBTNTime together make the highlighted key blink. See
	 * BTNAnimation.
	 */
	private boolean isChangeBTN = false;
	private int curBTNTime = 0;
	private int changeBTNTime = 3;
	/**
	 * Tutorial-only HP shown in step 19. It starts at 20, rises by 20 on each digit-5 press, and
	 * leaving the step needs at least 40.
	 */
	private int heroHP = 20;
	// basePosition
	private int BGX = 70;
	/**
	 * Top-left corner of the overlay image. Every hint key and word is positioned relative to it.
	 */
	private int BGY = 155;
	// pic size
	private int BTNWidth = 55;
	/**
	 * Size of one frame in each horizontal strip. Frame n starts at x = width * n, so button frame
	 * 10 starts at 550.
	 */
	private int BTNHeight = 38;
	private int BTNDOWNWidth = 41;
	private int BTNDOWNHeight = 35;
	private int BTNLRWidth = 40;
	private int BTNLRHeight = 43;
	private int WORDWidth = 88;
	private int WORDHeight = 28;

	// 按钮闪动
	public void BTNAnimation() {
		// The counter runs 0, 1, 2, 3, and on the call that finds it at 3 the flag flips and the
		// counter resets. With changeBTNTime at 3, the highlight therefore changes every fourth
		// drawn frame.
		if (curBTNTime >= changeBTNTime) {
			isChangeBTN = !isChangeBTN;
			curBTNTime = 0;
		} else {
			curBTNTime++;
		}
	}

	/**
	 * Draws the hint for the current step. Steps 17, 18 and 20 draw nothing here. Step 13 draws a
	 * fixed hint without calling BTNAnimation, so it does not blink.
	 */
	public void StepWordDraw(Graphics g) {
		// 地面-方向键-移动
		if (curStep == 0) {
			// 左右方向键
			if (isChangeBTN)
				curBtn = 3;
			if (!isChangeBTN)
				curBtn = 2;
			// The first slot shows arrow frame 2 or 3 while the second slot stays on frame 0. For
			// example, curBtn 3 cuts the region starting at x 120 from the strip.
			g.drawRegion(imgBTNLR, BTNLRWidth * curBtn, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 20, BGY + 13, 0);
			g.drawRegion(imgBTNLR, BTNLRWidth * 0, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 40 + BTNLRWidth, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 0, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 1) {
			// 左方向键
			if (SpriteHero.getInstance().xSpeed == 0) {
				if (isChangeBTN)
					curBtn = 1;
				if (!isChangeBTN)
					curBtn = 0;
				g.drawRegion(imgBTNLR, BTNLRWidth * 2, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 20, BGY + 13, 0);
				g.drawRegion(imgBTNLR, BTNLRWidth * curBtn, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 40 + BTNLRWidth,
						BGY + 13, 0);
				g.drawRegion(imgWORD, WORDWidth * 0, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16,
						0);
				BTNAnimation();
			}
			// 右方向键到位
			else {
				if (isChangeBTN)
					curBtn = 3;
				if (!isChangeBTN)
					curBtn = 2;
				g.drawRegion(imgBTNLR, BTNLRWidth * curBtn, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 20, BGY + 13, 0);
				g.drawRegion(imgBTNLR, BTNLRWidth * 0, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 40 + BTNLRWidth, BGY + 13,
						0);
				g.drawRegion(imgWORD, WORDWidth * 0, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16,
						0);
				BTNAnimation();
			}
		} else if (curStep == 2) {
			// 左方向键
			if (isChangeBTN)
				curBtn = 1;
			if (!isChangeBTN)
				curBtn = 0;
			// Same layout as the stopped case of step 1: the first slot is fixed on frame 2 and
			// the second slot blinks.
			g.drawRegion(imgBTNLR, BTNLRWidth * 2, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 20, BGY + 13, 0);
			g.drawRegion(imgBTNLR, BTNLRWidth * curBtn, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 40 + BTNLRWidth, BGY + 13,
					0);
			g.drawRegion(imgWORD, WORDWidth * 0, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 3) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			// In steps 3 to 5 three button copies are drawn side by side, and only the one for the
			// current combo hit blinks. Step 3 blinks the first copy, step 4 the second and step 5
			// the third.
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 5, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth * 2, BGY + 13, 0);
			// Cuts a 73-pixel-wide piece of the word strip starting 10 pixels into frame 1, rather
			// than the whole frame.
			g.drawRegion(imgWORD, WORDWidth * 1 + 10, 0, WORDWidth - 15, WORDHeight, 0, BGX + 100 + BTNLRWidth * 2,
					BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 4) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth * 2, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 1 + 10, 0, WORDWidth - 15, WORDHeight, 0, BGX + 100 + BTNLRWidth * 2,
					BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 5) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth * 2, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 1 + 10, 0, WORDWidth - 15, WORDHeight, 0, BGX + 100 + BTNLRWidth * 2,
					BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 6) {
			// 下方向键
			if (isChangeBTN)
				curBtn = 1;
			if (!isChangeBTN)
				curBtn = 0;
			// The down-key strip has its own frame size. Frames 0 and 1 alternate.
			g.drawRegion(imgBTNDOWN, BTNDOWNWidth * curBtn, 0, BTNDOWNWidth, BTNDOWNHeight, 0, BGX + 40, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 2, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 7) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			// Steps 7 to 9 repeat the three-button layout of steps 3 to 5 for the second combo.
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 5, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth * 2, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 1 + 10, 0, WORDWidth - 15, WORDHeight, 0, BGX + 100 + BTNLRWidth * 2,
					BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 8) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth * 2, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 1 + 10, 0, WORDWidth - 15, WORDHeight, 0, BGX + 100 + BTNLRWidth * 2,
					BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 9) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * 10, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth, BGY + 13, 0);
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 5 + BTNWidth * 2, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 1 + 10, 0, WORDWidth - 15, WORDHeight, 0, BGX + 100 + BTNLRWidth * 2,
					BGY + 16, 0);
			BTNAnimation();
		}
		// 隐身
		else if (curStep == 10 || curStep == 11) {
			// 隐身
			if (isChangeBTN)
				curBtn = 1;
			if (!isChangeBTN)
				curBtn = 0;
			// Steps 10 and 11 share this hint, so it stays up while the hero moves around in step
			// 11.
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 40, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 3, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 12) {
			// 炸弹
			if (isChangeBTN)
				curBtn = 3;
			if (!isChangeBTN)
				curBtn = 2;
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 40, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 4, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		}
		// 空中
		else if (curStep == 13) {
			// 左右方向键
			g.drawRegion(imgBTNLR, BTNLRWidth * 2, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 20, BGY + 13, 0);
			// Step 13 shows both arrows without any highlight, while StepControl has the hero in
			// its skill action.
			g.drawRegion(imgBTNLR, BTNLRWidth * 0, 0, BTNLRWidth, BTNLRHeight, 0, BGX + 40 + BTNLRWidth, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 0, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
		}
		// 三点式炸弹攻击
		else if (curStep == 14) {
			if (isChangeBTN)
				curBtn = 5;
			if (!isChangeBTN)
				curBtn = 4;
			// Steps 12, 14, 16 and 19 each use their own pair of button frames and the word frame
			// with the matching index.
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 40, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 5, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		}
		// 三点式方块攻击
		else if (curStep == 15) {
			// 射击
			if (isChangeBTN)
				curBtn = 11;
			if (!isChangeBTN)
				curBtn = 10;
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 40, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 1, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 16) {
			// 炸弹
			if (isChangeBTN)
				curBtn = 7;
			if (!isChangeBTN)
				curBtn = 6;
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 40, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 6, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		} else if (curStep == 19) {
			// 炸弹
			if (isChangeBTN)
				curBtn = 9;
			if (!isChangeBTN)
				curBtn = 8;
			g.drawRegion(imgBTN, BTNWidth * curBtn, 0, BTNWidth, BTNHeight, 0, BGX + 20, BGY + 13, 0);
			g.drawRegion(imgWORD, WORDWidth * 7, 0, WORDWidth, WORDHeight, 0, BGX + 60 + BTNLRWidth * 2, BGY + 16, 0);
			BTNAnimation();
		}
	}

	// 步骤控制
	public void StepControl(Graphics g) {
		// 移动左
		if (curStep == 1) {
			// Step 1 walks the hero left 5 pixels per frame until posX is 70 or less, then sets it
			// idle with xSpeed 0. keyPress is what advances this step.
			if (SpriteHero.getInstance().posX > 70) {
				if (SpriteHero.curActionState != SpriteHero.ACTION_RUN) {
					SpriteHero.getInstance().changeAction(SpriteHero.ACTION_RUN);
				}
				SpriteHero.getInstance().xSpeed = -5;
			} else {
				if (SpriteHero.curActionState == SpriteHero.ACTION_RUN) {
					SpriteHero.getInstance().changeAction(SpriteHero.ACTION_IDLE);
				}
				SpriteHero.getInstance().xSpeed = 0;
			}
		}
		// 移动右
		if (curStep == 2) {
			// Step 2 walks the hero right and advances on its own once posX reaches 200. Because
			// the check comes before the step-3 block, the enemy spawns in the same frame.
			if (SpriteHero.getInstance().posX < 200) {
				if (SpriteHero.curActionState != SpriteHero.ACTION_RUN) {
					SpriteHero.getInstance().changeAction(SpriteHero.ACTION_RUN);
				}
				SpriteHero.getInstance().xSpeed = 5;
			} else {
				if (SpriteHero.curActionState == SpriteHero.ACTION_RUN) {
					SpriteHero.getInstance().changeAction(SpriteHero.ACTION_IDLE);
				}
				SpriteHero.getInstance().xSpeed = 0;
				curStep++;
			}
		}
		// 小怪物出现 stepX清零
		if (curStep == 3) {
			// The enemy is created only once. Its stepX is reset to 0 on every frame the step
			// lasts, and the same holds for steps 4 and 5, which have no block here.
			if (spriteEnemy == null) {
				spriteEnemy = new SpriteEnemy(Var.cellWidth * 20, Var.totalRow * Var.cellHeight - 70);
				spriteEnemy.roleType = LayerEnemy.TYPE_PUMPKIN_F;
				spriteEnemy.setRoleType();
			}
			spriteEnemy.stepX = 0;
		}
		// 避免伤害
		if (curStep == 6) {
			// If step 5's hit killed the enemy, it is replaced here, so step 6 always has an
			// attacker.
			if (spriteEnemy.isDead) {
				spriteEnemy.clearRes();
				spriteEnemy = null;
			}
			// 小怪物重复出现
			if (spriteEnemy == null) {
				spriteEnemy = new SpriteEnemy(Var.cellWidth * 20, Var.totalRow * Var.cellHeight - 70);
				spriteEnemy.roleType = LayerEnemy.TYPE_PUMPKIN_F;
				spriteEnemy.setRoleType();
			}
			spriteEnemy.stepX = 0;
			// 闪避与防御
			if (spriteEnemy.isStartAttack) {
				if (SpriteHero.curActionState == SpriteHero.ACTION_DEFENCE) {
					SpriteHero.getInstance().hurt(10);
					SpriteHero.getInstance().iHealth = 100;
					// 闪避 完成 7
					curStep = 7;
				}
				// 不闪避 重复
				else {
					SpriteHero.getInstance().hurt(20);
					SpriteHero.getInstance().iHealth = 100;
					// Starts the hero's hurt timer at its full length after an undefended hit.
					SpriteHero.getInstance().icurHurtTime = SpriteHero.getInstance().ihurtTime;
				}
			}
		}
		// 射击重复
		if (curStep == 9) {
			// Unlike the earlier combo steps, step 9 advances here, when the enemy is dead, and
			// not in keyPress.
			if (spriteEnemy.isDead) {
				spriteEnemy.clearRes();
				spriteEnemy = null;
				curStep = 10;
			}
		}

		// 隐身1 小怪出现
		if (curStep == 10) {
			// Spawns three pumpkins at columns 20, 21 and 22. For example, i = 2 gives x = 22 *
			// cellWidth, on the same row offset as the single enemy.
			if (layerEnemy[0] == null) {
				for (int i = 0; i < layerEnemy.length; i++) {
					layerEnemy[i] = new SpriteEnemy(((i + 20) * Var.cellWidth), Var.totalRow * Var.cellHeight - 70);
					layerEnemy[i].roleType = LayerEnemy.TYPE_PUMPKIN_F;
					layerEnemy[i].setRoleType();
				}
			}
		}

		// 隐身2 11 全杀完 12
		if (curStep == 11) {
			// An enemy that has not started disappearing and touches the hero is killed. Any such
			// enemy found in this pass clears isAllDie, so the step finishes on a later frame when
			// all three are already disappearing.
			boolean isAllDie = true;
			for (int i = 0; i < layerEnemy.length; i++) {
				if (layerEnemy[i].isStartDispearingAnimation == false) {
					if (SpriteHero.getInstance().collidesWith(layerEnemy[i])) {
						layerEnemy[i].Die(false);
					}
					isAllDie = false;
				}
			}
			// 如果全死了 12
			if (isAllDie) {
				// Releases the group and nulls every slot. Step 12 relies on slot 0 being null to
				// respawn.
				for (int i = 0; i < layerEnemy.length; i++) {
					layerEnemy[i].clearRes();
					layerEnemy[i] = null;
				}
				curStep = 12;
			}
		}

		// 小怪物重复出现 12
		if (curStep == 12) {
			// Respawns the three pumpkins once, with stepX 0, for the bomb lesson.
			if (layerEnemy[0] == null) {
				for (int i = 0; i < layerEnemy.length; i++) {
					layerEnemy[i] = new SpriteEnemy(((i + 20) * Var.cellWidth), Var.totalRow * Var.cellHeight - 70);
					layerEnemy[i].roleType = LayerEnemy.TYPE_PUMPKIN_F;
					layerEnemy[i].setRoleType();
					layerEnemy[i].stepX = 0;
				}
			}
		}

		// 炸弹 12 13 全杀完 14
		if (curStep == 13) {
			// Keeps the hero in the skill action every frame of step 13, and stops horizontal
			// motion at the x limits of 20 and 630.
			if (SpriteHero.curActionState != SpriteHero.ACTION_SKILL_02) {
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_SKILL_02);
			}

			// 左右移动
			if (SpriteHero.getInstance().posX >= 630 || SpriteHero.getInstance().posX <= 20) {
				SpriteHero.getInstance().xSpeed = 0;
			}

			// Enemies touched by the hero are killed. The step completes only when all three
			// report isDead, after which the hero is turned left and the step moves to 14.
			boolean isAllDie = true;
			for (int i = 0; i < layerEnemy.length; i++) {
				if (SpriteHero.getInstance().collidesWith(layerEnemy[i])) {
					layerEnemy[i].Die(false);
				}
				if (layerEnemy[i].isDead == false) {
					isAllDie = false;
				}
			}
			// 如果全死了 14
			if (isAllDie) {
				for (int i = 0; i < layerEnemy.length; i++) {
					layerEnemy[i].clearRes();
					layerEnemy[i] = null;
				}
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_LEFT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
				curStep = 14;
			}
		}
		// 小怪物3点攻击 14
		if (curStep == 14) {
			// Drops the skill action left over from step 13, spawns a soldier once, and each frame
			// turns the hero to face it. The soldier persists through step 15, which has no block
			// here.
			if (SpriteHero.curActionState == SpriteHero.ACTION_SKILL_02) {
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_IDLE);
			}
			if (spriteEnemy == null) {
				spriteEnemy = new SpriteEnemy(Var.cellWidth * 20, Var.totalRow * Var.cellHeight - 70);
				spriteEnemy.roleType = LayerEnemy.TYPE_SOLDIER;
				spriteEnemy.setRoleType();
			}
			spriteEnemy.stepX = 0;
			// 左右判别
			if (SpriteHero.getInstance().posX < spriteEnemy.posX) {
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_RIGHT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
			} else {
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_LEFT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
			}
		}

		// 小怪物重复出现 16
		if (curStep == 16) {
			if (spriteEnemy != null && spriteEnemy.isDead) {
				spriteEnemy.clearRes();
				spriteEnemy = null;

				// 左右判别
				if (SpriteHero.getInstance().posX < layerEnemy[0].posX) {
					SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
					SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_RIGHT;// 新方向
					SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
				} else {
					SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
					SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_LEFT;// 新方向
					SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
				}
			}

			// Spawns a fresh group of three pumpkins once, with stepX 0, for the one-punch lesson
			// that follows.
			if (layerEnemy[0] == null) {
				for (int i = 0; i < layerEnemy.length; i++) {
					layerEnemy[i] = new SpriteEnemy(((i + 20) * Var.cellWidth), Var.totalRow * Var.cellHeight - 70);
					layerEnemy[i].roleType = LayerEnemy.TYPE_PUMPKIN_F;
					layerEnemy[i].setRoleType();
					layerEnemy[i].stepX = 0;
				}
			}
		}

		// 小怪物一拳打死 17 18
		if (curStep == 17) {
			// Calls Die on all three enemies every frame of step 17, and advances only once
			// layerSkill reports curAttackUp of at least 4.
			for (int i = 0; i < layerEnemy.length; i++) {
				layerEnemy[i].Die(false);
			}
			if (layerSkill.curAttackUp >= 4) {
				curStep = 18;
			}
		}

		// 如果全死了 19
		if (curStep == 18) {
			// Waits until all three enemies report isDead, then releases them and goes to the HP
			// lesson.
			boolean isAllDie = true;
			for (int i = 0; i < layerEnemy.length; i++) {
				if (layerEnemy[i].isDead == false) {
					isAllDie = false;
				}
			}
			if (isAllDie) {
				for (int i = 0; i < layerEnemy.length; i++) {
					layerEnemy[i].clearRes();
					layerEnemy[i] = null;
				}
				curStep = 19;
			}
		}

		// 回复hp 19
		if (curStep == 19) {
			// The exit test runs before drawing. heroHP must reach 40 while layerSkill is not in
			// its HP-up state, so one digit-5 press (20 + 20) is enough once that state ends.
			if (heroHP >= 40 && layerSkill.isHpUp == false) {
				curStep = 20;
			}
			if (imgHp == null) {
				imgHp = ImageUnit.getImageFromRes(S_IMAGE_HP);
			}
			if (imgHpMaxNum == null) {
				imgHpMaxNum = ImageUnit.getImageFromRes(S_IMAGE_HPMAXNUM);
			}
			if (imgUI01_b == null) {
				imgUI01_b = ImageUnit.getImageFromRes(S_IMAGE_UI01_B);
			}
			// Bar width is heroHP as a percentage of 194 pixels. For example, 20 gives 38 pixels
			// and 40 gives 77 after truncation.
			int hp = (int) (heroHP * 0.01f * 194);
			g.drawImage(imgUI01_b, 103.0F, 7.0F, 0);
			// Flips every frame, so the bar is drawn on alternate frames and appears to blink.
			isDrawHP = !isDrawHP;
			if (isDrawHP) {
				g.drawRegion(imgHp, 0, 0, hp, 20, 0, 105, 12, 0);
			}
			// Reuses the shared digit sprite to print heroHP, with upward movement turned off,
			// before drawing the max-HP image beside it.
			Var.spriteDigit.changeNumber(false, heroHP, SpriteDigit.NUMTYPE_BLOOD, 150, 14);
			Var.spriteDigit.setNumberMoveIsUp(false);
			Var.spriteDigit.render(g);
			g.drawImage(imgHpMaxNum, 188.0F, 14.0F, 0);
		}

		// 进入主游戏界面
		if (curStep == 20) {
			// The finish text is loaded on first use and drawn centred over the common box at 320,
			// 265.
			if (imgWORDOK == null) {
				imgWORDOK = ImageUnit.getImageFromRes(S_IMAGE_WORD_OK);
			}
			g.drawImage(Var.getCommonBoxImg(), 320.0F, 265.0F, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(imgWORDOK, 320.0F, 265.0F, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	// 启动跳转
	public int keyPress(int i) {
		// 地面-方向键-移动
		if (curStep == 0) {
			// Step 0 accepts only LEFT. It turns the hero left and advances, and the walk itself
			// is done by StepControl in step 1.
			if (i == GKey.KEY_LEFT) {
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_LEFT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
				curStep++;
			}
		}
		// 右移
		else if (curStep == 1) {
			// RIGHT counts only after the hero has stopped at the left target. Pressing it
			// mid-walk is ignored.
			if (i == GKey.KEY_RIGHT && SpriteHero.getInstance().xSpeed == 0) {
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_RIGHT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
				curStep++;
			}
		}
		// 攻击1
		else if (curStep == 3) {
			// In steps 3 to 5 every OK starts the next combo animation, but the step advances only
			// if the hero overlaps the enemy. The hits deal 20, 25 and 30 damage in turn.
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_01);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					spriteEnemy.hurt(20);
					curStep++;
				}
			}
		}
		// 连招
		else if (curStep == 4) {
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_02);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					spriteEnemy.hurt(25);
					curStep++;
				}
			}
		}
		// 连招
		else if (curStep == 5) {
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_03);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					spriteEnemy.hurt(30);
					curStep++;
				}
			}
		}

		// 下方向
		else if (curStep == 6) {
			// Down only puts the hero in defence. StepControl decides whether the enemy's attack
			// was blocked.
			if (i == GKey.KEY_DOWN) {
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_DEFENCE);
			}
		}
		// 攻击2
		else if (curStep == 7) {
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_01);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					spriteEnemy.hurt(30);
					curStep++;
				}
			}
		}
		// 连招2
		else if (curStep == 8) {
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_02);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					spriteEnemy.hurt(30);
					curStep++;
				}
			}
		}
		// 连招2
		else if (curStep == 9) {
			// Hits here only deal damage. Step 9 ends in StepControl once the enemy is dead.
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_03);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					spriteEnemy.hurt(30);
				}
			}
		}
		// 隐身
		else if (curStep == 10) {
			// Readies the skill and records which skill it is before advancing. Step 11 then
			// handles the contact kills.
			if (i == GKey.KEY_DIGIT_1) {
				// 隐身
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_SKILL_READY);
				// 设置隐身显示
				SpriteHero.getInstance().iAttackSkillIndex = SpriteHero.ACTION_SKILL_01;
				curStep++;
			}
		}
		// 炸弹
		else if (curStep == 12) {
			if (i == GKey.KEY_DIGIT_2) {
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_SKILL_READY);
				SpriteHero.getInstance().iAttackSkillIndex = SpriteHero.ACTION_SKILL_02;
				curStep++;
			}
		}
		// 空中左。右
		else if (curStep == 13) {
			if (i == GKey.KEY_LEFT) {
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_LEFT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
			} else if (i == GKey.KEY_RIGHT) {
				SpriteHero.getInstance().lastMoveWay = SpriteHero.getInstance().curMoveWay;// 赋给上一个方向
				SpriteHero.getInstance().curMoveWay = SpriteHero.WAY_RIGHT;// 新方向
				SpriteHero.getInstance().setRorate(SpriteHero.getInstance().curMoveWay);
			}
		}
		// 三点式攻击
		else if (curStep == 14) {
			// The skill layer is created on the first press here. Var.item[5] is increased before
			// the key is forwarded to layerSkill.
			if (i == GKey.KEY_DIGIT_3) {
				if (layerSkill == null) {
					layerSkill = new LayerSkill();
				}
				Var.item[5]++;
				layerSkill.keyPressed(i);
				curStep++;
			}
		}
		// 三点式攻击2
		else if (curStep == 15) {
			if (i == GKey.KEY_OK) {
				// 连招
				SpriteHero.getInstance().changeAction(SpriteHero.ACTION_ATTACK_01);
				// 攻击成功
				if (SpriteHero.getInstance().collidesWith(spriteEnemy)) {
					// A single hit of 100 on the soldier completes this step.
					spriteEnemy.hurt(100);
					curStep++;
				}
			}
		}
		// 一拳
		else if (curStep == 16) {
			// Uses the skill layer created in step 14, increasing Var.item[6] before forwarding
			// the key.
			if (i == GKey.KEY_DIGIT_4) {
				Var.item[6]++;
				layerSkill.keyPressed(i);
				curStep++;
			}
		}
		// hp++
		else if (curStep == 19) {
			// Each press adds 20 HP with no cap and increases Var.item[4]. StepControl checks the
			// total on the next frame.
			if (i == GKey.KEY_DIGIT_5) {
				Var.item[4]++;
				layerSkill.keyPressed(i);
				heroHP += 20;
			}
		}
		// 进入关卡
		else if (curStep == 20) {
			if (i == GKey.KEY_OK) {
				// The only non-zero result. It tells the caller to leave the tutorial for the
				// gate.
				return KEY_TO_GATE;
			}
		}

		// Zero means the key caused no screen change, including keys the current step ignores.
		return 0;
	}

}
