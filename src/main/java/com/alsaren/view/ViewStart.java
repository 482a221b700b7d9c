/*
 * Runs the title menu. The constructor loads the background, a five-strip menu image and four
 * animated sprites, and registers one touch box per menu item. draw paints either the shop opened
 * from here or the menu with its title animation and drifting clouds, and keyPress moves the
 * highlight or returns a code for the chosen item. While the static isDisplayShop flag is set,
 * both draw and keyPress go to startShop until the shop answers KEY_TO_START. clearRes disposes
 * every image and sprite and any open shop.
 */
package com.alsaren.view;

import com.umeng.analytics.MobclickAgent;
import com.alsaren.layer.LayerHelp;
import com.alsaren.layer.LayerShop;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ViewStart {
	public static final int KEY_TO_GATE = 1;			// 进入局外场景
	public static final int KEY_TO_HELP = 5;			// 进入游戏帮助
	public static final int KEY_TO_RANK = 6;			// 进入排行榜
	public static final int KEY_TO_QUIT = 9;			// 进入退出界面
	/**
	 * Value that LayerShop.keyPress returns to close a shop opened from this menu; it is also
	 * stored in LayerShop.LASTLAYER before the shop opens.
	 */
	public static final int KEY_TO_START = 233;

	/**
	 * Menu indices 0 to 4 follow the order of the strips in the menu image and of the touch boxes,
	 * so a touch index can be stored directly in curMenu.
	 */
	private static final int MENU_START = 0;
	private static final int MENU_RANK = 1;
	private static final int MENU_SHOP = 2;
	private static final int MENU_HELP = 3;
	private static final int MENU_QUIT = 4;

	private static final String S_IMAGE_START = "/layer_Start/layerStart_Bg.png";
	private static final String S_IMAGE_MENU = "/layer_Start/layerStart_Button.png";

	private static final int left = 362;				// 按钮位置的左点
	private static final int top = 228;				// 按钮位置的上点
	/**
	 * menuW, menuH and tip are static but set again by each constructor; tip is the vertical step
	 * between items.
	 */
	private static int menuW = 0;										// 每个按钮的宽
	private static int menuH = 0;										// 每个按钮的高
	private static int tip = 0;

	int curMenu = MENU_START;

	Image imgStart = null;
	Image imgMenus = null;
	
	public static boolean isDisplayShop; // 是否展示商城
	public LayerShop startShop;
	
	int displayTime = 0;				// 闪动值
	int displayCD = 30;					// 闪动间隔
	float posX_01 = 50;					// 背景云的位置
	float posX_02 = 503;
	
	
	Image imgFlashTitle_01;				// 开场动画素材
	Image imgFlashTitle_02;	
	Image imgFlag;
	Image imgHair;
	Image imgCloud_01;				// big cloud
	Image imgCloud_02;				// big cloud
	Image imgBottomImage;				// 背景底图
	
	GameSprite spriteFlashTitle01;
	GameSprite spriteFlashTitle02;
	GameSprite spriteFlag;
	GameSprite spriteHair;
	
	private SelectBoxManager _sbManager;

	public ViewStart() {
		if (RootGameCanvas.isShowDebugLog)
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());

		imgStart = ImageUnit.getImageFromRes(S_IMAGE_START);
		
		imgMenus = ImageUnit.getImageFromRes(S_IMAGE_MENU);

		curMenu = MENU_START;
		menuW = imgMenus.getWidth();
		// The menu image holds five equal strips stacked vertically; a 200-pixel-high image gives
		// menuH 40, and item 2 is read from y 80.
		menuH = imgMenus.getHeight() / 5;
		tip = 38;
		
		// 生成一个闪字组合
		imgFlashTitle_01 = ImageUnit.getImageFromRes("/layer_Start/layerStart_FlashTitle_01.png");
		imgFlashTitle_02 = ImageUnit.getImageFromRes("/layer_Start/layerStart_FlashTitle_02.png");
		imgFlag = ImageUnit.getImageFromRes("/layer_Start/layerStart_Flag.png");
		imgHair = ImageUnit.getImageFromRes("/layer_Start/layerStart_Hair.png");
		imgCloud_01 = ImageUnit.getImageFromRes("/layer_Start/layerStart_Cloud_01.png");
		imgCloud_02 = ImageUnit.getImageFromRes("/layer_Start/layerStart_Cloud_02.png");
		imgBottomImage = ImageUnit.getImageFromRes("/layer_Start/layerStart_bottom.png");
		
		spriteFlashTitle01 = new GameSprite(imgFlashTitle_01, 283, 61, 4, 4);
		spriteFlashTitle02 = new GameSprite(imgFlashTitle_02, 320, 115, 4, 3);
		spriteFlag = new GameSprite(imgFlag, 242, 146, 4, 2);
		spriteHair = new GameSprite(imgHair, 145, 149, 4, 2);
		
		// Only the first title plays at start; the second starts in draw once the first reaches
		// its last frame.
		spriteFlashTitle01.play();
		spriteFlashTitle02.stop();
		spriteFlag.play();
		spriteHair.play();
		
		// 初始化按钮类型管理器
		_sbManager = new SelectBoxManager();
		// Boxes use the same layout as draw, so the box for item i starts at y 228 + 38*i.
		_sbManager.addSelectBox(left, top, menuW, menuH, MENU_START);
		_sbManager.addSelectBox(left, top + tip * 1, menuW, menuH, MENU_RANK);
		_sbManager.addSelectBox(left, top + tip * 2, menuW, menuH, MENU_SHOP);
		_sbManager.addSelectBox(left, top + tip * 3, menuW, menuH, MENU_HELP);
		_sbManager.addSelectBox(left, top + tip * 4, menuW, menuH, MENU_QUIT);
	}

	public void draw(Graphics g) {
		// While the shop is shown, the menu and its animations are neither drawn nor advanced.
		if (isDisplayShop)
			startShop.draw(g);
		else {
			g.drawImage(imgStart, 0, 0, 0);
			// Only the highlighted item is drawn, cut from the strip for curMenu and placed at top
			// + tip*curMenu.
			g.drawRegion(imgMenus, 0, curMenu * menuH, menuW, menuH, 0, left, top + tip * curMenu, 0);
			
			// 只放一遍开场动画
			spriteFlashTitle01.update(0);
			spriteFlashTitle02.update(0);
			
			if(spriteFlashTitle01.bVisible) {
				// The first title plays once: on its last frame it stops, hides itself and starts
				// the second title.
				if(spriteFlashTitle01.getCurFrame() == spriteFlashTitle01.getFrameNum() - 1) {
					spriteFlashTitle01.stop();
					spriteFlashTitle01.bVisible = false;
					spriteFlashTitle02.play();
				}
			}
			
			spriteFlag.update(0);
			spriteHair.update(0);
			
			spriteFlashTitle01.render(g);
			if(spriteFlashTitle02.isPlaying()) {
				spriteFlashTitle02.render(g);
				// Each run of the second title stops on its last frame; the else branch then
				// counts draws while it is stopped, and after 31 of them (displayTime > 30) it
				// restarts from frame 0.
				if(spriteFlashTitle02.getCurFrame() == spriteFlashTitle02.getFrameNum() - 1) {
					spriteFlashTitle02.stop();
				}
			} else {
				displayTime ++ ;
				if (displayTime > displayCD) {
					displayTime = 0;
					spriteFlashTitle02.setCurFrame(0);
					spriteFlashTitle02.play();
				}
			}
			spriteFlag.render(g);
			spriteHair.render(g);
			
			
			
			// 背景云飘动
			posX_01 -= 0.4f;
			posX_02 -= 0.3f;
			// Clouds are anchored at their right edge, so posX is that edge; once it drops below 0
			// the cloud is off the left side and is reset so its left edge sits at x 640, just off
			// the right side.
			if (posX_01 < 0)
				posX_01 = 640 + imgCloud_01.getWidth();
			if (posX_02 < 0)
				posX_02 = 640 + imgCloud_02.getWidth();
			
			g.drawImage(imgCloud_01, (int)posX_01, 485, Graphics.BOTTOM | Graphics.RIGHT);		// 背景_01
			g.drawImage(imgCloud_02, (int)posX_02, 485, Graphics.BOTTOM | Graphics.RIGHT);		// 背景_02
			g.drawImage(imgBottomImage, 0, 485, Graphics.BOTTOM | Graphics.LEFT);		// 背景底图
			
			g.setColor(255, 255, 255);
			g.drawString("V1.5", 0, 500, 0);	// 显示Game当前版本号
		}
	}

	public int keyPress(int keyCode) {
		int result = 0;
		
		if(isDisplayShop) {
			int rtn = startShop.keyPress(keyCode);
			
			// Closing the shop disposes it while result stays 0, so the menu comes back without a
			// scene change.
			if(rtn == KEY_TO_START){
				isDisplayShop = false;
				startShop.clearRes();
				startShop = null;
				System.gc();
				
			}
		} else {
			if (keyCode == GKey.KEY_UP) {
				// Up and down stop at the first and last items instead of wrapping.
				curMenu = Math.max(curMenu - 1, MENU_START);
			} else if (keyCode == GKey.KEY_DOWN) {
				curMenu = Math.min(curMenu + 1, MENU_QUIT);
			} else if (keyCode == GKey.KEY_OK) {
				System.err.println("时间到！");
				
				if (curMenu == MENU_START)
					result = KEY_TO_GATE;
				else if (curMenu == MENU_HELP) {
					LayerHelp.lastLayer = LayerHelp.KEY_TO_START;
					// Records a "help" analytics event before leaving.
					MobclickAgent.onEvent(LaunchAndriod.getInstance(), "help");
					result = KEY_TO_HELP;
				} else if (curMenu == MENU_SHOP) {
					LayerShop.LASTLAYER = KEY_TO_START;
					LayerShop.isSameBuy = true;
					// The shop opens inside this view; result stays 0, so the caller keeps this
					// screen while isDisplayShop routes input to the shop.
					startShop = new LayerShop(0);
					
					MobclickAgent.onEvent(LaunchAndriod.getInstance(), "shop");
					isDisplayShop = true;
				} else if (curMenu == MENU_RANK) {
					result = KEY_TO_RANK;
				} else if (curMenu == MENU_QUIT)
					result = KEY_TO_QUIT;
			} else if (keyCode == GKey.KEY_OK_POINTER) {
				// A touch only highlights the item under the pointer and sets
				// MainScene.ButtonTime; in this method only KEY_OK chooses an item.
				int iCurIndex = _sbManager.isInRect_returnIndex(MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
				if(iCurIndex != -1) {
					curMenu = iCurIndex;
					MainScene.ButtonTime = 1;
				}
			}
		}
		return result;
	}

	public void clearRes() {
		_sbManager.released();
		if(imgMenus != null)
			imgMenus.dispose();
		imgMenus = null;
		
		if(imgStart != null)
			imgStart.dispose();
		imgStart = null;
		
		if(imgFlashTitle_01 != null)
			imgFlashTitle_01.dispose();
		imgFlashTitle_01 = null;
		
		if(imgFlashTitle_02 != null)
			imgFlashTitle_02.dispose();
		imgFlashTitle_02 = null;

		if(imgFlag != null)
			imgFlag.dispose();
		imgFlag = null;		

		if(imgHair != null)
			imgHair.dispose();
		imgHair = null;		
		
		if(imgBottomImage != null)
			imgBottomImage.dispose();
		imgBottomImage = null;
		
		if(imgCloud_01 != null)
			imgCloud_01.dispose();
		imgCloud_01 = null;

		if(imgCloud_02 != null)
			imgCloud_02.dispose();
		imgCloud_02 = null;
		
		spriteFlashTitle01.released();
		spriteFlashTitle02.released();
		spriteFlag.released();
		spriteHair.released();
		
		spriteFlashTitle01 = null;
		spriteFlashTitle02 = null;
		spriteFlag = null;
		spriteHair = null;
		
		// Releases a shop that is still open when this view is torn down.
		if (startShop != null)
			startShop.clearRes();
		startShop = null;
		LayerShop.LASTLAYER = 0;
		
		if (RootGameCanvas.isShowDebugLog)
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		
		System.gc();
	}
}
