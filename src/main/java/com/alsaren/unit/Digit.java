/*
 * Draws non-negative whole numbers from an image cut into equal cells, using the cell at index d
 * of the top row for digit d. setImage derives the cell size, drawNumber takes each decimal digit
 * through the get*BitValue helpers and draws its cell from left to right, and clearRes disposes
 * the image.
 */
package com.alsaren.unit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Digit {

	Image imgDigit = null;
	int row = 0;
	int col = 0;
	public int cellWidth = 0;
	public int cellHeight = 0;

	public Digit(Image img, int col, int row) {
		setImage(img,col, row);
	}

	public void setImage(Image img, int col, int row) {
		imgDigit = null;
		imgDigit = img;
		this.col = col;
		this.row = row;
		if (imgDigit != null) {
			if (img.isClose()) 
				cellHeight = 233;
			// Cell size is the image size divided by the grid counts, so col and row must be
			// non-zero; a 220-pixel-wide image with col 11 gives 20-pixel cells.
			cellWidth = img.getWidth() / this.col;
			cellHeight = img.getHeight() / this.row;
		}
	}

	/**
	 * A place is drawn only once the number reaches it, so no leading zeros appear and 0 draws one
	 * cell. For 305 the ten-thousands and thousands steps are skipped, then 3, 0 and 5 are drawn,
	 * and 3 * cellWidth is returned. Only values from 0 to 99999 keep every cell index within 0 to
	 * 9.
	 */
	public int drawNumber(Graphics g, int num, int x, int y, boolean bGan) {
		int drawX = x;
		int tip = 0;
		if (num / 10000 > 0) {
			int bitValue = getTenThousandBitValue(num);
			g.drawRegion(imgDigit, (bitValue * cellWidth), 0, cellWidth,
					cellHeight, 0, drawX, y, 0);
			drawX += cellWidth;
			tip++;
		}

		if (num / 1000 > 0) {
			int bitValue = getThousandBitValue(num);
			g.drawRegion(imgDigit, (bitValue * cellWidth), 0, cellWidth,
					cellHeight, 0, drawX, y, 0);
			drawX += cellWidth;
			tip++;
		}

		if (num / 100 > 0) {
			int bitValue = getHundredBitValue(num);
			g.drawRegion(imgDigit, (bitValue * cellWidth), 0, cellWidth,
					cellHeight, 0, drawX, y, 0);
			drawX += cellWidth;
			tip++;
		}

		if (num / 10 > 0) {
			int bitValue = getTenBitValue(num);
			g.drawRegion(imgDigit, (bitValue * cellWidth), 0, cellWidth,
					cellHeight, 0, drawX, y, 0);
			drawX += cellWidth;
			tip++;
		}

		int bitValue = getSingleBitValue(num);
		g.drawRegion(imgDigit, (bitValue * cellWidth), 0, cellWidth,
				cellHeight, 0, drawX, y, 0);
		drawX += cellWidth;
		tip++;
		
		// Cell 10 is drawn right after the last digit and counts in the returned width, though
		// drawX is not advanced.
		if (bGan) {
			g.drawRegion(imgDigit, (10 * cellWidth), 0, cellWidth,
					cellHeight, 0, drawX, y, 0);
			tip++;
		}
		
		return (tip * cellWidth);
	}

	int getTenThousandBitValue(int score) {
		return score / 10000;
	}

	int getThousandBitValue(int score) {
		int bitValue = 0;
		if (score / 1000 >= 10) {
			bitValue = (score / 1000) % 10;
		} else
			bitValue = (score / 1000);
		return bitValue;
	}

	int getHundredBitValue(int score) {
		int bitValue = 0;
		if ((score / 100) >= 100) {
			bitValue = (score / 100) % 10;
		} else if ((score / 100) >= 10) {
			bitValue = (score / 100) % 10;
		} else
			bitValue = score / 100;
		return bitValue;
	}

	int getTenBitValue(int score) {
		int bitValue = 0;
		if (score >= 100)
			bitValue = (score % 100) / 10; // 取十位
		else
			bitValue = score / 10;
		return bitValue;
	}

	int getSingleBitValue(int score) {
		int bitValue = 0;
		if (score >= 10)
			bitValue = score % 10; // 取个位
		else
			bitValue = score;
		return bitValue;
	}

	public void clearRes() {
		if (imgDigit != null)
			imgDigit.dispose();
		imgDigit = null;
	}

}
