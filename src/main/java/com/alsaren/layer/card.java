/*
 * One image card that slides between a start X and an end X at a fixed y of 141. The caller sets
 * isGoToEnd for the direction and isMoving to start the slide. update then steps posX toward the
 * target through Var.lerp with factor 0.2 on every call, and render draws the card.
 */
package com.alsaren.layer;

import com.alsaren.common.Var;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class card {
	Image image;

	public int posX, posStartX, posEndX;

	public boolean isMoving = false;

	public boolean isGoToEnd = true;

	public boolean isStop = false;

	public card(Image img, int startX, int endX) {
		image = img;
		posX = startX;
		posStartX = startX;
		posEndX = endX;
	}

	public void clearRes() {
		if (image != null) {
			image.dispose();
		}
		image = null;
	}

	public void update() {
		if (isMoving) {
			if (isGoToEnd) {
				float nextPos = Var.lerp(posX, posEndX, 0.2f);
				// Once a step would move less than one pixel, the card snaps to the target, stops
				// and sets isStop. Nothing in this class resets isStop.
				if (Math.abs(posX - nextPos) < 1) {
					isMoving = false;
					posX = posEndX;
					isStop = true;
				} else {
					isMoving = true;
					// Truncating to int keeps posX on whole pixels.
					posX = (int) nextPos;
				}
			} else {
				float nextPos = Var.lerp(posX, posStartX, 0.2f);
				if (Math.abs(posX - nextPos) < 1) {
					isMoving = false;
					posX = posStartX;
					isStop = true;
				} else {
					isMoving = true;
					posX = (int) nextPos;
				}
			}
		}
	}

	public void render(Graphics g) {
		g.drawImage(image, posX, 141.0F, 0);
	}

}
