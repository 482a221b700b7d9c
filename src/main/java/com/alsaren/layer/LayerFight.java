/*
 * Runs one fight stage. Each frame, draw() advances the hero and scrolls the background, enemies,
 * bullets and items by one shared horizontal speed. It then renders them clipped to the map band
 * and resolves hits between the hero, enemies, barriers, bullets and the gate's boss. keyPress()
 * turns keys and touch points into hero actions, moves a selector over the attack, skill and menu
 * boxes, or returns a code telling the caller to switch screens, after clearFightIMG() has
 * released stage images that loadFitghtIMG() reloads. The flags isGamePaused, isQuit, isFightOver
 * and isWin carry the death, quit and win dialogs across frames, and clearRes() frees everything,
 * including the shared singletons.
 */
package com.alsaren.layer;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.alsaren.SwordsMan.R;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteBarrier;
import com.alsaren.sprite.SpriteBullet;
import com.alsaren.sprite.SpriteCattle;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.sprite.SpriteEnemy;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.sprite.SpriteLion;
import com.alsaren.sprite.SpriteMud;
import com.alsaren.unit.BaiduGuanggaoUtils;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.ButtonManager;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ImageDataArray;
import com.alsaren.xclass.ItemManager;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.loon.framework.android.game.utils.GraphicsUtils;
import org.loon.framework.android.game.utils.RecordStoreUtils;

import sound.SoundManager;

/**
 * Most images here are loaded lazily on first draw, kept in a field and disposed in clearRes();
 * the integer counters time animations in frames, not milliseconds.
 */
public class LayerFight
{
	private String S_IMAGE_HP ="/UI/hp.png";
	/**
	 * Health bar strip; UserFightMsg crops its width from the hero's health each frame.
	 */
	private Image  imgHp = null;
	private String S_IMAGE_HPMAXNUM = "/UI/hpMaxNum.png";
	private Image  imgHpMaxNum = null;
	private String S_IMAGE_UI01_B = "/UI/UI01_b.png";
	private Image  imgUI01_b = null;
	private String S_IMAGE_UIITEM_B = "/UI/UI_Item_Reflash.png";
	private Image  imgUIItem_b = null;
	
	/**
	 * Loaded only while enemies halt the scroll and disposed in the first frame they no longer do.
	 */
	private Image  imgArrow= null;
	private String S_IMAGE_BUYFAIL = "/layer_shop/shop_BuyFail.png";
	private String S_IMAGE_BUYMAX = "/layer_shop/shop_BuyFail1.png";
	/**
	 * One of these two is shown on the death dialog when isRelifeFail is set, chosen by
	 * NetInterface.isConsumeMax.
	 */
	private Image imgBuyFail = null;
	private Image imgBuyMax = null;
	private Image imgTips_Revivicence = null;
	private Image imgTips_Quit = null;
	
	/**
	 * Gate 2 river scenery, loaded on first use by doGate2Special.
	 */
	private Image imgShip=null;
	private Image imgBrige=null;
	private Image imgRipple_Big=null;
	/**
	 * True while the action selector (_sbManager) is open; arrow keys then move its highlight
	 * instead of the hero, and OK confirms the highlighted box.
	 */
	private boolean g_isUsingItem = false;
	
  	public LayerBg layerBg = null;
	/**
	 * Fixed pool of five reusable bullets; a slot is free when its isUse is false. The constructor
	 * fills every slot, so the per-frame loops never meet null before clearRes().
	 */
	public SpriteBullet[] layerBullet = new SpriteBullet[5];
	public LayerSkill layerSkill = null;
	private int  leftBuyFail = 227;
	private int  topBuyFail = 196;
	/**
	 * Top-left position, anchor 0, where isFightWin draws imgBuyMax.
	 */
	private int  leftBuyMax = 139;
	private int  topBuyMax = 210;
	
	/**
	 * Set by the death, quit and win checks; while true draw() only repaints the background, the
	 * HUD and the open dialog, so the world freezes.
	 */
	private boolean isGamePaused;
	/**
	 * Screen x of the gate 2 bridge. It is shifted by minus the scroll speed so it travels with
	 * the map.
	 */
	private int brigePosX = 0;
	/**
	 * Ripple animation: curRippleBig picks one of four strips; curRippleBigTime counts frames up
	 * to rippleBigTime before the strip advances.
	 */
	int curRippleBigTime = 0,rippleBigTime = 3,curRippleBig = 0;
	/**
	 * Shake length in frames: with iShakeTime 2 the background moves -3 then +3, so it ends where
	 * it began.
	 */
	int iShakePassTime = 0,iShakeTime = 2;
	/**
	 * Flipped every frame while health is at or below 30, so the bar is drawn every other frame
	 * and blinks.
	 */
	boolean isDisplayBlood = false;
	/**
	 * Return codes of keyPress that tell the caller which screen to open; 0 means stay in the
	 * fight.
	 */
	public static final  int KEY_TO_GATE 		=1;
	public static final  int KEY_TO_HELP 		=2;
	public static final  int KEY_TO_SHOP 		=3;
	public static final  int KEY_TO_INTENSIFY 	=4;
	public static final  int KEY_TO_TREASURE 	=5;
	public static final int  BTN_OK = 1;
	public static final int  BTN_NO = 2;
	/**
	 * keyPress returns BTN_EXIT_OK when the quit dialog is confirmed.
	 */
	public static final int  BTN_EXIT_OK  = 1;
	public static final int  BTN_EXIT_NO  = 2;
	/**
	 * Copied from layerSkill when it asks to buy a prop, so the shop screen can read which one.
	 */
	public int curBuyProp = 0;
	
	private boolean isRelifeFail = false;
	/**
	 * selectManager is the OK/cancel pair shared by the quit and revive dialogs; selectManager1
	 * holds the single OK button of the purchase-failure notice.
	 */
	private ButtonManager selectManager;
	private ButtonManager selectManager1;
	/**
	 * Read by the caller to end the stage. isWin tells a boss kill (true) from death or giving up
	 * (false).
	 */
	public boolean isFightOver = false;
	public boolean isWin = false;
	private int speedX = 0,speedY = 0;
	private boolean isQuit = false,isShip = false;
	boolean isShakeScreen;
	private boolean isChangeArrow = false;
	/**
	 * Arrow blink: arrowsPos flips between 0 and 2 px each time curArrowTime passes
	 * changeArrowTime.
	 */
	private int curArrowTime = 0,changeArrowTime = 3,arrowsPos = 0;
	/**
	 * Frames to wait after the boss disappears before the win is declared. It passes below zero so
	 * that the score is saved only once.
	 */
	private int BossDieTime = 100;
	/**
	 * Frames since the hero died. Left, right and OK on the death dialog are ignored until it
	 * reaches selectLatencyCD (30), so a held key cannot pick an answer at once.
	 */
	private int selectLatency = 0 ,selectLatencyCD = 30;
	
	/**
	 * _sbManager holds the keyboard selector boxes 0–9. _sbManager_Pointer repeats them with the
	 * same indexes and adds the touch-only areas, so a touched index can be copied straight into
	 * _sbManager.
	 */
	private SelectBoxManager _sbManager ;
	private SelectBoxManager _sbManager_Pointer ;
	/**
	 * Static so that other layers can read it. While true, the death dialog shows the three charge
	 * options instead of the revive price.
	 */
	public static boolean isShowSelectMoney = false;//是否显示切换手机充值列表
	
	private Image imgAskCharge = null;
	private Image imgChargeBox = null;
	private String S_IMAGE_CHARGE_BOX = "/layer_shop/chargeBox.png";
	/**
	 * Starts the stage music, builds the background, skill layer and bullet pool, lays out the
	 * dialog buttons and the selector geometry for a 640-wide screen, and resets the stage score.
	 */
	public LayerFight()
	{
		SoundManager.getInstance().playSound( R.raw.bgm01);
		if (RootGameCanvas.isShowDebugLog)
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		layerBg = new LayerBg();
		layerSkill = new LayerSkill();
		for (int j = layerBullet.length-1; j >= 0; j--)
		{
			layerBullet[j] = new SpriteBullet(0,0);
		}
		selectManager = new ButtonManager();
		// Quit and revive dialog buttons: OK at x 240 and cancel at x 400 on row 365. Button 0
		// (OK) starts selected.
		selectManager.addOneBtn(240, 365, ButtonManager.BTN_OK, 3);
		selectManager.addOneBtn(400, 365, ButtonManager.BTN_CANCLE, 3);
		selectManager.setDeafultSelectedButton(0);
		selectManager1 = new ButtonManager();
		selectManager1.addOneBtn(320, 365, ButtonManager.BTN_OK, 3);
		Var.curScore = 0;
		Var.curScore = 0;
		
		// Index 0 is attack and 1–5 are the skill slots along the bottom. Indexes 6–9 are replayed
		// in keyPress as digit keys 6–9.
		_sbManager= new SelectBoxManager();
		_sbManager.addSelectBox(565,388,70,30,0);//攻击
		_sbManager.addSelectBox(0,411,105,116,1);//第一个技能
		_sbManager.addSelectBox(109,411,105,116,2);
		_sbManager.addSelectBox(214,411,105,116,3);
		_sbManager.addSelectBox(319,411,105,116,4);
		_sbManager.addSelectBox(424,411,105,116,5);
		_sbManager.addSelectBox(557, 451,72,29,6);
		_sbManager.addSelectBox(557, 486,72,29,7);
		_sbManager.addSelectBox(403, 388,72,29,8);
		_sbManager.addSelectBox(485, 388,72,29,9);
		
		// The selector opens on box 3.
		_sbManager.setDeafultSelectedIndex(3);
		
		_sbManager_Pointer= new SelectBoxManager();
		_sbManager_Pointer.addSelectBox(565,388,70,30,0);//攻击
		_sbManager_Pointer.addSelectBox(0,411,105,116,1);//第一个技能
		_sbManager_Pointer.addSelectBox(109,411,105,116,2);
		_sbManager_Pointer.addSelectBox(214,411,105,116,3);
		_sbManager_Pointer.addSelectBox(319,411,105,116,4);
		_sbManager_Pointer.addSelectBox(424,411,105,116,5);
		_sbManager_Pointer.addSelectBox(557, 451,72,29,6);
		_sbManager_Pointer.addSelectBox(557, 486,72,29,7);
		_sbManager_Pointer.addSelectBox(403, 388,72,29,8);
		_sbManager_Pointer.addSelectBox(485, 388,72,29,9);
		// Index 10 covers the whole 640x350 map band, so a tap anywhere on the field is treated as
		// an attack.
		_sbManager_Pointer.addSelectBox(0, Map.offsetY,640,350,10);//地图
		
		//死亡或退出对话框的两个按钮
		_sbManager_Pointer.addSelectBox(172, 341,135,48,20);
		_sbManager_Pointer.addSelectBox(332, 341,135,48,30);
		
		// Loaded here rather than lazily because isFightWin draws it without a null check.
		imgAskCharge = ImageUnit.getImageFromRes("/layer_shop/askCharge.png");
		//充值类型选择
		_sbManager_Pointer.addSelectBox(165, 181,85,100,11);
		_sbManager_Pointer.addSelectBox(285, 181,85,100,12);
		_sbManager_Pointer.addSelectBox(405, 181,85,100,13);
		// The flag is static, so it is reset here so that a new stage never opens with the charge
		// list still showing.
		isShowSelectMoney = false;
	}

	/**
	 * Frees the sound, selectors, layers, bullets, every cached image and the shared singletons.
	 * Afterwards layerBg, layerSkill and the bullet slots are null, so draw() and keyPress() must
	 * not run on this instance again.
	 */
	public void clearRes()
	{
		SoundManager.getInstance().releaseData();
		_sbManager.released();
		_sbManager_Pointer.released();
		selectManager.clearRes();
		selectManager1.clearRes();
		layerSkill.clearRes();
		layerSkill = null;
		layerBg.clearRes();
		layerBg = null;
		for (int i = 0; i < 5; i++)
		{
			if (layerBullet[i] != null)
			{
				layerBullet[i].clearRes();
			}
			layerBullet[i] = null;
		}
		if (imgArrow!=null){
			imgArrow.dispose();
		}
		imgArrow= null;
		
		if (imgHp != null)
		{
			imgHp.dispose();
		}
		imgHp = null;
		
		if (imgHpMaxNum != null)
		{
			imgHpMaxNum.dispose();
		}
		imgHpMaxNum = null;
		
		if (imgUI01_b != null)
		{
			imgUI01_b.dispose();
		}
		imgUI01_b = null;
		
		if (imgUIItem_b != null)
		{
			imgUIItem_b.dispose();
		}
		imgUIItem_b = null;
		
		if (imgBuyFail != null)
		{
			imgBuyFail.dispose();
		}
		imgBuyFail = null;
		
		if (imgBuyMax != null)
		{
			imgBuyMax.dispose();
		}
		imgBuyMax = null;
		
		if(imgTips_Revivicence!=null){
			imgTips_Revivicence.dispose();
		}
		imgTips_Revivicence = null;
		
		if(imgTips_Quit!=null){
			imgTips_Quit.dispose();
		}
		imgTips_Quit=null;
		
		if(imgShip!=null){
			imgShip.dispose();
		}
		imgShip = null;
		if(imgBrige!=null){
			imgBrige.dispose();
		}
		imgBrige = null;
		if(imgRipple_Big!=null){
			imgRipple_Big.dispose();
		}
		imgRipple_Big = null;
		
		
		if(imgTips_Revivicence!=null){
			imgTips_Revivicence.dispose();
		}
		imgTips_Revivicence = null;
		
		if(imgAskCharge!=null){
			imgAskCharge.dispose();
		}
		imgAskCharge = null;
		if(imgChargeBox!=null){
			imgChargeBox.dispose();
		}
		imgChargeBox = null;
		
		// These singletons live across stages; clearing them here leaves no enemies, hero frames,
		// effects or items for the next stage to inherit.
		LayerEnemy.getInstance().clearRes();
		SpriteHero.getInstance().clearRes();
		ImageDataArray.getInstance().clearRes();
		DigitManager.getInstance().clearRes();
		EffectManager.getInstance().clearRes();
		ItemManager.getInstance().clearRes();
		System.gc();
		if (RootGameCanvas.isShowDebugLog)
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		// Drops the graphics utility's shared image buffer after the images above are gone.
		GraphicsUtils.resetImageBuffer();
	}

	public void draw(Graphics g)
	{
		// While playing, the win and quit checks run before the branch so isGamePaused is already
		// set for this frame. The paused branch runs them after the background, so their dialogs
		// are drawn on top, once a frame.
		if(!isGamePaused){
			isFightWin(g);
			isQuit(g);
		}
		if(!isGamePaused){
			// Playing order: hero update, scroll speed, spawning, background and HUD, clipped
			// sprites, then the collision checks using this frame's positions.
			SpriteHero.getInstance().update();
			
			// Must run before layerBg.draw and LayerEnemy.draw so that the background and every
			// sprite shift by the same speedX this frame.
			setScrollSpeed();
			// Newly reached map columns let LayerEnemy spawn road enemies and those tied to the
			// hero's column.
			LayerEnemy.getInstance().isNewRoad(layerBg.getCurDrawCol());
			LayerEnemy.getInstance().isNewHeroEnemy(layerBg.getCurHeroCol());
			layerBg.draw(g);
			UserFightMsg(g);
			
			// Clips sprites to the 640x350 map band so they cannot draw over the HUD. The
			// full-screen clip is restored after the shake.
			g.setClip(0, Map.offsetY, 640, 350);
			LayerEnemy.getInstance().draw(g);
			SpriteHero.getInstance().draw(g);
			layerSkill.draw(g);
			
			 // While enemies hold the player in place (isStopMove), a blinking arrow at x 570 or
			 // 572 hints to move on.
			 if(LayerEnemy.getInstance().isStopMove){
				 if(isChangeArrow) arrowsPos = 2;
				 else arrowsPos=0;
				 if (imgArrow==null){
					 imgArrow = ImageUnit.getImageFromRes("/UI_tips/arrows.png");
				}
				g.drawImage(imgArrow, arrowsPos+570, 230.0F, 0);
				// With changeArrowTime 3 the counter runs 0..3 before flipping, so each arrow
				// position lasts four frames.
				if(curArrowTime>=changeArrowTime){
					isChangeArrow=!isChangeArrow;
					curArrowTime=0;
				}else{
					curArrowTime++;
				}
			 }else if(imgArrow!=null){
				 imgArrow.dispose();
				 imgArrow = null;
			 }
			ItemManager.getInstance().render(g);
			EffectManager.getInstance().render(g);
			DigitManager.getInstance().render(g);
			// Spawns queued enemy shots before the bullets render, so a new shot appears in the
			// frame it is fired.
			isNewBullet();
			for (int j = layerBullet.length-1; j >= 0; j--)
			{
				layerBullet[j].render(g);
			}
			doGate2Special(g);
			checkPlayerHit( );
			checkBoxesHit( );
			checkEnemiesHit( );
			
			 // Runs after the collision checks because hits can start a shake. It overrides speedX
			 // for the shake's frames.
			 if(isShakeScreen) shakingScreen();
			 g.setClip(0,0, RootGameCanvas.ScreenWidth, RootGameCanvas.ScreenHeight);
			 
			 // Drawn after the clip is reset because the selector boxes lie below the map band.
			 if(g_isUsingItem){
				 _sbManager.render(g);
			 }
			 
		}else{
			// Hides the joystick and forgets the last stick direction so the hero does not keep
			// walking once play resumes.
			LaunchAndriod.getInstance().isShowJoyStick = false;
			MainScene.rockerLastKeycode=0;
			layerBg.draw(g);
			UserFightMsg(g);
			isFightWin(g);
			isQuit(g);
		}
	}

	/**
	 * Scrolls the map only while the hero presses against a screen edge, taking the hero's xSpeed
	 * as the scroll speed. Reaching the map's right end sets LayerEnemy.isStopScroll, after which
	 * this method only zeroes the speeds once.
	 */
	public void setScrollSpeed()
	{
		if (!LayerEnemy.getInstance().isStopScroll)
		{
			if (SpriteHero.getInstance().isRightBoard)
			{

				if (!layerBg.isMapRightOver)
				{

					speedX = SpriteHero.getInstance().xSpeed;
				}else{
					speedX = 0;
					LayerEnemy.getInstance().isStopScroll = true;
				}
			}else if (SpriteHero.getInstance().isLeftBoard)
			{

				if (!layerBg.isMapLeftOver)
				{
					speedX = SpriteHero.getInstance().xSpeed;
					
				}else{
					speedX = 0;
				}
			}else{
				speedX = 0;
			}
			// While enemies block progress, forward scrolling (speedX > 0) stops once the current
			// column reaches stopMovePos; a stopMovePos of 0 sets no limit.
			if (LayerEnemy.getInstance().isStopMove && speedX > 0 && LayerEnemy.getInstance().stopMovePos != 0&& layerBg.getCurMoveCol() >= LayerEnemy.getInstance().stopMovePos)
			{
				speedX = 0;
			}
			// The bridge starts at 0 and scrolls left. A backward scroll moves it only after it
			// has left 0, e.g. at -10 a speed of -4 brings it to -6, while at 0 it stays.
			if (speedX >= 0||brigePosX!=0)
			{
				brigePosX -= speedX;
			}
			
			// Enemies, bullets, items and the background receive the same speedX so they keep
			// their places relative to the map.
			LayerEnemy.getInstance().setMoveSpeed(speedX);
			for (int j = layerBullet.length-1; j >= 0; j--)
			{
				layerBullet[j].moveSpeed = speedX;
			}
			ItemManager.getInstance().setMoveSpeedX(speedX);
			layerBg.bgMove(speedX, 0);
		}else if (speedX != 0)
		{
			LayerEnemy.getInstance().setMoveSpeed(0);
			for (int j = layerBullet.length-1; j >= 0; j--)
			{
				layerBullet[j].moveSpeed = 0;
			}
			speedX = 0;
			ItemManager.getInstance().setMoveSpeedX(0);
		}
	}

	/**
	 * Frees the stage's enemy image sets, the hero frames, each live enemy's left and right images
	 * and the current gate's boss pictures. It runs before keyPress leaves for another screen;
	 * loadFitghtIMG() restores them.
	 */
	public void clearFightIMG()
	{
		ImageDataArray.getInstance().clearSpiderUpPic();
		ImageDataArray.getInstance().clearSoldierPic();
		ImageDataArray.getInstance().clearSlingerPic();
		ImageDataArray.getInstance().clearPumpkinPic();
		ImageDataArray.getInstance().clearBatPic();
		ImageDataArray.getInstance().clearFishPic();
		SpriteHero.getInstance().clearImages();
		SpriteEnemy enemyTemp = null;
		for (int i = 0,iLength = LayerEnemy.getInstance().curSpriteEnemy; i < iLength; i++)
		{
			enemyTemp = LayerEnemy.getInstance().spriteEnemy[i];
			if (enemyTemp != null)
			{
				// Nulls the frame image first so that nothing draws from the images disposed just
				// below.
				enemyTemp.setImage(null);
				if (enemyTemp.imgL != null)
				{
					enemyTemp.imgL.dispose();
				}
				enemyTemp.imgL = null;
				if (enemyTemp.imgR != null)
				{
					enemyTemp.imgR.dispose();
				}
				enemyTemp.imgR = null;
			}
		}
		// The gate number selects the boss: 1 cattle, 2 mud, 3 lion.
		switch (Var.curGate)
		{
			case 1:
				 
				if (LayerEnemy.getInstance().spriteCattle != null)
				{
					LayerEnemy.getInstance().spriteCattle.clearPic();
				}
				break;
			case 2:
				
				if (LayerEnemy.getInstance().spriteMud != null)
				{
					LayerEnemy.getInstance().spriteMud.clearPic();
				}
				break;
			case 3:
				
				if (LayerEnemy.getInstance().spriteLion != null)
				{
					LayerEnemy.getInstance().spriteLion.clearPic();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Reverses clearFightIMG(): shows the joystick again and reloads an enemy image set only when
	 * SpriteEnemy.enemyCount for that type is above zero.
	 */
	public void loadFitghtIMG()
	{
		LaunchAndriod.getInstance().isShowJoyStick = true;
		if (SpriteEnemy.enemyCount[0] > 0)
		{
			ImageDataArray.getInstance().loadPumpkinPic();
		}
		if (SpriteEnemy.enemyCount[1] > 0)
		{
			ImageDataArray.getInstance().loadSoldierPic();
		}
		if (SpriteEnemy.enemyCount[2] > 0)
		{
			ImageDataArray.getInstance().loadSlingerPic();
		}
		if (SpriteEnemy.enemyCount[4] > 0)
		{
			ImageDataArray.getInstance().loadSpiderUpPic();
		}
		if (SpriteEnemy.enemyCount[5] > 0)
		{
			ImageDataArray.getInstance().loadBatPic();
		}
		if (SpriteEnemy.enemyCount[6] > 0)
		{
			ImageDataArray.getInstance().loadFishPic();
		}
		SpriteHero.getInstance().reloadImages();
		SpriteEnemy enemyTemp = null;
		for (int i = 0,iLength = LayerEnemy.getInstance().curSpriteEnemy; i < iLength; i++)
		{
			enemyTemp = LayerEnemy.getInstance().spriteEnemy[i];
			if (enemyTemp != null)
			{
				// Re-applies each enemy's current action and frame, whose image clearFightIMG()
				// set to null, so it is drawn from the reloaded sets where it left off.
				enemyTemp.changeAction(enemyTemp.curAction);
				enemyTemp.setCurFrame(enemyTemp.curFrame);
			}
		}
		switch (Var.curGate)
		{
			case 1:
				if (LayerEnemy.getInstance().spriteCattle != null)
				{
					LayerEnemy.getInstance().spriteCattle.reInitPic();
				}
				break;
			case 2:
				if (LayerEnemy.getInstance().spriteMud != null)
				{
					LayerEnemy.getInstance().spriteMud.reInitPic();
				}
				break;
			case 3:
				if (LayerEnemy.getInstance().spriteLion != null)
				{
					LayerEnemy.getInstance().spriteLion.reInitPic();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns 0 to stay in the fight, a KEY_TO_* code to switch screens, BTN_EXIT_OK when
	 * quitting, or 999 when a charge option was tapped on the death dialog.
	 */
	public int keyPress(int keyCode)
	{
		if (!isGamePaused){//关卡中切换到各个界面
			// While playing, the skill bar sees each key first; a buy-prop request releases the
			// stage images and leaves for the shop.
			int rtn = layerSkill.keyPressed(keyCode);
			if (rtn == LayerSkill.RTN_BUY_PROP)
			{
				curBuyProp  = layerSkill.curBuyProp ;
				clearFightIMG( );
				return KEY_TO_SHOP;
			}
		}
		 
		switch (keyCode)
		{
			case GKey.KEY_RETURN4:
			case GKey.KEY_RETURN3:
			case GKey.KEY_RETURN2:
			case GKey.KEY_RETURN1:
			case GKey.KEY_DIGIT_0:
		 
				// Back keys do nothing once the hero is dead, so the revive dialog cannot be
				// skipped. Otherwise the first press closes an open selector, and only a press
				// with no selector open starts the quit dialog with cancel highlighted.
				if (SpriteHero.getInstance().isDead) return 0;
				selectManager.setDeafultSelectedButton(1);
				if (g_isUsingItem) {
					g_isUsingItem =false;
					break;
				}
				isQuit = true;
				break;
				
			// Digit keys 6–9 open the intensify, treasure, shop and help screens. Each first
			// records where to return and frees the stage images.
			case GKey.KEY_DIGIT_6:
				if (!isGamePaused){
					LayerIntensify.lastLayer = 2;
					clearFightIMG( );
					return KEY_TO_INTENSIFY;
				}
			case GKey.KEY_DIGIT_7:
				if (!isGamePaused){
					LayerTreasure.isFreeIn = true;
					LayerTreasure.lastLayer = 2;
					clearFightIMG( );
					return KEY_TO_TREASURE;
				}
			case GKey.KEY_DIGIT_8:
				if (!isGamePaused){
					LayerShop.isSameBuy = true;
					clearFightIMG( );
					return KEY_TO_SHOP;
				}
			case GKey.KEY_DIGIT_9:
				if (!isGamePaused){
					LayerHelp.lastLayer = LayerHelp.KEY_TO_FIGHT;
					clearFightIMG( );
					return KEY_TO_HELP;
				}
				break;
				 
			case GKey.KEY_UP://dpad_up:
				// With the selector open, up and down step its highlight backward and forward;
				// otherwise the key goes to the hero.
				if(g_isUsingItem){
					_sbManager.changSelecIndex(false);
					break;
				}
				SpriteHero.getInstance().keyPress(keyCode);
				layerBg.bgMove(0, -speedY);
				break;
			case GKey.KEY_DOWN://dpad_down:
				if(g_isUsingItem){
					_sbManager.changSelecIndex(true);
					break;
				}
				SpriteHero.getInstance().keyPress(keyCode);
				layerBg.bgMove(0, speedY);
				break;
			case GKey.KEY_LEFT://dpad_left:
				
				if(g_isUsingItem){
					_sbManager.changSelecIndex(false);
					break;
				}
				// On the death dialog, left and right are ignored for the first 30 frames, then
				// move the OK/cancel highlight.
				if (SpriteHero.getInstance().isDead&&selectLatency<selectLatencyCD) return 0;
				selectManager.changSelectButton(false);
				SpriteHero.getInstance().keyPress(keyCode);
				break;

			case GKey.KEY_RIGHT://dpad_right:

				if(g_isUsingItem){
					_sbManager.changSelecIndex(true);
					break;
				}
				if (SpriteHero.getInstance().isDead&&selectLatency<selectLatencyCD) return 0;
				selectManager.changSelectButton(true);
				SpriteHero.getInstance().keyPress(keyCode);
				break;

			case GKey.KEY_OK://dpad_center:
				// On the death dialog, OK waits out the same 30-frame delay and then goes to
				// keyPressRelife.
				if (SpriteHero.getInstance().isDead)
				{
					if (selectLatency < selectLatencyCD) return 0;
					keyPressRelife();
					return 0;
				}
				
				if (SpriteHero.getInstance().isDead) return 0;
				 
				// A second OK while the selector is open closes it and replays the chosen box as a
				// key.
				if(g_isUsingItem){
					
					g_isUsingItem=false;
					
					// Selector index 0 attacks (key 233); index n > 0 maps to key code 7 + n.
					// That code goes back through keyPress, so layerSkill handles it first.
					switch(_sbManager.getSelectBoxIndex()){
					case 0://普通攻击
						return keyPress(GKey.KEY_OK_MOTION);
					case 1://技能1
						return keyPress(GKey.KEY_DIGIT_1);
					case 2://技能2
						return keyPress(GKey.KEY_DIGIT_2);
					case 3://技能3
						return keyPress(GKey.KEY_DIGIT_3);
					case 4://技能4
						return keyPress(GKey.KEY_DIGIT_4);
					case 5://技能5
						return keyPress(GKey.KEY_DIGIT_5);
					case 6:
						return keyPress(GKey.KEY_DIGIT_6);
					case 7:
						return keyPress(GKey.KEY_DIGIT_7);
					case 8:
						return keyPress(GKey.KEY_DIGIT_8);
					case 9:
						return keyPress(GKey.KEY_DIGIT_9);
						default:
							return 0;	
					}
				}
				
				// Outside the quit dialog, OK opens the selector and idles the hero. keyPressQuit
				// then resolves the quit dialog: OK makes this return BTN_EXIT_OK, and cancel
				// resumes play.
				if(!isQuit){
					g_isUsingItem =true;
					SpriteHero.getInstance().changeAction(SpriteHero.ACTION_IDLE);
				}
				int rtn = keyPressQuit();
				if (rtn == 1)
				{
					return BTN_EXIT_OK;
				}
				break;
			 
			// The motion key goes straight to the hero as an attack and bypasses the selector.
			case GKey.KEY_OK_MOTION:
				SpriteHero.getInstance().keyPress(keyCode);
				break;

			case GKey.KEY_OK_POINTER:
				
				// Touch input: indexes 0–9 preselect that box and replay KEY_OK, so taps follow
				// the same path as keys.
				int iCurIndex = _sbManager_Pointer.isInRect_returnIndex(MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
				System.out.println("触摸区域："+iCurIndex);
				if(iCurIndex!=-1){
					if(iCurIndex<10&&iCurIndex!=-1){
						g_isUsingItem =true;
						_sbManager.setDeafultSelectedIndex(iCurIndex);
						return keyPress(GKey.KEY_OK);
					}else if(iCurIndex==10){
						g_isUsingItem =false;
						return keyPress(GKey.KEY_OK_MOTION);
					}else if(iCurIndex==11&&SpriteHero.getInstance().isDead&&isShowSelectMoney){
						LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_ONE;
						return 999;
					}else if(iCurIndex==12&&SpriteHero.getInstance().isDead&&isShowSelectMoney){
						LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_TWO;
						return 999;
					}else if(iCurIndex==13&&SpriteHero.getInstance().isDead&&isShowSelectMoney){
						LayerShop.cur_CHARGE_TYPE = LayerShop.CHARGE_THREE;
						return 999;
					}else if ((SpriteHero.getInstance().isDead||isQuit)&&iCurIndex==20) {
						selectManager.setDeafultSelectedButton(0);
						LaunchAndriod.getInstance().umengTimeEndEvent();
						try {
							BaiduGuanggaoUtils.instance().showBaiduGG(new LaunchAndriod.MyBaiduGGListener());
						} catch (Exception e) {
							e.printStackTrace();
						}
						MainScene.ButtonTime = 1;
					}else if ((SpriteHero.getInstance().isDead|| isQuit)&&iCurIndex==30) {
						selectManager.setDeafultSelectedButton(1);
						MainScene.ButtonTime = 1;
					}
				}
				
				break;
			default:
				break;
		}

		return 0;
	}

	/**
	 * Only raises the flag; draw() runs the shake frames through shakingScreen.
	 */
	public void shakeScreen()
	{
		isShakeScreen = true;
	}

	private void shakingScreen()
	{
		// Trace with iShakeTime 2: pass 1 is odd and moves -3, pass 2 moves +3, and pass 3 ends
		// the shake with speedX 0.
		iShakePassTime++;
		if (iShakePassTime > iShakeTime)
		{
			speedX = 0;
			iShakePassTime = 0;
			isShakeScreen = false;
		}else
		{
			if (iShakePassTime % 2 == 0) speedX = 3;
			else speedX = -3;
			layerBg.bgMove(speedX, 0);
			LayerEnemy.getInstance().setMoveSpeed(speedX);
			ItemManager.getInstance().setMoveSpeedX(speedX);
		}
	}

	/**
	 * Applies sword damage while the hero is attacking. It covers each visible on-screen enemy
	 * that is not disappearing, then each living boss. When layerSkill.isAttackTreble is set the
	 * damage is three times attack(), and a skill index of 3 or more also shakes the screen.
	 */
	private void checkEnemiesHit()
	{
		SpriteHero tempHero = SpriteHero.getInstance();
		SpriteEnemy tempEnemy;
		LayerEnemy tempLayerEnemy = LayerEnemy.getInstance();
		int length = tempLayerEnemy.curSpriteEnemy;

		if (tempHero.isAttacking)
		{
			for (int i = length; --i >= 0;)
			{
				if (tempLayerEnemy.spriteEnemy[i] != null)
				{
					tempEnemy = tempLayerEnemy.spriteEnemy[i];
					if (tempEnemy.isInScreen && tempEnemy.bVisible && !tempEnemy.isDispearing)
					{
						if (tempHero.spriteSword.collidesWith(tempEnemy))
						{
							 
							if (tempEnemy.roleType == LayerEnemy.TYPE_SPIDER)
							{
								// defense() runs first so that the spider may switch to
								// ACTION_DEFENSE. A defending spider takes half damage by a right
								// shift, e.g. attack 7 trebled to 21 becomes 10.
								tempEnemy.defense();
								if (tempEnemy.curAction != SpriteEnemy.ACTION_DEFENSE)
								{
									if (layerSkill.isAttackTreble)
									{
										if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
										tempEnemy.hurt(tempHero.attack() * 3);
									}else
									{
										if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
										tempEnemy.hurt(tempHero.attack()) ;
									}
								}else
								{
									// 防御状态下伤害减少
									if (layerSkill.isAttackTreble)
									{
										if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
										tempEnemy.hurt((tempHero.attack() * 3) >> 1);
									}else
									{
										if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
										tempEnemy.hurt(tempHero.attack() >> 1);
									}
								}

							}else if (tempEnemy.roleType != LayerEnemy.TYPE_SLINGER)
							{
								if (layerSkill.isAttackTreble)
								{
									if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
									tempEnemy.hurt(tempHero.attack() * 3);
								}else
								{
									if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
									tempEnemy.hurt(tempHero.attack());
								}
							}

						}

					}
				}
			}
			if (tempLayerEnemy.spriteCattle != null && !tempLayerEnemy.spriteCattle.isDead)
			{
				if (tempHero.spriteSword.collidesWith(tempLayerEnemy.spriteCattle))
				{
					if (layerSkill.isAttackTreble)
					{
						if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
						tempLayerEnemy.spriteCattle.Hurt(tempHero.attack() * 3);
					}else
					{
						if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
						tempLayerEnemy.spriteCattle.Hurt(tempHero.attack());
					}
				}
			}
			if (tempLayerEnemy.spriteMud != null && !tempLayerEnemy.spriteMud.isDead)
			{
				if (tempHero.spriteSword.collidesWith(tempLayerEnemy.spriteMud))
				{
					if (layerSkill.isAttackTreble)
					{
						if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
						tempLayerEnemy.spriteMud.Hurt(tempHero.attack() * 3);
					}else
					{
						if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
						tempLayerEnemy.spriteMud.Hurt(tempHero.attack());
					}
				}
			}

			if (tempLayerEnemy.spriteLion != null && !tempLayerEnemy.spriteLion.isDead)
			{
				if (tempHero.spriteSword.collidesWith(tempLayerEnemy.spriteLion))
				{
					if (layerSkill.isAttackTreble)
					{
						if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
						tempLayerEnemy.spriteLion.Hurt(tempHero.attack() * 3);
					}else
					{
						if (tempHero.iAttackSkillIndex >= 3) shakeScreen();
						tempLayerEnemy.spriteLion.Hurt(tempHero.attack());
					}
				}
			}
		}
	}

	/**
	 * Applies every damage source to the hero: enemies in their attack action that touch the hero,
	 * live bullets other than roleType 2, and the gate boss's attacks, each with its own hit box.
	 */
	private void checkPlayerHit()
	{
		SpriteHero tempHero = SpriteHero.getInstance();
		LayerEnemy tempLayerEnemy = LayerEnemy.getInstance();
		int length = tempLayerEnemy.curSpriteEnemy;
		SpriteEnemy tempEnemy;
		for (int i = length; --i >= 0;)
		{
			if (tempLayerEnemy.spriteEnemy[i] != null)
			{
				tempEnemy = tempLayerEnemy.spriteEnemy[i];
				if (tempEnemy.isInScreen && tempEnemy.bVisible)
				{
					if (tempEnemy.curAction == SpriteEnemy.ACTION_ATTACK)
					{
						if (tempHero.collidesWith(tempEnemy))
						{
							tempHero.hurt(tempEnemy.iAttackDmg);
						}
					}
				}
			}
		}

		length = layerBullet.length;
		SpriteBullet tempBullet;
		for (int i = length; --i >= 0;)
		{
			tempBullet = layerBullet[i];
			if (tempBullet.isUse && tempBullet.bVisible)
			{
				if (tempBullet.roleType != 2)
				{
					if (tempHero.collidesWith(tempBullet))
					{
						tempHero.hurt(tempBullet.attackDMG);
					}
				}
			}
		}
		//牛魔王
		if (tempLayerEnemy.spriteCattle != null)
		{
			// Cattle boss: its first attack may shake the screen and hurts on body contact.
			if (tempLayerEnemy.spriteCattle.curAction == SpriteCattle.BOSS_ATTACK1)
			{
				if (tempLayerEnemy.spriteCattle.isShake) shakeScreen();
				if (tempHero.collidesWith(tempLayerEnemy.spriteCattle))
				{
					tempHero.hurt(tempLayerEnemy.spriteCattle.attackDMG);
				}
			}
			// A dart position of 0 means no dart. Otherwise a 172x172 box at the dart hurts for
			// attackDMG + 3.
			if (tempLayerEnemy.spriteCattle.dartPosX != 0 && tempLayerEnemy.spriteCattle.dartPosY != 0&& tempHero.collidesWith(tempLayerEnemy.spriteCattle.dartPosX, tempLayerEnemy.spriteCattle.dartPosY, 172, 172))
			{
				tempHero.hurt(tempLayerEnemy.spriteCattle.attackDMG + 3);
			}

			// Touching any boss also costs 1 health on the ticks EveryMilliSecond(3000) reports.
			if (RootGameCanvas.EveryMilliSecond(3000) && tempHero.collidesWith(tempLayerEnemy.spriteCattle))
			{
				tempHero.hurt(1);
			}
		}
		//食人魔王攻击
		if (tempLayerEnemy.spriteMud != null)
		{
			if (tempLayerEnemy.spriteMud.curAction == SpriteMud.BOSS_ATTACK1)
			{
				// Mud boss attack area: 145x100 starting 113 px left of randomPosX, placed from
				// the bottom row of the map.
				if (tempHero.collidesWith(tempLayerEnemy.spriteMud.randomPosX - 113, Var.totalRow * Var.cellHeight - 155 + 75, 145, 100))
				{
					tempHero.hurt(tempLayerEnemy.spriteMud.attackDMG);
				}
			}
			// The bubble cage hurts with attackDMG - 5 in every frame of that action, wherever the
			// hero stands.
			if (tempLayerEnemy.spriteMud.curAction == SpriteMud.BOSS_BUBBLECAGE)
			{
				tempHero.hurtAndDisapear(tempLayerEnemy.spriteMud.attackDMG - 5);
			}

			if (RootGameCanvas.EveryMilliSecond(3000) && tempHero.collidesWith(tempLayerEnemy.spriteMud))
			{
				tempHero.hurt(1);
			}
		}
		//狮王攻击
		if (tempLayerEnemy.spriteLion != null)
		{
			if (tempLayerEnemy.spriteLion.isShake) shakeScreen();
			if (tempLayerEnemy.spriteLion.curAction == SpriteLion.BOSS_FIREROCK || tempLayerEnemy.spriteLion.curAction == SpriteLion.BOSS_FIRE || tempLayerEnemy.spriteLion.curAction == SpriteLion.BOSS_FIREDISPEAR)
			{
				// Lion fire: two 42x58 boxes, at fireRandomX and at firePosX, each hurting for
				// attackDMG + 10, so standing in both costs double.
				if (tempHero.collidesWith(tempLayerEnemy.spriteLion.fireRandomX, tempLayerEnemy.spriteLion.firePosY, 42, 58))
				{
					tempHero.hurt(tempLayerEnemy.spriteLion.attackDMG + 10);
				}
				if (tempHero.collidesWith(tempLayerEnemy.spriteLion.firePosX, tempLayerEnemy.spriteLion.firePosY, 42, 58))
				{
					tempHero.hurt(tempLayerEnemy.spriteLion.attackDMG + 10);
				}
			}
			if (tempLayerEnemy.spriteLion.curAction == SpriteLion.BOSS_ATTACK2)
			{
				// The second lion attack hurts for attackDMG + 20 in each frame of that action,
				// with no position check.
				tempHero.hurt(tempLayerEnemy.spriteLion.attackDMG + 20);
			}
			if (tempLayerEnemy.spriteLion.curAction == SpriteLion.BOSS_ATTACK3)
			{
				// The third lion attack uses a 221x124 box offset from the lion's position.
				if (tempHero.collidesWith(tempLayerEnemy.spriteLion.posX - 120, tempLayerEnemy.spriteLion.posY + 56, 221, 124))
				{
					tempHero.hurt(tempLayerEnemy.spriteLion.attackDMG);
				}
			}

			if (RootGameCanvas.EveryMilliSecond(3000) && tempHero.collidesWith(tempLayerEnemy.spriteLion))
			{
				tempHero.hurt(1);
			}
		}

	}

	/**
	 * While attacking, the sword breaks barriers. When the barrier hid an enemy (barrierEnemy[i]
	 * == 1), one trap enemy spawns in its column, e.g. posX 320 with cellWidth 64 gives column 5.
	 * The flag is cleared so it spawns only once.
	 */
	private void checkBoxesHit()
	{
		SpriteHero tempHero = SpriteHero.getInstance();
		LayerEnemy tempLayerEnemy = LayerEnemy.getInstance();
		int length = tempLayerEnemy.curSpriteBarrier;
		SpriteBarrier tempBarrier;
		if (tempHero.isAttacking)
		{
			for (int i = length; --i >= 0;)
			{
				tempBarrier = tempLayerEnemy.spriteBarrier[i];
				if (tempBarrier.isInScreen && tempBarrier.bVisible && !tempBarrier.isDispearing && !tempBarrier.isStartDispearingAnimation)
				{
					if (tempHero.spriteSword.collidesWith(tempBarrier))
					{
						tempBarrier.breakOut();
						if (tempLayerEnemy.barrierEnemy[i] == 1)
						{
							tempLayerEnemy.isNewTrapEnemy(tempBarrier.posX / Var.cellWidth);
							tempLayerEnemy.barrierEnemy[i] = 0;
						}
					}
				}
			}
			// An attacking hero is never pushed back by barriers in the same frame.
			return;
		}
		// 不攻击时障碍物阻挡英雄移动
		for (int i = length; --i >= 0;)
		{
			tempBarrier = tempLayerEnemy.spriteBarrier[i];
			if (tempBarrier.isInScreen && tempBarrier.bVisible && !tempBarrier.isDispearing)
			{
				if (tempHero.collidesWith(tempBarrier))
				{
					// When not attacking, a barrier stops the hero only in the direction of
					// travel. Moving right from its left puts the hero at posX minus half its
					// width, e.g. barrier 300 and width 60 gives 270.
					if (tempHero.iRealX < tempBarrier.posX)
					{
						if (tempHero.xSpeed > 0)
						{
							tempHero.setPosition(tempBarrier.posX - tempHero.getWidth() / 2, tempHero.posY);
						}
					}else if (tempHero.iRealX > tempBarrier.posX)
					{
						if (tempHero.xSpeed < 0)
						{
							tempHero.setPosition(tempBarrier.posX + tempBarrier.iWidth + tempHero.getWidth() / 2, tempHero.posY);
						}
					}
				}
			}
		}

	}

	/**
	 * Returns 1 only when the quit dialog is up with OK selected. Cancel instead closes the
	 * dialog, unpauses, shows the joystick and sets LayerBg.isFirstDraw.
	 */
	protected int keyPressQuit()
	{
		int i = 0;
		if (isQuit)
		{
			if (ButtonManager.BTN_OK == selectManager.getSelectButtonType())
			{
				i = 1;
			} else
			{
				if (ButtonManager.BTN_CANCLE == selectManager.getSelectButtonType())
				{
					isQuit = false;
					isGamePaused = false;
					LaunchAndriod.getInstance().isShowJoyStick = true;
					LayerBg.isFirstDraw = true;	
				}
			}
		}
		return i;
	}
	 
	
	/**
	 * Resolves the death dialog. With enough gold, OK buys a revive. Without it, the first OK
	 * shows the charge list and a later OK starts charging. Cancel ends the fight as a loss.
	 */
	protected void keyPressRelife() 
	{
		if (SpriteHero.getInstance().isDead)
		{
			if (isRelifeFail)
			{
				isWin = false;
				isFightOver = true;
				LaunchAndriod.getInstance().umengTimeEndEvent();
			}
			if (ButtonManager.BTN_OK == selectManager.getSelectButtonType())
			{
				MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buyRebirth");
				// The revive price is propPrices[7]. It is deducted and the new balance is stored
				// as text under "myGold", so it outlasts the session.
				if (NetInterface.myGold >= NetInterface.propPrices[7])
				{
					NetInterface.myGold -= NetInterface.propPrices[7];
					
					RecordStoreUtils.setBytes("myGold", String.valueOf(NetInterface.myGold));
					
					MobclickAgent.onEvent(LaunchAndriod.getInstance(), "buySuccessRebirth");
					// A revive adds 500 to the stage score and sets ACTION_UP. It also resets
					// selectLatency, so the next death waits the full 30 frames again.
					Var.curScore+=500;
					isGamePaused = false;
					LayerBg.isFirstDraw = true;	
					LaunchAndriod.getInstance().isShowJoyStick = true;
					isShowSelectMoney = false;
					SpriteHero.getInstance().changeAction(SpriteHero.ACTION_UP);
					selectLatency = 0;
				} else {//显示手机列表图片
					if (isShowSelectMoney == false) {
						isShowSelectMoney = true;
					}
					else if (isShowSelectMoney == true)
					{
						try
						{
							new Thread(new Runnable()
							{												
								@Override
								public void run()
								{	
									// The new thread gets its own message loop so that charge()
									// can run there without a Looper from the UI thread. loop()
									// then keeps that thread serving messages.
									Looper.prepare();
									LaunchAndriod.getInstance().charge();
									Looper.loop();
								}
							}).start();
						}
						catch(Exception e)
						{										
							e.printStackTrace();
						}
					}
				}

			}else if (ButtonManager.BTN_CANCLE == selectManager.getSelectButtonType())
			{
				isWin = false;
				isFightOver = true;
				LaunchAndriod.getInstance().umengTimeEndEvent();
			}
		}
	
	}
	
	

	/**
	 * Draws the quit dialog each frame while isQuit is set and keeps the game paused; otherwise it
	 * frees the dialog text image.
	 */
	public void isQuit(Graphics g)
	{
		if (!isQuit)
		{
			if(imgTips_Quit!=null){
				imgTips_Quit.dispose();
			}
			imgTips_Quit=null;
		}else{
			isGamePaused = true;
			g.drawImage(Var.getCommonBoxImg(), 320.0F, 265.0F, 3);
			if(imgTips_Quit==null){
				imgTips_Quit=ImageUnit.getImageFromRes("/UI_tips/tips_isQuit.png");
			}
			g.drawImage(imgTips_Quit, 320.0F, 245.0F, 3);
			selectManager.render(g);
		}
	}

	/**
	 * Draws the death dialog and tracks the boss death countdown. Once that countdown runs out it
	 * marks the fight as won.
	 */
	public void isFightWin(Graphics g)
	{
		if (SpriteHero.getInstance().isDead)
		{
			g_isUsingItem=false;
			// selectLatency is 1 on the second frame after death, so OK is highlighted once before
			// the player can act.
			if (selectLatency == 1)
			{
				selectManager.setDeafultSelectedButton(0);
			}
			selectLatency++;
			// A hero caught in the mud boss's bubble cage frees it by switching the boss to its
			// break action.
			if (LayerEnemy.getInstance().spriteMud != null && LayerEnemy.getInstance().spriteMud.curAction == SpriteMud.BOSS_BUBBLECAGE)
			{
				LayerEnemy.getInstance().spriteMud.changeAction(SpriteMud.BOSS_BUBBLEBREAK);
			}
			isGamePaused = true;
			g.drawImage(Var.getCommonBoxImg(), 320.0F, 265.0F, 3);
			// The dialog shows one of three bodies: a purchase-failure notice with a single OK,
			// the charge list, or the revive offer.
			if (isRelifeFail)
			{
				if (NetInterface.isConsumeMax)
				{
					if(imgBuyMax==null){
						imgBuyMax=ImageUnit.getImageFromRes(S_IMAGE_BUYMAX);
					}
					g.drawImage(imgBuyMax,leftBuyMax,topBuyMax,0);
				}
				else
				{
					if (imgBuyFail == null)
					{
						imgBuyFail = ImageUnit.getImageFromRes(S_IMAGE_BUYFAIL);
					}
					g.drawImage(imgBuyFail, 320.0F, 265.0F, 3);
				}
				selectManager1.render(g);
				return;
			} 
			else if (isShowSelectMoney) 
			{
				g.drawImage(imgAskCharge, 326.0F, 255.0F, 3);
				if (imgChargeBox == null){
					imgChargeBox = ImageUnit.getImageFromRes(S_IMAGE_CHARGE_BOX);
				}
				// The highlight box moves 120 px per charge type, e.g. cur_CHARGE_TYPE 2 gives x
				// 285, matching touch area 12.
				g.drawImage(imgChargeBox, (LayerShop.cur_CHARGE_TYPE-1)*120+165, 181.0F , 0);
			}else
			{
				if(imgTips_Revivicence==null){
					imgTips_Revivicence=ImageUnit.getImageFromRes("/UI_tips/tips_reviviscence.png");
				}
				g.drawImage(imgTips_Revivicence, 320.0F,245.0F, 3);
				// Shows the revive price propPrices[7] at (240, 297) and the count 1 at (337,
				// 297).
				Var.spriteDigit.changeNumber(false, NetInterface.propPrices[7], SpriteDigit.NUMTYPE_SCORE, 240, 297);
				Var.spriteDigit.render(g);
				Var.spriteDigit.changeNumber(false, 1, SpriteDigit.NUMTYPE_SCORE, 337, 297);
				Var.spriteDigit.render(g);
			}
			selectManager.render(g);
		}
		// The countdown runs only after the current gate's boss has disappeared and stops at 0.
		switch (Var.curGate)
		{
			case 1:
				if (LayerEnemy.getInstance().spriteCattle != null && LayerEnemy.getInstance().spriteCattle.isDispear && BossDieTime > 0)
				{
					BossDieTime--;
				}
				break;
			case 2:
				if (LayerEnemy.getInstance().spriteMud != null && LayerEnemy.getInstance().spriteMud.isDispear && BossDieTime > 0)
				{
					BossDieTime--;
				}
				break;
			case 3:
				if (LayerEnemy.getInstance().spriteLion != null && LayerEnemy.getInstance().spriteLion.isDispear && BossDieTime > 0)
				{
					BossDieTime--;
				}
				break;
			default:
				break;
		}

		// Each call after the countdown keeps the fight paused, won and over. The == 0 block
		// stores the best score once, because BossDieTime then drops to -1.
		if (BossDieTime <= 0)
		{
			if(BossDieTime==0){
				// Scores are kept in LayerGate's box order. With AllGate 3, gate 2 and
				// difficulty 1 the slot is 0*3 + 1 = 1. Only a higher curScore replaces what is
				// stored.
				Var.score[(Var.curDiffcult-1)*Var.AllGate+Var.curGate-1]=Math.max(Var.score[(Var.curDiffcult-1)*Var.AllGate+Var.curGate-1], Var.curScore);
				System.out.println("========1"+Var.myScore);
				System.out.println("====2"+Var.totalScore);
				System.out.println("======3"+NetInterface.myScore);
				System.out.println("===4"+Var.score);
				BossDieTime--;
			}
			isGamePaused = true;
			isWin = true;
			isFightOver = true;
			LaunchAndriod.getInstance().umengTimeEndEvent();
		}
	}

	/**
	 * Spawns at most one enemy shot per frame, returning after the first. A slinger fires an iron
	 * ball from its horizontal centre toward the way it faces (-1 left, 1 right). An upward spider
	 * fires a net 30 px left and 60 px down. When no slot is free, isShoot stays set and the shot
	 * is retried next frame.
	 */
	public void isNewBullet()
	{
		for (int i = LayerEnemy.getInstance().curSpriteEnemy; --i >= 0;)
		{
			if (LayerEnemy.getInstance().spriteEnemy[i] != null)
			{
				if (LayerEnemy.getInstance().spriteEnemy[i].isShoot)
				{
					if (LayerEnemy.getInstance().spriteEnemy[i].roleType == LayerEnemy.TYPE_SLINGER)
					{
						for (int j = layerBullet.length-1; j >= 0; j--)
						{
							if (!layerBullet[j].isUse)
							{
								layerBullet[j].setPosition(LayerEnemy.getInstance().spriteEnemy[i].posX + LayerEnemy.getInstance().spriteEnemy[i].iWidth / 2, LayerEnemy.getInstance().spriteEnemy[i].posY);
								if (LayerEnemy.getInstance().spriteEnemy[i].curMoveWay == SpriteEnemy.WAY_LEFT)
								{
									layerBullet[j].newIronBall(-1);
								}else
								{
									layerBullet[j].newIronBall(1);
								}
								LayerEnemy.getInstance().spriteEnemy[i].isShoot = false;
								return;
							}
						}

					}
					if (LayerEnemy.getInstance().spriteEnemy[i].roleType == LayerEnemy.TYPE_SPIDER_UP)
					{
						for (int j = layerBullet.length-1; j >= 0; j--)
						{
							if (!layerBullet[j].isUse)
							{
								layerBullet[j].setPosition(LayerEnemy.getInstance().spriteEnemy[i].posX - 30, LayerEnemy.getInstance().spriteEnemy[i].posY + 60);
								layerBullet[j].newNet();
								LayerEnemy.getInstance().spriteEnemy[i].isShoot = false;
								return;
							}
						}
					}
				}
			}
		}
	}

	public void IsUpdate()
	{

	}

	/**
	 * Draws the HUD, loading its images on first use: the health bar, then the item 0 count, the
	 * stage score and the item 4 count.
	 */
	public void UserFightMsg(Graphics g)
	{
		SpriteHero tempHero = SpriteHero.getInstance( );
		if (imgHp == null)
		{
			imgHp = ImageUnit.getImageFromRes(S_IMAGE_HP);
		}
		
		if (imgHpMaxNum == null)
		{
			imgHpMaxNum = ImageUnit.getImageFromRes(S_IMAGE_HPMAXNUM); 
		}
		
		if (imgUI01_b == null)
		{
			imgUI01_b = ImageUnit.getImageFromRes(S_IMAGE_UI01_B);
		}
		
		// The bar is 194 px at full health and is scaled by iHealth/100, e.g. health 50 gives 97
		// px, cropped from the image's left and drawn at (105, 12).
		int hp = (int) (tempHero.iHealth * 0.01f * 194);
		if (tempHero.iHealth <= 30)
		{
			// 低血量时血条闪烁
			isDisplayBlood = !isDisplayBlood;
			if (isDisplayBlood) g.drawRegion(imgHp, 0, 0, hp, 20, 0, 105, 12, 0);
		}else
		{
			g.drawRegion(imgHp, 0, 0, hp, 20, 0, 105, 12, 0);
		}
		if (tempHero.iHealth == 100){
		} else if (tempHero.iHealth < 100 && tempHero.iHealth > 9){ 
		}
 
		if (imgUIItem_b != null)
		{
			g.drawImage(imgUIItem_b, 71.0F, 506.0F, 0);
		}  
		Var.spriteDigit.changeNumber(false, Var.item[0], SpriteDigit.NUMTYPE_ITEM, 565, 18);
		Var.spriteDigit.setNumberMoveIsUp(false);
		Var.spriteDigit.render(g);
		
		Var.spriteDigit.changeNumber(false, Var.curScore, SpriteDigit.NUMTYPE_ITEM, 374, 18);
		Var.spriteDigit.setNumberMoveIsUp(false);
		Var.spriteDigit.render(g);
		
		Var.spriteDigit.changeNumber(false, Var.item[4], SpriteDigit.NUMTYPE_ITEM, 495, 437);
		Var.spriteDigit.setNumberMoveIsUp(false);
		Var.spriteDigit.render(g);
		
	}
	
	
	//河流关处理
	public void doGate2Special(Graphics g){
		
		if(Var.curGate==2){
			if(imgShip==null){
				imgShip = ImageUnit.getImageFromRes("/mapElements/ship.png");
			}
			if(imgBrige==null){
				imgBrige = ImageUnit.getImageFromRes("/mapElements/brige.png");
			}

			if(imgRipple_Big==null){
				imgRipple_Big = ImageUnit.getImageFromRes("/mapElements/ripple_big.png");
			}
			SpriteHero tempHero = SpriteHero.getInstance();
			
			// Boarding is checked only on the bottom row. The bridge box is the image width plus
			// 75 px wide and 50 tall from brigePosX.
			if(tempHero.posY>=(Var.totalRow-1)*Var.cellHeight+Map.offsetY){

				if(!tempHero.collidesWith(brigePosX, 320, imgBrige.getWidth()+75, 50)){
					if(!isShip){
						tempHero.isOnBoat = true;
						// A running skill 1 or 2 animation is not interrupted; only the isOnBoat
						// flag changes then.
						if(SpriteHero.curActionState!=SpriteHero.ACTION_SKILL_01&&SpriteHero.curActionState!=SpriteHero.ACTION_SKILL_02){
							tempHero.changeAction(SpriteHero.ACTION_ONBOAT);
						}
						
					}
					
					isShip = true;
				}else{

					if(isShip){
						tempHero.isOnBoat = false;
						if(SpriteHero.curActionState!=SpriteHero.ACTION_SKILL_01&&SpriteHero.curActionState!=SpriteHero.ACTION_SKILL_02){
							tempHero.changeAction(SpriteHero.ACTION_IDLE);
						}
						
					}
					isShip = false;
					
				} 
			}
			
			// Off the ship it stays moored 160 px right of the bridge; once boarded it follows the
			// hero 64 px to the left.
			if(!isShip){
				g.drawImage(imgShip, brigePosX+160, 330.0F, 0);
				// Wrapping keeps the ripple frame in 0–3, so the 640x16 strip is read from source
				// y 0, 16, 32 or 48 and drawn at y 374.
				curRippleBig = curRippleBig%4;
				g.drawRegion(imgRipple_Big, 0, curRippleBig*16, 640, 16, 0, 0, 374, 0);
				if(curRippleBigTime>=rippleBigTime){
					curRippleBig++;
					curRippleBigTime = 0;
				}
				curRippleBigTime++;
				g.drawImage(imgBrige, brigePosX, Var.cellHeight*Var.totalRow+13, 0);
			}else{
				g.drawImage(imgShip, tempHero.posX-64, 330.0F, 0);
				curRippleBig = curRippleBig%4;
				g.drawRegion(imgRipple_Big, 0, curRippleBig*16, 640, 16, 0, 0, 374, 0);
				
				if(curRippleBigTime>=rippleBigTime){
					curRippleBig++;
					curRippleBigTime = 0;
				}
				curRippleBigTime++;
				g.drawImage(imgBrige, brigePosX, Var.cellHeight*Var.totalRow+13, 0);
			}
			
		}
		
	}
}
