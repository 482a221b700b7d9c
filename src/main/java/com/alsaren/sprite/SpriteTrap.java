/*
 * Runs a map trap that scrolls with the level and strikes the hero. changeTrap picks the trap's
 * image and animation from its type, and it must run before the first render. Each render shifts
 * the trap by moveSpeed and checks whether it is on screen. An on-screen trap triggers when the
 * hero overlaps it horizontally; from then on isAttackStart advances a tick counter by one per
 * render. The ground trap fires and rearms in a cycle, while the hanging and falling-light traps
 * drop to a floor line, blink, and stop rendering.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.layer.Map;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteTrap extends GameSprite {
	public int iType;
	/**
	 * Only ever set to true in this class, on the first render that hurts the hero.
	 */
	public boolean isAttacking;
	public boolean isInScreen;

	/**
	 * Subtracted from posX on every render, so it is the scroll shift per frame.
	 */
	public int moveSpeed = 0;// offsetX
	/**
	 * The animation starts stopped in play mode 1; only the light cases of changeTrap start it, in
	 * mode 0.
	 */
	public SpriteTrap(int x, int y) {
		super(null, x, y);
		stop();
		setPlayMode(1);
	}

	public void clearRes() {
		super.released();
	}

	public void changeTrap(int type) {
		Image tempImage = null;
		iType = type;
		switch (type) {
		case LayerEnemy.TYPE_TRAP_GROUND:
			tempImage = ImageUnit.getImageFromRes("/trap/trap_GroundTrap.png");
			setFrameSpeed(2);
			setFrameNum(4);
			break;
		case LayerEnemy.TYPE_TRAP_UPTOP:
			tempImage = ImageUnit.getImageFromRes("/trap/trap_UpTopTrap.png");
			// Hanging traps start at the map's top offset.
			posY = Map.offsetY;
			setFrameSpeed(5);
			setFrameNum(4);
			break;
		case LayerEnemy.TYPE_TRAP_LIGHT_FALL:
		// The static light has no trigger case in render or isAttackStart, so it only shows its
		// swing image.
		case LayerEnemy.TYPE_TRAP_LIGHT_STATIC:
			tempImage = ImageUnit.getImageFromRes("/trap/trap_Light_swing.png");
			posY = Map.offsetY;
			setFrameSpeed(5);
			setFrameNum(4);
			play();
			setPlayMode(0);
			break;
		}

		// setImage reads back the frame speed and count that the case just set.
		setImage(tempImage, this.getFrameSpeed(), this.getFrameNum());
	}

	/**
	 * Timings are in render calls: falls begin at tick 10, the ground trap fires at 20 and rearms
	 * at 40, and a vanishing trap blinks after tick 30 and is gone at 60.
	 */
	private int attackTime = 0;
	private int attackLag = 20;
	private int dispearTime = 0;
	private int dispearLag = 60;
	public int iAttackDamge = 10;
	
	@Override
	public void render(Graphics g) {
		if (isDispear) {
			return;
		}
		// The animation advances before the scroll shift and the screen check.
		update(0);
		setPosition(posX - moveSpeed, posY);
		isInScreen();
		if (isInScreen) {
			// start the attack once the hero overlaps the trap horizontally
			if (posX < SpriteHero.getInstance().iRealX  //英雄 的位置按 屏幕 比较准确
					+ SpriteHero.getInstance().getWidth()
					&& posX + getWidth() > SpriteHero.getInstance().iRealX
					&& !isStartAttack) {
				switch (iType) {
				case LayerEnemy.TYPE_TRAP_GROUND:
				case LayerEnemy.TYPE_TRAP_UPTOP:
					isStartAttack = true;
					break;
				case LayerEnemy.TYPE_TRAP_LIGHT_FALL:
					isStartAttack = true;
					Image tempImage = ImageUnit
							.getImageFromRes("/trap/trap_Light_Fall.png");
					setFrameSpeed(0);
					setFrameNum(1);
					setCurFrame(0);
					setImage(tempImage, this.getFrameSpeed(),
							this.getFrameNum());
					break;
				}

			}
			// Once triggered, the attack keeps running on each render even if the hero has moved
			// away.
			if (isStartAttack) {
				isAttackStart();
			}

		}
		 super.render(g);
	}

	/**
	 * 检测是否工入屏幕
	 */
	private void isInScreen() {
		if (posX + iWidth > 0 && posX < RootGameCanvas.ScreenWidth) {
			isInScreen = true;
		} else {
			isInScreen = false;
		}
	}

	boolean isDispear = false;
	boolean isFall = false;
	private boolean isStartAttack;
	boolean isDispearing = false;

	private void isAttackStart() {
		switch (iType) {
		// Ground trap: the animation and sound start at tick 20, and while the animation plays,
		// hurt is called on every render in which the hero overlaps. At tick 40 the frame resets
		// and the trigger clears, so render can fire the trap again.
		case LayerEnemy.TYPE_TRAP_GROUND: {
			attackTime++;
			if (attackTime >= (attackLag << 1)) {
				attackTime = 0;
				setCurFrame(0);
				isStartAttack = false;
			}
			if (attackTime == attackLag) {
				play();
				SoundManager.getInstance().playSound(R.raw.herohit);
			}
			if(isPlaying()){
				if (posX < SpriteHero.getInstance().iRealX
				+ SpriteHero.getInstance().getWidth()
				&& posX + iWidth > SpriteHero.getInstance().iRealX
				) {
					isAttacking = true;
					SpriteHero.getInstance().hurt(iAttackDamge);
				}
			}
		}
			break;
		case LayerEnemy.TYPE_TRAP_UPTOP: {
			attackTime++;
			if (attackTime == attackLag >> 1) {
				isFall = true;
			}
			if (isFall) {
				// Falls 25 px per render until it passes the floor line, then snaps to it. With 10
				// rows of 32, offset 0 and height 40, the floor is 9*32 - 40 + 17 = 265; falling
				// from 0, the trap passes it at 275 after 11 ticks and is set to 265.
				posY += 25;
				if (posY > (Var.totalRow - 1)
						* Var.cellHeight + Map.offsetY - getHeight() + 17) {
					setPosition(posX, (Var.totalRow - 1)
							* Var.cellHeight+ Map.offsetY - getHeight() + 17);
					isFall = false;
					play();
					SoundManager.getInstance().playSound(R.raw.player_attack_hit);
				}
				// The hit check sits inside the falling block, so it runs on every falling tick,
				// including the landing one, and never after.
				if(SpriteHero.getInstance().collidesWith(this)){
					isAttacking = true;
					SpriteHero.getInstance().hurt(iAttackDamge);
				}

			}
			if (this.getCurFrame() == this.getFrameNum() - 1) {
				isDispearing = true;
			}
			// Past tick 30, visibility flips on every render, which makes the trap blink; at 60 it
			// is forced off, and isDispear makes render return at once.
			if (isDispearing) {
				dispearTime++;
				if (dispearTime > dispearLag>>1) {
					bVisible = !bVisible;
				}
				if (dispearTime == dispearLag) {
					bVisible = !bVisible;
					bVisible = false;
					isDispear = true;
				}
			}
		}
			break;
		case LayerEnemy.TYPE_TRAP_LIGHT_FALL: {
			attackTime++;
			if (attackTime == attackLag>>1) {
				isFall = true;
			}
			if (isFall) {
				posY += 25;
				if (posY > (Var.totalRow - 1)
						* Var.cellHeight + Map.offsetY - getHeight() + 17) {
					SoundManager.getInstance().playSound(R.raw.player_attack_hit);
					setPosition(posX, (Var.totalRow - 1)
							* Var.cellHeight + Map.offsetY - getHeight() + 17);
					isFall = false;
					// On landing, the fall image is replaced by a four-frame crash animation, and
					// its last frame starts the vanishing.
					Image tempImage = ImageUnit
							.getImageFromRes("/trap/trap_Light_Crash.png");
					setFrameNum(4);
					setFrameSpeed(4);
					setPlayMode(1);
					setImage(tempImage, this.getFrameSpeed(),
							this.getFrameNum());
					play();
				}
				if(SpriteHero.getInstance().collidesWith(this)){
					isAttacking = true;
					SpriteHero.getInstance().hurt(iAttackDamge);
				}
			}
			// The single-frame fall image is on its last frame from the start, so only the crash
			// image's last frame counts.
			if (this.getFrameNum() > 1 && this.getCurFrame() == this.getFrameNum() - 1) {
				isDispearing = true;
			}
			if (isDispearing) {
				dispearTime++;
				if (dispearTime >dispearLag>>1) {
					bVisible = !bVisible;
				}
				if (dispearTime == dispearLag) {
					bVisible = !bVisible;
					bVisible = false;
					isDispear = true;
				}
			}
		}
			break;
		}

	}

}
