/*
 * Keeps an array of buttons that grows by one slot per add, draws the visible ones, and tracks one
 * selected button. Each add resets the selection to the first button, and changSelectButton then
 * moves it one step at a time. Only the selected button has isButtonDown set. iSumIndex and
 * nGameComponents both rise on every add.
 */
package com.alsaren.xclass;

import com.alsaren.common.Var;
import com.alsaren.sprite.SpriteButton;

import javax.microedition.lcdui.Graphics;

public class ButtonManager {
	private SpriteButton btnComponents[] = null;
	private int nGameComponents = 0;// 用于游戏的组件实际存在的数量
	private int iCurrentIndex;// 当前选择到哪个Button
	private int iSumIndex;// 一共几个Button
	public static final int BTN_UPGRATE = 0;// 升级
	public static final int BTN_BUY = 1;// 购买
	public static final int BTN_OK = 2;// 确定
	public static final int BTN_CANCLE = 3;// 取消
	public static final int BTN_BACK = 4;// 返回
	public static final int BTN_INTENSIFY = 5;// 强化
	public static final int iBtnW = 135;
	public static final int iBtnH = 48;
	public static final int iBtnDown = 0;
	public static final int iBtnUp = 1;
	
	/**
	 * Both frames come from row type of the button image, one at x=iBtnW and one at x=0, both at
	 * y=iBtnH*type, so type 2 reads y=96.
	 */
	private SpriteButton newOneButton(int posX, int posY, int type) {
		 return new SpriteButton(Var.getButtonImg(), posX, posY, iBtnW, iBtnH*type, iBtnW, iBtnH, 0,iBtnH*type, iBtnW, iBtnH,type);
	}

	public ButtonManager() {
		btnComponents = new SpriteButton[1]; 
	}

	public void clearRes() {

		int i = nGameComponents;
		while (--i >= 0) {
			btnComponents[i].clearRes();
			btnComponents[i] = null;
		}
		btnComponents = null;
	}
/**
 * 设置默认的被选中的按钮
 * @param index
 */
	public void setDeafultSelectedButton(int index) {
		// Clamps into 0..iSumIndex-1: with 3 buttons, 5 becomes 2 and -1 becomes 0.
		if (index > iSumIndex - 1) {
			index = iSumIndex - 1;
		}
		else if(index<0){
			index=0;
		}
		iCurrentIndex = index;
		changeBtnInterface(index);
	}
/**
 * 得到选中的按钮类型
 * @return
 */
	public int getSelectButtonType() {
		// Returns 9999 while no button exists.
		return (nGameComponents<=0)?9999:btnComponents[iCurrentIndex].iType;
	}
/**
 * 改变当前选中的按钮
 * @param isIndexAdd
 */
	public void changSelectButton(boolean isIndexAdd) {
			// No wrap: at the last of 3 buttons, another increase stays at index 2.
			if (isIndexAdd) {
				iCurrentIndex++;
				if (iCurrentIndex > iSumIndex - 1) {
					iCurrentIndex = iSumIndex - 1;
				}
			} else {
				iCurrentIndex--;
				if (iCurrentIndex < 0) {
					iCurrentIndex = 0;
				}
			}
			changeBtnInterface(iCurrentIndex);
	}
	/**
	 * Clears every down flag, then sets the chosen one, and does nothing while the list is empty.
	 */
	private void changeBtnInterface(int currentBtn) {
		if (nGameComponents>0) {
			int i = nGameComponents;
			while (--i >= 0) {
				btnComponents[i].isButtonDown = false;
			}
			// 选中的按钮
			btnComponents[currentBtn].isButtonDown = true;
		}
	}
/**
 * 添加一个指定类型的按钮
 * @param posX
 * @param posY
 * @param type  按钮的功能类型
 */
	public void addOneBtn(int posX, int posY, int type, int displayMode) {
		addOneBtn(newOneButton(posX,posY,type), displayMode);
	}

	public void addOneBtn(SpriteButton btn, int displayMode) {	
		btn.iDisplayMode = displayMode;
		addImp(btn, nGameComponents);// 添加到游戏组件中
		setDeafultSelectedButton(0);
	}

	private void addImp(SpriteButton btn, int index) {
		// Callers pass nGameComponents as index, so the shifting copies move nothing and the
		// button is appended.
		if (nGameComponents == btnComponents.length) {
			SpriteButton[] newcomponents = new SpriteButton[nGameComponents + 1];
			System.arraycopy(btnComponents, 0, newcomponents, 0, nGameComponents);
			System.arraycopy(btnComponents, index, newcomponents, index + 1,
					nGameComponents - index);
			btnComponents = newcomponents;
		} else {
			System.arraycopy(btnComponents, index, btnComponents, index + 1,
					nGameComponents-index);
		}
		btnComponents[index] = btn;
		nGameComponents++;
		iSumIndex++;
	}
	/**
	 * 绘制按钮
	 */
	public void render(Graphics g) {
		if (nGameComponents>0) {
			int i = nGameComponents;
			// Runs from last to first, so the first-added button is drawn last, on top.
			while (--i >= 0) {
				SpriteButton com = btnComponents[i];
				if (com.isVisible) {
					com.render(g);
				}
			}
		}
	}
}
