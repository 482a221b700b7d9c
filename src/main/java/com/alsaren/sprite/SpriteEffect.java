/*
 * Plays one-shot visual effects (hero dash, shield, enemy slashes, big and small slashes, hero
 * hurt) as an animated sprite. setEffectAtPos loads the image strip for the requested type,
 * chooses a random variant for the slash types, sets play mode, frame count and frame speed,
 * rewinds to frame 0, shows the sprite, starts playback and centres it on the given point. Each
 * render call draws the current frame and then advances the animation by one step. When playback
 * stops, the sprite hides itself and disposes its image, so every reuse has to go through
 * setEffectAtPos again to load a fresh one.
 */
package com.alsaren.sprite;

import com.alsaren.common.Var;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteEffect extends GameSprite {

	public static final int EFFECT_SHIELD = 1;
	public static final int EFFECT_EMENYSLASH = 2;
	public static final int EFFECT_DASH = 3;
	public static final int EFFECT_SLASHBIG = 4;
	public static final int EFFECT_SLASHSMALL = 5;
	public static final int EFFECT_HEROHURT = 6;

	public SpriteEffect() {
		super(null, 0, 0);
	}

	public void clearRes() {
		super.released();
	}

	/**
	 * Mode, frame count and frame speed are set before setImage because setImage reads them back
	 * through getFrameSpeed and getFrameNum. An unknown type leaves tempImage null and keeps the
	 * previous settings. For example, EFFECT_SHIELD facing left loads shield_L.png with 5 frames
	 * at speed 3.
	 */
	private void changeEffect(int nType, boolean isFaceRight) {
		Image tempImage = null;
		switch (nType) {
		case EFFECT_DASH:
			if (isFaceRight) {
				tempImage = ImageUnit
						.getImageFromRes("/effect/hero_dash_effect_R.png");
			} else {
				tempImage = ImageUnit
						.getImageFromRes("/effect/hero_dash_effect_L.png");
			}
			// Dash is the only effect that uses play mode 0; every other type uses 1.
			setPlayMode(0);
			setFrameNum(4);
			setFrameSpeed(2);
			break;

		case EFFECT_EMENYSLASH:
			// nextInt(4) yields 0 to 3, so each of the four slash images is equally likely and the
			// default branch cannot be reached.
			switch (Var.random.nextInt(4)) {
			case 0:
				tempImage = ImageUnit.getImageFromRes("/effect/slash_A.png");
				break;
			case 1:
				tempImage = ImageUnit.getImageFromRes("/effect/slash_B.png");
				break;
			case 2:
				tempImage = ImageUnit.getImageFromRes("/effect/slash_C.png");
				break;
			case 3:
				tempImage = ImageUnit.getImageFromRes("/effect/slash_D.png");
				break;
			default:
				break;
			}
			setPlayMode(1);
			setFrameNum(3);
			setFrameSpeed(3);
			break;

		case SpriteEffect.EFFECT_SHIELD:
			if (isFaceRight) {
				tempImage = ImageUnit.getImageFromRes("/effect/shield_R.png");
			} else {
				tempImage = ImageUnit.getImageFromRes("/effect/shield_L.png");
			}
			setPlayMode(1);
			setFrameNum(5);
			setFrameSpeed(3);
			break;

		case EFFECT_SLASHBIG:
			switch (Var.random.nextInt(4)) {
			case 0:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Big_A.png");
				break;
			case 1:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Big_B.png");
				break;
			case 2:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Big_C.png");
				break;
			case 3:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Big_D.png");
				break;
			default:
				break;
			}
			setPlayMode(1);
			setFrameNum(2);
			setFrameSpeed(2);
			break;

		case EFFECT_SLASHSMALL:
			switch (Var.random.nextInt(4)) {
			case 0:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Small_A.png");
				break;
			case 1:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Small_B.png");
				break;
			case 2:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Small_C.png");
				break;
			case 3:
				tempImage = ImageUnit
						.getImageFromRes("/effect/slash_Small_D.png");
				break;
			default:
				break;
			}
			setPlayMode(1);
			setFrameNum(2);
			setFrameSpeed(2);
			break;

		case EFFECT_HEROHURT:
			tempImage = ImageUnit.getImageFromRes("/effect/hero_Hurt.png");
			setPlayMode(1);
			setFrameNum(2);
			setFrameSpeed(2);
			break;

		default:
			break;
		}
		setImage(tempImage, getFrameSpeed(), getFrameNum());
	}

	public void setEffectAtPos(int posx, int posy, int type, boolean isFaceRight) {
		changeEffect(type, isFaceRight);
		setCurFrame(0);
		bVisible = true;
		play();
		// Subtracting half the size makes (posx, posy) the centre of the sprite: a sprite 40 wide
		// and 20 high requested at (100, 100) is placed at (80, 90).
		setPosition(posx - iWidth / 2, posy - iHeight / 2);
	}

	public void setEffectPosition(int posx, int posy) {
		setPosition(posx - iWidth / 2, posy - iHeight / 2);
	}

	public void render(Graphics g) {
		if (bVisible) {
			super.render(g);
			// The animation advances after drawing, so frame 0 is shown once before it moves on.
			// When playback has finished, the sprite is hidden and its image is released.
			update(0);
			if (!isPlaying()) {
				bVisible = false;
				if (img != null)
					img.dispose();
				img = null;
			}
		}
	}

}
