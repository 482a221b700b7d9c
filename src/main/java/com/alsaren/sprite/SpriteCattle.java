/*
 * Runs a two-skill boss enemy frame by frame from render. Each call advances its animation,
 * patrols, picks and steps one attack state machine, recovers from hits, draws a thrown dart and
 * an HP bar, then applies movement and draws itself. changeAction swaps the image strip and frame
 * timing for each state. The skill methods shift posX/posY on every state change and record the
 * shift in offsetX/offsetY so Dead can undo it. Attack runs after Move each frame, so skill code
 * overrides the patrol speed. Death drops items, adds a decaying score and, after a short delay,
 * frees the images.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ItemManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteCattle extends SpriteRole {

	/**
	 * Animation states held in curAction; changeAction maps each one to its image strip, skill 2
	 * walks through states 2 to 7 and skill 1 through states 8 to 10.
	 */
	public static final int BOSS_IDLE = 0;
	public static final int BOSS_DIE = 1;
	public static final int BOSS_READYATTACK = 2;
	public static final int BOSS_WAITATTACK = 3;
	public static final int BOSS_ATTACK = 4;
	public static final int BOSS_WAITWEAPON = 5;
	public static final int BOSS_WAITENDATTACK = 6;
	public static final int BOSS_ENDATTACK = 7;
	public static final int BOSS_READYATTACK1 = 8;
	public static final int BOSS_ATTACK1 = 9;
	public static final int BOSS_ENDATTACK1 = 10;

	public int curAction = BOSS_IDLE;

	/**
	 * Hero action state that last dealt damage; Hurt uses it to count each hero attack action
	 * once, and it is reset to 0 on a killing blow.
	 */
	private int lastAttAction = 0;

	private String S_IMAGE_IDLE = "/boss/cattle_move.png";
	private String S_IMAGE_READYATTACK = "/boss/cattle_readyAttack.png";
	private String S_IMAGE_WAITATTACK = "/boss/cattle_waitAttack.png";
	private String S_IMAGE_ATTACK = "/boss/cattle_attack.png";
	private String S_IMAGE_WAITWEAPON = "/boss/cattle_waitWeapon.png";
	private String S_IMAGE_WAITENDATTACK = "/boss/cattle_waitEndAttack.png";
	private String S_IMAGE_ENDATTACK = "/boss/cattle_endAttack.png";
	private String S_IMAGE_READYATTACK1 = "/boss/cattle_readyAttack1.png";
	private String S_IMAGE_ATTACK1 = "/boss/cattle_attack1.png";
	private String S_IMAGE_ENDATTACK1 = "/boss/cattle_endAttack1.png";

	private String S_IMAGE_DIE = "/boss/cattle_die.png";
	private String S_IMAGE_DART = "/boss/cattle_dart.png";

	private Image imgHp = null;
	private Image imgHp_b = null;
	
	/**
	 * Until true, render only animates and draws the boss, without running Move, Attack, hit
	 * recovery, the dart, the death countdown or the HP bar.
	 */
	public boolean isStartAction = false;

	private Image imgDart = null;
	private int dartWidth = 172;
	private int dartHeight = 172;
	private int curDartFrame = 0;
	private int curMoveTime = 0;
	/**
	 * Patrol lasts moveTime frames tracking the hero, then one random direction is picked; counted
	 * by curMoveTime.
	 */
	private int moveTime = 30;

	private int curAttackTime = 0;
	/**
	 * Frames spent idle between attacks; each skill resets curAttackTime to 0 when it returns to
	 * idle.
	 */
	private int attackTime = 100;
	private int random = 0;

	private int curFindHeroTime = 0;
	/**
	 * Most frames skill 1 spends walking toward the hero before it starts its wind-up anyway.
	 */
	private int findHeroTime = 25;

	private int curAttack1Time = 0;
	private int waitAttack1Time = 25;
	/**
	 * Frames the screen shake lasts once the ATTACK1 animation reaches its last frame; shares the
	 * curAttack1Time counter with the wind-up wait.
	 */
	private int Attack1Time = 35;
	private int curAttack2Time = 0;
	private int waitAttack2Time = 15;
	/**
	 * Length of the dart wait state; bossDart also uses it as the dart's total flight time, half
	 * out and half back.
	 */
	private int waitWeaponTime = 40;
	private int waitEndAttackTime = 15;

	private int attack2CD = 80;
	/**
	 * Starts full so skill 2 can be chosen at once; reset to 0 when skill 2 ends and counted back
	 * up one per Attack call.
	 */
	private int curAttack2CD = attack2CD;

	private int curDartTime = 0;
	private int dartTime = 0;

	public int dartPosX = 0;
	public int dartPosY = 0;
	public boolean isShake = false;

	private boolean isHurt = false;
	/**
	 * Frames of hit invulnerability counted down by Hurting, then restored to 10.
	 */
	private int hurtTime = 10;

	public boolean isDead = false;
	public boolean isDispear = false;
	/**
	 * Frames from death until the images are freed and isDispear is set.
	 */
	private int dieTime = 30;

	// 掉落物的变量
	private int soulItem = 0;
	private int magicItem = 0;

	/**
	 * 非重要位移的偏移量变量，用来保证：在计算重要位移后，丢弃非重要位移。
	 * 在非攻击状态做“移动、被攻击”计算，在攻击状态不做。
	 * 如果在移动状态时候有位移，那就将它偏移到攻击状态。但是在攻击状态先不偏移，做完攻击状态后，再偏移。
	 */
	private int offsetX = 0;
	private int offsetY = 0;

	/**
	 * Subtracted from posX on every rendered frame before speedX is added.
	 */
	public int moveSpeed = 0;
	private int speed = 3;
	private int speedX = 0;
	private int speedY = 0;

	/* 角色的生命值 */
	private int initHp = 350;
	public int hp = initHp;

	/* 角色的攻击力 */
	public int attackDMG = 15;

	/* 连击攻击的受伤间隔计数 */
	int hurt;
	/**
	 * hurt is incremented once per render; hits from the two hero skill actions land only when at
	 * least hurtCD (25) frames have passed since the last accepted one.
	 */
	int hurtCD = 25;

	public SpriteCattle(int x, int y) {
		super(null, x, y);
		// Difficulty 1, 2 or 3 sets hp to 300, 400 or 500; any other value keeps the 350 default.
		switch (Var.curDiffcult) {
		case 1:
			hp = 300;
			break;
		case 2:
			hp = 400;
			break;
		case 3:
			hp = 500;
			break;
		}
		// Copied after the switch so the HP bar scales to the chosen maximum.
		initHp = hp;
		changeAction(BOSS_IDLE);
	}

	/**
	 * Frees the dart and HP bar images, then lets the base class release its own resources.
	 */
	public void clearRes() {
		if (imgDart != null) {
			imgDart.dispose();
		}
		imgDart = null;

		if (imgHp != null) {
			imgHp.dispose();
		}
		imgHp = null;

		if (imgHp_b != null) {
			imgHp_b.dispose();
		}
		imgHp_b = null;

		super.released();
	}

	/**
	 * Restarts the animation at frame 0 and loads a fresh strip with its frame count, speed and
	 * play mode; idle and wait-attack use mode 0, every other state mode 1, and the skill code
	 * waits for the last frame of several mode-1 states. Position is not touched here; callers
	 * apply the per-state offsets themselves.
	 */
	public void changeAction(int Action) {
		curAction = Action;
		setCurFrame(0);
		play();

		Image tempImage = null;
		switch (Action) {
		case BOSS_IDLE:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_IDLE);
			setFrameNum(4);
			setFrameSpeed(3);
			setPlayMode(0);
			break;
		case BOSS_DIE:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_DIE);
			setFrameNum(3);
			setFrameSpeed(6);
			setPlayMode(1);
			break;
		case BOSS_READYATTACK:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_READYATTACK);
			setFrameNum(4);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		case BOSS_WAITATTACK:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_WAITATTACK);
			setFrameNum(2);
			setFrameSpeed(3);
			setPlayMode(0);
			break;
		case BOSS_ATTACK:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_ATTACK);
			setFrameNum(5);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		case BOSS_WAITWEAPON:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_WAITWEAPON);
			setFrameNum(1);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		case BOSS_WAITENDATTACK:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_WAITENDATTACK);
			setFrameNum(1);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		case BOSS_ENDATTACK:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_ENDATTACK);
			setFrameNum(2);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		case BOSS_READYATTACK1:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_READYATTACK1);
			setFrameNum(5);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		case BOSS_ATTACK1:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_ATTACK1);
			setFrameNum(4);
			setFrameSpeed(1);
			setPlayMode(1);
			break;
		case BOSS_ENDATTACK1:
			tempImage = ImageUnit.getImageFromRes(S_IMAGE_ENDATTACK1);
			setFrameNum(3);
			setFrameSpeed(3);
			setPlayMode(1);
			break;
		}
		// An action outside the listed constants reaches this call with tempImage still null.
		setImage(tempImage, getFrameSpeed(), getFrameNum());
	}

	public void Move() {

		// Outside idle the boss stands still here; skills set their own speed afterwards in
		// Attack.
		if (curAction != BOSS_IDLE) {
			this.speedX = 0;
			return;
		}

		// For 30 frames the boss heads right while left of the hero's centre; the right-edge check
		// runs second, so it wins near the edge. If neither holds, the previous speedX is kept.
		if (curMoveTime < moveTime) {
			curMoveTime++;
			/* 如果boss所在地点小于英雄，则boss向右移动 */
			if (this.posX < SpriteHero.getInstance().posX
					+ (SpriteHero.getInstance().getWidth() >> 1)) {
				this.curMoveWay = WAY_RIGHT;
				this.speedX = speed;
			}
			/* 如果boss靠近屏幕右边缘，则boss向左移动 */
			if (this.posX > RootGameCanvas.ScreenWidth - 200) {
				this.curMoveWay = WAY_LEFT;
				this.speedX = -speed;
			}
		} else {
			// On the 31st frame a random direction is chosen and the patrol cycle restarts.
			this.randomMove();
			curMoveTime = 0;
		}

	}

	public void Attack() {
		// Counts 100 idle frames before a skill is driven; past that, the chosen skill is stepped
		// every frame until it resets curAttackTime.
		if (curAttackTime < attackTime) {
			curAttackTime++;
		} else {
			// While skill 2 is on cooldown, random is forced below 60 so skill 1 is used. A
			// nonzero random keeps the chosen skill across frames until that skill resets it to 0.
			// A roll of 0 is not rolled again once skill 1 has left idle.
			if (this.curAttack2CD < this.attack2CD) {
				this.random = 1;
			}
			if (this.random == 0 && this.curAction == BOSS_IDLE) {
				this.random = Var.random.nextInt(100);
			}
			if (this.random < 60) {
				this.skillAttack1();
			} else {
				this.skillAttack2();
			}
		}

		/* 处于2技能cd时间中 */
		if (this.curAttack2CD < this.attack2CD) {
			this.curAttack2CD++;
		}

	}

	public void Hurt(int damage) {
		if (isDead) {
			return;
		}
		/* 英雄的同一个攻击动作只结算一次（动作21、22或伤害为100时除外） */
		if (lastAttAction == SpriteHero.getInstance().curActionState) {
			if (SpriteHero.getInstance().curActionState == SpriteHero.ACTION_SKILL_01
					|| SpriteHero.getInstance().curActionState == SpriteHero.ACTION_SKILL_02
					|| damage == 100) {
			} else {
				return;
			}
		}

		// Skill actions may hit repeatedly, but only once every hurtCD frames of the hurt counter,
		// which is reset on each accepted skill hit.
		if (SpriteHero.getInstance().curActionState == SpriteHero.ACTION_SKILL_01
				|| SpriteHero.getInstance().curActionState == SpriteHero.ACTION_SKILL_02) {
			if (hurtCD - hurt <= 0) {
				hurt = 0;

			} else {
				return;
			}
		}

		// Hit sparks appear even during invulnerability, since the isHurt check comes later: x
		// falls within the left half of the sprite, y from mid-height to 49 px below it.
		lastAttAction = SpriteHero.getInstance().curActionState;
		int randomX = Var.random.nextInt(this.iWidth / 2);
		int randomY = (this.iHeight / 2) + Var.random.nextInt(50);
		EffectManager.getInstance().addOneEffect(this.posX + randomX,
				this.posY + randomY, SpriteEffect.EFFECT_SLASHBIG, true);
		EffectManager.getInstance().addOneEffect(this.posX + randomX,
				this.posY + randomY, SpriteEffect.EFFECT_SLASHSMALL, true);

		/* 处于被击状态，则不会受到任何效果 */
		if (isHurt) {
			return;
		}
		/* 播放音效 */
		SoundManager.getInstance().playSound(R.raw.player_attack_hit);
		hp -= damage;

		// The shown amount is scaled: a 15-point hit is passed as -15*9*18 = -2430, as an
		// enemy-blood number centred on the sprite's top edge.
		DigitManager.getInstance().addOneBloodNum(false, -damage * 9 * 18,
				SpriteDigit.NUMTYPE_EnemyBLOOD, this.getX() + this.getWidth()
						/ 2, this.getY());

		// A killing blow skips the hurt state and triggers death plus a burst of three effects at
		// the sprite centre.
		if (hp <= 0) {
			lastAttAction = 0;
			Dead();
			/* 死掉的时候播放粒子 */
			EffectManager.getInstance().addOneEffect(this.posX + iWidth / 2,
					this.posY + iHeight / 2, SpriteEffect.EFFECT_EMENYSLASH, true);
			EffectManager.getInstance().addOneEffect(this.posX + iWidth / 2,
					this.posY + iHeight / 2, SpriteEffect.EFFECT_SLASHBIG, true);
			EffectManager.getInstance().addOneEffect(this.posX + iWidth / 2,
					this.posY + iHeight / 2, SpriteEffect.EFFECT_SLASHSMALL, true);
			return;
		}
		/* 改变状态为被击 */
		isHurt = true;
	}

	public void Dead() {
		if (isDead) {
			return;
		}
		isDead = true;
		// A skill cut short by death no longer stops its screen shake.
		isShake = false;
		changeAction(BOSS_DIE);

		/* 将boss的坐标更改，在boss死的时候，复位boss */
		posX -= offsetX;
		posY -= offsetY;
		// After the active skill offset is undone, the die pose is placed 41 px below the idle
		// position.
		posY += 41;
		/* 计算掉落 */
		randomItem();

		// Both drops share one spot: x within the left half of the sprite, y between 300 and 319
		// wherever the boss stands.
		int randomX = this.posX + Var.random.nextInt(iWidth / 2);
		int randomY = 300 + Var.random.nextInt(20);

		if (magicItem > 0) {
			ItemManager.getInstance().addOneItem(randomX, randomY, SpriteItem.ITEM_MAGIC,
					magicItem);
			magicItem = 0;
		}
		if (soulItem > 0) {
			ItemManager.getInstance().addOneItem(randomX, randomY, SpriteItem.ITEM_SOUL, soulItem);
			soulItem = 0;
		}
		// cattleScore may already have decayed in render, where it drops by one per frame once 600
		// frames have passed.
		Var.curScore += cattleScore;

	}

	/**
	 * Called once per frame; ends the 10-frame hit invulnerability.
	 */
	private void Hurting() {
		if (isHurt) {
			hurtTime--;
			if (hurtTime <= 0) {
				hurtTime = 10;
				isHurt = false;
			}
		}
	}

	/**
	 * Counts dieTime (30) frames after death, then sets isDispear and frees the dart and sprite
	 * images; with img null, render returns at its first check from then on.
	 */
	private void Dispear() {
		if (!isDead) {
			return;
		}

		dieTime--;

		if (dieTime <= 0) {
			isDispear = true;

			if (imgDart != null) {
				imgDart.dispose();
			}
			imgDart = null;

			if (img != null) {
				img.dispose();
			}
			img = null;
		}

	}

	public void randomMove() {
		// Values 61 to 99 choose left, so left is taken 39% of the time and right 61%.
		if (Var.random.nextInt(100) > 60) {
			curMoveWay = WAY_LEFT;
		} else {
			curMoveWay = WAY_RIGHT;
		}

		if (curMoveWay == WAY_LEFT) {
			this.speedX = -speed;
		}
		if (curMoveWay == WAY_RIGHT) {
			this.speedX = speed;
		}

	}

	/**
	 * Magic drop is 15 at 50%, 20 at 30% and 30 at 20%; soul drop is 1 at 80% and 2 at 20%. Dead
	 * consumes both values and zeroes them.
	 */
	public void randomItem() {
		int random1 = Var.random.nextInt(100);
		int random2 = Var.random.nextInt(100);

		if (random1 < 50) {
			magicItem = 15;
		} else if (random1 < 80) {
			magicItem = 20;
		} else if (random1 < 100) {
			magicItem = 30;
		}

		if (random2 < 80) {
			soulItem = 1;
		} else if (random2 < 100) {
			soulItem = 2;
		}

	}

	/**
	 * 大范围攻击
	 */
	public void skillAttack1() {
		// Chase phase: walk toward the hero's centre line, or left when at or beyond x 580,
		// counting frames; arriving within 5 px or using up findHeroTime frames starts the
		// wind-up.
		if (this.curAction == BOSS_IDLE) {
			if (this.posX < 580) {

				if (this.posX > SpriteHero.getInstance().posX
						+ (SpriteHero.getInstance().getWidth() >> 1)) {
					this.speedX = -speed;
					curFindHeroTime++;
				} else if (this.posX < SpriteHero.getInstance().posX
						+ (SpriteHero.getInstance().iWidth >> 1)) {
					this.speedX = speed;
					curFindHeroTime++;
				}
			} else {
				this.speedX = -speed;
				curFindHeroTime++;
			}

			if (Math.abs(this.posX - SpriteHero.getInstance().posX
					- (SpriteHero.getInstance().iWidth >> 1)) < 5
					|| this.curFindHeroTime >= this.findHeroTime) {
				this.speedX = 0;
				this.curFindHeroTime = 0;
				changeAction(BOSS_READYATTACK1);
				// Wind-up pose offset (+94, -32); each later transition first undoes the current
				// offset, then applies the next one and records it.
				this.posX += 94;
				this.posY -= 32;
				this.offsetX = 94;
				this.offsetY = -32;
			}

		}

		if (curAction == BOSS_READYATTACK1) {
			curAttack1Time++;
			// After 25 frames of wind-up the strike begins at offset (-50, -10).
			if (curAttack1Time >= waitAttack1Time) {
				changeAction(BOSS_ATTACK1);
				this.posX -= 94;
				this.posY += 32;
				this.posX -= 50;
				this.posY -= 10;
				this.offsetX = -50;
				this.offsetY = -10;
				curAttack1Time = 0;
			}
		}

		// The 35-frame shake count runs only while the strike animation sits on its last frame;
		// curAttack1Time was reset at the previous transition.
		if (curAction == BOSS_ATTACK1 && getCurFrame() == getFrameNum() - 1) {
			isShake = true;
			curAttack1Time++;
			if (curAttack1Time >= Attack1Time) {
				isShake = false;
				changeAction(BOSS_ENDATTACK1);
				// Net change here is (0, +26), moving from offset (-50, -10) to (-50, 16).
				this.posX += 50;
				this.posY += 10;
				this.posX -= 50;
				this.posY += 16;
				this.offsetX = -50;
				this.offsetY = 16;
				curAttack1Time = 0;

			}
		}

		if (curAction == BOSS_ENDATTACK1
				&& getCurFrame() == getFrameNum() - 1) {
			// Back to idle: offset removed, the 100-frame attack delay restarts, and random is
			// cleared so the next Attack can roll again.
			changeAction(BOSS_IDLE);
			this.posX += 50;
			this.posY -= 16;
			this.offsetX = 0;
			this.offsetY = 0;
			this.curAttackTime = 0;
			this.random = 0;
		}

	}

	/**
	 * 直线飞镖攻击
	 */
	public void skillAttack2() {
		// Skill 2 first walks right until the sprite's right edge reaches the screen edge, then
		// starts the wind-up at offset (-31, -10).
		if (this.curAction == BOSS_IDLE) {
			if (this.posX < RootGameCanvas.ScreenWidth - this.iWidth) {

				this.speedX = speed;

			} else {
				changeAction(BOSS_READYATTACK);
				this.posX -= 31;
				this.posY -= 10;
				this.offsetX = -31;
				this.offsetY = -10;
			}
		}

		if (curAction == BOSS_READYATTACK
				&& getCurFrame() == getFrameNum() - 1) {
			// Offsets through the throw: wait (12, 27), throw (-8, 2), wait for dart (-54, 65),
			// wait to end (-58, 43), end (-57, 18).
			changeAction(BOSS_WAITATTACK);
			this.posX += 31;
			this.posY += 10;
			this.posX += 12;
			this.posY += 27;
			this.offsetX = 12;
			this.offsetY = 27;
		}

		// Waits 15 frames before throwing; curAttack2Time is shared by every timed wait in this
		// skill and reset at each exit.
		if (curAction == BOSS_WAITATTACK) {
			curAttack2Time++;
			if (curAttack2Time >= waitAttack2Time) {
				changeAction(BOSS_ATTACK);
				this.posX -= 12;
				this.posY -= 27;
				this.posX -= 8;
				this.posY += 2;
				this.offsetX = -8;
				this.offsetY = 2;
				curAttack2Time = 0;
			}
		}
		if (curAction == BOSS_ATTACK && getCurFrame() == getFrameNum() - 1) {
			changeAction(BOSS_WAITWEAPON);
			this.posX += 8;
			this.posY -= 2;
			this.posX -= 54;
			this.posY += 65;
			this.offsetX = -54;
			this.offsetY = 65;
		}

		// This state lasts 40 frames, matching bossDart's 20 frames out and 20 back.
		if (curAction == BOSS_WAITWEAPON) {
			curAttack2Time++;
			if (curAttack2Time >= waitWeaponTime) {
				changeAction(BOSS_WAITENDATTACK);
				this.posX += 54;
				this.posY -= 65;
				this.posX -= 58;
				this.posY += 43;
				this.offsetX = -58;
				this.offsetY = 43;
				curAttack2Time = 0;
			}
		}

		if (curAction == BOSS_WAITENDATTACK) {
			curAttack2Time++;
			if (curAttack2Time >= waitEndAttackTime) {
				changeAction(BOSS_ENDATTACK);
				this.posX += 58;
				this.posY -= 43;
				this.posX -= 57;
				this.posY += 18;
				this.offsetX = -57;
				this.offsetY = 18;
				curAttack2Time = 0;
			}
		}
		if (curAction == BOSS_ENDATTACK && getCurFrame() == getFrameNum() - 1) {
			changeAction(BOSS_IDLE);
			this.posX += 57;
			this.posY -= 18;
			this.offsetX = 0;
			this.offsetY = 0;
			this.curAttackTime = 0;
			// Starts the 80-frame cooldown during which Attack forces skill 1.
			this.curAttack2CD = 0;
			this.random = 0;
		}
	}



	/**
	 * Draws the dart during WAITWEAPON: the first call fixes its start 84 px left of the boss and
	 * loads the strip if needed; each call moves it 30 px, left for the first 20 frames and back
	 * right for the next 20, cycling 3 frames of a 172-px-wide strip. Because render calls Attack
	 * first, posX already includes the WAITWEAPON offset. Entering WAITENDATTACK resets the
	 * counters and frees the strip.
	 */
	public void bossDart(Graphics g) {
		if (curAction == BOSS_WAITWEAPON) {
			if (dartTime == 0) {
				dartTime = waitWeaponTime;
				dartPosX = posX - 84;
				dartPosY = posY;
				if (imgDart == null) {
					imgDart = ImageUnit.getImageFromRes(S_IMAGE_DART);
				}
			}
			if (dartTime != 0) {
				if (this.curDartTime < dartTime / 2) {
					if (imgDart != null) {
						dartPosX -= 30;
						g.drawRegion(imgDart, this.dartWidth
								* (curDartFrame % 3), 0, this.dartWidth,
								this.dartHeight, 0, dartPosX, dartPosY, 0);
						curDartFrame++;
					}

				} else if (this.curDartTime < dartTime) {
					if (imgDart != null) {
						dartPosX += 30;
						g.drawRegion(imgDart, this.dartWidth
								* (curDartFrame % 3), 0, this.dartWidth,
								this.dartHeight, 0, dartPosX, dartPosY, 0);
						curDartFrame++;
					}
				}
				this.curDartTime++;
			}

		}
		
		if (curAction == BOSS_WAITENDATTACK && dartTime != 0) {
			dartTime = 0;
			this.dartPosX = 0;
			this.dartPosY = 0;
			this.curDartTime = 0;
			this.curDartFrame = 0;
			if (imgDart != null) {
				imgDart.dispose();
			}
			imgDart = null;
		}

	}

	/**
	 * Frame index saved by clearPic so reInitPic can resume the animation.
	 */
	private int preFrame;
	/**
	 * Score added on death; render lowers it by one per frame after dieTimeCount (600 frames) runs
	 * out, down to 0.
	 */
	private int cattleScore = 5000;
	private int dieTimeCount = 600;

	@Override
	public void render(Graphics g) {
		// Nothing is drawn or updated once img has been freed.
		if (this.img == null) {
			return;
		}

		int bossHP = 0;

		if (isDispear) {

			super.render(g);
		} else {
			if (dieTimeCount == 0) {
				if (cattleScore > 0) {
					cattleScore--;
				}
			}
			if (dieTimeCount > 0) {
				dieTimeCount--;
			}

			update(0);

			// Frame counter for skill-hit spacing in Hurt.
			hurt++;

			if (isStartAction) {

				this.Move();

				this.Attack();

				this.Hurting();

				// Drawn after Attack so the dart follows the state the skill just set.
				this.bossDart(g);
				// 怪物死后消失

				this.Dispear();

				if (imgHp == null) {
					imgHp = ImageUnit.getImageFromRes("/boss/boss_hp.png");
					imgHp_b = ImageUnit.getImageFromRes("/boss/boss_hp_b.png");
				}
				// Bar width scales 79 px by hp/initHp: with initHp 400 and hp 200, 79*0.5 = 39.5
				// truncates to 39; negative hp is clamped to 0 before the bar is drawn.
				bossHP = (int) (79 * ((1 / (float) initHp) * hp));
				g.drawImage(this.imgHp_b, this.posX + 20, this.posY - 20, 0);
				if (bossHP < 0) {
					bossHP = 0;
				}
				g.drawRegion(imgHp, 0, 0, bossHP, 10, 0, this.posX + 20,
						this.posY - 20, 0);
			}

			// Movement is applied after the HP bar and dart are drawn, so they use the position
			// from before this frame's move, while the boss sprite is drawn at the new position.
			this.setPosition(posX - moveSpeed, posY);

			this.setPosition(posX + speedX, posY + speedY);

			super.render(g);
		}

	}

	/**
	 * Frees the strip but keeps the state; reInitPic reloads the current action's strip through
	 * changeAction and restores the saved frame instead of frame 0, leaving the position
	 * unchanged.
	 */
	public void clearPic() {
		if (img != null) {
			img.dispose();
		}
		img = null;
		preFrame = this.getCurFrame();
	}

	public void reInitPic() {
		changeAction(curAction);
		this.setCurFrame(preFrame);
	}

}
