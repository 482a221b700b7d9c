/*
 * Runs a five-card treasure draw screen as a frame-driven state machine. draw() is called with a
 * Graphics each frame; it paints the current state and also advances the animated states.
 * keyPress() handles keys and pointer taps and returns a code telling the caller whether to stay
 * or leave. Rewards are rolled once in the constructor from Var.curGate, Var.curDiffcult and the
 * static isFreeIn flag, then revealed in a fixed order whichever slots the player picks. Each
 * opening costs magic held in Var.item[0] at a rising price, and a shortfall opens a buy dialog
 * that spends NetInterface.myGold or starts a charge flow.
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
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.ButtonManager;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.loon.framework.android.game.utils.RecordStoreUtils;

import sound.SoundManager;

public class LayerTreasure {
	/**
	 * Display states 0 to 6 normally run forward one after another, and state 7 returns to 5 so
	 * the next card can be picked.
	 */
	private final static int STATE_SHOW = 0;
	private final static int STATE_TURNBACK = 1;
	private final static int STATE_WASHCARD = 2;
	private final static int STATE_SELECTCARD = 3;
	private final static int STATE_SELECTEDANI = 4;
	private final static int STATE_SELECTEDBOXES = 5;
	private final static int STATE_OPENCARD = 6;
	private final static int STATE_SHOWWHATTHEFUCKYOUGET = 7;

	/**
	 * These three overlays are reached only from STATE_SELECTEDBOXES through the magic shortfall
	 * dialog, and each of them returns there.
	 */
	private final static int STATE_NOTENOUGH_MAGIC = 8;
	public static final int PROP_BUY_OK_STATE = 9;
	public static final int PROP_BUY_FAIL_STATE = 10;

	/** 20点魔力 */
	private final static int GET_MAGIC_20 = 1;
	/** 50点魔力 */
	private final static int GET_MAGIC_50 = 2;
	/** 100点魔力 */
	private final static int GET_MAGIC_100 = 3;
	/** 1点气性 */
	private final static int GET_SOUL_1 = 4;
	/** 2点气性 */
	private final static int GET_SOUL_2 = 5;
	/** 3点气性 */
	private final static int GET_SOUL_3 = 6;
	/** 黯影疾步 */
	private final static int GET_FLASHATTACK = 7;
	/** 千风横刃 */
	private final static int GET_WINDATTACK = 8;
	/** 怒刃 */
	private final static int GET_ATKUP = 9;
	/** 必死之灾 */
	private final static int GET_ENEMYDIE = 10;
	/** 补充气鞘符卡 */
	private final static int GET_HPUP = 11;

	/**
	 * Leave codes returned by keyPress, chosen by lastLayer. keyPress otherwise returns 0 to stay,
	 * or 999 from the charge prompt.
	 */
	public static final int KEY_TO_GATE = 1;
	public static final int KEY_TO_FIGHT = 2;

	private Image imgStartHuntBtn;
	private Image imgTreasure;
	private Image imgIcon;
	private Image imgBack;

	/**
	 * Number of cards. It sizes every per-card array and bounds the cursor iSelectButton to 1..5.
	 */
	final int iSumButton = 5;
	/* 宝藏监狱 免费入场变量 */
	public static boolean isFreeIn = false;

	/**
	 * Reward codes in reveal order: entry k is granted when the (k+1)th card is opened, whichever
	 * slot was tapped. STATE_SHOW also draws entry k face up in slot k.
	 */
	int[] itemArray = new int[iSumButton];
	/**
	 * Card-back sprites used only for the shuffle animation. They are created by the first OK in
	 * STATE_SHOW.
	 */
	card[] disCard = new card[iSumButton];

	/**
	 * The wash animation runs until washTime exceeds this value, so each shuffle lasts 41 frames.
	 */
	final int washCDTime = 40;
	int washTime;
	/**
	 * Count of cards opened so far, from 0 to 5. It selects the next reward, the next price, and
	 * the face shown in the reward dialog.
	 */
	int iOpenedCard = 0;
	private GameSprite washAni;
	/**
	 * A single flip sprite, reused for every slot and every opening. It is moved from slot to slot
	 * while playing and rewound to frame 0 before each use.
	 */
	private GameSprite swapAni;
	private int iDisplayState = STATE_SHOW;

	/** 上一个界面 1. 选门界面 2. 战斗界面 */
	public static int lastLayer = 1;

	private Image imgTips_GetItem;

	private Image img_DashAttack;

	private Image img_WindAtt;

	private Image img_HpUP;

	private Image img_Angry;

	private Image img_StarEye;

	private Image img_Soul;

	private Image img_Magic;
	private Image imgAquareMagicImg;
	/**
	 * Price of the next card, refreshed by getMagicNeed. It stays at 130 once all five are open,
	 * because getMagicNeed has no case for 5.
	 */
	int iMagicNeed;
	/**
	 * Input gate set by the draw methods: true in states that wait for the player, false while
	 * cards move. keyPress ignores every key while it is false. States that never set it keep the
	 * value left by the previous state.
	 */
	boolean isKeyPressOk = false;

	private String S_IMAGE_BUYSUCCESS = "/layer_shop/shop_BuySuccess.png";
	private String S_IMAGE_LGOLDUP = "/card/card_MagicBag.png";

	private String S_IMAGE_BUYFAIL = "/layer_shop/shop_BuyFail.png";

	private String S_IMAGE_BUYMAX = "/layer_shop/shop_BuyFail1.png";

	private Image imgBuySuccess = null;
	private Image imgLItem = null;

	private Image imgBuyFail = null;
	private Image imgBuyMax = null;
	private Image imgAskCharge = null;
	private Image imgChargeBox = null;

	private String S_IMAGE_CHARGE_BOX = "/layer_shop/chargeBox.png";

	/**
	 * One-based cursor over the five slots. After changSelectIcon it points at a face-down slot.
	 */
	private int iSelectButton = 1;

	private Image imgMagicNotEnough;

	/**
	 * Two-button bar shared by the shortfall dialog and the purchase-result dialogs. Its selected
	 * button decides what KEY_OK does in those states.
	 */
	private ButtonManager magicNotEnoughBox;

	/**
	 * Face image for each entry of itemArray at the same index. Entries are the cached images
	 * returned by getSelectCard, so they are the same objects as the img_ fields.
	 */
	private Image[] imgCard;

	/**
	 * Touch rectangles. keyPress compares the hit value it reports with the last argument given to
	 * each addSelectBox call.
	 */
	private SelectBoxManager _sbManager;

	/**
	 * Rolled rewards: A is granted by the first opened card, the B pair by the second and third,
	 * the C pair by the fourth and fifth.
	 */
	int item_A, item_B_01, item_B_02, item_C_01, item_C_02;

	/**
	 * Reward shown in each on-screen slot. A slot holds 0 while face down and is filled when the
	 * player opens it.
	 */
	int[] selectArray = new int[iSumButton];

	int frame = 1;

	final String tempX = "X";

	/**
	 * Loads the fixed images, builds the dialog buttons, rolls the rewards and registers the touch
	 * areas. isFreeIn, Var.curGate and Var.curDiffcult must be set before construction, because
	 * returnFoundTreasure reads them here.
	 */
	public LayerTreasure() {
		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		}
		imgStartHuntBtn = ImageUnit
				.getImageFromRes("/layer_treasurehunt/treasure_StartHuntButton.png");
		imgTreasure = ImageUnit
				.getImageFromRes("/layer_treasurehunt/treasurehunt.png");
		imgIcon = ImageUnit
				.getImageFromRes("/layer_shop/layerShop_SelectIcon.png");
		imgBack = ImageUnit.getImageFromRes("/card/card_Back.png");
		imgAquareMagicImg = ImageUnit
				.getImageFromRes("/layer_treasurehunt/treasure_AquareMagicImg.png");
		imgAskCharge = ImageUnit.getImageFromRes("/layer_shop/askCharge.png");

		magicNotEnoughBox = new ButtonManager();
		magicNotEnoughBox.addOneBtn(240, 365, ButtonManager.BTN_BUY, 3);
		magicNotEnoughBox.addOneBtn(400, 365, ButtonManager.BTN_CANCLE, 3);

		// Rewards are rolled before any drawing, so STATE_SHOW can display them face up on its
		// first frame.
		returnFoundTreasure();

		// Card boxes 2 to 6 follow the same x = 59 + 111 * i grid used to draw the cards. Charge
		// boxes 11 to 13 overlap cards 2 to 4 (for example, box 11 spans x 165 to 250 and card 2
		// spans 170 to 259), which is why keyPress accepts either value for those cards.
		_sbManager = new SelectBoxManager();
		/* 0.抽取按钮 */
		_sbManager
				.addSelectBox(220, 388, 190, 50, 0);

		/* 返回按钮 */
		_sbManager
				.addSelectBox(582, 490, 53, 31, 1);

		/* 1.卡牌 */
		_sbManager.addSelectBox(59, 141, 89, 100, 2);

		/* 2.卡牌 */
		_sbManager.addSelectBox(170, 141, 89, 100, 3);
		/* 3.卡牌 */
		_sbManager.addSelectBox(281, 141, 89, 100, 4);
		/* 4.卡牌 */
		_sbManager.addSelectBox(392, 141, 89, 100, 5);
		/* 5.卡牌 */
		_sbManager.addSelectBox(503, 141, 89, 100, 6);

		/* 提示框--左按钮 */
		_sbManager.addSelectBox(172, 341, 135, 48, 9);
		/* 提示框--右按钮 */
		_sbManager.addSelectBox(332, 341, 135, 48, 10);
		/* 充值类型1选框 */
		_sbManager.addSelectBox(165, 181, 85, 100, 11);
		/* 充值类型2选框 */
		_sbManager.addSelectBox(285, 181, 85, 100, 12);
		/* 充值类型3选框 */
		_sbManager.addSelectBox(405, 181, 85, 100, 13);

	}

	/**
	 * Disposes every loaded image, releases the sprites and card sprites, and nulls the fields.
	 * Images loaded on demand may never have been created, hence the null checks. Nothing here
	 * reloads them, so showing the screen again needs a new LayerTreasure.
	 */
	public void clearRes() {
		if (imgTreasure != null) {
			imgTreasure.dispose();
		}
		imgTreasure = null;
		if (imgStartHuntBtn != null) {
			imgStartHuntBtn.dispose();
		}
		imgStartHuntBtn = null;
		if (imgIcon != null) {
			imgIcon.dispose();
		}
		imgIcon = null;
		if (imgBack != null) {
			imgBack.dispose();
		}
		imgBack = null;

		if (imgTips_GetItem != null) {
			imgTips_GetItem.dispose();
		}
		imgTips_GetItem = null;
		if (img_DashAttack != null) {
			img_DashAttack.dispose();
		}
		img_DashAttack = null;
		if (img_WindAtt != null) {
			img_WindAtt.dispose();
		}
		img_WindAtt = null;
		if (img_HpUP != null) {
			img_HpUP.dispose();
		}
		img_HpUP = null;
		if (img_Angry != null) {
			img_Angry.dispose();
		}
		img_Angry = null;
		if (img_StarEye != null) {
			img_StarEye.dispose();
		}
		img_StarEye = null;
		if (img_Soul != null) {
			img_Soul.dispose();
		}
		img_Soul = null;
		if (img_Magic != null) {
			img_Magic.dispose();
		}
		img_Magic = null;
		if (imgAquareMagicImg != null) {
			imgAquareMagicImg.dispose();
		}
		imgAquareMagicImg = null;

		if (imgMagicNotEnough != null) {
			imgMagicNotEnough.dispose();
		}
		imgMagicNotEnough = null;

		magicNotEnoughBox.clearRes();

		if (imgBuySuccess != null) {
			imgBuySuccess.dispose();
		}
		imgBuySuccess = null;

		if (imgLItem != null) {
			imgLItem.dispose();
		}
		imgLItem = null;

		if (imgBuyFail != null) {
			imgBuyFail.dispose();
		}
		imgBuyFail = null;

		if (imgBuyMax != null) {
			imgBuyMax.dispose();
		}
		imgBuyMax = null;

		if (imgAskCharge != null) {
			imgAskCharge.dispose();
		}
		imgAskCharge = null;

		if (imgChargeBox != null) {
			imgChargeBox.dispose();
		}
		imgChargeBox = null;

		int i;
		for (i = 0; i < iSumButton; i++) {
			if (imgCard[i] != null) {
				imgCard[i].dispose();
			}
			imgCard[i] = null;
		}

		// Cards exist only once a hunt has started, so entries may still be null.
		for (i = 0; i < disCard.length; i++) {
			if (disCard[i] != null) {
				disCard[i].clearRes();
				disCard[i] = null;
			}
		}

		// Either sprite may be null here: swapAni before the first hunt starts, washAni outside
		// STATE_WASHCARD.
		if (swapAni != null) {
			swapAni.released();
			swapAni = null;
		}
		if (washAni != null) {
			washAni.released();
			washAni = null;
		}
		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		}

	}

	/**
	 * Shows the rolled rewards face up, each with its amount, plus the start button, and opens
	 * input for the start tap.
	 */
	private void drawState_Show(Graphics g) {
		frame--;
		if (frame < 0) {
			frame = 1;
		}
		g.drawImage(imgTreasure, 0, 0, 0);
		isKeyPressOk = true;
		for (int i = 0; i < iSumButton; i++) {
			g.drawImage(imgCard[i], 59 + i * 111, 141, 0);
			drawItemNum(g, itemArray[i], 59 + (i * 111), 141);
		}
		g.drawImage(imgStartHuntBtn, 320, 410, 3);
	}

	/**
	 * While swapAni plays, the one sprite is drawn over each of the five slots in turn; otherwise
	 * the card backs are updated and drawn. When the first card stops, the wash sprite is loaded
	 * and the shuffle begins. Input is blocked throughout.
	 */
	private void drawState_TurnBack(Graphics g) {
		isKeyPressOk = false;
		g.drawImage(imgTreasure, 0, 0, 0);
		for (int i = 0; i < iSumButton; i++) {
			if (!swapAni.isPlaying()) {
				disCard[i].update();
				disCard[i].render(g);
			} else {
				// The sprite is repositioned, updated and drawn once per slot, so update(0) runs
				// five times per frame.
				swapAni.setPosition(59 + (i * 111), 141);
				swapAni.update(0);
				swapAni.render(g);
			}
		}

		// Only disCard[0] is checked, so the transition relies on all five cards stopping
		// together.
		if (disCard[0].isStop) {
			iDisplayState = STATE_WASHCARD;
			washAni = new GameSprite(ImageUnit
					.getImageFromRes("/layer_treasurehunt/"
							+ "treasure_WashCard.png"), 280, 140, 4, 1);
		}
	}

	/**
	 * Plays the shuffle for washCDTime frames, then frees the sprite, resets the counter for the
	 * next wash, and restarts every card for the deal in STATE_SELECTCARD.
	 */
	private void drawState_WashCard(Graphics g) {
		g.drawImage(imgTreasure, 0, 0, 0);
		washAni.update(0);
		washAni.render(g);
		washTime++;
		if (washCDTime < washTime) {
			washTime = 0;
			washAni.released();
			washAni = null;
			iDisplayState = STATE_SELECTCARD;
			for (int i = 0; i < iSumButton; i++) {
				disCard[i].isGoToEnd = false;
				disCard[i].isMoving = true;
				// isStop must be cleared here, or STATE_SELECTCARD would see the first card
				// already stopped and advance on its first frame.
				disCard[i].isStop = false;
			}
		}
	}

	/**
	 * Moves the cards until the first one stops, then rewinds swapAni to frame 0 and plays it, so
	 * STATE_SELECTEDANI shows the flip on every slot.
	 */
	private void drawState_SelectCard(Graphics g) {
		washAni = null;
		g.drawImage(imgTreasure, 0, 0, 0);
		for (int i = 0; i < iSumButton; i++) {
			disCard[i].update();
			disCard[i].render(g);
		}
		if (disCard[0].isStop) {
			iDisplayState = STATE_SELECTEDANI;
			swapAni.setCurFrame(0);
			swapAni.play();
		}
	}

	/**
	 * Draws the flip at each slot until the sprite finishes, then switches to picking. The check
	 * sits inside the loop, so the state can change partway through a frame.
	 */
	private void drawState_SelectedAni(Graphics g) {
		g.drawImage(imgTreasure, 0, 0, 0);
		for (int i = 0; i < iSumButton; i++) {
			if (!swapAni.isPlaying()) {
				iDisplayState = STATE_SELECTEDBOXES;
			} else {
				swapAni.setPosition(59 + (i * 111), 141);
				swapAni.update(0);
				swapAni.render(g);
			}
		}
	}

	/**
	 * Main picking screen. Unopened slots show card backs and opened slots show the won face and
	 * its amount. A cursor marks iSelectButton while any slot remains, and the magic balance is
	 * drawn against the next price.
	 */
	private void drawState_SelectedBoxes(Graphics g) {
		frame--;
		if (frame < 0) {
			frame = 1;
		}
		isKeyPressOk = true;
		g.drawImage(imgTreasure, 0, 0, 0);
		for (int i = 0; i < iSumButton; i++) {
			if (selectArray[i] == 0) {
				g.drawImage(imgBack, 59 + (i * 111), 141, 0);
			} else {
				g.drawImage(getSelectCard(selectArray[i]), 59 + (i * 111), 141,
						0);
				drawItemNum(g, selectArray[i], 59 + (i * 111), 141);
			}
		}

		// The cursor offset (56, 138) places the icon 3 pixels up and left of the card corner at
		// (59, 141).
		if (!isSelectedAll()) {
			g.drawImage(imgIcon, 56 + (iSelectButton - 1) * 111, 138,
					0);
		}

		drawAquareMagic(g);
	}

	/**
	 * Pulls the flip sprite from the picked slot toward (280, 220) each frame with Var.lerp and
	 * factor 0.4. When the sprite stops playing, the reward dialog opens. Input is blocked
	 * meanwhile.
	 */
	private void drawState_OpenCard(Graphics g) {
		isKeyPressOk = false;
		g.drawImage(imgTreasure, 0, 0, 0);

		if (!swapAni.isPlaying()) {
			iDisplayState = STATE_SHOWWHATTHEFUCKYOUGET;
		} else {
			swapAni.setPosition((int) Var.lerp(swapAni.posX, 280, 0.4f),
					(int) Var.lerp(swapAni.posY, 220, 0.4f));
			swapAni.update(0);
			swapAni.render(g);
		}
	}

	/**
	 * Reward dialog. It shows imgCard[iOpenedCard - 1], the face for this open count rather than
	 * for the tapped slot; iOpenedCard is at least 1 whenever this state is reached. The tip image
	 * loads on first use, and the button is cut from row y 96 of the shared button image.
	 */
	private void drawState_ShowGetItem(Graphics g) {
		g.drawImage(imgTreasure, 0, 0, 0);
		isKeyPressOk = true;
		g.drawImage(Var.getCommonBoxImg(), 320, 265, 3);

		if (imgTips_GetItem == null) {
			imgTips_GetItem = ImageUnit
					.getImageFromRes("/UI_tips/tips_GetItem.png");
		}
		g.drawImage(imgTips_GetItem, 320, 257, 3);
		g.drawImage(imgCard[iOpenedCard - 1], 320, 265, 3);
		g.drawRegion(Var.getButtonImg(), 0, 96, 135, 48, 0,
				320, 365, 3);
	}

	/**
	 * Call once per frame. Besides painting, the state methods own the animated transitions (1 to
	 * 2 to 3 to 4 to 5, and 6 to 7), so the flow only advances while draw keeps being called.
	 */
	public void draw(Graphics g) {
		switch (iDisplayState) {
		case STATE_SHOW:
			drawState_Show(g);
			break;
		case STATE_TURNBACK:
			drawState_TurnBack(g);
			break;
		case STATE_WASHCARD:
			drawState_WashCard(g);
			break;
		case STATE_SELECTCARD:
			drawState_SelectCard(g);
			break;
		case STATE_SELECTEDANI:
			drawState_SelectedAni(g);
			break;
		case STATE_SELECTEDBOXES:
			drawState_SelectedBoxes(g);
			break;
		case STATE_OPENCARD:
			drawState_OpenCard(g);
			break;
		case STATE_SHOWWHATTHEFUCKYOUGET:
			drawState_ShowGetItem(g);
			break;
		// Shortfall dialog: shows the price and amount stored at index 6 of NetInterface's price
		// and amount tables. The amount is multiplied by 0.01 and truncated before display, so 550
		// shows as 5.
		case STATE_NOTENOUGH_MAGIC:
			g.drawImage(imgTreasure, 0, 0, 0);
			g.drawImage(Var.getCommonBoxImg(), 320, 265, 3);

			if (null == imgMagicNotEnough) {
				imgMagicNotEnough = ImageUnit
						.getImageFromRes("/UI_tips/tips_MagicNotEnough.png");
			}
			g.drawImage(imgMagicNotEnough, 320, 257, 3);

			Var.spriteDigit.changeNumber(false, NetInterface.propPrices[6], SpriteDigit.NUMTYPE_SCORE,
					240, 305);
			Var.spriteDigit.render(g);
			Var.spriteDigit.changeNumber(false, (int) (NetInterface.propNumbers[6] * 0.01f), SpriteDigit.NUMTYPE_SCORE, 337, 305);
			Var.spriteDigit.render(g);

			magicNotEnoughBox.render(g);

			break;
		/** 成功购买后 */
		case PROP_BUY_OK_STATE:
			g.drawImage(imgTreasure, 0, 0, 0);
			drawPropBuyOkTip(g);
			break;
		/** 购买失败，余额不足或数量达上限 */
		case PROP_BUY_FAIL_STATE:
			g.drawImage(imgTreasure, 0, 0, 0);
			drawPropBuyFailTip(g);
			break;

		default:
			break;
		}
	}

	/**
	 * 画商店购买成功后的提示界面
	 * 
	 * @param g
	 */
	private void drawPropBuyOkTip(Graphics g) {
		// Confirmation after a completed magic purchase. Its button is cut from row y 192 of the
		// shared button image.
		g.drawImage(Var.getCommonBoxImg(), 320, 265, 3);

		if (imgBuySuccess == null) {
			imgBuySuccess = ImageUnit
					.getImageFromRes(S_IMAGE_BUYSUCCESS);
		}
		g.drawImage(imgBuySuccess, 320, 265, 3);

		if (imgLItem == null) {
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LGOLDUP);
		}

		g
				.drawRegion(Var.getButtonImg(), 0, 192, 135,
						48, 0, 320,
						365, 3);

	}

	/**
	 * 画商店购买失败时--有可能是金币不足，数量达上限
	 * 
	 * @param g
	 */
	private void drawPropBuyFailTip(Graphics g) {

		// NetInterface.isConsumeMax selects the limit message. Otherwise the charge prompt is
		// shown, with a highlight at x 165 + (type - 1) * 120; a type of 2 gives x 285, the left
		// edge of charge box 12.
		g.drawImage(Var.getCommonBoxImg(), 320, 265, 3);
		if (NetInterface.isConsumeMax) {
			if (imgBuyMax == null) {
				imgBuyMax = ImageUnit
						.getImageFromRes(S_IMAGE_BUYMAX);
			}
			g.drawImage(imgBuyMax, 320, 265, 3);
		} else {
			// 画充值提示界面
			g.drawImage(imgAskCharge, 326, 255, 3);

			if (imgChargeBox == null) {
				imgChargeBox = ImageUnit
						.getImageFromRes(S_IMAGE_CHARGE_BOX);
			}
			g.drawImage(imgChargeBox, 165 + (LayerShop.cur_CHARGE_TYPE - 1)
					* 120, 181, 0);

		}
		magicNotEnoughBox.render(g);
	}

	/**
	 * 购买一瓶魔力，试用于宝藏界面
	 */
	private void buyMagicObject() {
		if (Var.item[0] < 10000 - NetInterface.propNumbers[6]) {
			// Analytics event recorded for every purchase attempt under the cap; buySuccessMo
			// below records only the successful ones.
			MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buyMo");

			if (NetInterface.myGold >= NetInterface.propPrices[6]) {
				NetInterface.myGold -= NetInterface.propPrices[6];
				RecordStoreUtils.setBytes("myGold", String.valueOf(NetInterface.myGold));
				/* 增加购买的魔力 */
				Var.item[0] += NetInterface.propNumbers[6];
				iDisplayState = PROP_BUY_OK_STATE;

				MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buySuccessMo");
				HttpIfaces.getInstance().httpUpdateData();

			}// 金币不足
			else {
				iDisplayState = PROP_BUY_FAIL_STATE;

			}
		}// 魔力达上限
		else {
			iDisplayState = STATE_SELECTEDBOXES;
		}
	}

	/**
	 * Draws the current magic, Var.item[0], at x 319, using the red digit style when it is below
	 * iMagicNeed, and the next price at x 264.
	 */
	private void drawAquareMagic(Graphics g) {
		g.drawImage(imgAquareMagicImg, 138, 280, 0);

		if (Var.item[0] - iMagicNeed >= 0) {
			Var.spriteDigit
					.changeNumber(false, Var.item[0], SpriteDigit.NUMTYPE_SCORE, 319, 343);
			Var.spriteDigit.render(g);
		} else {
			Var.spriteDigit
					.changeNumber(false, Var.item[0], SpriteDigit.NUMTYPE_SCORE_RED, 319, 343);
			Var.spriteDigit.render(g);
		}
		Var.spriteDigit.changeNumber(false, iMagicNeed, SpriteDigit.NUMTYPE_SCORE, 264, 343);
		Var.spriteDigit.render(g);
	}

	/**
	 * Draws an "X" and the amount for a reward code, 40 px right of and 100 px below the card
	 * corner. Magic and soul codes show their own figures, and the other known codes show 1. A
	 * code of 0 or any unknown code draws only the X.
	 */
	private void drawItemNum(Graphics g, int iType, int posX, int posY) {
		int textX = posX + 40;
		int textY = posY + 100;
		g.setColor(0xFFFF00);
		g.drawString(tempX, textX - 20, textY, 0);
		switch (iType) {
		case GET_MAGIC_20:
			Var.spriteDigit
					.changeNumber(false, 20, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_MAGIC_50:
			Var.spriteDigit
					.changeNumber(false, 50, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_MAGIC_100:
			Var.spriteDigit
					.changeNumber(false, 100, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_SOUL_1:
			Var.spriteDigit
					.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_SOUL_2:
			Var.spriteDigit
					.changeNumber(false, 2, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_SOUL_3:
			Var.spriteDigit
					.changeNumber(false, 3, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_FLASHATTACK:
			Var.spriteDigit
					.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_WINDATTACK:
			Var.spriteDigit
					.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_ATKUP:
			Var.spriteDigit
					.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_ENEMYDIE:
			Var.spriteDigit
					.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		case GET_HPUP:
			Var.spriteDigit
					.changeNumber(false, 1, SpriteDigit.NUMTYPE_ITEM, textX, textY);
			Var.spriteDigit.render(g);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 0 to stay, KEY_TO_GATE or KEY_TO_FIGHT to leave, or 999 when the player picks from
	 * or taps outside the charge prompt. Pointer taps are mapped to a box and re-dispatched by
	 * recursion as KEY_OK or KEY_DIGIT_0, so touch and keys share the logic below. Every key is
	 * ignored while isKeyPressOk is false.
	 */
	public int keyPress(int keyCode) {
		int result = 0;
		if (isKeyPressOk) {
			if (keyCode == GKey.KEY_OK_POINTER) {
				 int iCurIndex = _sbManager.isInRect_returnIndex(
				 MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
				 System.out.println("当前的：：" + iCurIndex);
				 if (iCurIndex != -1) {
					 // Box 1 is the back button and is routed through the leave-key branch.
					 if (iCurIndex == 1) {
						return keyPress(GKey.KEY_DIGIT_0);
					}
					 else if (iCurIndex == 0 && iDisplayState == STATE_SHOW) {
						 return keyPress(GKey.KEY_OK);
					 } else if (iCurIndex == 2
							 && iDisplayState == STATE_SELECTEDBOXES) {
						 // Tapping a card moves the cursor to it and opens it only if it is still
						 // face down. Tapping an opened card just moves the cursor and returns 0.
						 iSelectButton = 1;
						if (selectArray[iSelectButton - 1] == 0) {
							return keyPress(GKey.KEY_OK);
						}
						return 0;
					 } else if ((iCurIndex == 3 || iCurIndex == 11)
							 && iDisplayState == STATE_SELECTEDBOXES) {
						 iSelectButton = 2;
						if (selectArray[iSelectButton - 1] == 0) {
							return keyPress(GKey.KEY_OK);
						}
						return 0;
					 } else if ((iCurIndex == 4 || iCurIndex == 12)
							 && iDisplayState == STATE_SELECTEDBOXES) {
						 iSelectButton = 3;
						if (selectArray[iSelectButton - 1] == 0) {
							return keyPress(GKey.KEY_OK);
						}
						return 0;
					 } else if ((iCurIndex == 5 || iCurIndex == 13)
							 && iDisplayState == STATE_SELECTEDBOXES) {
						 iSelectButton = 4;
						if (selectArray[iSelectButton - 1] == 0) {
							return keyPress(GKey.KEY_OK);
						}
						return 0;
					 } else if (iCurIndex == 6
							 && iDisplayState == STATE_SELECTEDBOXES) {
						 iSelectButton = 5;
						if (selectArray[iSelectButton - 1] == 0) {
							return keyPress(GKey.KEY_OK);
						}
						return 0;
					 } else if (iCurIndex == 11
							 && iDisplayState == PROP_BUY_FAIL_STATE) {
						// In the failed-purchase dialog, boxes 11 to 13 pick the charge type and
						// return 999 to the caller.
						LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_ONE;
						return 999;
					} else if (iCurIndex == 12
							 && iDisplayState == PROP_BUY_FAIL_STATE) {
						LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_TWO;
						return 999;
					 } else if (iCurIndex == 13
							 && iDisplayState == PROP_BUY_FAIL_STATE) {
						LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_THREE;
						return 999;
					} else if (iCurIndex == 9
							 && (iDisplayState == STATE_NOTENOUGH_MAGIC || iDisplayState == PROP_BUY_FAIL_STATE)) {
						// Left dialog button: selects Buy. In the failed-purchase dialog it also
						// starts the charge flow on a new thread. It is then re-dispatched as
						// KEY_OK, which buys in the shortfall dialog and returns to picking from
						// the failed-purchase dialog.
						this.magicNotEnoughBox.setDeafultSelectedButton(0);
						// 充值
						if (iDisplayState == PROP_BUY_FAIL_STATE) {
							System.out.println("Layer寻宝---执行充值");
							try {
								Thread chargeThread = new Thread(new Runnable() {
									public void run() {
										// Looper.prepare gives the worker thread a message queue
										// for charge() to run with, and Looper.loop then blocks,
										// keeping that thread alive.
										Looper.prepare();
										LaunchAndriod.getInstance().charge();
										Looper.loop();
									}
								});
								chargeThread.start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						return keyPress(GKey.KEY_OK);
					} else if (iCurIndex == 10
							 && (iDisplayState == STATE_NOTENOUGH_MAGIC || iDisplayState == PROP_BUY_FAIL_STATE)) {
						// Right dialog button only selects Cancel and sets MainScene.ButtonTime.
						// No KEY_OK is re-dispatched here, so the state stays as it is.
						this.magicNotEnoughBox.setDeafultSelectedButton(1);
						MainScene.ButtonTime = 1;
					} else {
						// 自动点击确定
						if (iDisplayState == PROP_BUY_OK_STATE
								|| iDisplayState == STATE_SHOWWHATTHEFUCKYOUGET) {
							return keyPress(GKey.KEY_OK);
						} else if (iDisplayState == STATE_SELECTEDBOXES
								&& isSelectedAll()) {
							return keyPress(GKey.KEY_OK);
						}
					}
				 } else {
					// 自动点击确定
					if (iDisplayState == PROP_BUY_OK_STATE
							|| iDisplayState == PROP_BUY_FAIL_STATE
							|| iDisplayState == STATE_SHOWWHATTHEFUCKYOUGET) {
						if (iDisplayState == PROP_BUY_FAIL_STATE) {
							return 999;
						}else{
							return keyPress(GKey.KEY_OK);
						}
					} else if (iDisplayState == STATE_SELECTEDBOXES
							&& isSelectedAll()) {
						return keyPress(GKey.KEY_OK);
					}
				}
			}
			// Leave keys work in any state that accepts input, including open dialogs. lastLayer 1
			// goes back to the gate screen; any other value sets LayerBg.isFirstDraw and goes back
			// to the fight.
			if (keyCode == GKey.KEY_DIGIT_0 || keyCode == GKey.KEY_DIGIT_7
			|| keyCode == GKey.KEY_RETURN1 || keyCode == GKey.KEY_RETURN2 || keyCode == GKey.KEY_RETURN3 || keyCode == GKey.KEY_RETURN4) {
				if (lastLayer == 1) {
					result = KEY_TO_GATE;
				} else {
					LayerBg.isFirstDraw = true;
					result = KEY_TO_FIGHT;
				}
			} else if (keyCode == GKey.KEY_LEFT) {
				// Left and right move the card cursor while picking, or switch the highlighted
				// dialog button.
				if (iDisplayState == STATE_SELECTEDBOXES) {
					changSelectIcon(true);
				} else if (iDisplayState == STATE_NOTENOUGH_MAGIC) {
					magicNotEnoughBox.changSelectButton(false);
				}
				// 购买失败--左边选择买魔力
				else if (iDisplayState == PROP_BUY_FAIL_STATE) {
					magicNotEnoughBox.changSelectButton(false);
				}
			} else if (keyCode == GKey.KEY_RIGHT) {
				if (iDisplayState == STATE_SELECTEDBOXES) {
					changSelectIcon(false);
				} else if (iDisplayState == STATE_NOTENOUGH_MAGIC) {
					magicNotEnoughBox.changSelectButton(true);
				}
				// 购买失败--右边选择充值
				else if (iDisplayState == PROP_BUY_FAIL_STATE) {
					magicNotEnoughBox.changSelectButton(true);
				}
			}

			if (keyCode == GKey.KEY_OK) {
				switch (iDisplayState) {
				case STATE_SHOW:
					// Starts the hunt: loads the flip sprite, creates five card backs at y 281
					// already moving, and hands control to drawState_TurnBack.
					swapAni = new GameSprite(ImageUnit
							.getImageFromRes("/layer_treasurehunt/"
									+ "treasure_SwapCard.png"), 0, 0, 4, 3);
					swapAni.setPlayMode(1);
					for (int i = 0; i < disCard.length; i++) {
						disCard[i] = new card(imgBack, 59 + (i * 111), 281);
						disCard[i].isMoving = true;
					}
					iDisplayState = STATE_TURNBACK;
					break;
				case STATE_TURNBACK:
					iDisplayState = STATE_WASHCARD;
					break;
				case STATE_SELECTEDBOXES:
					// Once the last card is open, OK leaves the screen with the same codes as the
					// leave keys.
					if (isSelectedAll()) {
						// 返回上一个界面
						if (lastLayer == 1) {
							result = KEY_TO_GATE;
						} else {
							LayerBg.isFirstDraw = true;
							result = KEY_TO_FIGHT;
						}
						return result;
					}
					// checkIsCanOpenCard refreshes iMagicNeed and, on a shortfall, switches to
					// STATE_NOTENOUGH_MAGIC itself. Otherwise the price is paid, iOpenedCard
					// advances, and the next price is computed at once, so the balance display is
					// right when picking resumes.
					if (checkIsCanOpenCard()) {
						// 自由值减少
						Var.item[0] -= iMagicNeed;

						iOpenedCard++;
						getMagicNeed();
						isKeyPressOk = false;
						iDisplayState = STATE_OPENCARD;
						swapAni.setCurFrame(0);
						swapAni.play();
						swapAni.setPosition((iSelectButton - 1) * 111 + 59, 141);

						// The reward depends on how many cards are open, not on which slot was
						// picked: the first opened slot always gets item_A, the next gets
						// item_B_01, and so on.
						if (iOpenedCard == 1) {
							selectArray[iSelectButton - 1] = item_A;
						} else if (iOpenedCard == 2) {
							selectArray[iSelectButton - 1] = item_B_01;
						} else if (iOpenedCard == 3) {
							selectArray[iSelectButton - 1] = item_B_02;
						} else if (iOpenedCard == 4) {
							selectArray[iSelectButton - 1] = item_C_01;
						} else if (iOpenedCard == 5) {
							selectArray[iSelectButton - 1] = item_C_02;
						}
						 SoundManager.getInstance().playSound(R.raw.open_card);
					}
					break;
				case STATE_SHOWWHATTHEFUCKYOUGET:
					// Grants the reward for this open count. Magic codes add 20, 50 or 100 to
					// Var.item[0]. Soul codes add 10, 20 or 30 to Var.item[1]. GET_HPUP adds 10 to
					// Var.item[4], and each remaining card adds one to item 2, 3, 5 or 6.
					switch (itemArray[iOpenedCard - 1]) {
					case GET_MAGIC_20:
						Var.item[0] += 20;
						break;
					case GET_MAGIC_50:
						Var.item[0] += 50;
						break;
					case GET_MAGIC_100:
						Var.item[0] += 100;
						break;
					case GET_SOUL_1:
						Var.item[1] += 10;
						break;
					case GET_SOUL_2:
						Var.item[1] += 20;
						break;
					case GET_SOUL_3:
						Var.item[1] += 30;
						break;
					case GET_FLASHATTACK:
						Var.item[2]++;
						break;
					case GET_WINDATTACK:
						Var.item[3]++;
						break;
					case GET_ATKUP:
						Var.item[5]++;
						break;
					case GET_ENEMYDIE:
						Var.item[6]++;
						break;
					case GET_HPUP:
						Var.item[4] += 10;
						break;
					default:
						break;
					}
					HttpIfaces.getInstance().httpUpdateData();
					// Moves the cursor right to the next face-down slot. This does nothing once
					// all five are open.
					changSelectIcon(false);
					iDisplayState = STATE_SELECTEDBOXES;
					break;
				/** 自由值--魔力 不够时 */
				case STATE_NOTENOUGH_MAGIC:
					// Buy attempts the purchase; Cancel returns to picking without opening a card.
					if (magicNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_BUY) {
						this.buyMagicObject();
					} else if (magicNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_CANCLE) {
						iDisplayState = STATE_SELECTEDBOXES;
					}
					break;
				/** 购买成功后--返回选卡界面 */
				case PROP_BUY_OK_STATE:
					iDisplayState = STATE_SELECTEDBOXES;
					break;
				case PROP_BUY_FAIL_STATE:
					// Both buttons return to picking. Any charge flow was already started by the
					// tap handler.
					if (magicNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_BUY) {

						iDisplayState = STATE_SELECTEDBOXES;
					} else if (magicNotEnoughBox.getSelectButtonType() == ButtonManager.BTN_CANCLE) {
						iDisplayState = STATE_SELECTEDBOXES;
					}
					break;
				}

			}
		}
		return result;
	}

	/**
	 * Refreshes the price for the current open count. On a shortfall it preselects button 0 and
	 * opens the shortfall dialog as a side effect, so callers only act on the boolean.
	 */
	private boolean checkIsCanOpenCard() {
		boolean result = false;
		getMagicNeed();
		if (Var.item[0] >= iMagicNeed) {
			result = true;
		} else {
			this.magicNotEnoughBox.setDeafultSelectedButton(0);
			iDisplayState = STATE_NOTENOUGH_MAGIC;
		}
		return result;
	}

	/**
	 * Price of the next card, chosen by iOpenedCard. The first costs 30 when isFreeIn is set and 0
	 * otherwise, then 40, 60, 90 and 130. Opening all five therefore costs 320, or 350 with
	 * isFreeIn. With five open, no case matches and the last price stays.
	 */
	private void getMagicNeed() {
		switch (iOpenedCard) {
		case 0:
			if (LayerTreasure.isFreeIn) {
				iMagicNeed = 30;
			} else {
				iMagicNeed = 0;
			}
			break;

		case 1:
			iMagicNeed = 40;
			break;

		case 2:
			iMagicNeed = 60;
			break;

		case 3:
			iMagicNeed = 90;
			break;

		case 4:
			iMagicNeed = 130;
			break;

		default:
			break;
		}
	}

	/**
	 * True when every slot holds a nonzero reward code. It relies on a face-down slot being
	 * exactly 0.
	 */
	private boolean isSelectedAll() {
		int sum = iSumButton;
		for (int i = 0; i < selectArray.length; i++) {
			if (selectArray[i] != 0) {
				sum--;
			}
		}
		if (sum <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Steps iSelectButton once, wrapping between 1 and 5, and keeps stepping past opened slots.
	 * The isSelectedAll guard ensures a face-down slot exists, so the loops end. For example, from
	 * cursor 1 moving right with slots 2 and 3 open, the cursor passes 2 and 3 and lands on 4.
	 */
	private void changSelectIcon(boolean bLeftMove) {
		if (!isSelectedAll()) {
			if (bLeftMove) {
				iSelectButton--;
				if (iSelectButton < 1) {
					iSelectButton = iSumButton;
				}
				while (selectArray[iSelectButton - 1] != 0) {
					iSelectButton--;
					if (iSelectButton < 1) {
						iSelectButton = iSumButton;
					}
				}

			} else {
				iSelectButton++;
				if (iSelectButton > iSumButton) {
					iSelectButton = 1;
				}
				while (selectArray[iSelectButton - 1] != 0) {
					iSelectButton++;
					if (iSelectButton > iSumButton) {
						iSelectButton = 1;
					}
				}
			}
		}
	}

	/**
	 * Maps a reward code to its card face, loading each face once and caching it in a field. The
	 * three magic codes share one face and the three soul codes another. An unknown code prints
	 * itself and returns null.
	 */
	private Image getSelectCard(int iType) {
		Image img = null;
		switch (iType) {
		case GET_MAGIC_20:
		case GET_MAGIC_50:
		case GET_MAGIC_100:
			if (img_Magic == null) {
				img_Magic = ImageUnit.getImageFromRes("/card/card_MagicStone.png");
			}
			img = img_Magic;
			break;

		case GET_SOUL_1:
		case GET_SOUL_2:
		case GET_SOUL_3:
			if (img_Soul == null) {
				img_Soul = ImageUnit.getImageFromRes("/card/card_SoulStone.png");
			}
			img = img_Soul;
			break;
		case GET_FLASHATTACK:
			if (img_DashAttack == null) {
				img_DashAttack = ImageUnit.getImageFromRes("/card/card_DashAttack.png");
			}
			img = img_DashAttack;
			break;

		case GET_WINDATTACK:
			if (img_WindAtt == null) {
				img_WindAtt = ImageUnit.getImageFromRes("/card/card_WindAttack.png");
			}
			img = img_WindAtt;
			break;

		case GET_ATKUP:
			if (img_Angry == null) {
				img_Angry = ImageUnit.getImageFromRes("/card/card_Angry.png");
			}
			img = img_Angry;
			break;

		case GET_ENEMYDIE:
			if (img_StarEye == null) {
				img_StarEye = ImageUnit
						.getImageFromRes("/card/card_StarEyes.png");
			}
			img = img_StarEye;
			break;

		case GET_HPUP:
			if (img_HpUP == null) {
				img_HpUP = ImageUnit.getImageFromRes("/card/card_HpUP.png");
			}
			img = img_HpUP;
			break;
		}
		if (img == null) {
			System.out.println(iType);
		}
		return img;
	}

	/**
	 * Rolls the five rewards from tables chosen by isFreeIn, or otherwise by stage Var.curGate and
	 * difficulty Var.curDiffcult, each 1 to 3. It then fills itemArray, imgCard and the first
	 * price. Any other stage or difficulty assigns nothing, so the item fields keep their earlier
	 * values, which are 0 in a fresh instance.
	 */
	private void returnFoundTreasure() {
		int curStage = Var.curGate;
		int curDiff = Var.curDiffcult;
		int randNumA, randNumB01, randNumB02, randNumC01, randNumC02;
		if(isFreeIn){
			// The second index of each pair is the first plus a random step from 1 to n - 1, taken
			// mod n, so the two indices always differ. With n = 4, a first index of 2 and
			// nextInt(3) = 2, it gives (2 + 2 + 1) % 4 = 1. The two tables of a pair differ, so
			// equal items are still possible in some branches.
			randNumA = Var.random.nextInt(3);
			randNumB01 = Var.random.nextInt(4);
			randNumB02 = (Var.random.nextInt(3) + randNumB01 + 1) % 4;
			randNumC01 = Var.random.nextInt(4);
			randNumC02 = (Var.random.nextInt(3) + randNumC01 + 1) % 4;
			
			switch (randNumA) {
			case 0:
				item_A = GET_MAGIC_20;
				break;

			case 1:
				item_A = GET_SOUL_1;
				break;

			case 2:
				item_A = GET_HPUP;
				break;
			}
			
			switch (randNumB01) {
			case 0:
				item_B_01 = GET_MAGIC_50;
				break;

			case 1:
				item_B_01 = GET_SOUL_2;
				break;

			case 2:
				item_B_01 = GET_MAGIC_20;
				break;

			case 3:
				item_B_01 = GET_MAGIC_100;
				break;
			}
			
			switch (randNumB02) {
			case 0:
				item_B_02 = GET_MAGIC_50;
				break;

			case 1:
				item_B_02 = GET_SOUL_2;
				break;

			case 2:
				item_B_02 = GET_MAGIC_20;
				break;

			case 3:
				item_B_02 = GET_HPUP;
				break;
			}
			
			switch (randNumC01) {
			case 0:
				item_C_01 = GET_MAGIC_100;
				break;

			case 1:
				item_C_01 = GET_SOUL_3;
				break;

			case 2:
				item_C_01 = GET_MAGIC_50;
				break;

			case 3:
				item_C_01 = GET_HPUP;
				break;
			}
			
			switch (randNumC02) {
			case 0:
				item_C_02 = GET_MAGIC_100;
				break;

			case 1:
				item_C_02 = GET_SOUL_3;
				break;

			case 2:
				item_C_02 = GET_MAGIC_50;
				break;

			case 3:
				item_C_02 = GET_HPUP;
				break;
			}
			
		}else{
			// In every branch, each nextInt bound equals the number of cases in the switch it
			// feeds, so every roll assigns an item.
			switch (curStage) {
			// 关卡1
			case 1:
				if (curDiff == 1) {
					randNumA = Var.random.nextInt(2);
					randNumB01 = Var.random.nextInt(2);
					// With two entries, nextInt(1) is always 0, so the second index is simply the
					// other one: (0 + first + 1) % 2.
					randNumB02 = (Var.random.nextInt(1) + randNumB01 + 1) % 2;
					randNumC01 = Var.random.nextInt(2);
					randNumC02 = (Var.random.nextInt(1) + randNumC01 + 1) % 2;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_1;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_1;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_SOUL_2;
						break;

					case 1:
						item_C_01 = GET_HPUP;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_SOUL_2;
						break;

					case 1:
						item_C_02 = GET_MAGIC_50;
						break;
					}
				} else if (curDiff == 2) {
					randNumA = Var.random.nextInt(3);
					randNumB01 = Var.random.nextInt(2);
					randNumB02 = (Var.random.nextInt(1) + randNumB01 + 1) % 2;
					randNumC01 = Var.random.nextInt(3);
					randNumC02 = (Var.random.nextInt(2) + randNumC01 + 1) % 3;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;

					case 2:
						item_A = GET_SOUL_1;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_SOUL_3;
						break;

					case 1:
						item_C_01 = GET_MAGIC_20;
						break;

					case 2:
						item_C_01 = GET_HPUP;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_SOUL_3;
						break;

					case 1:
						item_C_02 = GET_MAGIC_50;
						break;

					case 2:
						item_C_02 = GET_MAGIC_20;
						break;
					}
				} else if (curDiff == 3) {
					// Difficulty 3 uses four-entry tables for both pairs, as the free-entry roll
					// does. Here the B pair can both come out as GET_SOUL_2, from index 3 of the
					// first table and index 1 of the second.
					randNumA = Var.random.nextInt(3);
					randNumB01 = Var.random.nextInt(4);
					randNumB02 = (Var.random.nextInt(3) + randNumB01 + 1) % 4;
					randNumC01 = Var.random.nextInt(4);
					randNumC02 = (Var.random.nextInt(3) + randNumC01 + 1) % 4;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;

					case 2:
						item_A = GET_SOUL_1;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;

					case 2:
						item_B_01 = GET_MAGIC_20;
						break;

					case 3:
						item_B_01 = GET_SOUL_2;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;

					case 2:
						item_B_02 = GET_MAGIC_100;
						break;

					case 3:
						item_B_02 = GET_HPUP;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_MAGIC_100;
						break;

					case 1:
						item_C_01 = GET_SOUL_3;
						break;

					case 2:
						item_C_01 = GET_MAGIC_50;
						break;

					case 3:
						item_C_01 = GET_HPUP;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_MAGIC_100;
						break;

					case 1:
						item_C_02 = GET_SOUL_3;
						break;

					case 2:
						item_C_02 = GET_MAGIC_50;
						break;

					case 3:
						item_C_02 = GET_HPUP;
						break;
					}
				}
				break;

			// 关卡2
			case 2:
				// Stage 2 keeps the same structure as stage 1; only the reward tables and, at
				// difficulty 2, the pair sizes differ.
				if (curDiff == 1) {
					randNumA = Var.random.nextInt(2);
					randNumB01 = Var.random.nextInt(2);
					randNumB02 = (Var.random.nextInt(1) + randNumB01 + 1) % 2;
					randNumC01 = Var.random.nextInt(2);
					randNumC02 = (Var.random.nextInt(1) + randNumC01 + 1) % 2;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_1;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_1;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_SOUL_2;
						break;

					case 1:
						item_C_01 = GET_MAGIC_20;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_SOUL_2;
						break;

					case 1:
						item_C_02 = GET_MAGIC_50;
						break;
					}
				} else if (curDiff == 2) {
					randNumA = Var.random.nextInt(2);
					randNumB01 = Var.random.nextInt(3);
					randNumB02 = (Var.random.nextInt(2) + randNumB01 + 1) % 3;
					randNumC01 = Var.random.nextInt(3);
					randNumC02 = (Var.random.nextInt(2) + randNumC01 + 1) % 3;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;

					case 2:
						item_B_01 = GET_SOUL_1;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;

					case 2:
						item_B_02 = GET_SOUL_1;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_MAGIC_50;
						break;

					case 1:
						item_C_01 = GET_SOUL_2;
						break;

					case 2:
						item_C_01 = GET_HPUP;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_MAGIC_20;
						break;

					case 1:
						item_C_02 = GET_HPUP;
						break;

					case 2:
						item_C_02 = GET_MAGIC_100;
						break;
					}
				} else if (curDiff == 3) {
					// Difficulty 3 of stage 2 again draws both pairs from four-entry tables.
					randNumA = Var.random.nextInt(3);
					randNumB01 = Var.random.nextInt(4);
					randNumB02 = (Var.random.nextInt(3) + randNumB01 + 1) % 4;
					randNumC01 = Var.random.nextInt(4);
					randNumC02 = (Var.random.nextInt(3) + randNumC01 + 1) % 4;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;

					case 2:
						item_A = GET_SOUL_1;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;

					case 2:
						item_B_01 = GET_MAGIC_100;
						break;

					case 3:
						item_B_01 = GET_HPUP;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;

					case 2:
						item_B_02 = GET_MAGIC_20;
						break;

					case 3:
						item_B_02 = GET_HPUP;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_MAGIC_20;
						break;

					case 1:
						item_C_01 = GET_MAGIC_50;
						break;

					case 2:
						item_C_01 = GET_SOUL_3;
						break;

					case 3:
						item_C_01 = GET_MAGIC_100;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_MAGIC_50;
						break;

					case 1:
						item_C_02 = GET_MAGIC_20;
						break;

					case 2:
						item_C_02 = GET_SOUL_3;
						break;

					case 3:
						item_C_02 = GET_MAGIC_100;
						break;
					}
				}
				break;
			// 关卡3
			case 3:
				// Stage 3 at difficulty 1 already offers three first-card rewards, while the pairs
				// stay at two entries.
				if (curDiff == 1) {
					randNumA = Var.random.nextInt(3);
					randNumB01 = Var.random.nextInt(2);
					randNumB02 = (Var.random.nextInt(1) + randNumB01 + 1) % 2;
					randNumC01 = Var.random.nextInt(2);
					randNumC02 = (Var.random.nextInt(1) + randNumC01 + 1) % 2;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_SOUL_1;
						break;

					case 2:
						item_A = GET_HPUP;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_SOUL_2;
						break;

					case 1:
						item_C_01 = GET_HPUP;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_MAGIC_20;
						break;

					case 1:
						item_C_02 = GET_MAGIC_100;
						break;
					}
				} else if (curDiff == 2) {
					randNumA = Var.random.nextInt(3);
					randNumB01 = Var.random.nextInt(3);
					randNumB02 = (Var.random.nextInt(2) + randNumB01 + 1) % 3;
					randNumC01 = Var.random.nextInt(4);
					randNumC02 = (Var.random.nextInt(3) + randNumC01 + 1) % 4;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;

					case 2:
						item_A = GET_SOUL_1;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;

					case 2:
						item_B_01 = GET_MAGIC_20;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;

					case 2:
						item_B_02 = GET_MAGIC_100;
						break;
					}

					switch (randNumC01) {
					case 0:
						item_C_01 = GET_MAGIC_100;
						break;

					case 1:
						item_C_01 = GET_SOUL_3;
						break;

					case 2:
						item_C_01 = GET_MAGIC_50;
						break;

					case 3:
						item_C_01 = GET_SOUL_2;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_MAGIC_100;
						break;

					case 1:
						item_C_02 = GET_SOUL_3;
						break;

					case 2:
						item_C_02 = GET_MAGIC_50;
						break;

					case 3:
						item_C_02 = GET_HPUP;
						break;
					}
				} else if (curDiff == 3) {
					randNumA = Var.random.nextInt(3);
					randNumB01 = Var.random.nextInt(4);
					randNumB02 = (Var.random.nextInt(3) + randNumB01 + 1) % 4;
					randNumC01 = Var.random.nextInt(4);
					randNumC02 = (Var.random.nextInt(3) + randNumC01 + 1) % 4;

					switch (randNumA) {
					case 0:
						item_A = GET_MAGIC_20;
						break;

					case 1:
						item_A = GET_HPUP;
						break;

					case 2:
						item_A = GET_SOUL_1;
						break;
					}

					switch (randNumB01) {
					case 0:
						item_B_01 = GET_MAGIC_50;
						break;

					case 1:
						item_B_01 = GET_SOUL_2;
						break;

					case 2:
						item_B_01 = GET_MAGIC_100;
						break;

					case 3:
						item_B_01 = GET_HPUP;
						break;
					}

					switch (randNumB02) {
					case 0:
						item_B_02 = GET_MAGIC_50;
						break;

					case 1:
						item_B_02 = GET_SOUL_2;
						break;

					case 2:
						item_B_02 = GET_MAGIC_20;
						break;

					case 3:
						item_B_02 = GET_HPUP;
						break;
					}

					// GET_MAGIC_100 appears twice in this table, at indices 0 and 3, so it is
					// twice as likely as each other entry for the fourth card.
					switch (randNumC01) {
					case 0:
						item_C_01 = GET_MAGIC_100;
						break;

					case 1:
						item_C_01 = GET_MAGIC_20;
						break;

					case 2:
						item_C_01 = GET_SOUL_3;
						break;

					case 3:
						item_C_01 = GET_MAGIC_100;
						break;
					}

					switch (randNumC02) {
					case 0:
						item_C_02 = GET_HPUP;
						break;

					case 1:
						item_C_02 = GET_MAGIC_20;
						break;

					case 2:
						item_C_02 = GET_SOUL_3;
						break;

					case 3:
						item_C_02 = GET_MAGIC_100;
						break;
					}
				}
				break;
			}
		}
		// Reveal order: index k is what the (k+1)th opened card grants and what STATE_SHOW draws
		// in slot k.
		itemArray[0] = item_A;
		itemArray[1] = item_B_01;
		itemArray[2] = item_B_02;
		itemArray[3] = item_C_01;
		itemArray[4] = item_C_02;

		// imgCard is rebuilt here from the cached faces returned by getSelectCard.
		imgCard = new Image[iSumButton];
		imgCard[0] = getSelectCard(itemArray[0]);
		imgCard[1] = getSelectCard(itemArray[1]);
		imgCard[2] = getSelectCard(itemArray[2]);
		imgCard[3] = getSelectCard(itemArray[3]);
		imgCard[4] = getSelectCard(itemArray[4]);

		// Sets the price of the first card, with iOpenedCard still 0, so the first picking frame
		// shows it.
		getMagicNeed();
	}

}
