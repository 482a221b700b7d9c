/*
 * Runs a screen state machine in which curLayer picks which layer is drawn and which one receives
 * key presses, and each layer object is built lazily on the first draw of its state. Key handlers
 * read the active layer's return code, free the layer being left, switch curLayer and hide or show
 * the joystick. Only a return to the start menu is reported upward, as KEY_TO_START. The fight
 * layer stays alive while the shop, help, intensify and treasure screens are shown, so those
 * screens can read from it and hand control back to it. clearRes frees whatever layers remain.
 */
package com.alsaren.view;

import com.umeng.analytics.MobclickAgent;
import com.alsaren.common.HttpIfaces;
import com.alsaren.layer.LayerBg;
import com.alsaren.layer.LayerFight;
import com.alsaren.layer.LayerFirstHelp;
import com.alsaren.layer.LayerGate;
import com.alsaren.layer.LayerHelp;
import com.alsaren.layer.LayerIntensify;
import com.alsaren.layer.LayerRank;
import com.alsaren.layer.LayerShop;
import com.alsaren.layer.LayerTreasure;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.RootGameCanvas;

import javax.microedition.lcdui.Graphics;

public class ViewFight {

	/**
	 * LAYER_GATE and KEY_TO_START share the value 1 but belong to different domains: one is a
	 * curLayer state, the other a keyPress return code.
	 */
	public static final int LAYER_GATE=1;
	public static final int KEY_TO_START=1;
	/**
	 * Static, so the current state is shared by every instance and outlives a given ViewFight; the
	 * constructor overwrites it.
	 */
	public static int curLayer=0;
	public static final int LAYER_SHOP=3;
	public static final int LAYER_FIGHT=4;
	public static final int LAYER_HELP=5;
	public static final int LAYER_RANK=6;//排行榜
	private static final int LAYER_INTENSIFY=7;//强化
	private static final int LAYER_TREASURE=8;//寻宝
	private static final int LAYER_FIRSTHELP=9;//第一次玩的界面
	public LayerShop  layerShop=null;
	private LayerHelp  layerHelp=null;
	private LayerFight  layerFight=null;
	private LayerGate  layerGate=null;
	private LayerRank layerRank=null;
	private LayerIntensify layerIntensify=null;
	private LayerTreasure layerTreasure=null;
	private LayerFirstHelp layerFirstHelp=null;
	public boolean isFightOver=false;
	public boolean isWin=false;
	//默认显示每屏图的时间
	public  boolean  isChangeFrameTime = false;
	/**
	 * Unless the first-help flag is already set, any requested view other than rank or help is
	 * replaced by the first-help screen; the flag is then set to 1 and sent through
	 * httpUpdateData, so the redirect happens only once.
	 */
	public ViewFight(int curView) {
		if(RootGameCanvas.isShowDebugLog){
			System.out.println(this.getClass().getName()+"");
		}
		if (HttpIfaces.isFirstHelpPlay == 0&& curView!=LAYER_RANK&& curView!=LAYER_HELP) {
			curLayer = LAYER_FIRSTHELP;
			LaunchAndriod.getInstance().isShowJoyStick = false;
			HttpIfaces.isFirstHelpPlay = 1;
			HttpIfaces.getInstance().httpUpdateData();
		} else {
			curLayer=curView;
		}
	}

	/**
	 * Frees each layer that exists and drops all references; a later draw would lazily rebuild
	 * whichever layer curLayer names.
	 */
	public void clearRes(){
		if(RootGameCanvas.isShowDebugLog){
			System.out.println(""+this.getClass().getName());
		}
		if(layerShop!=null)
			layerShop.clearRes();
		if(layerHelp!=null)
			layerHelp.clearRes();
		if(layerFight!=null)
			layerFight.clearRes();
		if(layerGate!=null)
			layerGate.clearRes();
		if(layerRank!=null)
			layerRank.clearRes();
		if(layerTreasure!=null)
			layerTreasure.clearRes();
		if(layerIntensify!=null)
			layerIntensify.clearRes();
		if(layerFirstHelp!=null)
			layerFirstHelp.clearRes();
		layerShop=null;
		layerHelp=null;
		layerFight=null;
		layerGate=null;
		layerRank=null;
		layerTreasure=null;
		layerFirstHelp=null;
		layerIntensify=null;
	}
	
	public void draw(Graphics g){
		// A curLayer value that matches no case draws nothing.
		switch(curLayer)
		{
		case LAYER_GATE:
			drawGate(g);
			break;
		case LAYER_SHOP:
			drawShop(g);
			break;
		case LAYER_FIGHT:
			drawFight(g);
			break;
		case LAYER_HELP:
			drawHelp(g);
			break;
		case LAYER_RANK:
			drawRank(g);
			break;
		case LAYER_INTENSIFY:
			drawIntensify(g);
			break;
		case LAYER_TREASURE:
			drawTreasure(g);
			break;
		case LAYER_FIRSTHELP:
			drawFirstHelp(g);
			break;
		}
	}
	

	
	/**
	 * 返回 KEY_TO_START 表示回到开始界面，否则返回 0
	 */
	public int keyPress(int keyCode){
		int rtn=0;
		// Forwards the key to the handler of the active state; only the gate, help and rank
		// handlers can return KEY_TO_START, and all others return 0.
		switch(curLayer)
		{
		case LAYER_GATE:
			rtn=keyPressGate(keyCode);
			break;
		case LAYER_SHOP:
			rtn=keyPressShop(keyCode);
			break;
		case LAYER_FIGHT:
			rtn=keyPressFight(keyCode);
			break;
		case LAYER_HELP:
			rtn=keyPressHelp(keyCode);
			break;
		case LAYER_RANK:
			rtn=keyPressRank(keyCode);
			break;
		case LAYER_INTENSIFY:
			rtn=keyPressIntensify(keyCode);
			break;
		case LAYER_TREASURE:
			rtn=keyPressTreasure(keyCode);
			break;
		case LAYER_FIRSTHELP:
			rtn=keyPressFirstHelp(keyCode);
			break;
		}
		return rtn;
	}
	
	private int keyPressGate(int keyCode){
		if(layerGate!=null){
			int rtn=layerGate.keyPress(keyCode);
			// Leaving the gate for the fight frees the gate layer; the fight layer is then built
			// by the next drawFight.
			if(rtn==LayerGate.KEY_TO_FIGHT){
				layerGate.clearRes();
				layerGate=null;
				System.gc();
				LayerBg.isFirstDraw=true;
				curLayer=ViewFight.LAYER_FIGHT;
			}
			if(rtn==LayerGate.KEY_TO_START){
				layerGate.clearRes();
				layerGate=null;
				System.gc();
				return ViewFight.KEY_TO_START;
			}
		}
		return 0;
	}
	private int keyPressHelp(int keyCode){
		if(layerHelp!=null){
			int rtn=layerHelp.keyPress(keyCode);
			if(rtn==LayerHelp.KEY_TO_START){
				layerHelp.clearRes();
				layerHelp=null;
				System.gc();
				curLayer=LAYER_GATE;
				// curLayer is set to the gate before KEY_TO_START is reported, so if this view is
				// drawn again it shows the gate.
				return KEY_TO_START;
			}else if(rtn==LayerHelp.KEY_TO_FIGHT){//继续游戏
				layerHelp.clearRes();
				layerHelp=null;
				System.gc();
				curLayer=LAYER_FIGHT;
				// layerFight was not cleared when help was entered, so the existing fight is
				// resumed here; this needs layerFight to be non-null.
				layerFight.loadFitghtIMG();
			}
		}
		return 0;
	}
	
	private int keyPressRank(int keyCode){
		if(layerRank!=null){
			int rtn=layerRank.keyPress(keyCode);
			if(rtn==LayerRank.KEY_TO_START){//主菜单
				layerRank.clearRes();
				layerRank=null;
				System.gc();
				return KEY_TO_START;
			}
		}
		return 0;
	}
	
	private int keyPressShop(int keyCode){
		if(layerShop!=null){
			int rtn=layerShop.keyPress(keyCode);
			if(rtn==LayerShop.KEY_TO_FIGHT){
				layerShop.clearRes();
				layerShop=null;
				System.gc();
				curLayer=LAYER_FIGHT;
				layerFight.loadFitghtIMG();
				LayerBg.isFirstDraw=true;
			}
		}
		return 0;
	}
	
	private int keyPressFight(int keyCode){
		if(layerFight!=null){
			int rtn=layerFight.keyPress(keyCode);
			// Only the return to the gate frees the fight layer; the other exits keep it so the
			// next screen can read it and hand control back to it.
			if(rtn==LayerFight.KEY_TO_GATE){
				layerFight.clearRes();
				layerFight=null;
				System.gc();
				LaunchAndriod.getInstance().isShowJoyStick=false;
				
				curLayer=LAYER_GATE;
			}else if(rtn==LayerFight.KEY_TO_SHOP){//商店
				// layerFight is kept here because drawShop builds the shop from
				// layerFight.curBuyProp.
				System.gc();
				LaunchAndriod.getInstance().isShowJoyStick=false;
				curLayer=LAYER_SHOP;
			}else if(rtn==LayerFight.KEY_TO_HELP){
				System.gc();
				LaunchAndriod.getInstance().isShowJoyStick=false;
				curLayer=LAYER_HELP;
			}else if(rtn==LayerFight.KEY_TO_INTENSIFY){
				System.gc();
				LaunchAndriod.getInstance().isShowJoyStick=false;
				curLayer=LAYER_INTENSIFY;
			}else if(rtn==LayerFight.KEY_TO_TREASURE){
				System.gc();
				LaunchAndriod.getInstance().isShowJoyStick=false;
				curLayer=LAYER_TREASURE;
			}
		}
		return 0;
	}
	
	private int keyPressIntensify(int keyCode) {
		// Needs drawIntensify to have run first, since layerIntensify is only created there.
		int rtn = layerIntensify.keyPress(keyCode);
		if (rtn == LayerIntensify.KEY_TO_FIGHT) {
			layerIntensify.clearRes();
			layerIntensify = null;
			System.gc();
			curLayer = LAYER_FIGHT;
			layerFight.loadFitghtIMG();
			LayerBg.isFirstDraw = true;
		} else if (rtn == LayerIntensify.KEY_TO_GATE) {
			layerIntensify.clearRes();
			layerIntensify = null;
			System.gc();
			LaunchAndriod.getInstance().isShowJoyStick = false;
			curLayer = LAYER_GATE;
		}
		return 0;
	}
	
	private int keyPressTreasure(int keyCode){
		int rtn = layerTreasure.keyPress(keyCode);
		if (rtn == LayerTreasure.KEY_TO_FIGHT) {
			layerTreasure.clearRes();
			layerTreasure = null;
			System.gc();
			curLayer = LAYER_FIGHT;
			layerFight.loadFitghtIMG();
		} else if (rtn == LayerTreasure.KEY_TO_GATE) {
			layerTreasure.clearRes();
			layerTreasure = null;
			System.gc();
			LaunchAndriod.getInstance().isShowJoyStick = false;
			curLayer = LAYER_GATE;
		}
		return 0;
	}
	
	private int keyPressFirstHelp(int keyCode){
		int rtn = layerFirstHelp.keyPress(keyCode);
		if (rtn == LayerFirstHelp.KEY_TO_GATE) {
			layerFirstHelp.clearRes();
			layerFirstHelp = null;
			System.gc();
			LaunchAndriod.getInstance().isShowJoyStick = false;
			curLayer = LAYER_GATE;
		}
		return 0;
	}
	
	private void drawGate(Graphics g){
		// Built lazily on the first frame of each state, so a state that is entered again after
		// its layer was freed starts fresh.
		if(layerGate==null)
			layerGate=new LayerGate();
		isChangeFrameTime=false;
		if(layerGate!=null)
			layerGate.draw(g);
	}
	private void drawShop(Graphics g){
		if(layerShop==null){
			// Requires layerFight, which is why the fight's exit into the shop keeps it alive; the
			// analytics event fires once each time a shop layer is created.
			layerShop=new LayerShop(layerFight.curBuyProp);
			MobclickAgent.onEvent(LaunchAndriod.getInstance(),"shop");
		}
		isChangeFrameTime=true;
		layerShop.draw(g);
	}
	private void drawFight(Graphics g){
		if(layerFight==null){
			// Creating the fight shows the joystick, and every exit branch in keyPressFight hides
			// it again.
			layerFight=new LayerFight();
			if(! LaunchAndriod.getInstance().isShowJoyStick)
				LaunchAndriod.getInstance().isShowJoyStick=true;
		}
		isChangeFrameTime=false;
		// Copies the fight layer's outcome flags onto this view's public fields on every frame.
		isFightOver=layerFight.isFightOver;
		isWin=layerFight.isWin;
		if(layerFight!=null)
			layerFight.draw(g);
	}
	private void drawHelp(Graphics g){
		if(layerHelp==null)
			layerHelp=new LayerHelp();
		isChangeFrameTime=true;
		if(layerHelp!=null)
			layerHelp.draw(g);
	}
	
	private void drawRank(Graphics g){
		if(layerRank==null){
			layerRank=new LayerRank();
			MobclickAgent.onEvent(LaunchAndriod.getInstance(),"rank");
		}
		isChangeFrameTime=true;
		if(layerRank!=null)
			layerRank.draw(g);
	}
	
	private void drawIntensify(Graphics g){
		if(layerIntensify==null){
			layerIntensify=new LayerIntensify();
			MobclickAgent.onEvent(LaunchAndriod.getInstance(),"strengthen");
		}
		isChangeFrameTime=true;
		if(layerIntensify!=null)
			layerIntensify.draw(g);
	}
	
	private void drawTreasure(Graphics g){
		if(layerTreasure==null){
			layerTreasure=new LayerTreasure();
			MobclickAgent.onEvent(LaunchAndriod.getInstance(),"treasureHunt");
		}
		isChangeFrameTime=false;
		if(layerTreasure!=null)
			layerTreasure.draw(g);
	}
	
	private void drawFirstHelp(Graphics g){
		if(layerFirstHelp==null){
			layerFirstHelp=new LayerFirstHelp();
			MobclickAgent.onEvent(LaunchAndriod.getInstance(),"help");
		}
		isChangeFrameTime=false;
		if(layerFirstHelp!=null)
			layerFirstHelp.draw(g);
	}
}
