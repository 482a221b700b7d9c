/*
 * Runs the in-game shop screen as a five-state machine: an item grid showing the player's gold, a
 * buy confirmation dialog, a success tip, a failure dialog that also serves as the recharge
 * prompt, and a repeat-purchase tip. The host calls draw once per frame and keyPress for each key
 * or touch. Touches are mapped to rectangle ids through a SelectBoxManager, and most of them are
 * replayed as OK or back keys, so touch and keys share the per-state key handlers. A purchase
 * takes the price from NetInterface.myGold, saves the new balance, adds to a Var.item counter,
 * logs Umeng events and calls HttpIfaces.httpUpdateData. Dialog images load the first time their
 * state is drawn, and clearRes disposes everything; static fields such as LASTLAYER, isSameBuy and
 * the purchase record outlive each instance.
 */
package com.alsaren.layer;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.alsaren.common.HttpIfaces;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.view.ViewStart;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.loon.framework.android.game.utils.RecordStoreUtils;

/**
 * 
 * <p>商店界面</p>
 * <p>各种状态：显示道具信息1、购买确认提示2、购买成功提示3、购买失败提示4、购买重复提示5</p>
 */
public class LayerShop {

	/**
	 * 从哪个界面进入商店界面
	 */
	public static int LASTLAYER = 0;
	/**
	 * keyPress returns this when a back key is pressed on the item grid while LASTLAYER is 0.
	 */
	public static final int KEY_TO_FIGHT = 1;
	
	/**
	 * 是否是同一项道具?
	 */
	public static boolean isSameBuy = false;
	/**
	 * Ring buffer of the last three item types bought while isSameBuy is set, with -1 marking an
	 * unused slot. It is static, so it outlives clearRes and new shop instances.
	 */
	private static int[] PropBuyRecord = { -1, -1, -1 };
	/**
	 * Next slot to write in PropBuyRecord. keyPressBuySuccess wraps it with % 3 before writing, so
	 * between purchases it can hold 3.
	 */
	private static int curBuyRecordPos = 0;

	/**
	 * 显示道具显示状态
	 */
	public static final int PROP_INFO_SHOW_STATE = 1;
	/**
	 * 道具购买确认状态
	 */
	public static final int PROP_BUY_CONFIRM_STATE = 2;
	/**
	 * 道具购买成功状态
	 */
	public static final int PROP_BUY_SUCCESS_STATE = 3;
	/**
	 * 道具购买失败状态,除了道具已经达到上限
	 */
	public static final int PROP_BUY_FAIL_STATE = 4;
	/**
	 * 道具购买同一道具状态
	 */
	public static final int PROP_BUY_SAME_STATE = 5;

	/**
	 * Focus values for the two-button dialogs. curBTN holds one of them, and the draw methods
	 * choose sprite frames from it.
	 */
	public static final int Btn_OK = 1;
	public static final int Btn_NO = 2;
	/**
	 * Recharge amount picked on the failure dialog, 1 to 3. It is static, so the caller can read
	 * it after keyPress returns 999, and drawPropBuyFailTip places its highlight from it.
	 */
	public static int cur_CHARGE_TYPE = 1;
	public static final int CHARGE_ONE = 1;
	public static final int CHARGE_TWO = 2;
	public static final int CHARGE_THREE = 3;
	/**
	 * True when curPropType equals itemCount, meaning the recharge button has focus instead of a
	 * grid cell. Only changeItemPic sets it.
	 */
	private boolean isOnChargeBtn = false;
	//购买确认框中，两个选项按钮：确认按钮，取消按钮
	private int curBTN = Btn_OK;

	/**
	 * 当前状态
	 */
	public int curState = PROP_BUY_SUCCESS_STATE;
	/**
	 * 当前道具类型,如冲量，巽变
	 */
	private int curPropType = 0;

	/**
	 * Resource paths for ImageUnit.getImageFromRes. The grid images load in the constructor, and
	 * dialog images load on the first draw of their state.
	 */
	private String S_IMAGE_BG = "/layer_shop/layerShop_BG.png";
	private String S_IMAGE_SELECT = "/layer_shop/layerShop_SelectIcon.png";
	private String S_IMAGE_Get = "/layer_shop/skillHadGet.png";
	private String S_IMAGE_TIPBG = "/UI/UI_CommonBox.png";
	private String S_IMAGE_TIPBTN = "/UI/UI_CommonButton.png";
	// 图片资源：风刃
	private String S_IMAGE_WINDATTACK = "/layer_shop/shop_02.png";
	// 图片资源：最大生命值提升
	private String S_IMAGE_HPUP = "/layer_shop/shop_03.png";
	// 图片资源：攻击力提升
	private String S_IMAGE_ATKUP = "/layer_shop/shop_04.png";
	// 图片资源：遇敌频率降低
	private String S_IMAGE_ENEMYDIE = "/layer_shop/shop_05.png";
	// 图片资源：武魂提升
	private String S_IMAGE_WEAPONUP = "/layer_shop/shop_07.png";
	// 图片资源：金币提升
	private String S_IMAGE_GOLDUP = "/layer_shop/shop_08.png";
	// 图片资源：冲刺攻击(大)
	private String S_IMAGE_LDASHATTACK = "/card/card_DashAttack.png";
	// 图片资源：风刃(大)
	private String S_IMAGE_LWINDATTACK = "/card/card_WindAttack.png";
	// 图片资源：最大生命值提升(大)
	private String S_IMAGE_LHPUP = "/card/card_HpUP.png";
	// 图片资源：攻击力提升(大)
	private String S_IMAGE_LATKUP = "/card/card_Angry.png";
	// 图片资源：遇敌频率降低(大)
	private String S_IMAGE_LENEMYDIE = "/card/card_StarEyes.png";
	// 图片资源：武魂提升(大)
	private String S_IMAGE_LWEAPONUP = "/card/card_SoulStone.png";
	// 图片资源：金币提升(大)
	private String S_IMAGE_LGOLDUP = "/card/card_MagicBag.png";
	// 图片资源：是否购买
	private String S_IMAGE_ISBUY = "/layer_shop/shop_IsBuy.png";
	// 图片资源：购买确认
	private String S_IMAGE_TIPBUY = "/layer_shop/shop_buyTip.png";
	// 图片资源：购买成功
	private String S_IMAGE_BUYSUCCESS = "/layer_shop/shop_BuySuccess.png";
	// 图片资源：购买失败
	private String S_IMAGE_BUYFAIL = "/layer_shop/shop_BuyFail.png";
	// 图片资源：购买失败,达到上限
	private String S_IMAGE_BUYMAX = "/layer_shop/shop_BuyFail1.png";
	// 图片资源：购买重复
	private String S_IMAGE_BUYSAME = "/layer_shop/shop_BuySame.png";
	
	//充值框背景
	private String S_IMAGE_CHARGE_BOX="/layer_shop/chargeBox.png";


	/**
	 * Highlight drawn at (142, 391) around the recharge button, just outside its touch box at
	 * (147, 396), which is 155x40.
	 */
	private Image imgChargeBtnSelectBox = null;
	/**
	 * Recharge prompt shown in the failure dialog when the purchase limit was not the cause.
	 */
	private Image imgAskCharge = null;
	/**
	 * 整个界面背景
	 */
	private Image imgBG = null;
	/**
	 * 选择框
	 */
	private Image imgSelect = null;
	/**
	 * 拥有提示
	 */
	private Image imgGet = null;
	/**
	 * 购买确认提示框背景
	 */
	private Image imgTipBG = null;
	/**
	 * 购买确认提示框的选择按钮
	 */
	private Image imgTipBtn = null;
	/**
	 * 是否购买的确认字样
	 */
	private Image imgIsBuy = null;
	/**
	 * 购买？？的提示
	 */
	private Image imgTipBuy = null;
	/**
	 * 购买成功的提示
	 */
	private Image imgBuySuccess = null;
	/**
	 * 购买失败的提示
	 */
	private Image imgBuyFail = null;
	/**
	 * 购买失败，达到上限的提示
	 */
	private Image imgBuyMax = null;
	/**
	 * 购买重复的提示
	 */
	private Image imgBuySame = null;
	/**
	 * 充值框
	 */
	private Image imgChargeBox = null;
	
	/**
	 * 道具图片
	 */
	private Image imgItem = null;
	/**
	 * 道具图片(大)
	 */
	private Image imgLItem = null;

	/**
	 * 总的道具数
	 */
	private int itemCount = 7;
	/**
	 * 行宽
	 */
	private int itemRowCount = 3;
	/**
	 * 道具的选择框的左部位置
	 */
	private int leftSelect = 37;
	/**
	 * 道具的选择框的顶部位置
	 */
	private int topSelect = 117;
	/**
	 * 道具的选择框间的水平距离
	 */
	private int xSelect = 91;
	/**
	 * 道具的选择框间的垂直距离
	 */
	private int ySelect = 111;
	/**
	 * 道具的摆放的左部位置
	 */
	private int leftProp = 359;
	/**
	 * 道具的摆放的顶部位置
	 */
	private int topProp = 110;
	/**
	 * 确定取消的对话框左部位置
	 */
	private int leftTipBG = 118;
	/**
	 * 确定取消的对话框顶部位置
	 */
	private int topTipBG = 120;
	/**
	 * 确定取消中的字体位置
	 */
	private int leftTipWord = leftTipBG + 17;
	/**
	 * With topTipBG at 120 this is 144, so the success and repeat tips are drawn at (135, 144)
	 * inside the dialog box.
	 */
	private int topTipWord = topTipBG + 24;
	/**
	 * 负责提示确认购买的左部
	 */
	private int leftIsBuy = leftTipWord + 99;
	/**
	 * 负责提示确认购买的顶部
	 */
	private int topIsBuy = topTipWord + 16;
	/**
	 * 购买成功/失败的提示
	 */
	private int leftTipBuy = leftTipBG + 85;
	private int topTipBuy = topTipBG + 175;
	/**
	 * 购买失败的提示
	 */
	private int leftBuyFail = leftTipWord + 98;
	private int topBuyFail = topTipWord + 46;
	/**
	 * 购买达到上限失败的提示
	 */
	private int leftBuyMax = leftTipWord + 10;
	/**
	 * The limit-reached text sits at (145, 204), lower than the other tips.
	 */
	private int topBuyMax = topTipWord + 60;
	/**
	 * 确定/取消左部
	 */
	private int leftBtn = leftTipBG + 56;
	/**
	 * The middle x is 256 and the right x is 337. Single-button tips use the middle slot and
	 * two-button dialogs use the left (174) and right slots, all at topBtn 335.
	 */
	private int middleBtn = leftTipBG + 138;
	private int rightBtn = leftTipBG + 219;
	/**
	 * 确定/取消顶部
	 */
	private int topBtn = topTipBG + 215;
	/**
	 * 确定/取消宽度
	 */
	private int widthBtn = 135;
	/**
	 * 确定/取消高度
	 */
	private int heightBtn = 48;

	/**
	 * 按键等待时间
	 */
	private int pressTime = 0;

	/**
	 * Holds the touch rectangles registered in the constructor. isInRect_returnIndex maps a
	 * pointer position to the id given at registration, or to -1 when no rectangle is hit.
	 */
	public SelectBoxManager _sbManager;

	/**
	 * Builds the shop with the given cell focused, loads the grid-screen images and registers the
	 * touch rectangles whose ids keyPress switches on.
	 */
	public LayerShop(int curPropType) {
		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		}

		// The field initializer starts at the success state; this line puts a new shop on the item
		// grid instead.
		curState = PROP_INFO_SHOW_STATE;
		this.curPropType = curPropType;
		imgBG = ImageUnit.getImageFromRes(S_IMAGE_BG);
		imgSelect = ImageUnit.getImageFromRes(S_IMAGE_SELECT);
		imgGet = ImageUnit.getImageFromRes(S_IMAGE_Get);
		imgChargeBtnSelectBox = ImageUnit.getImageFromRes("/UI/rechargeSelectBox.png");
		imgAskCharge=ImageUnit.getImageFromRes("/layer_shop/askCharge.png");

		// Loads the small preview for the starting cell. Passing itemCount focuses the recharge
		// button instead.
		changeItemPic(this.curPropType);

		this._sbManager = new SelectBoxManager();
		// Cell ids 0 to 6 use the same grid formula as drawHadGet and drawPropInfo: column = index
		// % 3, row = index / 3. For index 4 that gives x = 37 + 1*91 = 128 and y = 117 + 1*111 =
		// 228, with each box 89x100.
		this._sbManager.addSelectBox(leftSelect + (0 % itemRowCount) * xSelect, topSelect + (0 / itemRowCount) * ySelect, 89, 100, 0);
		this._sbManager.addSelectBox(leftSelect + (1 % itemRowCount) * xSelect, topSelect + (1 / itemRowCount) * ySelect, 89, 100, 1);
		this._sbManager.addSelectBox(leftSelect + (2 % itemRowCount) * xSelect, topSelect + (2 / itemRowCount) * ySelect, 89, 100, 2);
		this._sbManager.addSelectBox(leftSelect + (3 % itemRowCount) * xSelect, topSelect + (3 / itemRowCount) * ySelect, 89, 100, 3);
		this._sbManager.addSelectBox(leftSelect + (4 % itemRowCount) * xSelect, topSelect + (4 / itemRowCount) * ySelect, 89, 100, 4);
		this._sbManager.addSelectBox(leftSelect + (5 % itemRowCount) * xSelect, topSelect + (5 / itemRowCount) * ySelect, 89, 100, 5);
		this._sbManager.addSelectBox(leftSelect + (6 % itemRowCount) * xSelect, topSelect + (6 / itemRowCount) * ySelect, 89, 100, 6);

		// Negative ids mark buttons: -3 is the left dialog button, -2 the right one, -233 the back
		// key and -8 the recharge button. Ids 11 to 13 are the recharge amount cards.
		this._sbManager.addSelectBox(172 , 341 , 135,48, -3); // 左边按钮
		this._sbManager.addSelectBox(332, 341 , 135, 48, -2); // 右边按钮
		this._sbManager.addSelectBox(582, 490, 53, 31, -233); // 右边返回键
		this._sbManager.addSelectBox(147, 396, 155, 40, -8); // 充值按钮
		

		/* 选择充值金额的框 */
		this._sbManager.addSelectBox(165, 181, 85, 100, 11);
		// The three card x positions step by 120 from 165, the same spacing drawPropBuyFailTip
		// uses for its highlight.
		this._sbManager.addSelectBox(285, 181, 85, 100, 12);
		this._sbManager.addSelectBox(405, 181, 85, 100, 13);

	}

	/**
	 * 释放资源，如UI层等
	 */
	public void clearRes() {

		// Each image is disposed only when present and then nulled, so a second call does not
		// dispose anything twice.
		if (imgChargeBtnSelectBox != null) {
			imgChargeBtnSelectBox.dispose();
		}
		imgChargeBtnSelectBox = null;

		if (imgAskCharge != null) {
			imgAskCharge.dispose();
		}
		imgAskCharge = null;

		if (imgTipBG != null) {
			imgTipBG.dispose();
		}
		imgTipBG = null;

		if (imgTipBtn != null) {
			imgTipBtn.dispose();
		}
		imgTipBtn = null;

		if (imgIsBuy != null) {
			imgIsBuy.dispose();
		}

		imgIsBuy = null;

		if (imgBuySame != null) {
			imgBuySame.dispose();
		}
		imgBuySame = null;

		if (imgItem != null) {
			imgItem.dispose();
		}
		imgItem = null;

		if (imgLItem != null) {
			imgLItem.dispose();
		}
		imgLItem = null;

		if (imgBG != null) {
			imgBG.dispose();
		}
		imgBG = null;

		if (imgSelect != null) {
			imgSelect.dispose();
		}
		imgSelect = null;

		if (imgGet != null) {
			imgGet.dispose();
		}
		imgGet = null;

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

		if (imgTipBuy != null) {
			imgTipBuy.dispose();
		}
		imgTipBuy = null;

		if (imgChargeBox != null) {
			imgChargeBox.dispose();
		}
		imgChargeBox = null;

		// isSameBuy is static, so it is reset here rather than in the constructor. PropBuyRecord
		// and curBuyRecordPos keep their values.
		isSameBuy = false;
		// Only requests a collection; the runtime decides whether one runs.
		System.gc();

		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		}
	}

	/**
	 * 切换当前道具的图片，选中充值按钮时不显示道具图片
	 * 
	 * @param curPropType
	 */
	public void changeItemPic(int curPropType) {
		// Disposes the previous small preview first, so at most one is held at a time.
		if (imgItem != null) {
			imgItem.dispose();
		}
		imgItem = null;

		// itemCount (7) is one past the last cell and stands for the recharge button. No preview
		// is loaded for it, so imgItem stays null.
		if (curPropType == itemCount) {
			isOnChargeBtn = true;
			
		} else {
			isOnChargeBtn = false;
			// A type with no case here leaves imgItem null, and drawPropInfo then draws no
			// preview.
			switch (curPropType) {
			case NetInterface.ITEM_WINDATTACK:
				imgItem = ImageUnit.getImageFromRes(S_IMAGE_WINDATTACK);
				break;
			case NetInterface.ITEM_HPUP:
				imgItem = ImageUnit.getImageFromRes(S_IMAGE_HPUP);
				break;
			case NetInterface.ITEM_ATKUP:
				imgItem = ImageUnit.getImageFromRes(S_IMAGE_ATKUP);
				break;
			case NetInterface.ITEM_ENEMYDIE:
				imgItem = ImageUnit.getImageFromRes(S_IMAGE_ENEMYDIE);
				break;
			case NetInterface.ITEM_WEAPONUP:
				imgItem = ImageUnit.getImageFromRes(S_IMAGE_WEAPONUP);
				break;
			case NetInterface.ITEM_GOLDUP:
				imgItem = ImageUnit.getImageFromRes(S_IMAGE_GOLDUP);
				break;
			}
		}

	}

	/**
	 * 切换道具大图
	 * 
	 */
	public void changeLItemPic(int curPropType) {

		// The confirm and success draw methods call this on every frame, so the large image is
		// disposed and loaded again on each draw of those states.
		if (imgLItem != null) {
			imgLItem.dispose();
		}
		imgLItem = null;

		switch (curPropType) {
		case NetInterface.ITEM_FLASHATTACK:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LDASHATTACK);
			break;
		case NetInterface.ITEM_WINDATTACK:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LWINDATTACK);
			break;
		case NetInterface.ITEM_HPUP:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LHPUP);
			break;
		case NetInterface.ITEM_ATKUP:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LATKUP);
			break;
		case NetInterface.ITEM_ENEMYDIE:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LENEMYDIE);
			break;
		case NetInterface.ITEM_WEAPONUP:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LWEAPONUP);
			break;
		case NetInterface.ITEM_GOLDUP:
			imgLItem = ImageUnit.getImageFromRes(S_IMAGE_LGOLDUP);
			break;
		}
	}

	/**
	 * 得到界面的绘图
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {

		// Every state redraws the background and the owned marks first, then its own layer on top.
		// An unknown state draws nothing.
		switch (curState) {
		case PROP_INFO_SHOW_STATE:
			g.drawImage(imgBG, 0, 0, 0);
			drawHadGet(g);
			drawPropInfo(g);
			break;
		case PROP_BUY_CONFIRM_STATE:
			g.drawImage(imgBG, 0, 0, 0);
			drawHadGet(g);
			drawPropbuyConfirm(g);
			break;
		case PROP_BUY_SUCCESS_STATE:
			g.drawImage(imgBG, 0, 0, 0);
			drawHadGet(g);
			drawPropBuySuccessTip(g);
			break;
		case PROP_BUY_FAIL_STATE:
			g.drawImage(imgBG, 0, 0, 0);
			drawHadGet(g);
			drawPropBuyFailTip(g);
			break;
		case PROP_BUY_SAME_STATE:
			g.drawImage(imgBG, 0, 0, 0);
			drawHadGet(g);
			drawPropBuySameTip(g);
			break;
		}

		// 按键等待计时，超过3帧后重新允许按键
		if (pressTime != 0) {
			// keyPressShowInfo and keyPressBuyConfirm set pressTime to 1 and ignore OK until it
			// returns to 0. Starting from 1, successive draws take it to 2, then 3, then 4, which
			// resets it, so OK is blocked for three frames. The cap of 1000 only bounds the count.
			pressTime = Math.min(pressTime + 1, 1000);
			if (pressTime > 3) {
				pressTime = 0;
			}
		}
	}

	/**
	 * 绘制充值币数量
	 * 
	 * @param g
	 */
	public void RechargeCionNum(Graphics g) {

	}

	/**
	 * 在所有状态下，先判断有没点中相关区域，可以快速充值，快速退出
	 * @param keyCode
	 * @return
	 */
	public int keyPress(int keyCode) {
		
		// 触屏点击
		if (keyCode == GKey.KEY_OK_POINTER) {
			// A tap is first resolved to a rectangle id. Most ids are then replayed through
			// keyPress as a simulated key, so touch and keys share the state handlers further
			// down.
			int iCurIndex = this._sbManager.isInRect_returnIndex(
					MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
			System.err.println("当前选择区域：" + iCurIndex);
			if (iCurIndex != -1) {
				if(iCurIndex == -233){
					// The back-key box acts as digit 0, which the grid state treats as leaving the
					// shop.
					return keyPress(GKey.KEY_DIGIT_0);
				}
				
				// 对话框的确认按钮，模拟按下确认键
				if (iCurIndex == -3
						|| (this.curState == PROP_BUY_CONFIRM_STATE && this.curState == PROP_BUY_FAIL_STATE)) {
					// Left dialog button: focus OK and replay OK. This confirms the buy in the
					// confirm state and starts recharge in the failure state.
					curBTN = Btn_OK;
					System.err.println("充值转回这边？ " + curState);
					return keyPress(GKey.KEY_OK);
				}
				// 对话框的取消按钮
				if (iCurIndex == -2
						|| (this.curState == PROP_BUY_CONFIRM_STATE && this.curState == PROP_BUY_FAIL_STATE)) {
					// Right dialog button: focus NO and replay OK, which closes the dialog without
					// acting.
					curBTN = Btn_NO;
					return keyPress(GKey.KEY_OK);
				}
				
				// 常态下的道具框的点击，模拟按下确认键
				if (iCurIndex == 0 && this.curState == PROP_INFO_SHOW_STATE) {
					// A tap sets the type directly. The replayed OK then calls changeItemPic and
					// either opens the confirm dialog or leaves the grid as it is when
					// keyPressShowInfo rejects the item.
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 1 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 2 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 3 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 4 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 5 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 6 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = iCurIndex;
					return keyPress(GKey.KEY_OK);
				}
				if (iCurIndex == 7 && this.curState == PROP_INFO_SHOW_STATE) {
					this.curPropType = itemCount;
					return keyPress(GKey.KEY_OK);
				}

				// Picking a recharge amount only records it and returns 999 without changing
				// state; the caller acts on that value.
				if (iCurIndex == 11 && this.curState == PROP_BUY_FAIL_STATE) {
					cur_CHARGE_TYPE = CHARGE_ONE;
					return 999;
				}

				if (iCurIndex == 12 && this.curState == PROP_BUY_FAIL_STATE) {
					cur_CHARGE_TYPE = CHARGE_TWO;
					return 999;
				}

				if (iCurIndex == 13 && this.curState == PROP_BUY_FAIL_STATE) {
					cur_CHARGE_TYPE = CHARGE_THREE;
					return 999;
				}

				// 充值按钮
				if (iCurIndex == -8 && this.curState == PROP_INFO_SHOW_STATE) {
					// Setting the type to itemCount makes the replayed OK open the failure dialog
					// as a recharge prompt.
					this.curPropType = itemCount;
					return keyPress(GKey.KEY_OK);
				}
				
				
				// While the success tip is shown, a tap on any registered box dismisses it.
				if(this.curState == PROP_BUY_SUCCESS_STATE){
					System.err.println("这边！");
					return keyPress(GKey.KEY_OK);
				}
			}
		}

		switch (curState) {
		case PROP_INFO_SHOW_STATE:
			keyPressShowInfo(keyCode);
			
			// keyPressShowInfo has already handled the key. A back key then leaves the shop: with
			// LASTLAYER at 0 the caller gets KEY_TO_FIGHT, with LASTLAYER equal to
			// ViewStart.KEY_TO_START it gets that value, and any other LASTLAYER returns 0, so the
			// shop stays open.
			if (keyCode != GKey.KEY_DIGIT_8 && keyCode != GKey.KEY_RETURN1
					&& keyCode != GKey.KEY_RETURN2 && keyCode != GKey.KEY_RETURN3 && 
					keyCode != GKey.KEY_RETURN4 && keyCode != GKey.KEY_DIGIT_0){
				break;
			} else if (LASTLAYER != 0){
				if (LASTLAYER == ViewStart.KEY_TO_START) {
					return ViewStart.KEY_TO_START;
				}
				break;
			} else{
				return KEY_TO_FIGHT;
			}

		case PROP_BUY_CONFIRM_STATE:
			keyPressBuyConfirm(keyCode);
			break;
		case PROP_BUY_SUCCESS_STATE:
			keyPressBuySuccess(keyCode);
			break;
		case PROP_BUY_FAIL_STATE:
			keyPressBuyFail(keyCode);
			break;
		case PROP_BUY_SAME_STATE:
			keyPressBuySame(keyCode);
			break;
		}
		// 0 tells the caller to keep the shop open.
		return 0;
	}

	/**
	 * 绘制已拥有道具的提示
	 * 
	 * @param g
	 */
	private void drawHadGet(Graphics g) {
		// Checks the first five cells against Var.item[index + 2], the counters the buy code adds
		// to for types below 5; cell 2 is skipped. Example: if Var.item[5] is 1, cell 3 gets
		// imgGet at (37, 228).
		for (int i = 0; i < 5; i++) {
			if (i == 2 || Var.item[i + 2] < 1) {
				continue;
			} else {
				g.drawImage(imgGet, leftSelect + (i % itemRowCount) * xSelect,
						topSelect + (i / itemRowCount) * ySelect,
						0);
			}
		}

	}

	/**
	 * 道具信息显示状态
	 * 
	 * @param g
	 */
	protected void drawPropInfo(Graphics g) {
		// The select frame uses the same cell formula as the touch boxes. When the recharge button
		// has focus, its own highlight is drawn instead.
		if (!isOnChargeBtn) {
			g.drawImage(imgSelect, leftSelect + (curPropType % itemRowCount)
					* xSelect, topSelect + (curPropType / itemRowCount)
					* ySelect, 0);
		} else {
			g.drawImage(imgChargeBtnSelectBox, 142, 391, 0);

		}

		// Gold is drawn at (197, 406) next to the recharge button and read from
		// NetInterface.myGold on every frame.
		Var.spriteDigit.changeNumber(false, NetInterface.myGold, SpriteDigit.NUMTYPE_SCORE, 197, 406);
		Var.spriteDigit.render(g);

		if (imgItem != null) {
			g.drawImage(imgItem, leftProp, topProp, 0);
		}
	}

	/**
	 * 购买确认提示，提示购买确认
	 * 
	 * @param g
	 */
	protected void drawPropbuyConfirm(Graphics g) {
		// The null check on imgTipBG alone gates all four dialog images, so they are loaded
		// together on the first confirm draw.
		if (imgTipBG == null) {
			imgTipBG = ImageUnit.getImageFromRes(S_IMAGE_TIPBG);
			imgIsBuy = ImageUnit.getImageFromRes(S_IMAGE_ISBUY);
			imgTipBtn = ImageUnit.getImageFromRes(S_IMAGE_TIPBTN);
			imgTipBuy = ImageUnit.getImageFromRes(S_IMAGE_TIPBUY);
		}

		g.drawImage(imgTipBG, leftTipBG, topTipBG, 0);
		g.drawImage(imgIsBuy, leftIsBuy, topIsBuy, 0);

		// 画大图
		changeLItemPic(curPropType);
		if (imgLItem != null) {
			g.drawImage(imgLItem, leftTipBG + 155, topTipBG + 80,
					0);
		}

		// imgTipBtn is a sheet of 135x48 frames. With OK focused, the left button uses frame (0,
		// 48) and the right button uses frame (135, 144); with NO focused the two columns swap,
		// which moves the highlight.
		if (curBTN == Btn_OK) {
			g.drawRegion(imgTipBtn, 0, heightBtn, widthBtn, heightBtn, 0,
					leftBtn, topBtn, 0);
			g.drawRegion(imgTipBtn, widthBtn, heightBtn * 3, widthBtn,
					heightBtn, 0, rightBtn, topBtn, 0);
		}
		if (curBTN == Btn_NO) {
			g.drawRegion(imgTipBtn, widthBtn, heightBtn, widthBtn, heightBtn,
					0, leftBtn, topBtn, 0);
			g.drawRegion(imgTipBtn, 0, heightBtn * 3, widthBtn, heightBtn, 0,
					rightBtn, topBtn, 0);
		}
	}

	/**
	 * 购买成功提示
	 * 
	 * @param g
	 */
	protected void drawPropBuySuccessTip(Graphics g) {
		// Uses imgTipBG and imgTipBtn without loading them, relying on the confirm dialog, the
		// only path into this state shown here, to have drawn first.
		if (imgBuySuccess == null) {
			imgBuySuccess = ImageUnit.getImageFromRes(S_IMAGE_BUYSUCCESS);
		}

		g.drawImage(imgTipBG, leftTipBG, topTipBG, 0);
		g.drawImage(imgBuySuccess, leftTipWord, topTipWord, 0);

		// 切换道具大图
		changeLItemPic(curPropType);

		// Draws a single button from source row 96 (heightBtn * 2) at the middle slot.
		g.drawRegion(imgTipBtn, 0, heightBtn * 2, widthBtn, heightBtn, 0,
				middleBtn, topBtn, 0);
	}

	/**
	 * 购买失败提示
	 * 
	 * @param g
	 */
	protected void drawPropBuyFailTip(Graphics g) {
		if (imgTipBG == null) {
			imgTipBG = ImageUnit.getImageFromRes(S_IMAGE_TIPBG);
		}

		g.drawImage(imgTipBG, leftTipBG, topTipBG, 0);
		// isConsumeMax selects the limit-reached message. Otherwise the dialog becomes a recharge
		// prompt with three amount cards.
		if (NetInterface.isConsumeMax) {
			if (imgBuyMax == null) {
				imgBuyMax = ImageUnit.getImageFromRes(S_IMAGE_BUYMAX);
			}

			g.drawImage(imgBuyMax, leftBuyMax, topBuyMax, 0);
		} else {
			// 锚点3：水平、垂直居中
			g.drawImage(imgAskCharge, 237 + 89, 225 + 30,
					3);
			if (imgChargeBox == null) {
				imgChargeBox = ImageUnit.getImageFromRes(S_IMAGE_CHARGE_BOX);
			}
			// Highlight x = (cur_CHARGE_TYPE - 1) * 120 + 165, giving 165, 285 or 405 for types 1
			// to 3, the same positions as touch boxes 11 to 13.
			g.drawImage(imgChargeBox, (cur_CHARGE_TYPE - 1) * (85 + 35) + 165,
					181, 0);
		}
		// Loaded here as well because the recharge button can enter this state without passing
		// through the confirm dialog.
		if (imgTipBtn == null) {
			imgTipBtn = ImageUnit.getImageFromRes(S_IMAGE_TIPBTN);
		}
		// Uses the same button frames as the confirm dialog, drawn 10 px lower at y 345.
		if (curBTN == Btn_OK) {
			g.drawRegion(imgTipBtn, 0, heightBtn, widthBtn, heightBtn, 0,
					leftBtn, topBtn + 10, 0);
			g.drawRegion(imgTipBtn, widthBtn, heightBtn * 3, widthBtn,
					heightBtn, 0, rightBtn, topBtn + 10, 0);
		}
		if (curBTN == Btn_NO) {
			g.drawRegion(imgTipBtn, widthBtn, heightBtn, widthBtn, heightBtn,
					0, leftBtn, topBtn + 10, 0);
			g.drawRegion(imgTipBtn, 0, heightBtn * 3, widthBtn, heightBtn, 0,
					rightBtn, topBtn + 10, 0);
		}

	}

	/**
	 * 购买重复提示
	 * 
	 * @param g
	 */
	protected void drawPropBuySameTip(Graphics g) {
		// Relies on imgTipBG and imgTipBtn having been loaded by an earlier dialog draw.
		if (imgBuySame == null) {
			imgBuySame = ImageUnit.getImageFromRes(S_IMAGE_BUYSAME);
		}

		g.drawImage(imgTipBG, leftTipBG, topTipBG, 0);
		g.drawImage(imgBuySame, leftTipWord, topTipWord, 0);
		g.drawRegion(imgTipBtn, 0, heightBtn * 2, widthBtn, heightBtn, 0,
				middleBtn, topBtn, 0);
	}

	/**
	 * 道具信息显示状态的按键
	 * 
	 * @param keyCode
	 */
	protected void keyPressShowInfo(int keyCode) {
		System.err.println("!!!!!!!!!!!!!!!!!!" + curPropType);
		// Arrow keys move within cells 0 to 6 and clamp instead of wrapping; up and down step by a
		// row of 3. Example: DOWN from 5 gives min(8, 6) = 6, and UP from 1 gives max(-2, 0) = 0.
		// From the recharge button (7), both LEFT and RIGHT land on 6.
		if (keyCode == GKey.KEY_LEFT) {
			curPropType = Math.max(curPropType - 1, 0);
			changeItemPic(curPropType);
		} else if (keyCode == GKey.KEY_RIGHT) {
			curPropType = Math.min(curPropType + 1, (itemCount - 1));
			changeItemPic(curPropType);
		} else if (keyCode == GKey.KEY_UP) {
			curPropType = Math.max(curPropType - itemRowCount, 0);
			changeItemPic(curPropType);
		} else if (keyCode == GKey.KEY_DOWN) {
			curPropType = Math.min(curPropType + itemRowCount, (itemCount - 1));
			changeItemPic(curPropType);
		} else if (keyCode == GKey.KEY_OK && pressTime == 0) {
			// Refreshes the preview and isOnChargeBtn, which a tap does not do when it sets
			// curPropType.
			changeItemPic(curPropType);
			// The recharge button opens the failure dialog directly as a recharge prompt.
			if (isOnChargeBtn) {
				curState = PROP_BUY_FAIL_STATE;
			} else {
				// For types below 5, confirm opens only when Var.item[type + 2] is 0, except
				// ITEM_HPUP, which can always be bought; an owned item leaves the state unchanged.
				// Cells 5 and 6 always open it.
				if (curPropType < 5) {
					if (curPropType == NetInterface.ITEM_HPUP) {
						// 特殊道具，没有已拥有字样，可以一直购买
						curState = PROP_BUY_CONFIRM_STATE;
					} else if (Var.item[curPropType + 2] == 0) {
						curState = PROP_BUY_CONFIRM_STATE;
					}
				} else {
					curState = PROP_BUY_CONFIRM_STATE;
				}
			}
			// Starts the debounce even when nothing opened.
			pressTime = 1;
		}
	}

	/**
	 * 购买确认提示状态的按键
	 * 
	 * @param keyCode
	 */
	protected void keyPressBuyConfirm(int keyCode) {
		// Left and right both just toggle focus between the two buttons.
		if (keyCode == GKey.KEY_LEFT) {
			if (curBTN == Btn_OK) {
				curBTN = Btn_NO;
			} else {
				curBTN = Btn_OK;
			}
		} else if (keyCode == GKey.KEY_RIGHT) {
			if (curBTN == Btn_OK) {
				curBTN = Btn_NO;
			} else {
				curBTN = Btn_OK;
			}
		} else if (keyCode == GKey.KEY_OK && pressTime == 0) {
			// Cancel resets focus to OK, so the next dialog opens on the confirm button.
			if (curBTN == Btn_NO) {
				curBTN = Btn_OK;
				curState = PROP_INFO_SHOW_STATE;
			} else {
				// Types below 5 count into Var.item[type + 2] with a cap of 99: the buy goes ahead
				// only while the count is below 99 minus the pack size. Example: with a pack of 3,
				// a count of 95 passes and becomes 98, while 96 returns to the grid without taking
				// gold.
				if (curPropType < 5) {
					if (Var.item[curPropType + 2] < (99 - NetInterface.propNumbers[curPropType])) {
						// 统计购买点击
						switch (curPropType) {
						case NetInterface.ITEM_FLASHATTACK:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyChong");
							break;
						case NetInterface.ITEM_WINDATTACK:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyXuan");
							break;
						case NetInterface.ITEM_HPUP:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyShen");
							break;
						case NetInterface.ITEM_ATKUP:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyKuang");
							break;
						case NetInterface.ITEM_ENEMYDIE:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyXing");
							break;
						case NetInterface.ITEM_WEAPONUP:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyLing");
							break;
						case NetInterface.ITEM_GOLDUP:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyMo");
							break;
						case NetInterface.ITEM_RELIFE:
							MobclickAgent.onEvent(LaunchAndriod.getInstance(),
									"buyRebirth");
							break;
						}

						// The price is deducted and written under "myGold" as a string through
						// RecordStoreUtils, then the item count is raised. httpUpdateData is
						// called last.
						if (NetInterface.myGold >= NetInterface.propPrices[curPropType]) {
							NetInterface.myGold -= NetInterface.propPrices[curPropType];
							RecordStoreUtils.setBytes("myGold",
									String.valueOf(NetInterface.myGold));
							Var.item[curPropType + 2] += NetInterface.propNumbers[curPropType];
							curState = PROP_BUY_SUCCESS_STATE;
							// 当前道具购买成功
							System.err.println("当前curPropType" + curPropType);
							switch (curPropType) {

							case NetInterface.ITEM_FLASHATTACK:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessChong");
								break;
							case NetInterface.ITEM_WINDATTACK:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessXuan");
								break;
							case NetInterface.ITEM_HPUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessShen");
								break;
							case NetInterface.ITEM_ATKUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessKuang");
								break;
							case NetInterface.ITEM_ENEMYDIE:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessXing");
								break;
							case NetInterface.ITEM_WEAPONUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessLing");
								break;
							case NetInterface.ITEM_GOLDUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessMo");
								break;
							case NetInterface.ITEM_RELIFE:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buySuccessRebirth");
								break;
							}

							// 对服务器进行操作
							HttpIfaces.getInstance().httpUpdateData();

						} else {
							// Not enough gold leads to the failure dialog, which offers recharge
							// with OK focused.
							curState = PROP_BUY_FAIL_STATE;
							this.curBTN = Btn_OK;
						}
					} else {
						// Reaching the cap returns to the grid without taking any gold.
						curState = PROP_INFO_SHOW_STATE;
						this.curBTN = Btn_OK;
					}
				} else {
					// 道具5计入Var.item[1]
					if (curPropType == NetInterface.ITEM_WEAPONUP) {
						// ITEM_WEAPONUP counts into Var.item[1] with a cap of 999, using the same
						// pack-size rule. A type at 5 or above that matches neither branch changes
						// nothing except pressTime.
						if (Var.item[1] < (999 - NetInterface.propNumbers[curPropType])) {

							switch (curPropType) {
							case NetInterface.ITEM_FLASHATTACK:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyChong");
								break;
							case NetInterface.ITEM_WINDATTACK:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyXuan");
								break;
							case NetInterface.ITEM_HPUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyShen");
								break;
							case NetInterface.ITEM_ATKUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyKuang");
								break;
							case NetInterface.ITEM_ENEMYDIE:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyXing");
								break;
							case NetInterface.ITEM_WEAPONUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyLing");
								break;
							case NetInterface.ITEM_GOLDUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyMo");
								break;
							case NetInterface.ITEM_RELIFE:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyRebirth");
								break;
							}

							if (NetInterface.myGold >= NetInterface.propPrices[curPropType]) {
								NetInterface.myGold -= NetInterface.propPrices[curPropType];
								RecordStoreUtils.setBytes("myGold",
										String.valueOf(NetInterface.myGold));
								Var.item[1] += NetInterface.propNumbers[curPropType];
								curState = PROP_BUY_SUCCESS_STATE;

								/*增加统计点*/
								switch (curPropType) {
								case NetInterface.ITEM_FLASHATTACK:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessChong");
									break;
								case NetInterface.ITEM_WINDATTACK:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessXuan");
									break;
								case NetInterface.ITEM_HPUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessShen");
									break;
								case NetInterface.ITEM_ATKUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessKuang");
									break;
								case NetInterface.ITEM_ENEMYDIE:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessXing");
									break;
								case NetInterface.ITEM_WEAPONUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessLing");
									break;
								case NetInterface.ITEM_GOLDUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessMo");
									break;
								case NetInterface.ITEM_RELIFE:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessRebirth");
									break;
								}

								// 对服务器进行操作
								HttpIfaces.getInstance().httpUpdateData();

							} else {
								curState = PROP_BUY_FAIL_STATE;
								this.curBTN = Btn_OK;
							}
						} else {
							curState = PROP_INFO_SHOW_STATE;
						}
					}
					// 道具6计入Var.item[0]
					else if (curPropType == NetInterface.ITEM_GOLDUP) {
						// ITEM_GOLDUP counts into Var.item[0] with a cap of 10000. Example: with a
						// pack of 500, a count of 9499 passes and 9500 does not.
						if (Var.item[0] < (10000 - NetInterface.propNumbers[curPropType])) {

							switch (curPropType) {
							case NetInterface.ITEM_FLASHATTACK:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyChong");
								break;
							case NetInterface.ITEM_WINDATTACK:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyXuan");
								break;
							case NetInterface.ITEM_HPUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyShen");
								break;
							case NetInterface.ITEM_ATKUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyKuang");
								break;
							case NetInterface.ITEM_ENEMYDIE:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyXing");
								break;
							case NetInterface.ITEM_WEAPONUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyLing");
								break;
							case NetInterface.ITEM_GOLDUP:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyMo");
								break;
							case NetInterface.ITEM_RELIFE:
								MobclickAgent.onEvent(LaunchAndriod
										.getInstance(), "buyRebirth");
								break;
							}
							

							if (NetInterface.myGold >= NetInterface.propPrices[curPropType]) {
								NetInterface.myGold -= NetInterface.propPrices[curPropType];
								RecordStoreUtils.setBytes("myGold",
										String.valueOf(NetInterface.myGold));
								Var.item[0] += NetInterface.propNumbers[curPropType];
								curState = PROP_BUY_SUCCESS_STATE;

								switch (curPropType) {
								case NetInterface.ITEM_FLASHATTACK:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessChong");
									break;
								case NetInterface.ITEM_WINDATTACK:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessXuan");
									break;
								case NetInterface.ITEM_HPUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessShen");
									break;
								case NetInterface.ITEM_ATKUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessKuang");
									break;
								case NetInterface.ITEM_ENEMYDIE:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessXing");
									break;
								case NetInterface.ITEM_WEAPONUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessLing");
									break;
								case NetInterface.ITEM_GOLDUP:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessMo");
									break;
								case NetInterface.ITEM_RELIFE:
									MobclickAgent.onEvent(LaunchAndriod
											.getInstance(), "buySuccessRebirth");
									break;
								}

								// 对服务器进行操作
								HttpIfaces.getInstance().httpUpdateData();

							} else {
								curState = PROP_BUY_FAIL_STATE;
								this.curBTN = Btn_OK;
							}
						} else {
							curState = PROP_INFO_SHOW_STATE;
						}
					}
				}
			}

			// Set after OK on either button, so the next screen ignores OK for three frames.
			pressTime = 1;
		}
	}

	/**
	 * 购买成功提示状态的按键
	 * 
	 * @param keyCode
	 */
	protected void keyPressBuySuccess(int keyCode) {
		// Unlike the grid and confirm handlers, this does not wait for pressTime.
		if (keyCode == GKey.KEY_OK) {
			if (isSameBuy) {
				// Wraps before writing. Example: with curBuyRecordPos at 3, the purchase goes to
				// slot 0 and the position becomes 1.
				curBuyRecordPos = curBuyRecordPos % 3;
				PropBuyRecord[curBuyRecordPos] = curPropType;
				curBuyRecordPos++;
			}

			curState = PROP_INFO_SHOW_STATE;
			if (imgBuySuccess != null) {
				// Nulling the field makes drawPropBuySuccessTip load the image again the next time
				// it runs.
				imgBuySuccess = null;
			}
		}
	}

	/**
	 * 购买失败状态的按键,除了因为本道具达到上限失败外
	 * 
	 * @param keyCode
	 */
	protected void keyPressBuyFail(int keyCode) {
		if (keyCode == GKey.KEY_LEFT) {
			if (curBTN == Btn_OK) {
				curBTN = Btn_NO;
			} else {
				curBTN = Btn_OK;
			}
		} else if (keyCode == GKey.KEY_RIGHT) {
			if (curBTN == Btn_OK) {
				curBTN = Btn_NO;
			} else {
				curBTN = Btn_OK;
			}
		} else if (keyCode == GKey.KEY_OK) {
			// OK starts recharge, and either button then returns to the grid.
			if (curBTN == Btn_OK) {
				System.out.println("充值！");
				try {
					// charge() runs on a new thread. Looper.prepare gives that thread a message
					// queue and Looper.loop then blocks processing it, so the thread stays alive
					// after charge() returns. The catch covers only creating and starting the
					// thread, not code inside run.
					new Thread(new Runnable() {

						@Override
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
			curState = PROP_INFO_SHOW_STATE;

			if (imgBuyFail != null) {
				imgBuyFail = null;
			}
			// Nulling these makes the failure tip load them again when next shown.
			if (imgBuyMax != null) {
				imgBuyMax = null;
			}
		}
	}

	/**
	 * 购买重复状态的按键
	 * 
	 * @param keyCode
	 */
	protected void keyPressBuySame(int keyCode) {
		if (keyCode == GKey.KEY_OK) {
			// OK closes the repeat tip and returns to the grid; other keys are ignored.
			curState = PROP_INFO_SHOW_STATE;
			if (imgBuySame != null) {
				imgBuySame = null;
			}
		}
	}
}
