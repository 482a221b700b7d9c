/*
 * Scrolls a tile map through a ring-buffer image one tile row and two tile columns larger than the
 * screen. setMap fills the buffer from the map's top-left, and scroll moves the view and calls
 * updateBuffer. updateBuffer redraws a newly exposed map column or row into the buffer slot
 * leaving view. darwMap copies the buffer to the screen in up to four pieces to undo the wrap.
 * carX and carY hold the map pixel position of the buffer's left and top edge and change only in
 * whole tiles.
 */
package com.alsaren.xclass;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.device.LGraphics;

public class CarmackMapBuffer {
	private byte[][] mapArray;
	private Image mapImage = null;
	private Image imageBG = null;
	private int BGRowCount = 0;
	private int BGColCount = 0;
	private int mapArrayRows;
	public int mapTotalW;
	public int mapTotalH;
	private int mapArrayCols;
	private int mapCols;
	public boolean isRightBoard = false;
	public boolean isLeftBoard = false;

	public int curBufferNextCol = 0;
	public int curMoveCol = 0;
	public int curMoveXPointInMaps = 0;
	public int curMoveYPointInMaps = 0;
	public int carX = 0;
	public int carY = 0;
	private final int scrWidth;
	private final int scrHeight;

	private int titleSizeW;
	private int titleSizeH;

	private final int buffAddSizeW;
	private final int buffAddSizeH;

	public final int bufferWidth;
	public final int bufferHeight;

	private final int bufferCellCols;
	private final int bufferCellRows;

	public Image imgBuffer;
	private LGraphics gfBuffer;

	/**
	 * With a 240x320 screen and 16-pixel tiles the buffer is 240+32=272 wide (17 columns) and
	 * 320+16=336 high (21 rows). A screen size that is not a tile multiple is rounded down before
	 * the extra is added.
	 */
	public CarmackMapBuffer(int scrW, int scrH, int titleSizeW, int titleSizeH) {
		scrWidth = scrW;
		scrHeight = scrH;
		this.titleSizeW = titleSizeW;
		this.titleSizeH = titleSizeH;
		buffAddSizeW = titleSizeW * 2;
		buffAddSizeH = titleSizeH;
		bufferWidth = buffAddSizeW + (scrWidth / titleSizeW) * titleSizeW;
		bufferHeight = buffAddSizeH + (scrHeight / titleSizeH) * titleSizeH;
		bufferCellCols = bufferWidth / titleSizeW;
		bufferCellRows = bufferHeight / titleSizeH;
		imgBuffer = Image.createImage(bufferWidth, bufferHeight);
		gfBuffer = imgBuffer.getLGraphics();
	}

	public void clearRes() {
		if (imgBuffer != null) {
			imgBuffer.dispose();
		}
		imgBuffer = null;
		if (gfBuffer != null) {
			gfBuffer.dispose();
		}
		gfBuffer = null;
		if (mapImage != null) {
			mapImage.dispose();
		}
		mapImage = null;
		if (imageBG != null) {
			imageBG.dispose();
		}
		imageBG = null;
		mapArray = null;
	}

	public void setMap(Image image, byte[][] map) {
		mapImage = image;
		mapArray = map;

		mapArrayRows = mapArray.length;
		mapArrayCols = mapArray[0].length;

		mapTotalW = mapArrayCols * titleSizeW;
		mapTotalH = mapArrayRows * titleSizeH;
		mapCols = image.getWidth() / titleSizeW;

		initBuffer(bufferCellCols, bufferCellRows, gfBuffer);
	}

	public void setMap(Image image, Image imggeBG, byte[][] map) {
		mapImage = image;
		imageBG = imggeBG;
		BGColCount = imageBG.getWidth() / titleSizeW;
		BGRowCount = imggeBG.getHeight() / titleSizeH;
		mapArray = map;

		mapArrayRows = mapArray.length;
		mapArrayCols = mapArray[0].length;

		mapTotalW = mapArrayCols * titleSizeW;
		mapTotalH = mapArrayRows * titleSizeH;
		mapCols = image.getWidth() / titleSizeW;

		initBuffer(bufferCellCols, bufferCellRows, gfBuffer);
	}

	public void initBuffer(int cols, int rows, LGraphics gfBuffer) {
		if (imageBG != null) {
			// Tiles the background image over the buffer; the loops include their upper bound, so
			// one extra copy covers any leftover part.
			for (int j = rows / BGRowCount; j >= 0; j--) {
				for (int i = cols / BGColCount; i >= 0; i--) {
					gfBuffer.drawRegion(imageBG, 0, 0, titleSizeW * BGColCount,
							titleSizeH * BGRowCount, 0, titleSizeW * i
									* BGColCount, titleSizeH * j * BGRowCount,
							0);
				}
			}
		}

		// Draws the map's top-left cols by rows cells at the same cell positions, so the map must
		// be at least that large; cells holding -1 keep the background.
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				int mapInImgX = getMapInImgX(row, col);
				int mapInImgY = getMapInImgY(row, col);
				int mapInScreenX = col * titleSizeW;
				int mapInScreenY = row * titleSizeH;
				if (mapArray[row][col] != -1) {
					gfBuffer.drawRegion(mapImage, mapInImgX, mapInImgY,
							titleSizeW, titleSizeH, 0, mapInScreenX,
							mapInScreenY, 0);
				}
			}
		}
	}

	public void darwMap(Graphics g, int startX, int startY) {
		int carXInBuffer = curMoveXPointInMaps % bufferWidth;
		int carYInBuffer = curMoveYPointInMaps % bufferHeight;

		int carRightBottomWidth = bufferWidth - carXInBuffer;
		int carRightBottomHeight = bufferHeight - carYInBuffer;

		// The pieces are: up to the buffer's right and bottom edge, then the wrapped left strip,
		// top strip and corner. With bufferWidth 272, scrWidth 240 and view x 100, the first piece
		// is 172 wide and the second copies buffer x 0..67 to startX+172. At x 28 the second width
		// is -4 and drawRegion skips it.
		drawRegion(g, imgBuffer, carXInBuffer, carYInBuffer,
				carRightBottomWidth, carRightBottomHeight, 0, startX, startY,
				0);

		drawRegion(g, imgBuffer, 0, carYInBuffer, scrWidth
				- carRightBottomWidth, carRightBottomHeight, 0, startX
				+ carRightBottomWidth, startY, 0);

		drawRegion(g, imgBuffer, carXInBuffer, 0, carRightBottomWidth,
				scrHeight - carRightBottomHeight, 0, startX, startY
						+ carRightBottomHeight, 0);

		drawRegion(g, imgBuffer, 0, 0, scrWidth - carRightBottomWidth,
				scrHeight - carRightBottomHeight, 0, startX
						+ carRightBottomWidth, startY + carRightBottomHeight,
				0);
	}

	// 移动视口，越界时贴边并标记边界，否则更新缓冲区
	public void scroll(int xSpeed, int ySpeed) {
		// Only one branch runs: a negative x or y means neither upper bound is checked that call,
		// and x's upper bound is tested before y's. The buffer is refreshed only when nothing was
		// clamped. Neither flag is cleared in this class.
		curMoveXPointInMaps += xSpeed;
		curMoveYPointInMaps += ySpeed;
		if (curMoveXPointInMaps < 0 || curMoveYPointInMaps < 0) {
			if (curMoveXPointInMaps < 0) {
				curMoveXPointInMaps = 0;
			}
			if (curMoveYPointInMaps < 0) {
				curMoveYPointInMaps = 0;
			}
			isLeftBoard = true;
		} else if (curMoveXPointInMaps > mapTotalW - scrWidth) {
			curMoveXPointInMaps = mapTotalW - scrWidth;
			isRightBoard = true;
		} else if (curMoveYPointInMaps > mapTotalH - scrHeight) {
			curMoveYPointInMaps = mapTotalH - scrHeight;
			isRightBoard = true;
		} else
			updateBuffer();
	}

	private void updateBuffer() {
		// The view has passed the spare width beyond carX, so the next map column is drawn into
		// the slot of the column leaving the buffer before carX advances. For example, with
		// bufferWidth 272, scrWidth 240 and carX 0, at view x 33 column 272/16=17 goes to buffer x
		// 0 and carX becomes 16.
		if ((curMoveXPointInMaps - carX) > (bufferWidth - scrWidth)) {
			curBufferNextCol = (carX + bufferWidth) / titleSizeW;
			if (curBufferNextCol < mapArrayCols) {
				copyBufferX(curBufferNextCol, getCarStartPointRow());
				carX += titleSizeW;
			}
		}
		// Moving left, carX steps back a tile first, so the redrawn column lands in the new left
		// edge's slot.
		if (curMoveXPointInMaps < carX) {
			carX -= titleSizeW;
			copyBufferX(getCarStartPointCol(), getCarStartPointRow());
		}
		curMoveCol = carX / titleSizeW;
		// Rows follow the same rule with one tile of spare height; at most one column and one row
		// are redrawn per call.
		if ((curMoveYPointInMaps - carY) > (bufferHeight - scrHeight)) {
			int curBufferNextRow = (carY + bufferHeight) / titleSizeH;
			if (curBufferNextRow < mapArrayRows) {
				copyBufferY(getCarStartPointCol(), curBufferNextRow);
				carY += titleSizeH;
			}
		}
		if (curMoveYPointInMaps < carY) {
			carY -= titleSizeH;
			copyBufferY(getCarStartPointCol(), getCarStartPointRow());
		}
	}

	/**
	 * A map byte indexes the tile image left to right, then top to bottom: with 8 tiles per image
	 * row and 16-pixel tiles, 19 gives x 3*16=48 and y 2*16=32.
	 */
	private int getMapInImgX(int row, int col) {
		return (mapArray[row][col] % mapCols) * titleSizeW;
	}

	private int getMapInImgY(int row, int col) {
		int xrow = mapArray[row][col] / mapCols;
		return titleSizeH * xrow;
	}

	public Image getImage() {
		return imgBuffer;
	}

	/**
	 * Skips empty or negative sizes and limits each piece to the screen size.
	 */
	private void drawRegion(Graphics g, Image imgBuff, int x_src, int y_src,
			int width, int height, int transform, int x_dest, int y_dest,
			int anchor) {
		if (width > 0 && height > 0) {
			g.drawRegion(imgBuff, x_src, y_src, width > scrWidth ? scrWidth : width, 
					height > scrHeight ? scrHeight : height, transform, x_dest, y_dest, anchor);
		}
	}

	/**
	 * Fills the buffer column at carX's slot from map column nextColInBuffer: rows from carY's
	 * buffer row to the bottom edge get map rows carStartRow onward, and the rest wrap to the
	 * buffer top.
	 */
	private void copyBufferX(int nextColInBuffer, int carStartRow) {
		int carXInBuffer = getCarXInBuffer();
		int carYInBuffer = getCarYInBuffer();

		// With bufferHeight 336 and carY 32 this is (336-32)/16=19, so the last 2 of 21 rows wrap.
		int bufferDownRows = (bufferHeight - (carY % bufferHeight))
				/ titleSizeH;

		int mapImagex;
		int mapImagey;
		int bufferY;

		// Refills the slot with the matching one-tile column of the background, covering only the
		// background image's own height.
		if (imageBG != null) {
			gfBuffer.drawRegion(imageBG, (nextColInBuffer % BGColCount)
					* titleSizeW, 0, titleSizeW, BGRowCount * titleSizeH, 0,
					carXInBuffer, 0, 0);
		}

		for (int j = bufferDownRows; --j >= 0;) {
			mapImagex = getMapInImgX(carStartRow + j, nextColInBuffer);
			mapImagey = getMapInImgY(carStartRow + j, nextColInBuffer);
			bufferY = titleSizeH * j + carYInBuffer;
			if (mapArray[carStartRow + j][nextColInBuffer] != -1) {
				gfBuffer.drawRegion(mapImage, mapImagex, mapImagey, titleSizeW,
						titleSizeH, 0, carXInBuffer, bufferY, 0);
			}
		}

		for (int k = bufferDownRows; k < bufferCellRows; k++) {
			mapImagex = getMapInImgX(carStartRow + k, nextColInBuffer);
			mapImagey = getMapInImgY(carStartRow + k, nextColInBuffer);
			bufferY = (k - bufferDownRows) * titleSizeH;
			if (mapArray[carStartRow + k][nextColInBuffer] != -1) {
				gfBuffer.drawRegion(mapImage, mapImagex, mapImagey, titleSizeW,
						titleSizeH, 0, carXInBuffer, bufferY, 0);
			}
		}
	}

	/**
	 * Same wrap as copyBufferX, but for map row indexMapy written into the buffer row at carY's
	 * slot, starting from map column indexMapx.
	 */
	private void copyBufferY(int indexMapx, int indexMapy) {
		int carXInBuffer = getCarXInBuffer();
		int carYInBuffer = getCarYInBuffer();

		int bufferDownCol = (bufferWidth - (carX % bufferWidth)) / titleSizeW;

		int mapImagex;
		int mapImagey;
		int vx;

		for (int i = bufferDownCol; --i >= 0;) {
			mapImagex = getMapInImgX(indexMapy, indexMapx + i);
			mapImagey = getMapInImgY(indexMapy, indexMapx + i);
			vx = titleSizeW * i + carXInBuffer;
			if (mapArray[indexMapy][indexMapx + i] != -1) {
				gfBuffer.drawRegion(mapImage, mapImagex, mapImagey, titleSizeW,
						titleSizeH, 0, vx, carYInBuffer, 0);
			}
		}

		for (int k = bufferDownCol; k < bufferCellCols; k++) {
			mapImagex = getMapInImgX(indexMapy, indexMapx + k);
			mapImagey = getMapInImgY(indexMapy, indexMapx + k);
			vx = (k - bufferDownCol) * titleSizeW;
			if (mapArray[indexMapy][indexMapx + k] != -1) {
				gfBuffer.drawRegion(mapImage, mapImagex, mapImagey, titleSizeW,
						titleSizeH, 0, vx, carYInBuffer, 0);
			}
		}
	}

	private int getCarStartPointCol() {
		return carX / titleSizeW;
	}

	private int getCarStartPointRow() {
		return carY / titleSizeH;
	}

	private int getCarXInBuffer() {
		return carX % bufferWidth;
	}

	private int getCarYInBuffer() {
		return carY % bufferHeight;
	}

}
