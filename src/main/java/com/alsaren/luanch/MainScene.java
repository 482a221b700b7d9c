/*
 * Drives the game's screen flow and input on a canvas whose timing comes from RootGameCanvas. Each
 * frame, draw() advances the clock and paint() renders whichever of the load, start, fight or
 * result views curView selects, creating it lazily and releasing it on a transition. Touches,
 * flicks and hardware keys become key codes that keyPressed() parks in the shared iCurrentKeyCode,
 * and paint() hands that code to keyPressedImp() after rendering, whose per-view handlers pick the
 * next screen. A virtual joystick, drawn last, turns drags in a 640x530 coordinate space into
 * direction keys.
 */
package com.alsaren.luanch;

import android.view.MotionEvent;

import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerShop;
import com.alsaren.layer.LayerTreasure;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.unit.BaiduGuanggaoUtils;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.view.ViewFight;
import com.alsaren.view.ViewLoad;
import com.alsaren.view.ViewResult;
import com.alsaren.view.ViewStart;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.loon.framework.android.game.core.input.LKey;
import org.loon.framework.android.game.core.input.LTouch;
import org.loon.framework.android.game.core.timer.LTimerContext;
import org.loon.framework.android.game.utils.RecordStoreUtils;

public class MainScene extends  RootGameCanvas {
	
	//按建驻留的时间
	public final static int   ButtonMaxTime=20;
	
	/**
	 * Last pointer-release position exactly as the touch event reported it, not rescaled to
	 * 640x530; the shop hit tests in keyPressed() read it.
	 */
	public static float G_POINTER_X = 0;
	public static float G_POINTER_Y = 0;
	
	/**
	 * Zero means idle; once set nonzero, paint() counts it up by one per frame and fires KEY_OK
	 * when it passes ButtonMaxTime.
	 */
	public static  int ButtonTime = 0;
	/**
	 * Direction the joystick last queued; every pointer release clears it so the next drag resends
	 * even an unchanged direction.
	 */
	public static  int rockerLastKeycode = 0;
	 /**
	  * Base circle centre and radius in the 640x530 space; the knob position (SmallRocker fields)
	  * rests on this centre and is clamped to this radius.
	  */
	 private int RockerCircleX = 100;
	 private int RockerCircleY = 200;
	 private int RockerCircleR = 100;
	 private float SmallRockerCircleX = 100;
	 private float SmallRockerCircleY = 200;
	 private float SmallRockerCircleR =19;
	
	private static final int VIEW_LOAD  =1;
	private static final int VIEW_START =2;
	private static final int VIEW_FIGHT =3;
	private static final int VIEW_RESULT=4;
	
	/**
	 * Zero falls into the default branches of paint() and keyPressedImp(), which behave like
	 * VIEW_START.
	 */
	private int curView = 0;
	
	/**
	 * A view is non-null only while current; a transition calls its clear method and nulls it so
	 * the next visit builds a fresh one.
	 */
	private ViewLoad viewLoad=null;
	private ViewStart viewStart=null;
	private ViewFight viewFight=null;
	private ViewResult viewResult=null;
	
	/**
	 * Set by the start and result handlers before switching to VIEW_FIGHT; it only matters when
	 * paint() constructs ViewFight.
	 */
	private	int  curFightLayer = 0; //当前关卡
	
	/**
	 * Copied from ViewFight every fight frame so the result view can be built with the outcome
	 * after the fight view is gone.
	 */
	public  boolean isFightOver = false;
	public  boolean isWin       = false;
	
	private	Image imgPoint = null;	//游戏操作摇杆的点
	private Image imgCircle = null;	//游戏操作摇杆的圆
	private String S_IMAGE_Point = "/UI/point.png";
	private String S_IMAGE_Circle = "/UI/circle.png";
	
	//触摸点换算到640x530坐标系后的位置
	private float touchX = 0;
	private float touchY = 0;
	
	public MainScene() {		
		curView = VIEW_START;
		viewStart = new ViewStart();
		
		Var.spriteDigit   = new SpriteDigit(false , 0,SpriteDigit.NUMTYPE_SCORE, 0 , 0);
		
		// 初始化联网
		NetInterface.getInstance().initNet(NetInterface.SP_GD_ZY);
		NetInterface.getInstance().doLoadData();
		NetInterface.getInstance().doGameCoinLoad();		
		// A missing myGold record is created as "0" and NetInterface.myGold is left unchanged; a
		// stored value that is not an integer makes parseInt throw out of the constructor.
		if(RecordStoreUtils.getString("myGold")==null){
			RecordStoreUtils.setBytes("myGold", String.valueOf(0));
		}
		else{
			NetInterface.myGold =
				Integer.parseInt(RecordStoreUtils.getString("myGold"));
		}
		
		imgPoint = ImageUnit.getImageFromRes(S_IMAGE_Point); 
		imgCircle = ImageUnit.getImageFromRes(S_IMAGE_Circle);
	}
	
	/**
	 * Order matters: auto-OK timer, then the current view, then the queued key so it acts on the
	 * state just drawn, then the joystick on top.
	 */
	protected void paint(Graphics g){
		
		// Example: ButtonTime set to 1 reaches 21 on the 20th frame, exceeding ButtonMaxTime, so
		// KEY_OK is dispatched then and counting stops.
		if(ButtonTime!=0){
			ButtonTime++;
			if(ButtonTime>ButtonMaxTime){
				ButtonTime = 0;
				keyPressedImp(GKey.KEY_OK);
			}
		}
		switch(curView){
		case VIEW_LOAD:
			if(viewLoad == null)
				viewLoad = new ViewLoad();
			if(viewLoad != null){
				viewLoad.draw(g);
			}
			// Loading ends in the start view; ViewLoad is released at once, so the next frame
			// builds ViewStart.
			if(viewLoad.isEndLoad){
				viewLoad.clearResource();
				viewLoad=null;
				curView = VIEW_START;
			}
			break;
		case VIEW_START:
			if(viewStart == null)			
				viewStart = new ViewStart();
			if(viewStart != null){
				viewStart.draw(g);
			}
			break;
		case VIEW_FIGHT:
			if(viewFight == null){
				viewFight = new ViewFight(curFightLayer);
			}
			// The flags are read before drawing, so an outcome set during draw() is acted on in
			// the following frame.
			isFightOver = viewFight.isFightOver;
			isWin       = viewFight.isWin;
			if(viewFight != null){
				viewFight.draw(g);
			}
			// The refresh value switches to 130 while the fight view sets isChangeFrameTime, and
			// back to 33, the constructor default, otherwise.
			if (viewFight.isChangeFrameTime) {
				this.everyFrameRreshTime=130;
			} else {
				this.everyFrameRreshTime=33;
			}
			
			if(isFightOver){
				curView = VIEW_RESULT;
				viewFight.clearRes();
				viewFight=null;
				// Returning skips the frame-counter decrement, queued-key dispatch and joystick
				// drawing for this transition frame, so a queued key waits until the result view
				// exists.
				return;
			}
			break;
		case VIEW_RESULT:
			if(viewResult == null)
			viewResult = new ViewResult(isWin);
			if(viewResult != null){
				viewResult.draw(g);	
			}
			break;
		default:
			if(viewStart == null)
			viewStart = new ViewStart();
			if(viewStart != null){
				viewStart.draw(g);
			}
			break;
		}

		// Balances the increment made in run().
		iFrameNeedToPaint--;
		// At most one queued key is handled per frame; keyPressedImp() empties the slot.
		if(iCurrentKeyCode != 0)
			keyPressedImp(iCurrentKeyCode);
		
		//画摇杆
		if(LaunchAndriod.getInstance().isShowJoyStick == true) {
			g.setColor(144f, 144f, 144f);
			g.drawImage(imgCircle,RockerCircleX-RockerCircleR,RockerCircleY-RockerCircleR-30,0);
			g.setColor(0f, 0f, 0f);   
			g.setColor(255f, 255f, 255f);	
			g.drawImage(imgPoint,SmallRockerCircleX-SmallRockerCircleR,SmallRockerCircleY-SmallRockerCircleR,0);
		}
	}
	
	/**
	 * Debug overlay: a black band 640 wide and 68 high starting at y=45, showing the auto-OK timer
	 * value.
	 */
	public void drawPerformanceInfo(long deltaTime, Graphics g) {
		g.setColor(0);
		g.fillRect(0f, 45f, 640f, 68f);
		g.setColor(0x00ffffff);

		g.drawString("ID:"+MainScene.ButtonTime, 50, 70, 0);
	}
	
	/**
	 * Every input path ends here; the code is only queued for paint(), so a later call before the
	 * next frame overwrites an earlier one.
	 */
	public void keyPressed(int keyCode) {
		
		//当点击购买道具时的处理逻辑
		if(curView == VIEW_FIGHT && viewFight != null 
				&& ViewFight.curLayer == ViewFight.LAYER_SHOP  && viewFight.layerShop != null)
		{
			// A pointer release over the open fight shop is hit-tested by its button manager; in
			// these branches a match only prints a log line, and the code is still queued below.
			if(keyCode == GKey.KEY_OK_POINTER)
			{
				int iCurIndex = viewFight.layerShop._sbManager.isInRect_returnIndex(G_POINTER_X, G_POINTER_Y);
				if(iCurIndex != -1)
				{
					if(iCurIndex == -3 ||
							(viewFight.layerShop.curState == LayerShop.PROP_BUY_CONFIRM_STATE && viewFight.layerShop.curState == LayerShop.PROP_BUY_FAIL_STATE)
					   )
					{
						if(viewFight.layerShop.curState == LayerShop.PROP_BUY_FAIL_STATE)
						{
							 System.out.println("在MainScene执行viewFight的buyProp()");
						}
					}
				}
			}
		}
		
		
		// Same hit test for the shop opened from the start screen.
		if(curView == VIEW_START && viewStart != null && ViewStart.isDisplayShop)
		{
			if(keyCode == GKey.KEY_OK_POINTER)
			{
				int iCurIndex = viewStart.startShop._sbManager.isInRect_returnIndex(G_POINTER_X, G_POINTER_Y);
				if(iCurIndex != -1)
				{
					if(iCurIndex == -3 ||
							(viewStart.startShop.curState == LayerShop.PROP_BUY_CONFIRM_STATE && viewStart.startShop.curState == LayerShop.PROP_BUY_FAIL_STATE)
					   )
					{
						if(viewStart.startShop.curState == LayerShop.PROP_BUY_FAIL_STATE)
						{
							 System.out.println("在MainScene执行viewStart的buyProp()");
						}
					}
				}
			}
		}
		
		iCurrentKeyCode = keyCode;
	}
	
	//实现操作逻辑的方法
	@Override
	protected void keyPressedImp(int keyCode){
		// The slot is emptied before dispatch, so a direct call from the auto-OK timer or a second
		// finger also discards any code still queued.
		iCurrentKeyCode = 0;
		switch(curView){
		case VIEW_START:
			if(viewStart!=null){
				keyPressStart(keyCode);
			}
			break;
		case VIEW_FIGHT:
			if(viewFight != null){
				keyPressFight(keyCode);
			}
			break;
		case VIEW_RESULT:
			if(viewResult!=null){
				keyPressResult(keyCode);
			}
			break;
		default:
			if(viewStart!=null){
				keyPressStart(keyCode);
			}
			break;
		}
	}
	
	/**
	 * Gate, rank and help each open the fight view with a different curFightLayer and release
	 * ViewStart; quit ends the game; any other value keeps the start view.
	 */
	private void keyPressStart(int keyCode){
		int value = viewStart.keyPress(keyCode);
		if(value==ViewStart.KEY_TO_GATE){
			curFightLayer = ViewFight.LAYER_GATE;
			curView = VIEW_FIGHT;
			viewStart.clearRes();
			viewStart=null;
		}
		else if(value==ViewStart.KEY_TO_RANK){
			curFightLayer = ViewFight.LAYER_RANK;
			curView = VIEW_FIGHT;
			viewStart.clearRes();
			viewStart=null;
			
			// Ad failures are caught and printed; the switch to the rank layer has already been
			// made.
			try {
				System.out.println("222222");
				BaiduGuanggaoUtils.instance().showBaiduGG(new LaunchAndriod.MyBaiduGGListener());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(value==ViewStart.KEY_TO_HELP){
			curFightLayer = ViewFight.LAYER_HELP;
			curView = VIEW_FIGHT;
			viewStart.clearRes();
			viewStart=null;
		}
		else if(value==ViewStart.KEY_TO_QUIT){
			LaunchAndriod.getInstance().onGameEnd();
		}
	}
	
	/**
	 * Only a return-to-start request leaves the fight view here; outcomes reach the result view
	 * through isFightOver in paint().
	 */
	private void keyPressFight(int keyCode){
		int value = viewFight.keyPress(keyCode);
		if(value==ViewFight.KEY_TO_START){
			curView = VIEW_START;
			viewFight.clearRes();
			viewFight=null;
			System.out.println("回到主页~~");
			
		}
	}
	
	/**
	 * Each recognised choice reopens the fight view on a set layer; any other value leaves the
	 * result view up.
	 */
	private void keyPressResult(int keyCode){
		int value = viewResult.keyPress(keyCode);
		if(value==ViewResult.KEY_TO_GATE){
			curFightLayer = ViewFight.LAYER_GATE;
			curView = VIEW_FIGHT;
			viewResult.clearRes();
			viewResult=null;
			
		}
		else if(value==ViewResult.KEY_TO_INTENSIFY)
		{
			curFightLayer = 7;
			curView = VIEW_FIGHT;
			viewResult.clearRes();
			viewResult=null;
		}
		else if(value==ViewResult.KEY_TO_TREASURE)
		{
			// Stage 8 is entered with this flag cleared, and is left to the stage select.
			LayerTreasure.isFreeIn = false;
			LayerTreasure.lastLayer = 1;
			curFightLayer = 8;
			curView = VIEW_FIGHT;
			viewResult.clearRes();
			viewResult=null;
		}
	}
	
	@Override
	public void clearResource() {
		// Releases whichever views are alive and nulls all of them, so paint() would rebuild the
		// current one lazily.
		if(viewStart != null)
			viewStart.clearRes();
		if(viewLoad != null)
			viewLoad.clearResource();
		if(viewResult != null)
			viewResult.clearRes();
		if(viewFight != null)
			viewFight.clearRes();
	
		viewStart=null;
		viewLoad=null;
		viewResult = null;
		viewFight =null;
	}

	@Override
	public void alter(LTimerContext timerContext) {}

	@Override
	public void draw(Graphics g) {
		// run() must come first: it advances fDeltaTime, fSumTime and the frame counter that
		// paint() then uses.
		run();
		paint(g);
	}
	@Override
	public void touchDown(LTouch touch) {}

	@Override
	public void touchMove(LTouch touch) {}

	@Override
	public void touchUp(LTouch touch) {
		// While a flick has set g_isInputSlash, the release is not turned into a tap.
		rockerLastKeycode = 0;
		
		if(LaunchAndriod.g_isInputSlash){
			
		}else{
			G_POINTER_X = touch.getX();
			G_POINTER_Y = touch.getY();
			keyPressed(GKey.KEY_OK_POINTER);
		}
	}
	
	/**
	 * Same as touchUp() but fed by a raw MotionEvent.
	 */
	public void touchUpByCustom(MotionEvent event) {
		rockerLastKeycode = 0;
		
		if(!LaunchAndriod.g_isInputSlash){
			G_POINTER_X = event.getX();
			G_POINTER_Y = event.getY();
			keyPressed(GKey.KEY_OK_POINTER);
		}
	}
	
	@Override
	public void touchDoubleTap(float x1, float y1, float x2, float y2) {
		
	}

	@Override
	public void touchFlick(float x1, float y1, float x2, float y2, int direction) {
		//滑动方向转换为上、右、左、下方向键
		switch(direction){
		case 0:
			keyPressed(GKey.KEY_UP);
			break;
		case 1:
			keyPressed(GKey.KEY_RIGHT);
			break;
		case 2:
			keyPressed(GKey.KEY_LEFT);
			break;
		case 3:
			keyPressed(GKey.KEY_DOWN);
			break;
		}
		// Set even for unlisted direction values, so the release that ends a flick is not also
		// taken as a tap.
		LaunchAndriod.g_isInputSlash = true;
	}

	@Override
	public void touchScroll(float x1, float y1, float x2, float y2) {
		
	}

	@Override
	public void touchSingleTap(float x1, float y1, float x2, float y2) {
		
	}
	
	@Override
	public void onKeyDown(LKey lkey) {
		super.onKeyDown(lkey);
		// Hardware keys share the touch input queue.
		keyPressed(lkey.getKeyCode());
	}
	
	/**
	 * onTouchEvent
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger landing confirms at once, bypassing the queue.
			keyPressedImp(GKey.KEY_OK_MOTION);
			break;
		}
		if(LaunchAndriod.getInstance().isShowJoyStick == true) {
			// Maps display pixels into the 640x530 joystick space; e.g. on a 1280-wide display
			// x=400 becomes 200.
			touchX = (event.getX() / LaunchAndriod.disPlayW) * 640;
			touchY = (event.getY() / LaunchAndriod.disPlayH) * 530;

			// Outer zone: the circle's bounding square widened by 30 on each side, x -30..230 and
			// y 70..330, exclusive.
			if(((int)touchX > (RockerCircleX - RockerCircleR -30 )) && 
					((int)touchX <(RockerCircleX + RockerCircleR + 30)) &&
					((int)touchY < (RockerCircleY+ RockerCircleR+30) ) &&
					((int)touchY > (RockerCircleY - RockerCircleR -30 ))) {
				// The knob follows only ACTION_MOVE events inside the square itself, x 0..200 and
				// y 100..300.
				if(((int)touchX > (RockerCircleX - RockerCircleR)) && 
						((int)touchX <(RockerCircleX + RockerCircleR)) &&
						((int)touchY < (RockerCircleY+ RockerCircleR) ) &&
						((int)touchY > (RockerCircleY - RockerCircleR)) && 
						(event.getAction() == MotionEvent.ACTION_MOVE)
						) {
					// Past the rim the knob is put on the circle along the touch angle. Example:
					// touch (190,290) is 127 from (100,200) at angle π/4, so the knob lands near
					// (170.7,270.7).
					if(Math.sqrt(Math.pow((RockerCircleX - (int)touchX), 2) + Math.pow((RockerCircleY - (int)touchY), 2))>=RockerCircleR) {
						double tempRad=getRad(RockerCircleX,RockerCircleY,touchX,touchY);
						getXY(RockerCircleX,RockerCircleY,RockerCircleR,tempRad);
					}
					else {
						SmallRockerCircleX = (int)touchX;
						SmallRockerCircleY = (int)touchY;
					}
				}
				
				// A direction is queued only when it differs from the last one sent or while the
				// hero is idle, so holding one direction does not requeue it on every move.
				if(rockerLastKeycode != whichKeyCode(RockerCircleX,RockerCircleY,SmallRockerCircleX,SmallRockerCircleY) ||
						SpriteHero.curActionState == SpriteHero.ACTION_IDLE) {
					rockerLastKeycode = whichKeyCode(RockerCircleX,RockerCircleY,SmallRockerCircleX,SmallRockerCircleY);
					iCurrentKeyCode = rockerLastKeycode;
				}
				
			}else  {
				// Touches outside the zone go to the default dispatcher and recentre the knob.
				LaunchAndriod.getInstance().dispatchTouchEventForSuper(event);
				SmallRockerCircleX = RockerCircleX ;
				SmallRockerCircleY = RockerCircleY ;
				
			}
			if(event.getAction() == MotionEvent.ACTION_UP) {
				SmallRockerCircleX =  RockerCircleX ;
				SmallRockerCircleY =  RockerCircleY ;
			}
		}
		// The event is always reported as consumed.
		return true;
	}
	  
	  //根据摇杆点相对圆心的方向返回上(19)、下(20)、左(21)、右(22)键值
	  public int whichKeyCode(float centerX,float centerY,float pointX,float pointY) {
		  
		  // The larger offset picks the axis and ties go to LEFT or RIGHT; UP stays only when the
		  // knob is above centre with a strictly larger vertical offset. A knob resting on the
		  // centre yields RIGHT.
		  int key = GKey.KEY_UP;
		   if(pointX >= centerX) {
			   if(pointY < centerY) {
				   if( !((pointX - centerX) < (centerY - pointY)) ){
					   key = GKey.KEY_RIGHT;
				   }
			   } else {
				   if((pointX - centerX) < (pointY - centerY)){
					   key =  GKey.KEY_DOWN;
				   } else {
					   key = GKey.KEY_RIGHT;
				   }
			   }
		   } else {
			   if(pointY < centerY) {
				   if( !((centerX - pointX) < (centerY - pointY)) ){
					   key = GKey.KEY_LEFT;
				   }
			   } else {
				   if((centerX - pointX) < (pointY - centerY)){
					   key = GKey.KEY_DOWN;
				   } else {
					   key = GKey.KEY_LEFT;
				   }
			   }
		   }
		   return key;
	  }
	  
	  
	  public double getRad(float px1,float py1,float px2, float py2) {
		  //得到两点间的弧度  
		  float x = px2 - px1;
		  // With y flipped, acos of x/distance gives an unsigned angle 0..π. The sign turns
		  // negative for points above the centre, giving a screen-oriented angle (y down) that
		  // getXY() feeds straight into cos and sin.
		  float y = py1 - py2;//y 取反
		  float xie = (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		  float cosAngle = x/xie;
		  float rad = (float)Math.acos(cosAngle);
		  if(py2 < py1) {
			  rad = -rad;
		  }
		  return rad;
	  }
	  
	  //获取圆形摇杆的坐标位置
	  public void getXY(float centerX,float centerY,float R,double rad) {
		  // Writes the rim point into the knob fields instead of returning it.
		  SmallRockerCircleX = (float)(R*Math.cos(rad)) + centerX;
		  SmallRockerCircleY = (float)(R*Math.sin(rad)) + centerY;
	  }
	

}
