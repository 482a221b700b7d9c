/*
 * Runs a ten-box stage-selection screen: the constructor turns the saved pass count Var.passGate
 * into unlock flags in stageClearArray and builds a horizontal strip of boxes with the current box
 * centred. draw paints the background and either a lock icon or the stored score for the centred
 * box, then animates the strip, and it is the only place that sets and clears isMoving. keyPress
 * ignores input while isMoving is set; otherwise it slides the strip, returns KEY_TO_START for
 * back keys, or, on confirming an unlocked box, writes Var.curGate and Var.curDiffcult and returns
 * KEY_TO_FIGHT. clearRes releases everything and must be the last call on an instance.
 */
package com.alsaren.layer;

import com.umeng.analytics.MobclickAgent;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.unit.BaiduGuanggaoUtils;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LayerGate 
{
	/**
	 * 1-based index of the centred box, from 1 to IndexNum. Box n stands for stage (n-1)%3+1 at
	 * difficulty (n-1)/3+1, and box 10 has no stage. It is static, so its value carries over to
	 * the next instance until the constructor resets it.
	 */
	public static int selectIndex = 1;//当前所在关卡的坐标
	public static int IndexNum_Diffcult = 3;//难度级数
	/**
	 * Set from Var.passGate by the constructor and overwritten by the box picked on KEY_OK.
	 */
	public static int iCurrentDiffcult;
	public static int iCurrentStage;// 当前关卡
	/**
	 * 第一个下标表示关卡，第二个下标表示难度级别，1 表示解锁
	 * 默认只解锁第一关
	 **/
	public static int[][] stageClearArray = new int[][]{{1, 0, 0}, {0, 0, 0},
			{0, 0, 0}, {0, 0, 0}};
	
	public LayerGate() 
	{
		if (RootGameCanvas.isShowDebugLog) {
			System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd" + this.getClass().getName());
		}
		System.err.println("当前通关数Var.passGate：     " + Var.passGate);
		// Worked example: passGate 4 gives difficulty 4/3+1 = 2, stage 4%3+1 = 2 and selectIndex
		// 5, so the first box that is not yet passed starts centred.
		iCurrentDiffcult = Var.passGate / 3 + 1;
		iCurrentStage = Var.passGate % 3 + 1;
		System.err.println("当前小关卡LayerGate.iCurrentDiffcult:    "
				+ iCurrentDiffcult);
		System.err.println("当前大关卡LayerGate.iCurrentStage:   " + iCurrentStage);
		selectIndex = Var.passGate + 1;// 当前指向的选关条在轮询中执行的顺位
		selsctIndex_Diffcult = iCurrentDiffcult;

		// 标记已通过的关卡
		for (int i = 0; i < Var.passGate; i++) {
			// With passGate 4 this loop marks [0][0], [1][0], [2][0] and [0][1], which are boxes 1
			// to 4. The loop only sets flags and never clears them, so flags left by an earlier
			// instance stay set.
			int second = i % 3;// 关卡
			int first = i / 3;// 难度
			stageClearArray[second][first] = 1;
		}
		// Also unlocks box passGate+1 when box passGate already has a nonzero score. With passGate
		// 4 it checks Var.score[3] and marks [1][1], which is box 5.
		if (Var.passGate > 0 && Var.score[Var.passGate - 1] != 0)
		{
			stageClearArray[Var.passGate % 3][Var.passGate / 3] = 1;
		}
		// Must run after selectIndex is set, because ChanceImage uses it to place the strip and to
		// pick which box is enlarged.
		initStageResource();
		// Touch regions: indices 0 to 2 share one rectangle, and index 3 is a small separate
		// rectangle that keyPress treats as the back button.
		_sbManager = new SelectBoxManager();
		_sbManager.addSelectBox(250, 100, 174, 265, 0);
		_sbManager.addSelectBox(250, 100, 174, 265, 1);
		_sbManager.addSelectBox(250, 100, 174, 265, 2);
		_sbManager.addSelectBox(582, 490, 53, 31, 3);
	}
	// 背景
	private Image imgBackground = null;
	private Image imgSelectStageLock01_Big = null;
	private Image imgSelectStageUnLock01_Big = null;

	private Image imgSelectStageLock02_Big = null;
	private Image imgSelectStageUnLock02_Big = null;

	private Image imgSelectStageLock03_Big = null;
	private Image imgSelectStageUnLock03_Big = null;

	private Image imgSelectStageLock04_Big = null;
	private Image imgSelectStageUnLock04_Bg = null;

	private Image imgSelectStageLock05_Big = null;
	private Image imgSelectStageUnLock05_Big = null;

	private Image imgSelectStageLock06_Big = null;
	private Image imgSelectStageUnLock06_Big = null;

	private Image imgSelectStageLock07_Big = null;
	private Image imgSelectStageUnLock07_Big = null;

	private Image imgSelectStageLock08_Big = null;
	private Image imgSelectStageUnLock08_Big = null;

	private Image imgSelectStageLock09_Big = null;
	private Image imgSelectStageUnLock09_Big = null;

	private Image imgSelectStageLock10 = null;
	private Image imgSelectStageLock10_Big = null;

	private Image imgSelectDiffcult = null;// 显示难度
	private Image imgSelectDiffcult_Lock = null;
	/**
	 * Boxes A to J are boxes 1 to 10 in left-to-right order, each 240 pixels from the next.
	 */
	private SelectBoxes selectBoxA = null;
	private SelectBoxes selectBoxB = null;
	private SelectBoxes selectBoxC = null;
	private SelectBoxes selectBoxD = null;
	private SelectBoxes selectBoxE = null;
	private SelectBoxes selectBoxF = null;
	private SelectBoxes selectBoxG = null;
	private SelectBoxes selectBoxH = null;
	private SelectBoxes selectBoxI = null;
	private SelectBoxes selectBoxJ = null;
	/**
	 * Upper bound for selectIndex, checked in changeSelectBox.
	 */
	private final int IndexNum = 10;// 选择框数量

	/**
	 * Difficulty of the box being confirmed. KEY_OK recomputes it from selectIndex before using
	 * it.
	 */
	private int selsctIndex_Diffcult = 1;// 选择难度的下标
	
	/**
	 * Written only by draw. When true, keyPress and changeSelectBox ignore every key, including
	 * the back keys.
	 */
	private boolean isMoving = false;
	private SelectBoxManager _sbManager = null;
	/**
	 * Return codes of keyPress for the caller. A return of 0 means no screen change.
	 */
	public static final int KEY_TO_START = 1;
	public static final int KEY_TO_FIGHT = 4;

	/**
	 * Loads every image from the resource path, then builds the boxes. The order matters because
	 * ChanceImage passes these image fields into the boxes.
	 */
	private void initStageResource() 
	{
		imgBackground = ImageUnit.getImageFromRes("/layer_selectStage/selectStage_BackGround.png");
		imgSelectStageLock01_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage01_Lock_Big.png");
		imgSelectStageUnLock01_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage01_UnLock_Big.png");

		imgSelectStageLock02_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage02_Lock_Big.png");
		imgSelectStageUnLock02_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage02_UnLock_Big.png");

		imgSelectStageLock03_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage03_Lock_Big.png");
		imgSelectStageUnLock03_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage03_UnLock_Big.png");

		imgSelectStageLock04_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage04_Lock_Big.png");
		imgSelectStageUnLock04_Bg = ImageUnit.getImageFromRes("/layer_selectStage/selectStage04_UnLock_Big.png");

		imgSelectStageLock05_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage05_Lock_Big.png");
		imgSelectStageUnLock05_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage05_UnLock_Big.png");

		imgSelectStageLock06_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage06_Lock_Big.png");
		imgSelectStageUnLock06_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage06_UnLock_Big.png");

		imgSelectStageLock07_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage07_Lock_Big.png");
		imgSelectStageUnLock07_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage07_UnLock_Big.png");

		imgSelectStageLock08_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage08_Lock_Big.png");
		imgSelectStageUnLock08_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage08_UnLock_Big.png");

		imgSelectStageLock09_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage09_Lock_Big.png");
		imgSelectStageUnLock09_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage09_UnLock_Big.png");

		imgSelectStageLock10 = ImageUnit.getImageFromRes("/layer_selectStage/selectStage10_Lock.png");
		imgSelectStageLock10_Big = ImageUnit.getImageFromRes("/layer_selectStage/selectStage10_Lock_Big.png");

		imgSelectDiffcult = ImageUnit.getImageFromRes("/layer_selectStage/selectStage_DisplayDiffcult.png");
		imgSelectDiffcult_Lock = ImageUnit.getImageFromRes("/layer_selectStage/selectStage_smallLock.png");
		ChanceImage();
	}

	/**
	 * For boxes 1 to 9, chooses the unlocked or locked image from
	 * stageClearArray[(n-1)%3][(n-1)/3] and uses the same image for both sizes. Each box's x is
	 * taken from the previous box's fPosX, so box A must be built first.
	 */
	public void ChanceImage() 
	{
		if (stageClearArray[0][0] == 1)
		{
			// Places box A so the box at selectIndex lands at screen centre. For example, with
			// selectIndex 3, A sits at centre-480, B at centre-240 and C at the centre.
			selectBoxA = new SelectBoxes(imgSelectStageUnLock01_Big,imgSelectStageUnLock01_Big, RootGameCanvas.ScreenWidth / 2 + (1 - selectIndex) * 240, RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxA = new SelectBoxes(imgSelectStageLock01_Big,imgSelectStageLock01_Big, RootGameCanvas.ScreenWidth / 2 + (1 - selectIndex) * 240, RootGameCanvas.ScreenHeight / 2);
		}
		
		if (stageClearArray[1][0] == 1)
		{
			// The 240 gap here matches the step in moveBoxes, so after every slide exactly one box
			// sits at the centre.
			selectBoxB = new SelectBoxes(imgSelectStageUnLock02_Big,imgSelectStageUnLock02_Big, (int) (selectBoxA.fPosX + 240), RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxB = new SelectBoxes(imgSelectStageLock02_Big,imgSelectStageLock02_Big, (int) (selectBoxA.fPosX + 240), RootGameCanvas.ScreenHeight / 2);
		}
		
		if (stageClearArray[2][0] == 1) 
		{
			selectBoxC = new SelectBoxes(imgSelectStageUnLock03_Big,imgSelectStageUnLock03_Big, (int) (selectBoxB.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxC = new SelectBoxes(imgSelectStageLock03_Big,imgSelectStageLock03_Big, (int) (selectBoxB.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
		}
		
		if (stageClearArray[0][1] == 1) 
		{
			selectBoxD = new SelectBoxes(imgSelectStageUnLock04_Bg,imgSelectStageUnLock04_Bg, (int) (selectBoxC.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxD = new SelectBoxes(imgSelectStageLock04_Big,imgSelectStageLock04_Big, (int) (selectBoxC.fPosX) + 240,
					RootGameCanvas.ScreenHeight / 2);
		}
		
		if (stageClearArray[1][1] == 1)
		{
			selectBoxE = new SelectBoxes(imgSelectStageUnLock05_Big,imgSelectStageUnLock05_Big, (int) (selectBoxD.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxE = new SelectBoxes(imgSelectStageLock05_Big,imgSelectStageLock05_Big, (int) (selectBoxD.fPosX) + 240,RootGameCanvas.ScreenHeight / 2);
		}
		
		
		
		if (stageClearArray[2][1] == 1)
		{
			selectBoxF = new SelectBoxes(imgSelectStageUnLock06_Big,imgSelectStageUnLock06_Big, (int) (selectBoxE.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
		}else 
		{
			selectBoxF = new SelectBoxes(imgSelectStageLock06_Big,imgSelectStageLock06_Big, (int) (selectBoxE.fPosX) + 240,RootGameCanvas.ScreenHeight / 2);
		}
		
		if (stageClearArray[0][2] == 1)
		{
			selectBoxG = new SelectBoxes(imgSelectStageUnLock07_Big,imgSelectStageUnLock07_Big, (int) (selectBoxF.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
			
		}else
		{
			selectBoxG = new SelectBoxes(imgSelectStageLock07_Big,imgSelectStageLock07_Big, (int) (selectBoxF.fPosX) + 240,RootGameCanvas.ScreenHeight / 2);
		}
		if (stageClearArray[1][2] == 1) 
		{
			selectBoxH = new SelectBoxes(imgSelectStageUnLock08_Big,imgSelectStageUnLock08_Big,(int) (selectBoxG.fPosX + 240),RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxH = new SelectBoxes(imgSelectStageLock08_Big,imgSelectStageLock08_Big,(int) (selectBoxG.fPosX) + 240, 	RootGameCanvas.ScreenHeight / 2);
		}
		
		if (stageClearArray[2][2] == 1) 
		{
			selectBoxI = new SelectBoxes(imgSelectStageUnLock09_Big,imgSelectStageUnLock09_Big,(int) (selectBoxH.fPosX	+ 240), 	RootGameCanvas.ScreenHeight / 2);
		}else
		{
			selectBoxI = new SelectBoxes(imgSelectStageLock09_Big,imgSelectStageLock09_Big,(int) (selectBoxH.fPosX	) + 240, RootGameCanvas.ScreenHeight / 2);
		}
		
		// Box 10 is always built locked and is the only box whose small and big images differ.
		selectBoxJ = new SelectBoxes(imgSelectStageLock10,imgSelectStageLock10_Big,(int) (selectBoxI.fPosX + 240), RootGameCanvas.ScreenHeight / 2);

		// 根据选择坐标变大
		if (selectIndex == 1)
		{
			// Only the box matching selectIndex is enlarged. A selectIndex outside 1 to 10
			// enlarges none.
			selectBoxA.changeBig(true);
		} else if (selectIndex == 2) 
		{
			selectBoxB.changeBig(true);
		} else if (selectIndex == 3)
		{
			selectBoxC.changeBig(true);
		} else if (selectIndex == 4) 
		{
			selectBoxD.changeBig(true);
		} else if (selectIndex == 5) 
		{
			selectBoxE.changeBig(true);
		} else if (selectIndex == 6)
		{
			selectBoxF.changeBig(true);
		} else if (selectIndex == 7) 
		{
			selectBoxG.changeBig(true);
		} else if (selectIndex == 8) 
		{
			selectBoxH.changeBig(true);
		} else if (selectIndex == 9) 
		{
			selectBoxI.changeBig(true);
		} else if (selectIndex == 10) 
		{
			selectBoxJ.changeBig(true);
		}
	}

	/**
	 * Disposes each loaded image, nulls each field, then releases and nulls all ten boxes. After
	 * this call, draw, keyPress and changeSelectBox would dereference null boxes, so no other
	 * method may follow it.
	 */
	public void clearRes()
	{
		if (imgBackground != null) 
		{
			imgBackground.dispose();
		}
		imgBackground = null;

		if (imgSelectStageLock01_Big != null) 
		{
			imgSelectStageLock01_Big.dispose();
		}
		imgSelectStageLock01_Big = null;

		if (imgSelectStageUnLock01_Big != null) 
		{
			imgSelectStageUnLock01_Big.dispose();
		}
		imgSelectStageUnLock01_Big = null;

		if (imgSelectStageLock02_Big != null)
		{
			imgSelectStageLock02_Big.dispose();
		}
		imgSelectStageLock02_Big = null;

		if (imgSelectStageUnLock02_Big != null)
		{
			imgSelectStageUnLock02_Big.dispose();
		}
		imgSelectStageUnLock02_Big = null;

		if (imgSelectStageLock03_Big != null)
		{
			imgSelectStageLock03_Big.dispose();
		}
		imgSelectStageLock03_Big = null;

		if (imgSelectStageUnLock03_Big != null)
		{
			imgSelectStageUnLock03_Big.dispose();
		}
		imgSelectStageUnLock03_Big = null;

		if (imgSelectStageLock04_Big != null) 
		{
			imgSelectStageLock04_Big.dispose();
		}
		imgSelectStageLock04_Big = null;

		if (imgSelectStageUnLock04_Bg != null) 
		{
			imgSelectStageUnLock04_Bg.dispose();
		}
		imgSelectStageUnLock04_Bg = null;

		if (imgSelectStageLock05_Big != null) 
		{
			imgSelectStageLock05_Big.dispose();
		}
		imgSelectStageLock05_Big = null;

		if (imgSelectStageUnLock05_Big != null) 
		{
			imgSelectStageUnLock05_Big.dispose();
		}
		imgSelectStageUnLock05_Big = null;

		if (imgSelectStageLock06_Big != null) 
		{
			imgSelectStageLock06_Big.dispose();
		}
		imgSelectStageLock06_Big = null;

		if (imgSelectStageUnLock06_Big != null) 
		{
			imgSelectStageUnLock06_Big.dispose();
		}
		imgSelectStageUnLock06_Big = null;

		if (imgSelectStageLock07_Big != null)
		{
			imgSelectStageLock07_Big.dispose();
		}
		imgSelectStageLock07_Big = null;

		if (imgSelectStageUnLock07_Big != null) 
		{
			imgSelectStageUnLock07_Big.dispose();
		}
		imgSelectStageUnLock07_Big = null;

		if (imgSelectStageLock08_Big != null)
		{
			imgSelectStageLock08_Big.dispose();
		}
		imgSelectStageLock08_Big = null;

		if (imgSelectStageUnLock08_Big != null) 
		{
			imgSelectStageUnLock08_Big.dispose();
		}
		imgSelectStageUnLock08_Big = null;

		if (imgSelectStageLock09_Big != null) 
		{
			imgSelectStageLock09_Big.dispose();
		}
		imgSelectStageLock09_Big = null;

		if (imgSelectStageUnLock09_Big != null)
		{
			imgSelectStageUnLock09_Big.dispose();
		}
		imgSelectStageUnLock09_Big = null;

		if (imgSelectStageLock10 != null) 
		{
			imgSelectStageLock10.dispose();
		}
		imgSelectStageLock10 = null;

		if (imgSelectStageLock10_Big != null) 
		{
			imgSelectStageLock10_Big.dispose();
		}
		imgSelectStageLock10_Big = null;

		if (imgSelectDiffcult != null)
		{
			imgSelectDiffcult.dispose();
		}
		imgSelectDiffcult = null;

		if (imgSelectDiffcult_Lock != null)
		{
			imgSelectDiffcult_Lock.dispose();
		}
		imgSelectDiffcult_Lock = null;

		// The boxes are not null-checked, so this relies on the constructor having built them
		// through ChanceImage.
		selectBoxA.clearRes();
		selectBoxA = null;

		selectBoxB.clearRes();
		selectBoxB = null;

		selectBoxC.clearRes();
		selectBoxC = null;

		selectBoxD.clearRes();
		selectBoxD = null;

		selectBoxE.clearRes();
		selectBoxE = null;

		selectBoxF.clearRes();
		selectBoxF = null;

		selectBoxG.clearRes();
		selectBoxG = null;

		selectBoxH.clearRes();
		selectBoxH = null;

		selectBoxI.clearRes();
		selectBoxI = null;

		selectBoxJ.clearRes();
		selectBoxJ = null;

		if (RootGameCanvas.isShowDebugLog) 
		{
			System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd" + this.getClass().getName());
		}
	}

	/**
	 * 绘制选关界面
	 */

	public void draw(Graphics g) 
	{
		// Drawn first so the lock icon, score and boxes appear on top of it.
		g.drawImage(imgBackground, 0.0F, 0.0F, 0);// 整个背景图
		// All boxes are moved together by the same step, so box A's remaining distance stands for
		// the whole strip.
		if (selectBoxA.iDesDistant != 0) 
		{// 选择框仍在移动
			isMoving = true;
		} else
		{
			
			// Box 10 maps to no stage, so it gets neither a lock icon nor a score.
			if (selectIndex < 10)
			{
					// Uses the same mapping as KEY_OK. For example, selectIndex 5 reads [1][1]
					// and, when that flag is set, shows Var.score[4].
					if (stageClearArray[(selectIndex - 1) % 3][(selectIndex - 1) / 3] == 0)
					{
						g.drawImage(imgSelectDiffcult_Lock, 275.0F, 411.0F, 0);
					}else
					{
						// 显示该关卡分数
						Var.spriteDigit.changeNumber(false, Var.score[selectIndex - 1], SpriteDigit.NUMTYPE_SCORE, 294, 419);
						// Drawn only after changeNumber has set the value and the position for
						// this frame.
						Var.spriteDigit.render(g);
						
					}
			}
			// Clearing the flag here is what lets keyPress accept keys again, so draw has to keep
			// being called for input to resume.
			isMoving = false;
		}
		// Drawn last, and updateAndRender is also where the boxes advance their movement. Skipping
		// draw therefore stops the slide, and isMoving stays set.
		drawSelectBox(g);// 画选择框
	}

	/**
	 * 按键处理
	 */
	public int keyPress(int keyCode) 
	{
		// Stays 0 unless a branch below requests a screen change.
		int keyKeyReturn = 0;
		if (isMoving) 
		{
		} else 
		{
			switch (keyCode) 
			{
			case GKey.KEY_UP:// up
				changeDifficult(false);
				break;
			case GKey.KEY_LEFT:// left
				// KEY_LEFT passes true, which raises selectIndex, and KEY_RIGHT lowers it.
				changeSelectBox(true);
				break;
			case GKey.KEY_RIGHT:// right
				changeSelectBox(false);
				break;
			case GKey.KEY_DOWN:// down
				changeDifficult(true);
				break;
			case GKey.KEY_OK:// center fire
				System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				// Box 10 is never started, even though it can be centred.
				if (selectIndex != 10) 
				{
					// Worked example: selectIndex 8 gives difficulty (8-1)/3+1 = 3, checks
					// stageClearArray[1][2] and, below, sets stage 2.
					selsctIndex_Diffcult = (selectIndex - 1) / 3 + 1;//selsctIndex_Diffcult选择难度的下标
					if (stageClearArray[(selectIndex - 1) % 3][selsctIndex_Diffcult - 1] == 1) 
					{
						System.err.println("selectIndex:   " + selectIndex+ "  selsctIndex_Diffcult: " + selsctIndex_Diffcult);
						// The three checks together set iCurrentStage to (selectIndex-1)%3+1.
						if (selectIndex == 1 || selectIndex == 4	|| selectIndex == 7) 
						{
							iCurrentStage = 1;
						}
						if (selectIndex == 2 || selectIndex == 5	|| selectIndex == 8) 
						{
							iCurrentStage = 2;
						}
						if (selectIndex == 3 || selectIndex == 6	|| selectIndex == 9) 
						{
							iCurrentStage = 3;
						}
						iCurrentDiffcult = selsctIndex_Diffcult;
						keyKeyReturn = KEY_TO_FIGHT;
						// These two Var fields are how the chosen stage and difficulty reach the
						// next screen.
						Var.curGate = iCurrentStage;
						Var.curDiffcult = iCurrentDiffcult;
						System.err.println("curGate:   " + Var.curGate + "  Var.curDiffcult: " + Var.curDiffcult);
						//开始弹放置广告
						Var.isShowAD = false;
						// An exception from showing the ad is only printed, so the selection still
						// returns KEY_TO_FIGHT.
						try {
							BaiduGuanggaoUtils.instance().showBaiduGG(new LaunchAndriod.MyBaiduGGListener());
						} catch (Exception e) {
							e.printStackTrace();
						}

						//友盟统计
						if(iCurrentStage == 1 && iCurrentDiffcult == 1){
							// The event number equals selectIndex, that is (difficulty-1)*3+stage.
							// Each onEventBegin starts a timed event under the barriersTime id
							// with the same number.
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers1");
							// 开始记录时长
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime1");
							System.out.println("关卡1");
						}else if(iCurrentStage == 1 && iCurrentDiffcult == 2){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers2");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime2");
							System.out.println("关卡2");
						}else if(iCurrentStage == 1 && iCurrentDiffcult == 3){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers3");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime3");
						}else if(iCurrentStage == 2 && iCurrentDiffcult == 1){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers4");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime4");
						}else if(iCurrentStage == 2 && iCurrentDiffcult == 2){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers5");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime5");
						}else if(iCurrentStage == 2 && iCurrentDiffcult == 3){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers6");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime6");
						}else if(iCurrentStage == 3 && iCurrentDiffcult == 1){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers7");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime7");
						}else if(iCurrentStage == 3 && iCurrentDiffcult == 2){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers8");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime8");
						}else if(iCurrentStage == 3 && iCurrentDiffcult == 3){
							MobclickAgent.onEvent(LaunchAndriod.getInstance(), "barriers9");
							MobclickAgent.onEventBegin(LaunchAndriod.getInstance(), "barriersTime9");
						}
					}
				}
				break;
			case GKey.KEY_RETURN4:
			case GKey.KEY_RETURN1:
			case GKey.KEY_DIGIT_0:
			case GKey.KEY_RETURN2:
			case GKey.KEY_RETURN3:
				// Every back key, including the digit 0, returns to the start screen.
				keyKeyReturn = KEY_TO_START;
				break;
			case GKey.KEY_OK_POINTER:// 触屏点击
				// Returns the index of the touched region or -1, where region 3 is the back
				// button.
				int iCurIndex = _sbManager.isInRect_returnIndex(MainScene.G_POINTER_X, MainScene.G_POINTER_Y);//想知道屏幕哪个区域
				// Box 10 can't be played, so on it only the back region is taken.
				if (-1 != iCurIndex && iCurIndex != 3 && selectIndex != 10)
				{
					// KEY_OK recomputes the difficulty from selectIndex, so the value set here is
					// replaced before it is used.
					selsctIndex_Diffcult = iCurIndex + 1;
					// The recursive call reaches the KEY_OK branch because isMoving is already
					// known to be false at this point.
					keyKeyReturn = keyPress(GKey.KEY_OK);
				} else if (iCurIndex == 3)
				{
					// A tap on the back button is handled exactly like the digit 0 key, so it
					// returns KEY_TO_START.
					keyKeyReturn = keyPress(GKey.KEY_DIGIT_0);
				}
				break;

			default:
				break;
			}
		}
		return keyKeyReturn;
		
	}

	private void changeDifficult(boolean isDown)
	{
	}

	/**
	 * Boxes are drawn from A to J, so a later box covers an earlier one wherever they overlap.
	 */
	private void drawSelectBox(Graphics g)
	{
		selectBoxA.updateAndRender(g);
		selectBoxB.updateAndRender(g);
		selectBoxC.updateAndRender(g);
		selectBoxD.updateAndRender(g);
		selectBoxE.updateAndRender(g);
		selectBoxF.updateAndRender(g);
		selectBoxG.updateAndRender(g);
		selectBoxH.updateAndRender(g);
		selectBoxI.updateAndRender(g);
		selectBoxJ.updateAndRender(g);
	}

	/**
	 * A true argument moves to the next box and shifts the strip left by 240. A false argument
	 * moves to the previous box and shifts the strip right by 240, so the newly selected box
	 * slides into the centre.
	 */
	private void changeSelectBox(boolean isTrunRight) 
	{
		if (isMoving)
		{

		} else 
		{
			if (!isTrunRight)
			{
				selectIndex--;
				// At either end, the change to selectIndex is undone and the method returns before
				// any box moves or changes size.
				if (selectIndex < 1) 
				{
					selectIndex++;
					return;
				}
				// Shifting every box right by 240 brings the previous box into the centre.
				moveBoxes(1);
			} else 
			{
				selectIndex++;
				if (selectIndex > IndexNum)
				{
					selectIndex--;
					return;
				}
				moveBoxes(-1);
			}
			// Every box is shrunk first so that exactly one box, the one matching the new
			// selectIndex, is enlarged below.
			selectBoxA.changeBig(false);
			selectBoxB.changeBig(false);
			selectBoxC.changeBig(false);
			selectBoxE.changeBig(false);
			selectBoxF.changeBig(false);
			selectBoxG.changeBig(false);
			selectBoxD.changeBig(false);
			selectBoxH.changeBig(false);
			selectBoxI.changeBig(false);
			selectBoxJ.changeBig(false);
			System.err.println("");
			switch (selectIndex) 
			{
			case 1:
				selectBoxA.changeBig(true);
				break;
			case 2:
				selectBoxB.changeBig(true);
				break;
			case 3:
				selectBoxC.changeBig(true);
				break;
			case 4:
				selectBoxD.changeBig(true);
				break;
			case 5:
				selectBoxE.changeBig(true);
				break;
			case 6:
				selectBoxF.changeBig(true);
				break;
			case 7:
				selectBoxG.changeBig(true);
				break;
			case 8:
				selectBoxH.changeBig(true);
				break;
			case 9:
				selectBoxI.changeBig(true);
				break;
			case 10:
				selectBoxJ.changeBig(true);
				break;
			default:
				break;

			}
		}
	}

	/**
	 * Only -1 and 1 move the boxes, and any other value leaves them where they are. The step
	 * equals the 240 spacing set in ChanceImage.
	 */
	private void moveBoxes(int MoveDir)
	{
		switch (MoveDir) 
		{
		case -1:
			selectBoxA.move(-240);
			selectBoxB.move(-240);
			selectBoxC.move(-240);
			selectBoxD.move(-240);
			selectBoxE.move(-240);
			selectBoxF.move(-240);
			selectBoxG.move(-240);
			selectBoxH.move(-240);
			selectBoxI.move(-240);
			selectBoxJ.move(-240);
			break;
		case 1:
			selectBoxA.move(240);
			selectBoxB.move(240);
			selectBoxC.move(240);
			selectBoxD.move(240);
			selectBoxE.move(240);
			selectBoxF.move(240);
			selectBoxG.move(240);
			selectBoxH.move(240);
			selectBoxI.move(240);
			selectBoxJ.move(240);
			break;
		default:
			break;
		}
	}
}
