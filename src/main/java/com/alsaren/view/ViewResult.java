/*
 * Shows the end-of-level result screen. The constructor keeps the best score for the selected
 * gate, sends data through HttpIfaces and builds the buttons for a win or a loss. draw paints the
 * dialog, the result image and the current score each frame, and keyPress turns key or touch input
 * into a return code for the caller. On a win, confirming advances LayerGate's stage and
 * difficulty, marks the next level and may unlock one more gate. clearRes resets Var.curScore, so
 * it must run only after the score has been shown.
 */
package com.alsaren.view;

import com.alsaren.common.HttpIfaces;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerGate;
import com.alsaren.layer.LayerIntensify;
import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.ButtonManager;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.GLColor;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ViewResult {
	/**
	 * Return codes of keyPress; 0 means stay on this screen.
	 */
	public static final int KEY_TO_GATE = 1;			// 回到关卡选取界面
	
	public static final int KEY_TO_INTENSIFY = 7;		// 进入玩家强化界面
	public static final int KEY_TO_TREASURE = 8;		// 进入獬豸怒气界面
	
	
	private boolean isWin = false;		// 玩家游戏结果（通关成功，通关失败）
	private Image imgWin;				// 通关成功的UI图
	private Image imgLoss;				// 通关失败的UI图
	

	private ButtonManager selectManager;// 按钮选取器（默认选中时有效）
	public SelectBoxManager _sbManager;

	public ViewResult(boolean win) { 
		if (RootGameCanvas.isShowDebugLog)
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		
		isWin = win;

		System.err.println("Var.curDiffcult: " + Var.curDiffcult + "   Var.curGate: " + Var.curGate + "    LayerGate.selectIndex: " + LayerGate.selectIndex);
		// selectIndex is used as 1-based, so gate 1 writes score[0]; only a higher curScore
		// replaces the stored value.
		Var.score[LayerGate.selectIndex - 1] = Math.max(Var.score[LayerGate.selectIndex - 1], Var.curScore);
		
		HttpIfaces.getInstance().httpUpdateData(); // 更新数据
		
		selectManager = new ButtonManager();
		
		// A loss offers two buttons, strengthen at index 0 and back to gate selection at index 1;
		// a win offers only the next-level button at index 0.
		if (!isWin) {
			selectManager.addOneBtn(240, 365, ButtonManager.BTN_INTENSIFY, 3);		// 强化
			selectManager.addOneBtn(400, 365, ButtonManager.BTN_CANCLE, 3);		// 回到菜单
		} else {
			selectManager.addOneBtn(320, 365, ButtonManager.BTN_OK, 3);		// 下一关
		}
		
		// 初始化按钮类型管理器
		_sbManager = new SelectBoxManager();
		// Box ids 5 and 6 stand for button indices 0 and 1 in keyPress; each box is 135 wide, so x
		// 172 and 332 put their centres near 240 and 400, where the two loss buttons sit.
		_sbManager.addSelectBox(172, 341, 135, 48, 5);
		_sbManager.addSelectBox(332, 341, 135, 48, 6);
	}

	public void draw(Graphics g) {
		g.setColor(GLColor.black);
		g.fillRect(0, 0, 640, 530);
		
		if (!isWin) {
			g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.VCENTER | Graphics.HCENTER);	// 普通对话框
			
			// Result images load on the first draw that needs them and stay loaded until clearRes.
			if (imgLoss == null)
				imgLoss = ImageUnit.getImageFromRes("/UI_tips/tips_Loss.png");		// 本关结果：通关失败
			g.drawImage(imgLoss, 320, 245, Graphics.VCENTER | Graphics.HCENTER);	// 通关失败
			
			Var.spriteDigit.changeNumber(false, Var.curScore, SpriteDigit.NUMTYPE_SCORE, 324, 287);	// 显示当前本局得分
			Var.spriteDigit.setNumberMoveIsUp(false);
			Var.spriteDigit.render(g);
		}
		
		if (isWin) {
			g.drawImage(Var.getCommonBoxImg(), 320, 265, Graphics.VCENTER | Graphics.HCENTER);	// 普通对话框

			if (imgWin == null)
				imgWin = ImageUnit.getImageFromRes("/UI_tips/tips_Win.png");		// 本关结果：通关成功
			g.drawImage(imgWin, 320, 245, Graphics.VCENTER | Graphics.HCENTER);	// 通关成功
			
			Var.spriteDigit.changeNumber(false, Var.curScore, SpriteDigit.NUMTYPE_SCORE, 324, 287);	// 显示当前本局得分
			Var.spriteDigit.setNumberMoveIsUp(false);
			Var.spriteDigit.render(g);
		}

		selectManager.render(g);
	}

	public int keyPress(int keyCode) {
		int rtn = 0;
		// 触屏
		if (keyCode == GKey.KEY_OK_POINTER) {
			// A touch only moves the selection to the button under that box and sets
			// MainScene.ButtonTime; this branch itself returns nothing.
			int iCurIndex = _sbManager.isInRect_returnIndex(MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
			if(iCurIndex != -1) {
				if (iCurIndex == 5) {
					selectManager.setDeafultSelectedButton(0);
					MainScene.ButtonTime = 1;
				}
				else if (iCurIndex == 6) {
					selectManager.setDeafultSelectedButton(1);
					MainScene.ButtonTime = 1;
				}
			}
		}
		
		if (keyCode == GKey.KEY_LEFT) {
			selectManager.changSelectButton(false);
		}

		if (keyCode == GKey.KEY_RIGHT) {
			selectManager.changSelectButton(true);
		}

		if (keyCode == GKey.KEY_OK) {
			if (!isWin) {								// 失败时
				// Set on every confirm after a loss, whichever button is selected.
				LayerIntensify.lastLayer = 1;
				if (ButtonManager.BTN_INTENSIFY == selectManager.getSelectButtonType())		// 强化
					return KEY_TO_INTENSIFY;
				else if (ButtonManager.BTN_CANCLE == selectManager.getSelectButtonType())	// 回到菜单
					return KEY_TO_GATE;
			}

			if (isWin && ButtonManager.BTN_OK == selectManager.getSelectButtonType()) {
				System.err.println("当前小关卡LayerGate.iCurrentDiffcult:    " + LayerGate.iCurrentDiffcult);
				System.err.println("当前大关卡LayerGate.iCurrentStage:   " + LayerGate.iCurrentStage);
				
				// Computed before the stage advances, so it numbers the level just cleared:
				// difficulty 2, stage 3 gives (2-1)*3+3 = 6.
				int clearedBox = (LayerGate.iCurrentDiffcult - 1) * 3 + LayerGate.iCurrentStage;
				// 通关，则点击下一关时修改当前关卡值
				if (LayerGate.iCurrentStage < 3)
					LayerGate.iCurrentStage = LayerGate.iCurrentStage + 1;
				else {
					// After stage 3 the stage wraps to 1 and difficulty rises, capped at 3, so
					// difficulty 3 stage 3 becomes difficulty 3 stage 1.
					LayerGate.iCurrentStage = 1;
					if (LayerGate.iCurrentDiffcult < 3)
						LayerGate.iCurrentDiffcult =  LayerGate.iCurrentDiffcult + 1;
				}

				// Marks the level that is now current, the next one, indexed
				// [stage-1][difficulty-1].
				LayerGate.stageClearArray[LayerGate.iCurrentStage - 1][LayerGate.iCurrentDiffcult - 1] = 1;
				
				// 解锁下一个关卡	第一次通关时自动解锁
				if(Var.passGate < clearedBox){
					// Unlocks at most one gate per win, and only while passGate is below the
					// cleared number, so replaying an earlier level unlocks nothing; the value
					// never exceeds AllDiffcult*AllGate-1.
					Var.passGate = Math.min(Var.passGate + 1, Var.AllDiffcult*Var.AllGate-1);
					System.err.println("通关了，上传关卡Var.passGate：  "+ Var.passGate);
				}
				
				HttpIfaces.getInstance().httpUpdateData(); // 更新数据
				
				return KEY_TO_TREASURE;	// 成功时进入獬豸怒气获得场景
			}
		}
		return rtn;
	}

	public void clearRes() {
		if (RootGameCanvas.isShowDebugLog)
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		
		// Cleared here rather than in the constructor, since the constructor and draw both read
		// curScore.
		Var.curScore = 0;				// 进入局外场景后清除玩家当前游戏得分
		
		selectManager.clearRes();
		selectManager = null;
		
		if(imgWin != null)
			imgWin.dispose();
		imgWin = null;
		
		if(imgLoss != null)
			imgLoss.dispose();
		imgLoss = null;
	}
}
