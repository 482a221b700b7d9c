/*
 * Runs the weapon-upgrade screen as a small state machine: iDisplayType picks what draw paints and
 * how keyPress reacts, and every dialog returns to STATE_DEAUFLTSCENCE when dismissed. Upgrade
 * costs come from getNeedObject for the current Var.playerWeaponLevel. The player's stock is
 * copied from Var.item[0] (magic) and Var.item[1] (soul stones) into iMagicNum and iSoulNum and
 * recopied after each change. Confirming on the main view calls equimentIntensify, which either
 * opens a max-level or shortage dialog or spends the items and upgrades. The shortage dialogs buy
 * packs with NetInterface.myGold, and if gold runs short they fall into a purchase-failed state
 * that can start the charge flow.
 */
package com.alsaren.layer;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.alsaren.SwordsMan.R;
import com.alsaren.common.HttpIfaces;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.ButtonManager;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.loon.framework.android.game.utils.RecordStoreUtils;

import sound.SoundManager;

public class LayerIntensify {
	private Image imgBackGround = null;         //背景图

	private Image imgWeaponName = null;         //名称
	private Image imgSkillName = null;          //技能名称

	private Image leftSkill;                    //左面的技能
	private Image righSkill;                    //右面的技能

	/**
	 * Cost of the next upgrade, set only by getNeedObject and compared against iMagicNum/iSoulNum
	 * both to colour the counts and to gate the upgrade.
	 */
	private int iMagicNeed;                     //所需法力值
	private int iSoulNeed;                      //所需武魂石

	private Image imgMagicNotEnough;            //法力值不足
	private Image imgSoulNotEnough;             //武魂石不足
	private Image imgGetSkillMax;               //获得的最大的技能，已经满级了

	/**
	 * Values stored in iDisplayType; draw and keyPress switch on them, so each one must stay
	 * distinct.
	 */
	public static final int STATE_NOTENOUGH_MAGIC = 0;
	public static final int STATE_NOTENOUGH_SOUL = 1;
	public static final int STATE_MAXSKILL = 2;
	public static final int STATE_GET_NEW_SKILL_TIPS = 3;
	public static final int STATE_DEAUFLTSCENCE = 5;
	public static final int PROP_BUY_OK_STATE = 9;		//道具购买成功状态
	public static final int PROP_BUY_FAIL_STATE = 10;   //买道具失败

	private String S_IMAGE_BUYSUCCESS = "/layer_shop/shop_BuySuccess.png";
	private String S_IMAGE_LGOLDUP = "/card/card_MagicBag.png";
	private String S_IMAGE_LWEAPONUP = "/card/card_SoulStone.png";     //道具图片

	private String S_IMAGE_BUYFAIL = "/layer_shop/shop_BuyFail.png";
	private String S_IMAGE_BUYMAX = "/layer_shop/shop_BuyFail1.png";

	private Image imgBuyFail = null;
	private Image imgBuyMax = null;

	private Image imgAskCharge = null;
	private Image imgChargeBox = null;
	private String S_IMAGE_CHARGE_BOX = "/layer_shop/chargeBox.png";

	private Image imgBuySuccess = null;
	private Image imgLItem = null;

	/**
	 * Quantity and price of the last successful purchase, written by buyMagicObject and
	 * buySoulObject; for magic the quantity is scaled by 0.01, the same way the magic dialog shows
	 * it.
	 */
	private int buyNum = 0;
	private int buyPrice = 0;

	/**
	 * Return codes of keyPress besides 0, which means stay on this screen; touch handling also
	 * returns 999 for charge-related taps.
	 */
	public static final int KEY_TO_GATE = 1;
	public static final int KEY_TO_FIGHT = 2;

	private ButtonManager magicNotEnoughBox;
	private ButtonManager soulNotEnoughBox;

	/**
	 * Cached copies of Var.item[1] and Var.item[0], reassigned after every upgrade or purchase so
	 * drawNumbers and equimentIntensify read the same amounts.
	 */
	private int iSoulNum = 0;
	private int iMagicNum = 0;

	private int iDisplayType = STATE_DEAUFLTSCENCE;

	/**
	 * selectLatency counts frames drawn by drawGetNewTips; KEY_OK closes that tip only once it
	 * reaches selectLatencyCD (5), so a tip is visible for at least five frames.
	 */
	private int selectLatency = 0;          //显示的延迟
	private int selectLatencyCD = 5;        //获得新技能提示显示的时间

	/**
	 * Static, so it survives between instances: 2 sends the back keys to KEY_TO_FIGHT, 1 to
	 * KEY_TO_GATE, and any other value makes them return 0.
	 */
	public static int lastLayer = 1;		//记录是从哪里进入

	/**
	 * Touch regions looked up by index in keyPress: 0 confirm, 1 exit, 5 and 6 the dialog buy and
	 * cancel buttons, 11 to 13 the three charge choices.
	 */
	public SelectBoxManager _sbManager = new SelectBoxManager();

	public LayerIntensify() {
		//添加按钮区
		_sbManager.addSelectBox(258, 449, 137, 51, 0);
		// The last argument is the index keyPress gets back from isInRect_returnIndex, not an
		// order number.
		_sbManager.addSelectBox(582, 490, 53, 31, 1);

		//法力值不足--增加
		_sbManager.addSelectBox(172, 341, 135, 48, 5);
		// These two boxes line up with the dialog buttons that initStageResource places at x 240
		// and 400, y 365.
		_sbManager.addSelectBox(332, 341, 135, 48, 6);

		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		}

		iDisplayType = STATE_DEAUFLTSCENCE;

		// Read the stock before getNeedObject so the first frame compares current amounts with
		// current costs.
		iMagicNum = Var.item[0];	//法力
		iSoulNum = Var.item[1];		//武魂

		getNeedObject();			//所需物品
		changeSkillPic();			//更换技能
		// Creates both ButtonManagers; keyPress and clearRes dereference them, so this call must
		// stay in the constructor.
		initStageResource();		//加载资源
		imgAskCharge = ImageUnit.getImageFromRes("/layer_shop/askCharge.png"); //询问充值

		// Spaced 120 px apart, matching the highlight position 165 + (cur_CHARGE_TYPE - 1) * 120
		// in drawPropBuyFailTip.
		_sbManager.addSelectBox(165, 181, 85, 100, 11);
		_sbManager.addSelectBox(285, 181, 85, 100, 12);
		_sbManager.addSelectBox(405, 181, 85, 100, 13);
	}

	/**
	 * Disposes every image this screen owns and nulls the field; the null checks cover images that
	 * are loaded lazily and may never have been drawn. Call at most once per instance, since
	 * afterwards both ButtonManager fields are null and are dereferenced here without a check.
	 */
	public void clearRes() {
		_sbManager.released();

		if (imgBackGround != null) {
			imgBackGround.dispose();
		}
		imgBackGround = null;

		if (imgWeaponName != null) {
			imgWeaponName.dispose();
		}
		imgWeaponName = null;

		if (imgSkillName != null) {
			imgSkillName.dispose();
		}
		imgSkillName = null;

		if (leftSkill != null) {
			leftSkill.dispose();
		}
		leftSkill = null;

		if (righSkill != null) {
			righSkill.dispose();
		}
		righSkill = null;

		if (imgMagicNotEnough != null) {
			imgMagicNotEnough.dispose();
		}
		imgMagicNotEnough = null;

		if (imgSoulNotEnough != null) {
			imgSoulNotEnough.dispose();
		}
		imgSoulNotEnough = null;

		if (imgGetSkillMax != null) {
			imgGetSkillMax.dispose();
		}
		imgGetSkillMax = null;

		if (imgBuyFail != null) {
			imgBuyFail.dispose();
		}
		imgBuyFail = null;

		if (imgBuyMax != null) {
			imgBuyMax.dispose();
		}
		imgBuyMax = null;
		if (imgBuySuccess != null) {
			imgBuySuccess.dispose();
		}
		imgBuySuccess = null;
		if (imgLItem != null) {
			imgLItem.dispose();
		}
		imgLItem = null;

		if (imgAskCharge != null) {
			imgAskCharge.dispose();
		}
		imgAskCharge = null;
		if (imgChargeBox != null) {
			imgChargeBox.dispose();
		}
		imgChargeBox = null;

		magicNotEnoughBox.clearRes();
		magicNotEnoughBox = null;

		soulNotEnoughBox.clearRes();
		soulNotEnoughBox = null;

		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		}
	}

	/**
	 * Both dialogs use the same layout, buy at button index 0 and cancel at index 1; the
	 * setDeafultSelectedButton(0) and (1) calls in keyPress rely on that order.
	 */
	private void initStageResource() {
		imgBackGround = ImageUnit.getImageFromRes("/layer_Intensify/intensify_BG.png");
		imgSkillName = ImageUnit.getImageFromRes("/layer_Intensify/instensify_SkillName.png");
		imgWeaponName = ImageUnit.getImageFromRes("/layer_Intensify/intensify_WeaponName.png");

		magicNotEnoughBox = new ButtonManager();
		magicNotEnoughBox.addOneBtn(240, 365, ButtonManager.BTN_BUY, 3);		//充值
		magicNotEnoughBox.addOneBtn(400, 365, ButtonManager.BTN_CANCLE, 3);		//退出

		soulNotEnoughBox = new ButtonManager();
		soulNotEnoughBox.addOneBtn(240, 365, ButtonManager.BTN_BUY, 3);			//充值
		soulNotEnoughBox.addOneBtn(400, 365, ButtonManager.BTN_CANCLE, 3);			//退出
	}

	/**
	 * Each state repaints the full background first because the dialogs are drawn over it on the
	 * shared box image; an iDisplayType value with no case draws nothing.
	 */
	public void draw(Graphics g) {
		switch (iDisplayType) {
			case STATE_DEAUFLTSCENCE:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawNumbers(g);
				drawButtons(g);
				drawSkillBoxes(g);
				drawSkillPerview(g);
				break;
			case STATE_NOTENOUGH_MAGIC:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawMagicNotEnoughBox(g);
				break;
			case STATE_NOTENOUGH_SOUL:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawSoulNotEnoughBox(g);
				break;
			case STATE_MAXSKILL:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawMaxSkillTips(g);
				break;
			case STATE_GET_NEW_SKILL_TIPS:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawGetNewTips(g);
				break;
			case PROP_BUY_OK_STATE:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawPropBuyOkTip(g);
				break;
			case PROP_BUY_FAIL_STATE:
				g.drawImage(imgBackGround, 0, 0, 0);
				drawPropBuyFailTip(g);
				break;
		}
	}

	/**
	 * Handles one key or tap and returns 0, KEY_TO_GATE, KEY_TO_FIGHT or 999 for the caller to act
	 * on; the touch branch calls this method again with a synthetic key so taps and keys share one
	 * path.
	 */
	public int keyPress(int key_code) {
		int keyResult = 0;
		switch (key_code) {
			case GKey.KEY_RETURN4:
			case GKey.KEY_RETURN3:
			case GKey.KEY_RETURN2:
			case GKey.KEY_RETURN1:
				// Back keys only leave from the main view; while any dialog is open they return 0
				// and leave the state unchanged.
				if (lastLayer == 2) {
					if (iDisplayType == STATE_DEAUFLTSCENCE) {
						keyResult = KEY_TO_FIGHT;
					}
				} else if (lastLayer == 1) {
					if (iDisplayType == STATE_DEAUFLTSCENCE) {
						keyResult = KEY_TO_GATE;
					}
				}
				break;
			case GKey.KEY_DIGIT_0:
			case GKey.KEY_DIGIT_6:
				if (lastLayer == 2) {
					if (iDisplayType == STATE_DEAUFLTSCENCE) {
						keyResult = KEY_TO_FIGHT;
					}
				} else if (lastLayer == 1) {
					if (iDisplayType == STATE_DEAUFLTSCENCE) {
						keyResult = KEY_TO_GATE;
					}
				}
				break;
			case GKey.KEY_LEFT:
				switch (iDisplayType) {
					case STATE_NOTENOUGH_MAGIC:
						magicNotEnoughBox.changSelectButton(false);
						break;
					case STATE_NOTENOUGH_SOUL:
						soulNotEnoughBox.changSelectButton(false);
						break;
					// The purchase-failed dialog renders soulNotEnoughBox as its buttons, so
					// selection is moved on that manager.
					case PROP_BUY_FAIL_STATE:
						soulNotEnoughBox.changSelectButton(false);
						break;
				}
				break;
			case GKey.KEY_RIGHT:
				switch (iDisplayType) {
					case STATE_NOTENOUGH_MAGIC:
						magicNotEnoughBox.changSelectButton(true);
						break;
					case STATE_NOTENOUGH_SOUL:
						soulNotEnoughBox.changSelectButton(true);
						break;
					case PROP_BUY_FAIL_STATE:
						soulNotEnoughBox.changSelectButton(true);
						break;
				}
				break;
			case GKey.KEY_OK:
				switch (iDisplayType) {
					case STATE_DEAUFLTSCENCE:
						equimentIntensify();                                  //武器强化
						// Reset both dialogs to the buy button after the upgrade attempt, so
						// whichever shortage dialog equimentIntensify opened starts on buy.
						soulNotEnoughBox.setDeafultSelectedButton(0);         //默认选中充值
						magicNotEnoughBox.setDeafultSelectedButton(0);
						break;
					case STATE_NOTENOUGH_MAGIC:
						if (magicNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_BUY) {
							buyMagicObject();
						} else if (magicNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_CANCLE) {
							iDisplayType = STATE_DEAUFLTSCENCE;
						}
						break;
					case STATE_NOTENOUGH_SOUL:
						if (soulNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_BUY) {
							buySoulObject();
						} else if (soulNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_CANCLE) {
							iDisplayType = STATE_DEAUFLTSCENCE;
						}
						break;
					case STATE_MAXSKILL:
						iDisplayType = STATE_DEAUFLTSCENCE;
						break;
					case STATE_GET_NEW_SKILL_TIPS:
						// Ignores OK until the tip has been drawn selectLatencyCD times, then
						// resets the counter for the next upgrade.
						if (selectLatency >= selectLatencyCD) {
							iDisplayType = STATE_DEAUFLTSCENCE;
							selectLatency = 0;
						}
						break;
					case PROP_BUY_OK_STATE:
						iDisplayType = STATE_DEAUFLTSCENCE;
						// The buy methods load imgLItem only when it is null, so disposing it here
						// lets the next purchase load the icon for the item actually bought.
						if (imgLItem != null) {
							imgLItem.dispose();
						}
						imgLItem = null;
						break;
					case PROP_BUY_FAIL_STATE:
						// Both buttons close the purchase-failed dialog; the charge itself is
						// started by the touch handler for region 5.
						if (soulNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_BUY)                 //充值
						{
							iDisplayType = STATE_DEAUFLTSCENCE;
						} else if (soulNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_CANCLE)        //退出
						{
							iDisplayType = STATE_DEAUFLTSCENCE;
						}
						break;
				}
				break;
			case GKey.KEY_OK_POINTER: //触屏
				// Index of the touch region under the last pointer position stored in MainScene.
				int iCurIndex = _sbManager
						.isInRect_returnIndex(MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
				System.out.println("当前的：：" + iCurIndex);
				// Region 0 overlaps the dialogs, so while a shortage or failed dialog is showing
				// it returns 999 instead of confirming; otherwise it acts as KEY_OK.
				if (iCurIndex == 0) {
					if (iDisplayType == PROP_BUY_FAIL_STATE
							|| iDisplayType == STATE_NOTENOUGH_MAGIC
							|| iDisplayType == STATE_NOTENOUGH_SOUL) {
						keyResult = 999;
					} else {
						keyResult = keyPress(GKey.KEY_OK);
					}
				} else if (iCurIndex == 1) {
					// 退出
					keyResult = keyPress(GKey.KEY_DIGIT_0);
				} else if (iCurIndex == 11 && iDisplayType == PROP_BUY_FAIL_STATE) {
					// The chosen charge tier goes into static LayerShop.cur_CHARGE_TYPE, which
					// drawPropBuyFailTip reads to place its highlight.
					LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_ONE;
					keyResult = 999;
				} else if (iCurIndex == 12 && iDisplayType == PROP_BUY_FAIL_STATE) {
					LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_TWO;
					keyResult = 999;
				} else if (iCurIndex == 13 && iDisplayType == PROP_BUY_FAIL_STATE) {
					LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_THREE;
					keyResult = 999;
				} else if (iCurIndex == 5
						&& (iDisplayType == STATE_NOTENOUGH_MAGIC
						|| iDisplayType == STATE_NOTENOUGH_SOUL
						|| iDisplayType == PROP_BUY_FAIL_STATE)) {
					// Selects buy on both managers and then feeds KEY_OK, so a tap takes the same
					// branch as pressing OK on the buy button.
					magicNotEnoughBox.setDeafultSelectedButton(0);
					soulNotEnoughBox.setDeafultSelectedButton(0);
					if (iDisplayType == PROP_BUY_FAIL_STATE) {
						System.out.println("Layer强化---执行充值");
						try {
							// charge runs on a new thread; Looper.prepare gives that thread a
							// message queue for Android handler code, and Looper.loop keeps the
							// thread processing it instead of ending.
							new Thread(new Runnable() {
								public void run() {
									Looper.prepare();
									LaunchAndriod.getInstance().charge();
									Looper.loop();
								}

							}).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// In the failed state this KEY_OK closes the dialog back to the main view
					// while the charge thread runs.
					keyResult = keyPress(GKey.KEY_OK);
				} else if (iCurIndex == 6
						&& (iDisplayType == STATE_NOTENOUGH_MAGIC
						|| iDisplayType == STATE_NOTENOUGH_SOUL
						|| iDisplayType == PROP_BUY_FAIL_STATE)) {
					// 退出
					magicNotEnoughBox.setDeafultSelectedButton(1);
					// Selects cancel on both managers and sets MainScene.ButtonTime without
					// changing iDisplayType here.
					soulNotEnoughBox.setDeafultSelectedButton(1);
					MainScene.ButtonTime = 1;
				} else if (iDisplayType == STATE_MAXSKILL
						|| iDisplayType == STATE_GET_NEW_SKILL_TIPS
						|| iDisplayType == PROP_BUY_OK_STATE) {
					// Reached by a tap outside the numbered regions handled above while one of
					// these single-button tips is open.
					MainScene.ButtonTime = 1;
				}
				break;
		}
		return keyResult;

	}

	private void drawButtons(Graphics g) {
		// Draws the first 135x48 cell of the shared button sheet; other screens pick cells with y
		// offsets 96 and 192 of the same sheet.
		g.drawRegion(Var.getButtonImg(), 0, 0, 135, 48, 0, 320, 472,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	//技能满级
	private void drawMaxSkillTips(Graphics g) {
		g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.HCENTER | Graphics.VCENTER);

		if (imgGetSkillMax == null) {
			imgGetSkillMax = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_Max.png");
		}
		g.drawImage(imgGetSkillMax, 320, 265, Graphics.HCENTER | Graphics.VCENTER);
		// The cell at y 192 is the same button drawn under the purchase-success tip.
		g.drawRegion(Var.getButtonImg(), 0, 192, 135, 48, 0, 320, 365,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	//技能升级提示
	private void drawGetNewTips(Graphics g) {
		// Counts frames for the OK delay checked in keyPress.
		selectLatency++;

		g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.HCENTER | Graphics.VCENTER);

		Image tempImage = null;
		// The level-specific tip is loaded and disposed on every frame rather than cached; levels
		// outside 1 to 6 leave tempImage null.
		switch (Var.playerWeaponLevel) {
			case 1:
				tempImage = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_01.png");
				break;
			case 2:
				tempImage = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_02.png");
				break;
			case 3:
				tempImage = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_03.png");
				break;
			case 4:
				tempImage = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_04.png");
				break;
			case 5:
				tempImage = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_05.png");
				break;
			case 6:
				tempImage = ImageUnit.getImageFromRes("/layer_Intensify/tips_Skill_06.png");
				break;
		}

		g.drawImage(tempImage, 320, 257, Graphics.HCENTER | Graphics.VCENTER);

		if (tempImage != null) {
			tempImage.dispose();
		}
		// imgWeaponName is a strip of 41x21 cells indexed by level: the new level goes at x 415
		// and the previous one at x 310. For level 3 the source x is 123 for the new name and 82
		// for the previous one.
		g.drawRegion(imgWeaponName, Var.playerWeaponLevel * 41, 0, 41, 21, 0, 415, 185, 0);

		// Keeps the source x from going negative at level 0 by reusing the first cell.
		if (Var.playerWeaponLevel - 1 >= 0) {
			g.drawRegion(imgWeaponName, (Var.playerWeaponLevel - 1) * 41, 0, 41, 21, 0, 310, 185, 0);
		} else {
			g.drawRegion(imgWeaponName, 0, 0, 41, 21, 0, 310, 185, 0);
		}

		g.drawRegion(Var.getButtonImg(), 0, 96, 135, 48, 0, 320, 365,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	//武魂石不足
	private void drawSoulNotEnoughBox(Graphics g) {
		g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.HCENTER | Graphics.VCENTER);

		if (imgSoulNotEnough == null) {
			imgSoulNotEnough = ImageUnit.getImageFromRes("/UI_tips/tips_SoulNotEnough.png");
		}
		g.drawImage(imgSoulNotEnough, 320, 257, Graphics.HCENTER | Graphics.VCENTER);

		// Index 5 of the shared price and pack-size tables is the soul-stone pack; the price goes
		// at x 240 and the pack size at x 337.
		Var.spriteDigit.changeNumber(false, NetInterface.propPrices[5], SpriteDigit.NUMTYPE_SCORE, 240, 305);
		Var.spriteDigit.render(g);

		Var.spriteDigit.changeNumber(false, NetInterface.propNumbers[5], SpriteDigit.NUMTYPE_SCORE, 337, 305);
		Var.spriteDigit.render(g);

		soulNotEnoughBox.render(g);
	}

	//魔法值不足
	private void drawMagicNotEnoughBox(Graphics g) {
		g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.HCENTER | Graphics.VCENTER);

		if (imgMagicNotEnough == null) {
			imgMagicNotEnough = ImageUnit.getImageFromRes("/UI_tips/tips_MagicNotEnough.png");
		}
		g.drawImage(imgMagicNotEnough, 320, 257, Graphics.HCENTER | Graphics.VCENTER);
		// Index 6 is the magic pack; the displayed size is scaled by 0.01 and truncated, so a pack
		// of 500 shows as 5.
		Var.spriteDigit.changeNumber(false, NetInterface.propPrices[6], SpriteDigit.NUMTYPE_SCORE, 240, 305);
		Var.spriteDigit.render(g);
		Var.spriteDigit.changeNumber(false, (int) (NetInterface.propNumbers[6] * 0.01F), SpriteDigit.NUMTYPE_SCORE, 337, 305);
		Var.spriteDigit.render(g);

		magicNotEnoughBox.render(g);
	}

	//现有数量和所需数量
	private void drawNumbers(Graphics g) {
		// Right-aligns the owned count so it ends at x 325, at 13 px per digit: 120 has three
		// digits and starts at 325 - 39 = 286. Red digits mark a count below the cost.
		if (iMagicNum < iMagicNeed) {
			Var.spriteDigit
					.changeNumber(false, iMagicNum, SpriteDigit.NUMTYPE_SCORE_RED, 325 - (String.valueOf(iMagicNum)).length() * 13,
							335);
		} else {
			Var.spriteDigit
					.changeNumber(false, iMagicNum, SpriteDigit.NUMTYPE_SCORE, 325 - (String.valueOf(iMagicNum)).length() * 13,
							335);
		}

		Var.spriteDigit.render(g);

		// Separator at x 325 between owned and needed; the magic row is at y 335 and the soul row
		// at y 420.
		Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_SCORESYMBOL, 325, 335);
		Var.spriteDigit.render(g);

		Var.spriteDigit.changeNumber(false, iMagicNeed, SpriteDigit.NUMTYPE_SCORE, 338, 335);
		Var.spriteDigit.render(g);

		if (iSoulNum < iSoulNeed) {
			Var.spriteDigit
					.changeNumber(false, iSoulNum, SpriteDigit.NUMTYPE_SCORE_RED, 325 - (String.valueOf(iSoulNum)).length() * 13,
							420);
		} else {
			Var.spriteDigit
					.changeNumber(false, iSoulNum, SpriteDigit.NUMTYPE_SCORE, 325 - (String.valueOf(iSoulNum)).length() * 13,
							420);
		}

		Var.spriteDigit.render(g);
		Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_SCORESYMBOL, 325, 420);
		Var.spriteDigit.render(g);

		Var.spriteDigit.changeNumber(false, iSoulNeed, SpriteDigit.NUMTYPE_SCORE, 338, 420);
		Var.spriteDigit.render(g);
	}

	//画技能名称
	private void drawSkillBoxes(Graphics g) {
		// Current level name at x 120 and next level name at x 520; at level 6 there is no next
		// cell, so the current one is repeated.
		g.drawRegion(imgWeaponName, Var.playerWeaponLevel * 41, 0, 41, 21, 0, 120, 325, 0);

		if (Var.playerWeaponLevel + 1 <= 6) {
			g.drawRegion(imgWeaponName, (Var.playerWeaponLevel + 1) * 41, 0, 41, 21, 0, 520, 325, 0);
		} else {
			g.drawRegion(imgWeaponName, Var.playerWeaponLevel * 41, 0, 41, 21, 0, 520, 325, 0);
		}

		// Hard-coded pairs of numbers per level, drawn as left value, separator, right value. Once
		// the left value has two digits, the separator moves 13 px right (133 to 146) and the
		// right value follows (146 to 159).
		switch (Var.playerWeaponLevel)
		{
			case 0:
				Var.spriteDigit.changeNumber(false, 5, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 133, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 8, SpriteDigit.NUMTYPE_SCORE, 146, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 7, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 533, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 11, SpriteDigit.NUMTYPE_SCORE, 546, 357);
				Var.spriteDigit.render(g);
				break;
			case 1:
				Var.spriteDigit.changeNumber(false, 7, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 133, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 11, SpriteDigit.NUMTYPE_SCORE, 146, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 9, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 533, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 14, SpriteDigit.NUMTYPE_SCORE, 546, 357);
				Var.spriteDigit.render(g);
				break;
			case 2:
				Var.spriteDigit.changeNumber(false, 9, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 133, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 14, SpriteDigit.NUMTYPE_SCORE, 146, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 11, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 546, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 17, SpriteDigit.NUMTYPE_SCORE, 559, 357);
				Var.spriteDigit.render(g);
				break;
			case 3:
				Var.spriteDigit.changeNumber(false, 11, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 146, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 17, SpriteDigit.NUMTYPE_SCORE, 159, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 13, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 546, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 20, SpriteDigit.NUMTYPE_SCORE, 559, 357);
				Var.spriteDigit.render(g);
				break;
			case 4:
				Var.spriteDigit.changeNumber(false, 13, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 146, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 20, SpriteDigit.NUMTYPE_SCORE, 159, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 15, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 546, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 23, SpriteDigit.NUMTYPE_SCORE, 559, 357);
				Var.spriteDigit.render(g);
				break;
			case 5:
				Var.spriteDigit.changeNumber(false, 15, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 146, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 23, SpriteDigit.NUMTYPE_SCORE, 159, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 17, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 546, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 26, SpriteDigit.NUMTYPE_SCORE, 559, 357);
				Var.spriteDigit.render(g);
				break;
			case 6:
				Var.spriteDigit.changeNumber(false, 17, SpriteDigit.NUMTYPE_SCORE, 120, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 146, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 26, SpriteDigit.NUMTYPE_SCORE, 159, 357);
				Var.spriteDigit.render(g);

				Var.spriteDigit.changeNumber(false, 17, SpriteDigit.NUMTYPE_SCORE, 520, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 0, SpriteDigit.NUMTYPE_SCORESYMBOL, 546, 357);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 26, SpriteDigit.NUMTYPE_SCORE, 559, 357);
				Var.spriteDigit.render(g);
				break;
		}

		// Selects 60x20 cells from imgSkillName for the current (x 110) and next (x 510) level,
		// with an item digit drawn beside some of them at x 170 and x 570.
		switch (Var.playerWeaponLevel)
		{
			case 0:
				g.drawRegion(imgSkillName, 0, 0, 60, 20, 0, 110, 384, 0);
				g.drawRegion(imgSkillName, 120, 0, 60, 20, 0, 510, 384, 0);
				break;
			case 1:
				g.drawRegion(imgSkillName, 120, 0, 60, 20, 0, 110, 384, 0);
				g.drawRegion(imgSkillName, 180, 0, 60, 20, 0, 510, 384, 0);

				Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, 570, 384);
				Var.spriteDigit.render(g);
				break;
			case 2:
				g.drawRegion(imgSkillName, 180, 0, 60, 20, 0, 110, 384, 0);
				Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, 170, 384);
				Var.spriteDigit.render(g);

				g.drawRegion(imgSkillName, 180, 0, 60, 20, 0, 510, 384, 0);
				Var.spriteDigit.changeNumber(false, 2, SpriteDigit.NUMTYPE_ITEM, 570, 384);
				Var.spriteDigit.render(g);
				break;
			case 3:
				g.drawRegion(imgSkillName, 180, 0, 60, 20, 0, 110, 384, 0);
				Var.spriteDigit.changeNumber(false, 2, SpriteDigit.NUMTYPE_ITEM, 170, 384);
				Var.spriteDigit.render(g);

				g.drawRegion(imgSkillName, 180, 0, 60, 20, 0, 510, 384, 0);
				Var.spriteDigit.changeNumber(false, 3, SpriteDigit.NUMTYPE_ITEM, 570, 384);
				Var.spriteDigit.render(g);
				break;
			case 4:
				g.drawRegion(imgSkillName, 180, 0, 60, 20, 0, 110, 384, 0);
				Var.spriteDigit.changeNumber(false, 3, SpriteDigit.NUMTYPE_ITEM, 170, 384);
				Var.spriteDigit.render(g);

				g.drawRegion(imgSkillName, 240, 0, 60, 20, 0, 510, 384, 0);
				Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, 570, 384);
				Var.spriteDigit.render(g);
				break;
			case 5:
				g.drawRegion(imgSkillName, 240, 0, 60, 20, 0, 110, 384, 0);
				Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, 170, 384);
				Var.spriteDigit.render(g);

				g.drawRegion(imgSkillName, 240, 0, 60, 20, 0, 510, 384, 0);
				Var.spriteDigit.changeNumber(false, 2, SpriteDigit.NUMTYPE_ITEM, 570, 384);
				Var.spriteDigit.render(g);
				break;
			case 6:
				g.drawRegion(imgSkillName, 240, 0, 60, 20, 0, 110, 384, 0);
				Var.spriteDigit.changeNumber(false, 2, SpriteDigit.NUMTYPE_ITEM, 170, 384);
				Var.spriteDigit.render(g);

				g.drawRegion(imgSkillName, 240, 0, 60, 20, 0, 510, 384, 0);
				Var.spriteDigit.changeNumber(false, 2, SpriteDigit.NUMTYPE_ITEM, 570, 384);
				Var.spriteDigit.render(g);
				break;
		}

	}

	//技能预览
	private void drawSkillPerview(Graphics g) {
		// Anchor 33 is HCENTER (1) | BOTTOM (32), so each preview is centred horizontally with its
		// bottom edge at y 250.
		g.drawImage(leftSkill, 120, 250, 33);
		g.drawImage(righSkill, 500, 250, 33);
	}

	//道具购买成功
	private void drawPropBuyOkTip(Graphics g) {
		g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.HCENTER | Graphics.VCENTER);
		if (imgBuySuccess == null) {
			imgBuySuccess = ImageUnit.getImageFromRes(S_IMAGE_BUYSUCCESS);
		}
		g.drawImage(imgBuySuccess, 320, 265, Graphics.HCENTER | Graphics.VCENTER);
		g.drawRegion(Var.getButtonImg(), 0, 192, 135, 48, 0, 320, 365,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	//道具购买失败
	private void drawPropBuyFailTip(Graphics g) {
		g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.HCENTER | Graphics.VCENTER);
		// At the spending limit only the limit image is shown; otherwise the charge prompt is
		// drawn with a highlight box over the selected tier.
		if (NetInterface.isConsumeMax) {    //到达当日消费上限
			if (imgBuyMax == null) {
				imgBuyMax = ImageUnit.getImageFromRes(S_IMAGE_BUYMAX);
			}
			g.drawImage(imgBuyMax, 320, 265, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			g.drawImage(imgAskCharge, 326, 255, Graphics.HCENTER | Graphics.VCENTER);
			if (imgChargeBox == null) {
				imgChargeBox = ImageUnit.getImageFromRes(S_IMAGE_CHARGE_BOX);
			}
			// For cur_CHARGE_TYPE 2 the box lands at x 165 + 120 = 285, the left edge of touch
			// region 12.
			g.drawImage(imgChargeBox, 165 + (LayerShop.cur_CHARGE_TYPE - 1) * 120, 181, 0);
		}
		soulNotEnoughBox.render(g);
	}

	//更换技能
	private void changeSkillPic() {

		// Disposes the previous previews before loading new ones, since this method also runs
		// after every upgrade and magic purchase.
		if (leftSkill != null) {
			leftSkill.dispose();
		}
		leftSkill = null;

		if (righSkill != null) {
			righSkill.dispose();
		}
		righSkill = null;

		// The left preview shows the current level and the right one the next level; at level 6
		// both show the last image, and levels outside 0 to 6 leave both null.
		switch (Var.playerWeaponLevel) {
			case 0:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_01.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_02.png");
				break;
			case 1:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_02.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_03.png");
				break;
			case 2:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_03.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_04.png");
				break;
			case 3:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_04.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_05.png");
				break;
			case 4:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_05.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_06.png");
				break;
			case 5:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_06.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_07.png");
				break;
			case 6:
				leftSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_07.png");
				righSkill = ImageUnit.getImageFromRes("/layer_Intensify/intensify_SkillPerview_07.png");
				break;
		}
	}

	//武器强化
	private void equimentIntensify() {
		// The checks run in order: max level, then magic, then soul stones; only the first
		// shortfall found opens a dialog.
		if (Var.playerWeaponLevel >= 6) {
			iDisplayType = LayerIntensify.STATE_MAXSKILL;
		} else {
			if (iMagicNum < iMagicNeed) {
				iDisplayType = LayerIntensify.STATE_NOTENOUGH_MAGIC;
			} else if (iSoulNum < iSoulNeed) {
				iDisplayType = LayerIntensify.STATE_NOTENOUGH_SOUL;
			} else {
				// Items are spent only when weaponUpgrade returns true; on false the state stays
				// on the main view and nothing changes.
				if (SpriteHero.getInstance().weaponUpgrade()) {
					// Example: at level 0 with 100 magic and 3 stones the costs are 60 and 2,
					// leaving 40 and 1.
					Var.item[0] -= iMagicNeed;
					Var.item[1] -= iSoulNeed;

					iMagicNum = Var.item[0];
					iSoulNum = Var.item[1];

					iDisplayType = LayerIntensify.STATE_GET_NEW_SKILL_TIPS;

					// Costs and previews are recomputed from whatever level weaponUpgrade left,
					// and the new totals are then sent by httpUpdateData.
					getNeedObject();
					changeSkillPic();
					HttpIfaces.getInstance().httpUpdateData();
					SoundManager.getInstance().playSound(R.raw.open_card);
				}
			}
		}
	}

	//武器强化所需
	private void getNeedObject() {
		// 99999 is the cost for any level without a case, including 6; equimentIntensify stops at
		// level 6 before comparing against it.
		int soulNeed = 99999;
		int magicNeed = 99999;

		switch (Var.playerWeaponLevel) {
			case 0:
				soulNeed = 2;
				magicNeed = 60;
				break;
			case 1:
				soulNeed = 4;
				magicNeed = 120;
				break;
			case 2:
				soulNeed = 7;
				magicNeed = 210;
				break;
			case 3:
				soulNeed = 11;
				magicNeed = 340;
				break;
			case 4:
				soulNeed = 15;
				magicNeed = 500;
				break;
			case 5:
				soulNeed = 20;
				magicNeed = 680;
				break;
		}

		iSoulNeed = soulNeed;
		iMagicNeed = magicNeed;
	}

	//购买法力值
	private void buyMagicObject() {
		// Buys only if the pack keeps magic below 10000: with a pack of 500 the purchase is
		// allowed while Var.item[0] is below 9500. Otherwise it just returns to the main view.
		if (Var.item[0] < 10000 - NetInterface.propNumbers[6]) {
			MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buyLing");

			// Gold is deducted and persisted under the record key "myGold" as a decimal string
			// before the item is added and the analytics events and server sync run.
			if (NetInterface.myGold >= NetInterface.propPrices[6]) {
				// 使用金币购买
				NetInterface.myGold -= NetInterface.propPrices[6];

				RecordStoreUtils.setBytes("myGold", String.valueOf(NetInterface.myGold));
				Var.item[0] += NetInterface.propNumbers[6];

				MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buySuccessLing");
				HttpIfaces.getInstance().httpUpdateData();

				iMagicNum = Var.item[0];
				iDisplayType = PROP_BUY_OK_STATE;
				if (imgLItem == null) {
					imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LGOLDUP);
				}
				buyNum = (int) (NetInterface.propNumbers[6] * 0.01f);
				buyPrice = NetInterface.propPrices[6];

				// Recomputed here as well, so the counts and costs on the main view stay current
				// after a purchase.
				getNeedObject();			//获得所需
				changeSkillPic();			//更换技能
			} else {
				// 充值接口
				iDisplayType = PROP_BUY_FAIL_STATE;
			}
		} else {
			iDisplayType = STATE_DEAUFLTSCENCE;
		}
	}

	//购买武魂石
	private void buySoulObject() {
		// Same cap rule with a limit of 999: the pack is bought only while Var.item[1] plus the
		// pack size stays below 999.
		if (Var.item[1] < 999 - NetInterface.propNumbers[5]) {
			MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buyLing");
			if (NetInterface.myGold >= NetInterface.propPrices[5]) {
				// 使用金币购买
				NetInterface.myGold -= NetInterface.propPrices[5];

				// Same order as the magic purchase: deduct, persist, record the event, then add
				// the stones.
				RecordStoreUtils.setBytes("myGold", String.valueOf(NetInterface.myGold));
				MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buySuccessLing");
				Var.item[1] += NetInterface.propNumbers[5];

				iDisplayType = PROP_BUY_OK_STATE;

				if (imgLItem == null) {
					imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LWEAPONUP);
				}

				buyNum = NetInterface.propNumbers[5];
				buyPrice = NetInterface.propPrices[5];

				iSoulNum = Var.item[1];
				HttpIfaces.getInstance().httpUpdateData();
			} else {
				// 充值接口
				iDisplayType = PROP_BUY_FAIL_STATE;

				// The failed dialog reuses soulNotEnoughBox, so buy is preselected here.
				soulNotEnoughBox.setDeafultSelectedButton(0);
			}
		} else {
			iDisplayType = STATE_DEAUFLTSCENCE;
		}
	}
}
