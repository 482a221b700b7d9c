package com.alsaren.xclass;

import javax.microedition.lcdui.Graphics;

/**
 * Touch boxes in the 640x530 screen, kept in the order they were added. Each box has an id chosen
 * by the caller; ids may repeat and may be negative, but -1 means "no box". Where boxes overlap,
 * the box added later wins. One box can be selected, and render outlines it.
 */
public class SelectBoxManager {
	private static final int BOX_X = 0;
	private static final int BOX_Y = 1;
	private static final int BOX_W = 2;
	private static final int BOX_H = 3;
	private static final int BOX_ID = 4;
	/** Colour of the selection outline. */
	private static final int SELECT_COLOR = 0xFFFF00;

	private int selectBoxes[][] = null;// 每个框 {x, y, w, h, id}
	private int nSelectBoxes = 0;// 实际存在的框数量
	private int iCurrentIndex;// 当前选中第几个框

	public SelectBoxManager() {
		selectBoxes = new int[4][];
	}

	public void released() {
		int i = nSelectBoxes;
		while (--i >= 0) {
			selectBoxes[i] = null;
		}
		// The array is dropped, so this manager cannot be used after this call.
		selectBoxes = null;
		nSelectBoxes = 0;
	}

	/**
	 * 添加一个触摸框
	 * @param x 左上角x
	 * @param y 左上角y
	 * @param w 宽
	 * @param h 高
	 * @param id 点中时返回的值
	 */
	public void addSelectBox(int x, int y, int w, int h, int id) {
		if (nSelectBoxes == selectBoxes.length) {
			int[][] newBoxes = new int[nSelectBoxes + 4][];
			System.arraycopy(selectBoxes, 0, newBoxes, 0, nSelectBoxes);
			selectBoxes = newBoxes;
		}
		selectBoxes[nSelectBoxes] = new int[] { x, y, w, h, id };
		nSelectBoxes++;
	}

	/**
	 * 返回点中的框的id，没点中返回-1
	 */
	public int isInRect_returnIndex(float x, float y) {
		int i = nSelectBoxes;
		// From the last added to the first, so a later box wins over an earlier one it overlaps.
		while (--i >= 0) {
			int[] box = selectBoxes[i];
			if (x >= box[BOX_X] && x < box[BOX_X] + box[BOX_W] && y >= box[BOX_Y]
					&& y < box[BOX_Y] + box[BOX_H]) {
				return box[BOX_ID];
			}
		}
		return -1;
	}

	/**
	 * 设置默认的被选中的框
	 * @param index
	 */
	public void setDeafultSelectedIndex(int index) {
		// Clamps to the valid range like ButtonManager. With no boxes the index becomes -1.
		if (index > nSelectBoxes - 1) {
			index = nSelectBoxes - 1;
		} else if (index < 0) {
			index = 0;
		}
		iCurrentIndex = index;
	}

	/**
	 * 改变当前选中的框
	 * @param isIndexAdd
	 */
	public void changSelecIndex(boolean isIndexAdd) {
		// Selection stops at either end; it does not wrap.
		if (isIndexAdd) {
			iCurrentIndex++;
			if (iCurrentIndex > nSelectBoxes - 1) {
				iCurrentIndex = nSelectBoxes - 1;
			}
		} else {
			iCurrentIndex--;
			if (iCurrentIndex < 0) {
				iCurrentIndex = 0;
			}
		}
	}

	/**
	 * 得到当前选中的框
	 */
	public int getSelectBoxIndex() {
		return iCurrentIndex;
	}

	/**
	 * 绘制选中框的边线
	 */
	public void render(Graphics g) {
		if (iCurrentIndex < 0 || iCurrentIndex >= nSelectBoxes) {
			return;
		}
		int[] box = selectBoxes[iCurrentIndex];
		g.setColor(SELECT_COLOR);
		// Two nested outlines, so the frame is 2 px wide.
		int i = 2;
		while (--i >= 0) {
			int left = box[BOX_X] + i;
			int top = box[BOX_Y] + i;
			int right = box[BOX_X] + box[BOX_W] - 1 - i;
			int bottom = box[BOX_Y] + box[BOX_H] - 1 - i;
			g.drawLine(left, top, right, top);
			g.drawLine(left, bottom, right, bottom);
			g.drawLine(left, top, left, bottom);
			g.drawLine(right, top, right, bottom);
		}
	}
}
