/*
 * Drives one enemy sprite whose per-frame logic runs inside render(): it advances movement,
 * attack, defense and hurt state, applies scroll, velocity and knockback to the position, applies
 * gravity and the floor limit, checks screen overlap, runs the death fade and then draws.
 * setRoleType() must run after roleType and the position are set; it loads images, sets timings
 * and stats and enters the idle action. changeAction() swaps the imgL/imgR pair and the animation
 * settings, and curMoveWay picks which image of the pair is shown. Shared ImageDataArray images
 * are reference-counted per group in the static enemyCount, while TYPE_SPIDER loads and disposes
 * its own files. lastAttAction stores the hero's curActionState so that one hero action lands only
 * once until it is reset.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.layer.Map;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ImageDataArray;
import com.alsaren.xclass.ItemManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteEnemy extends SpriteRole {

	/**
	 * Action codes for changeAction(); only the TYPE_SPIDER branch assigns images for
	 * ACTION_READYATTACK and ACTION_DEFENSE, so other types keep their previous image pair but
	 * still restart at frame 0.
	 */
	public static final int ACTION_IDLE = 0;
	public static final int ACTION_READYATTACK = 1;
	public static final int ACTION_ATTACK = 2;
	public static final int ACTION_HURT = 3;
	public static final int ACTION_DIE = 4;
	public static final int ACTION_DEFENSE = 5;

	/**
	 * Live-sprite counts per shared image group, raised in loadPic and lowered in clearEnemyPic.
	 * Index 0 is both pumpkin types, 1 soldier, 2 slinger, 4 spider-up, 5 bat and 6 both fish
	 * types. Index 3 is never touched because TYPE_SPIDER owns its images.
	 */
	public static int[] enemyCount = new int[7];

	/**
	 * Stats filled by initAttribute from setRoleType. iMoveSpeed goes to setEnemyMove each frame,
	 * iHealth falls in hurt() with death at zero or below, and iEnmeyScore is added to
	 * Var.curScore on a player kill.
	 */
	public int iAttackDmg;
	public int iEnmeyScore;
	public int iHealth;
	public int iMoveSpeed;

	/**
	 * changeAction stores the outgoing action here; for TYPE_SPIDER, forceFallDown compares it
	 * with curAction to detect an action change and then syncs the two.
	 */
	public int lastAction = ACTION_IDLE;
	public int curAction = ACTION_IDLE;
	public int curFrame = 0;

	/**
	 * The image pair for the current action, and img is set to one of them by facing. For most
	 * types these reference shared ImageDataArray images, but for TYPE_SPIDER this sprite loads
	 * and disposes them.
	 */
	public Image imgL = null;
	public Image imgR = null;

	/**
	 * Supplies per-type movement through setEnemyMove, plus the dive, jump and fish state read by
	 * isAttack, setEnemyWay and attacking.
	 */
	SpriteEnemySkill spriteEnemySkill = null;

	/**
	 * Drop amounts rolled by randomItem and spent, then reset to 0, by Die.
	 */
	private int soulItem = 0;
	private int magicItem = 0;

	/**
	 * Used only by TYPE_SLINGER: the image is loaded on first render, drawn at towerPosX at y 170,
	 * and towerPosX starts at posX - 17 and moves left by moveSpeed each frame.
	 */
	private String S_IMAGE_TOWER = "/mapElements/tower.png";
	private Image imgTower = null;
	private int towerPosX = 0;

	/**
	 * Set true at attack start for TYPE_SLINGER and TYPE_SPIDER_UP; nothing in this class sets it
	 * back to false.
	 */
	public boolean isShoot = false;
	/**
	 * Both are passed to setEnemyMove; for the default attack rule in isAttack, isFindTurn must
	 * also be 0.
	 */
	public int isRandomTurn = 0;
	public int isFindTurn = 0;
	/**
	 * Subtracted from posX and towerPosX every render, shifting the enemy and its tower left
	 * together.
	 */
	public int moveSpeed = 0;
	/**
	 * Knockback set by addForceXY. forceX is added to posX each frame and decays, while forceY
	 * grows by 5 per frame as gravity for the pumpkin and soldier types.
	 */
	public int forceX = 0;
	public int forceY = 0;
	
	/**
	 * Taken from setEnemyMove only every changeWayFra frames and held between updates; stepX adds
	 * up the horizontal speed applied.
	 */
	private int speedX = 0;
	private int speedY = 0;
	public int stepX = 0;

	/**
	 * One of the LayerEnemy.TYPE_* constants, and it must be set before setRoleType selects images
	 * and stats.
	 */
	public int roleType = 0;

	/**
	 * Frames between speed updates in enemyMove. With 0 the speed is taken every frame; with 40
	 * (TYPE_PUMPKIN) the counter hits 40 and the speed changes every 40th frame.
	 */
	private int changeWayFra = 30;
	private int curChangeWayFra = 0;
	/**
	 * The animation frame saved by hurt() before the hurt animation resets it; hurting() restores
	 * it for TYPE_FISH.
	 */
	private int lastFrame = 0;

	/**
	 * curAttackTime counts attack() calls, and the attack starts when it equals attackTime;
	 * curAttackEnd counts frames on the final attack frame up to attackEndTime.
	 */
	public boolean isStartAttack = false;
	private int curAttackTime = 0;
	private int attackTime = 40;
	private int curAttackEnd = 0;
	private int attackEndTime = 15;

	/**
	 * defense() must be called this many times before a defense can begin.
	 */
	private int canDefenseTime = 20;

	/**
	 * curDefenseTime serves both purposes: defense() counts up to canDefenseTime, resets it to 0
	 * on start, and defensing() then counts to defenseTime.
	 */
	public boolean isDefense = false;
	private int curDefenseTime = 0;
	private int defenseTime = 60;

	public boolean isStartHurt = false;
	public int curHurtTime = 0;
	public int hurtTime = 15;

	/**
	 * Death runs in stages: Die sets isStartDispearingAnimation, dispear sets isDispearing once
	 * the die animation reaches its last frame, and isDead is set after diedTime has counted the
	 * 15 blink frames down to 0.
	 */
	public boolean isDead = false;
	public boolean isStartDispearingAnimation = false;
	public boolean isDispearing = false;
	private int diedTime = 15;

	public boolean isInScreen = true;
	public boolean isStopPosOK = false;

	/**
	 * The hero curActionState of the last hit or blocked action; hurt() ignores that same action.
	 * It is reset to 0 when hurt or defense ends.
	 */
	private int lastAttAction = 0;
	// The type 2 shift made at attack start, added back when the attack ends or is aborted.
	private int attackShiftX = 0;

	/**
	 * The base sprite starts with no image, so render returns early until setRoleType →
	 * changeAction assigns one.
	 */
	public SpriteEnemy(int x, int y) {

		super(null, x, y);

		spriteEnemySkill = new SpriteEnemySkill();
	}

	/**
	 * Frees images this sprite owns; shared ImageDataArray images are released through
	 * clearEnemyPic instead.
	 */
	public void clearRes() {

		if (imgTower != null) {
			imgTower.dispose();
		}
		imgTower = null;
		
		// Type 4 also releases its own image pair: the facing not shown here, then the base sprite
		// image through super.released().
		if (roleType == LayerEnemy.TYPE_SPIDER){
			if (imgL != null && imgL != img) {
				imgL.dispose();
			}
			if (imgR != null && imgR != img) {
				imgR.dispose();
			}
			super.released();
		}
	}

	/**
	 * Asks the shared loader for the type's image group and counts this sprite as a user of that
	 * group. TYPE_SPIDER loads nothing here because changeAction reads its files directly.
	 */
	public void loadPic() {

		ImageDataArray tempData = ImageDataArray.getInstance();

		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_PUMPKIN_F:
			tempData.loadPumpkinPic();
			enemyCount[0]++;
			break;
		case LayerEnemy.TYPE_SOLDIER:
			tempData.loadSoldierPic();
			enemyCount[1]++;
			break;
		case LayerEnemy.TYPE_SLINGER:
			tempData.loadSlingerPic();
			enemyCount[2]++;
			break;
		case LayerEnemy.TYPE_SPIDER:
			break;
		case LayerEnemy.TYPE_SPIDER_UP:
			tempData.loadSpiderUpPic();
			enemyCount[4]++;
			break;
		case LayerEnemy.TYPE_BAT:
			tempData.loadBatPic();
			enemyCount[5]++;
			break;
		case LayerEnemy.TYPE_FISH_F:
		case LayerEnemy.TYPE_FISH:
			tempData.loadFishPic();
			enemyCount[6]++;
			break;
		}
	}

	/**
	 * Records the previous action and restarts the animation at frame 0. It then sets, per type
	 * and action, the image pair, frame count, frame speed and play mode: 0 for idle, 1 for the
	 * other actions, whose ends attacking() detects at the last frame. Finally it shows the image
	 * that matches the facing.
	 */
	public void changeAction(int ACTION) {

		ImageDataArray tempData = ImageDataArray.getInstance();

		lastAction = curAction;

		curAction = ACTION;

		setCurFrame(0);
		play();

		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_PUMPKIN_F:
			switch (ACTION) {
			case ACTION_IDLE:
				imgL = tempData.img_Pumpkin_IdleL;
				imgR = tempData.img_Pumpkin_IdleR;
				setFrameNum(5);
				setFrameSpeed(3);
				setPlayMode(0);
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_Pumpkin_AttackL;
				imgR = tempData.img_Pumpkin_AttackR;
				setFrameNum(6);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_HURT:
				imgL = tempData.img_Pumpkin_HurtL;
				imgR = imgL;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_DIE:
				imgL = tempData.img_Pumpkin_Die;
				imgR = imgL;
				setFrameNum(3);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			}
			break;
		case LayerEnemy.TYPE_SOLDIER:
			switch (ACTION) {
			case ACTION_IDLE:
				imgL = tempData.img_Soldier_IdleL;
				imgR = tempData.img_Soldier_IdleR;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(0);
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_Soldier_AttackL;
				imgR = tempData.img_Soldier_AttackR;
				setFrameNum(2);
				setFrameSpeed(10);
				setPlayMode(1);
				break;
			case ACTION_HURT:
				imgL = tempData.img_Soldier_HurtL;
				imgR = tempData.img_Soldier_HurtR;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_DIE:
				imgL = tempData.img_Soldier_Die;
				imgR = imgL;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			}
			break;
		case LayerEnemy.TYPE_SLINGER:
			switch (ACTION) {
			case ACTION_IDLE:
				imgL = tempData.img_Slinger_Idle;
				imgR = imgL;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(0);
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_Slinger_AttackL;
				imgR = tempData.img_Slinger_AttackR;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_HURT:
			case ACTION_DIE:
				imgL = tempData.img_Slinger_Hurt;
				imgR = imgL;
				setFrameNum(3);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			}
			break;
		case LayerEnemy.TYPE_SPIDER:
			switch (ACTION) {
			case ACTION_IDLE:
				// Each spider action first disposes the current pair, then loads a fresh pair from
				// resources, so these images belong to this sprite alone.
				if (imgL != null) {
					imgL.dispose();
				}
				if (imgR != null) {
					imgR.dispose();
				}
				imgL = ImageUnit.getImageFromRes("/enemy/spider_move_L.png");
				imgR = ImageUnit.getImageFromRes("/enemy/spider_move_R.png");
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(0);
				break;
			case ACTION_READYATTACK:
				if (imgL != null) {
					imgL.dispose();
				}
				if (imgR != null) {
					imgR.dispose();
				}
				imgL = ImageUnit.getImageFromRes("/enemy/spider_attack_L.png");
				imgR = ImageUnit.getImageFromRes("/enemy/spider_attack_R.png");
				setFrameNum(5);
				setFrameSpeed(6);
				setPlayMode(1);
				break;
			case ACTION_ATTACK:
				if (imgL != null) {
					imgL.dispose();
				}
				if (imgR != null) {
					imgR.dispose();
				}
				imgL = ImageUnit.getImageFromRes("/enemy/spider_attack_L.png");
				imgR = ImageUnit.getImageFromRes("/enemy/spider_attack_R.png");
				setFrameNum(5);
				setFrameSpeed(5);
				setPlayMode(1);
				break;
			case ACTION_HURT:
				if (imgL != null) {
					imgL.dispose();
				}
				if (imgR != null) {
					imgR.dispose();
				}
				imgL = ImageUnit.getImageFromRes("/enemy/spider_hurt_L.png");
				imgR = ImageUnit.getImageFromRes("/enemy/spider_hurt_R.png");
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_DIE:
				if (imgL != null) {
					imgL.dispose();
				}
				if (imgR != null) {
					imgR.dispose();
				}
				imgL = ImageUnit.getImageFromRes("/enemy/spider_die.png");
				imgR = imgL;
				setFrameNum(5);
				setFrameSpeed(5);
				setPlayMode(1);
				break;
			case ACTION_DEFENSE:
				if (imgL != null) {
					imgL.dispose();
				}
				if (imgR != null) {
					imgR.dispose();
				}
				imgL = ImageUnit.getImageFromRes("/enemy/spider_defense.png");
				imgR = imgL;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
			}
			break;
		case LayerEnemy.TYPE_SPIDER_UP:
			switch (ACTION) {
			case ACTION_IDLE:
				imgL = tempData.img_SpiderUp_Idle;
				imgR = imgL;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(0);
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_SpiderUp_Idle;
				imgR = imgL;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_HURT:
				imgL = tempData.img_SpiderUp_Hurt;
				imgR = imgL;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_DIE:
				imgL = tempData.img_SpiderUp_Die;
				imgR = imgL;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			}
			break;
		case LayerEnemy.TYPE_BAT:
			switch (ACTION) {
			case ACTION_IDLE:
				imgL = tempData.img_Bat_Idle;
				imgR = imgL;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(0);
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_Bat_AttackL;
				imgR = tempData.img_Bat_AttackR;
				setFrameNum(1);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_HURT:
				imgL = tempData.img_Bat_HurtL;
				imgR = tempData.img_Bat_HurtR;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			case ACTION_DIE:
				imgL = tempData.img_Bat_DieL;
				imgR = tempData.img_Bat_DieR;
				setFrameNum(4);
				setFrameSpeed(3);
				setPlayMode(1);
				break;
			}
			break;
		case LayerEnemy.TYPE_FISH_F:
			switch (ACTION) {
			// TYPE_FISH_F uses the Fish_Die images for every action: idle stops the animation and
			// hides the sprite, and attack shows it with a looping animation.
			case ACTION_IDLE:
				imgL = tempData.img_Fish_Die_L;
				imgR = tempData.img_Fish_Die_R;
				setFrameNum(2);
				stop();
				bVisible = false;
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_Fish_Die_L;
				imgR = tempData.img_Fish_Die_R;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(0);
				bVisible = true;
				break;
			case ACTION_HURT:
			case ACTION_DIE:
				imgL = tempData.img_Fish_Die_L;
				imgR = tempData.img_Fish_Die_R;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				bVisible = true;
				break;
			}
			break;
		case LayerEnemy.TYPE_FISH:
			switch (ACTION) {
			// TYPE_FISH stays stopped even while attacking; attacking() sets the frame by hand
			// from the vertical jump speed.
			case ACTION_IDLE:
				imgL = tempData.img_Fish_AttackL;
				imgR = tempData.img_Fish_AttackR;
				setFrameNum(2);
				stop();
				bVisible = false;
				break;
			case ACTION_ATTACK:
				imgL = tempData.img_Fish_AttackL;
				imgR = tempData.img_Fish_AttackR;
				setFrameNum(2);
				stop();
				bVisible = true;
				break;
			case ACTION_HURT:
			case ACTION_DIE:
				imgL = tempData.img_Fish_Die_L;
				imgR = imgL;
				setFrameNum(2);
				setFrameSpeed(3);
				setPlayMode(1);
				bVisible = true;
				break;
			}
			break;
		}

		// Directions other than WAY_LEFT and WAY_RIGHT leave img unchanged; setImage rebuilds the
		// animation with the settings chosen above.
		if (curMoveWay == WAY_RIGHT) {
			img = imgR;
		}
		if (curMoveWay == WAY_LEFT) {
			img = imgL;
		}
		setImage(img, getFrameSpeed(), getFrameNum());
	}

	/**
	 * Per-type setup, called once roleType and the position are set; TYPE_SLINGER reads posX for
	 * its tower. initAttribute takes (speed, damage, health, score), so TYPE_SOLDIER gets speed 5,
	 * damage 8, health 70 and score 200. Some types also get a fixed posY.
	 */
	public void setRoleType() {

		loadPic();

		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
			changeWayFra = 40;
			attackTime = 20;
			attackEndTime = 6;
			changeAction(ACTION_IDLE);
			initAttribute(4, 5, 65, 100);
			break;
		case LayerEnemy.TYPE_PUMPKIN_F:
			changeWayFra = 0;
			attackTime = 20;
			attackEndTime = 6;
			changeAction(ACTION_IDLE);
			initAttribute(4, 5, 65, 120);
			break;
		case LayerEnemy.TYPE_SOLDIER:
			changeWayFra = 0;
			attackTime = 40;
			attackEndTime = 6;
			changeAction(ACTION_IDLE);
			initAttribute(5, 8, 70, 200);
			break;
		case LayerEnemy.TYPE_SLINGER:
			changeWayFra = 0;
			attackTime = 40;
			attackEndTime = 6;
			posY = 95;
			towerPosX = posX - 17;
			changeAction(ACTION_IDLE);
			initAttribute(0, 10, 50, 200);
			break;
		case LayerEnemy.TYPE_SPIDER:
			changeWayFra = 0;
			attackTime = 50;
			attackEndTime = 10;
			hurtTime = 25;
			changeAction(ACTION_IDLE);
			initAttribute(5, 12, 240, 1500);
			break;
		case LayerEnemy.TYPE_SPIDER_UP:
			changeWayFra = 0;
			attackTime = 1;
			attackEndTime = 10;
			posY = 100;
			changeAction(ACTION_IDLE);
			initAttribute(4, 8, 65, 150);
			break;
		case LayerEnemy.TYPE_BAT:
			changeWayFra = 0;
			attackTime = 1;
			attackEndTime = 1;
			posY = 150;
			changeAction(ACTION_IDLE);
			initAttribute(4, 10, 45, 300);
			break;
		case LayerEnemy.TYPE_FISH_F:
			changeWayFra = 0;
			attackTime = 1;
			attackEndTime = 1;
			changeAction(ACTION_IDLE);
			posY = 330;
			initAttribute(3, 8, 50, 200);
			break;
		case LayerEnemy.TYPE_FISH:
			changeWayFra = 0;
			attackTime = 1;
			attackEndTime = 1;
			changeAction(ACTION_IDLE);
			posY = 330;
			initAttribute(4, 6, 35, 200);
			break;
		}
	}

	/**
	 * Picks the facing by type. Hero-facing types compare their centre with the hero's posX: with
	 * posX 300 and iWidth 100 the centre is 350, so a hero at 320 makes it face left. TYPE_PUMPKIN
	 * and TYPE_BAT follow the sign of speedX and keep their facing at 0. The fish types use the
	 * skill's way field, where -1 means left.
	 */
	public void setEnemyWay() {
		switch (roleType) 
		{
		case LayerEnemy.TYPE_PUMPKIN_F:
		case LayerEnemy.TYPE_SOLDIER:
		case LayerEnemy.TYPE_SLINGER:
		case LayerEnemy.TYPE_SPIDER:
		case LayerEnemy.TYPE_SPIDER_UP:
			if ((posX + iWidth / 2) > SpriteHero.getInstance().posX)
				curMoveWay = WAY_LEFT;
			else
				curMoveWay = WAY_RIGHT;
			break;
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_BAT:
			if (speedX > 0)
				curMoveWay = WAY_RIGHT;
			else if (speedX < 0)
				curMoveWay = WAY_LEFT;
			break;
		case LayerEnemy.TYPE_FISH_F:
			if (spriteEnemySkill.flyFishWay == -1) {
				curMoveWay = WAY_LEFT;
			}
			else
				curMoveWay = WAY_RIGHT;
			break;
		case LayerEnemy.TYPE_FISH:
			if (spriteEnemySkill.fishWay == -1) {
				curMoveWay = WAY_LEFT;
			}
			else
				curMoveWay = WAY_RIGHT;
			break;
		}

		if (curMoveWay == WAY_RIGHT)
			img = imgR;
		if (curMoveWay == WAY_LEFT)
			img = imgL;
		setImage(img, getFrameSpeed(), getFrameNum());
	}

	/**
	 * Motion freezes while dying, hurt or defending. Otherwise setEnemyMove is called every frame
	 * and its fresh x speed feeds isAttack, but speedX/speedY only take the new values every
	 * changeWayFra frames.
	 */
	public void enemyMove() {
		if (curAction == ACTION_DIE || curAction == ACTION_HURT
				|| curAction == ACTION_DEFENSE) {
			speedX = 0;
			speedY = 0;
		} else {
			int[] speed = null;
			speed = spriteEnemySkill.setEnemyMove(roleType, iMoveSpeed, posX,
					posY, isRandomTurn, isFindTurn);
			isAttack(speed[0]);

			curChangeWayFra++;
			if (curChangeWayFra >= changeWayFra) {
				curChangeWayFra = 0;
				speedX = speed[0];
				speedY = speed[1];
				setEnemyWay();
			}
		}
	}

	/**
	 * Runs only when no attack is active. Each type has its own trigger, and attack() itself must
	 * be reached attackTime times before an attack starts. TYPE_FISH_F never calls attack(); it
	 * only switches between idle and attack based on curFishTime. For the default rule, a soldier
	 * with attackTime 40 starts on the 40th frame with zero speed and isFindTurn 0.
	 */
	private void isAttack(int speedX) {
		if (!isStartAttack) {
			if (roleType == LayerEnemy.TYPE_BAT) {
				if (spriteEnemySkill.canDive) {
					if (spriteEnemySkill.curDiveTime >= spriteEnemySkill.diveTime)
						attack();
				}
			} else if (roleType == LayerEnemy.TYPE_SPIDER_UP) {
				if (spriteEnemySkill.isUpEnd
						&& spriteEnemySkill.spiderLastSpeed == iMoveSpeed) {
					attack();
					// isUpEnd is cleared right after, so one rise triggers a single attack() call.
					spriteEnemySkill.isUpEnd = false;
				}
			} else if (roleType == LayerEnemy.TYPE_FISH) {
				if (spriteEnemySkill.canJump) {
					if (spriteEnemySkill.isJumpEnd) {

						if (curAction == ACTION_ATTACK)
							changeAction(ACTION_IDLE);
						if (spriteEnemySkill.curJumpTime >= spriteEnemySkill.jumpTime)
							attack();
					}
				} else if (!spriteEnemySkill.canJump)
					curAttackTime = 0;
			} else if (roleType == LayerEnemy.TYPE_FISH_F) {
				if (spriteEnemySkill.curFishTime == 0) {
					if (curAction == ACTION_ATTACK)
						changeAction(ACTION_IDLE);
				} else {
					if (curAction == ACTION_IDLE)
						changeAction(ACTION_ATTACK);
				}
			} else if (roleType == LayerEnemy.TYPE_SPIDER) {
				if (speedX == 0) {
					attack();
				}
			} else {
				if (speedX == 0 && isFindTurn == 0) {
					attack();
				}
			}
		}
	}

	/**
	 * Gravity for the pumpkin and soldier types: forceY rises by 5 before it is applied, so a
	 * knockback of -20 moves the sprite by -15, -10, -5, 0, +5 over the next frames. All types
	 * except fish and bat are then held so their bottom edge is not below the floor row at
	 * (totalRow - 1) * cellHeight + Map.offsetY.
	 */
	private void forceFallDown() {
		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
			forceY += 5;
			setPosition(posX, posY + forceY);
			break;
		case LayerEnemy.TYPE_PUMPKIN_F:
			forceY += 5;
			setPosition(posX, posY + forceY);
			break;
		case LayerEnemy.TYPE_SOLDIER:
			forceY += 5;
			setPosition(posX, posY + forceY);
			break;
		}

		if (roleType != LayerEnemy.TYPE_FISH && roleType != LayerEnemy.TYPE_FISH_F && roleType != LayerEnemy.TYPE_BAT) {
			if (posY + iHeight > ((Var.totalRow - 1) * Var.cellHeight)
					+ Map.offsetY) {
				setPosition(posX, ((Var.totalRow - 1) * Var.cellHeight)
						+ Map.offsetY - iHeight);
			}

			// TYPE_SPIDER moves posY at attack, hurt and death, so after every action change it is
			// placed back on the floor.
			if (roleType == LayerEnemy.TYPE_SPIDER) {
				if (curAction != lastAction) {
					setPosition(posX, ((Var.totalRow - 1) * Var.cellHeight)
							+ Map.offsetY - iHeight);
					lastAction = curAction;
				}
			}
		}

		// During hurt, the sprite bounces off x 0 and 640. With posX -10 it mirrors to 10; with a
		// right edge at 660 it is moved 20 back inside 640. In both cases forceX flips.
		if (isStartHurt) {
			if (posX < 0) {
				posX = 0 - posX;
				forceX *= -1;
			} else if (posX + iWidth > 640) {
				posX = 640
						- ((posX + iWidth) - 640)
						- iWidth;
				forceX *= -1;
			}
		}

		// The integer compound assignment truncates toward zero, so 6 decays 4, 3, 2, 1, 0 and -6
		// decays -4, -3, -2, -1, 0.
		if (forceX != 0)
			forceX *= 0.8f;
	}

	/**
	 * The order matters. State updates run before movement, attacking() sees isStartHurt set by an
	 * earlier hurt() call and aborts, and defensing runs before hurting so an active defense
	 * cancels hurt. Three setPosition calls then apply moveSpeed, the latched speed and forceX
	 * before gravity and clamping.
	 */
	@Override
	public void render(Graphics g) {

		if (isDead)
			return;

		if (img == null)
			return;

		// Saves the frame before update(0) for callers that read curFrame.
		curFrame = getCurFrame();

		update(0);

		enemyMove();

		attacking();

		defensing();

		hurting();

		setPosition(posX - moveSpeed, posY);
		setPosition(posX + speedX, posY + speedY);
		setPosition(posX + forceX, posY);

		forceFallDown();
		stepX += speedX;

		isInScreen();

		dispear();

		// TYPE_SPIDER_UP draws a white vertical line from y 50 down to its centre. Other types
		// besides TYPE_SLINGER free any tower image.
		if (roleType == LayerEnemy.TYPE_SPIDER_UP) {
			g.setColor(255, 255, 255);
			int x = posX + (iWidth >> 1);
			g.drawLine(x, 50, x, posY + (iHeight >> 1));
		} else if (roleType == LayerEnemy.TYPE_SLINGER) {
			if (imgTower == null) {
				imgTower = ImageUnit.getImageFromRes(S_IMAGE_TOWER);
			}
			towerPosX -= moveSpeed;
			g.drawImage(imgTower, towerPosX, 170, 0);
		} else {
			if (imgTower != null) {
				imgTower.dispose();
				imgTower = null;
			}
		}

		super.render(g);
	}

	/**
	 * Counts calls, and only the call that equals attackTime starts the attack; the counter goes
	 * back to 0 when the attack ends or is aborted. TYPE_SPIDER begins with its wind-up action,
	 * and the bat and fish attacks set skill flags.
	 */
	public void attack() {

		curAttackTime++;

		if (curAttackTime == attackTime) {

			isStartAttack = true;

			if (roleType != LayerEnemy.TYPE_SPIDER)
				changeAction(ACTION_ATTACK);
			else
				changeAction(ACTION_READYATTACK);

			// These position shifts are reversed in attacking() when the attack finishes or is
			// aborted. For type 3 that is -42/+25 and back, and for type 4 it is 79 up and back
			// down.
			switch (roleType) {
			case LayerEnemy.TYPE_SOLDIER:
				// The 84 is taken only when the sprite is right of the hero, and attackShiftX
				// records it so undoAttackShift adds back 84 or 0.
				if (posX > SpriteHero.getInstance().posX) {
					attackShiftX = 84;
					posX -= 84;
				}

				break;
			case LayerEnemy.TYPE_SLINGER:
				posX += getSLINGER_OffsetWidth();
				posY += getSLINGER_OffsetHeight();
				isShoot = true;
				break;
			case LayerEnemy.TYPE_SPIDER:
				posY += getSPIDER_OffsetHeight();
				break;
			case LayerEnemy.TYPE_SPIDER_UP:
				isShoot = true;
				break;
			case LayerEnemy.TYPE_BAT:
				spriteEnemySkill.isDive = true;
				break;
			case LayerEnemy.TYPE_FISH:
				spriteEnemySkill.isJump = true;
				break;
			}
		}
	}

	/**
	 * Ignored while dying, defending or attacking. After 20 counted calls it waits for a hero
	 * action different from the recorded one, records that action so it cannot hurt, and shifts
	 * posX by 70, which defensing() later undoes.
	 */
	public void defense() {

		if (isStartDispearingAnimation || isDefense || isStartAttack) {
			return;
		}

		curDefenseTime++;

		if (curDefenseTime >= canDefenseTime) {
			if (lastAttAction != SpriteHero.getInstance().curActionState) {

				lastAttAction = SpriteHero.getInstance().curActionState;

				curDefenseTime = 0;

				isDefense = true;

				changeAction(ACTION_DEFENSE);

				posX += 70;
			}
		}
	}

	/**
	 * Rejects a hit while dying, while defending, or from the same hero action as the last hit. It
	 * sends -damage * 162 to the digit display, so damage 10 gives -1620. A fatal hit resets the
	 * hurt state, runs Die(true) and adds three effects. A non-fatal hit starts the hurt timer,
	 * turns the sprite toward the hero and adds knockback.
	 */
	public void hurt(int damage) {

		if (isStartDispearingAnimation || isDefense
				|| lastAttAction == SpriteHero.getInstance().curActionState) {
			return;
		}

		lastAttAction = SpriteHero.getInstance().curActionState;

		SoundManager.getInstance().playSound(R.raw.player_attack_hit);

		iHealth -= damage;

		DigitManager.getInstance().addOneBloodNum(false, -damage * 162, SpriteDigit.NUMTYPE_EnemyBLOOD,
				this.getX() + this.getWidth() / 2, this.getY());

		if (iHealth <= 0) {

			lastAttAction = 0;

			isStartHurt = false;
			curHurtTime = 0;

			// For TYPE_SPIDER, subtracting the negative offset moves it down 79, which balances
			// the raise from attack start.
			if (roleType == LayerEnemy.TYPE_SPIDER) {
				posY -= getSPIDER_OffsetHeight();
				posX += 55;
			}

			Die(true);

			EffectManager.getInstance().addOneEffect(posX + iWidth / 2,
					posY + iHeight / 2, SpriteEffect.EFFECT_EMENYSLASH, true);
			EffectManager.getInstance().addOneEffect(posX + iWidth / 2,
					posY + iHeight / 2, SpriteEffect.EFFECT_SLASHBIG, true);
			EffectManager.getInstance().addOneEffect(posX + iWidth / 2,
					posY + iHeight / 2, SpriteEffect.EFFECT_SLASHSMALL, true);

		} else {
			
			EffectManager.getInstance().addOneEffect(posX + iWidth / 2,
					posY + iHeight / 2, SpriteEffect.EFFECT_SLASHSMALL, true);

			isStartHurt = true;

			if (roleType == LayerEnemy.TYPE_SPIDER)
				posY -= getSPIDER_OffsetHeight();

			// Saved before changeAction resets the frame to 0.
			lastFrame = getCurFrame();

			changeAction(ACTION_HURT);

			// Faces the hero using the same centre test as setEnemyWay. setEnemyWay then applies
			// the type's own rule, which for TYPE_PUMPKIN and TYPE_BAT with a nonzero speedX can
			// override this choice.
			if ((posX + (iWidth >> 1)) > SpriteHero.getInstance().posX) {
				curMoveWay = WAY_LEFT;
				setEnemyWay();
			} else {
				curMoveWay = WAY_RIGHT;
				setEnemyWay();
			}

			addForceXY();
		}

	}

	/**
	 * Adds 6 to forceX away from the hero (+6 when facing left). forceY becomes -(7..26), because
	 * nextInt(20) returns 0..19. The hero-action modifiers then scale or extend this: a dash
	 * attack while facing left turns forceX 6 into 48. Since forceX is added to, leftover
	 * knockback also carries into the result.
	 */
	private void addForceXY() {

		if (roleType == LayerEnemy.TYPE_SPIDER_UP) {
			return;
		}

		if (curMoveWay == WAY_LEFT)
			forceX += 6;
		else
			forceX -= 6;

		forceY = -(Var.random.nextInt(20) + 7);

		// knockback depends on the hero's current action state
		switch (SpriteHero.getInstance().curActionState) {
		case SpriteHero.ACTION_ATTACK_02:
			forceX *= -1;
			break;
		case SpriteHero.ACTION_ATTACK_03:
			forceY -= 8;
			break;
		case SpriteHero.ACTION_DASHATTACK:
			forceX *= 8;
			forceY -= 18;
			break;
		case SpriteHero.ACTION_ATTACK_04:
			forceX = (int) (forceX * 1.3f);
			break;
		case SpriteHero.ACTION_ATTACK_05:
			forceX *= -2;
			forceY -= 14;
			break;
		case SpriteHero.ACTION_ATTACK_UP02:
			forceY -= 9;
			break;
		case SpriteHero.ACTION_ATTACK_STRONG:
			forceX *= 5;
			forceY -= 15;
			break;
		case SpriteHero.ACTION_ATTACK_UP01:
			forceY -= 5;
			break;
		case SpriteHero.ACTION_SKILL_01:
		case SpriteHero.ACTION_SKILL_02:
			forceX *= 15;
			forceY -= 25;
			break;
		}
	}

	/**
	 * Starts the fade and the die animation; only a player kill adds score and drops items at the
	 * current position.
	 */
	public void Die(boolean isKillByPlayer) {

		isStartDispearingAnimation = true;

		changeAction(ACTION_DIE);

		if (isKillByPlayer) {

			Var.curScore += iEnmeyScore;

			randomItem();

			if (magicItem > 0) {
				ItemManager.getInstance().addOneItem(posX, posY,
						SpriteItem.ITEM_MAGIC, magicItem);
				magicItem = 0;
			}

			if (soulItem > 0) {
				ItemManager.getInstance().addOneItem(posX, posY,
						SpriteItem.ITEM_SOUL, soulItem);
				soulItem = 0;
			}
		}
	}

	/**
	 * nextInt(100) returns 0..99, so "< 30" is a 30% chance; a second roll decides the soul drop.
	 * For TYPE_SOLDIER, rolls of 37 and 3 give magicItem 2 and soulItem 1. TYPE_FISH_F has no case
	 * and so drops nothing.
	 */
	public void randomItem() {

		int random = 0;
		int random1 = 0;

		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_PUMPKIN_F:
			random = Var.random.nextInt(100);
			if (random < 30)
				magicItem = 1;
			break;
		case LayerEnemy.TYPE_SOLDIER:
		case LayerEnemy.TYPE_SLINGER:
		case LayerEnemy.TYPE_FISH:
			random = Var.random.nextInt(100);
			random1 = Var.random.nextInt(100);
			if (random < 40)
				magicItem = 2;
			if (random1 < 5)
				soulItem = 1;
			break;
		case LayerEnemy.TYPE_SPIDER:
			random = Var.random.nextInt(100);
			random1 = Var.random.nextInt(100);
			if (random < 50)
				magicItem = 5;
			if (random1 < 50)
				soulItem = 1;
			break;
		case LayerEnemy.TYPE_SPIDER_UP:
			random = Var.random.nextInt(100);
			random1 = Var.random.nextInt(100);
			if (random < 30)
				magicItem = 2;
			if (random1 < 5)
				soulItem = 1;
			break;
		case LayerEnemy.TYPE_BAT:
			random = Var.random.nextInt(100);
			random1 = Var.random.nextInt(100);
			if (random < 20)
				magicItem = 2;
			if (random1 < 5)
				soulItem = 1;
			break;
		}
	}

	/**
	 * Undoes the shift made at attack start: type 2 adds back the 84 only if it was taken, and
	 * type 3 moves back from its attack pose.
	 */
	private void undoAttackShift() {
		if (roleType == LayerEnemy.TYPE_SOLDIER) {
			posX += attackShiftX;
			attackShiftX = 0;
		} else if (roleType == LayerEnemy.TYPE_SLINGER) {
			posX -= getSLINGER_OffsetWidth();
			posY -= getSLINGER_OffsetHeight();
		}
	}

	private void attacking() {

		if (!isStartAttack) {
			return;
		}

		// An abort clears the attack flag and counters and undoes the type 2 and 3 shifts made at
		// attack start, but the switch below still runs for this frame.
		if (isStartHurt || isStartDispearingAnimation || isDefense) {

			isStartAttack = false;
			curAttackTime = 0;
			curAttackEnd = 0;
			undoAttackShift();
		}

		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_PUMPKIN_F:
		case LayerEnemy.TYPE_SPIDER_UP:
			// The attack ends after the last frame has been seen attackEndTime times. For
			// TYPE_PUMPKIN that is frame 5 of 6, counted 6 times.
			if (getCurFrame() == getFrameNum() - 1) {
				curAttackEnd++;

				if (curAttackEnd == attackEndTime) {
					isStartAttack = false;
					curAttackTime = 0;
					curAttackEnd = 0;

					changeAction(ACTION_IDLE);
				}
			}
			break;
		case LayerEnemy.TYPE_SOLDIER:
			if (getCurFrame() == getFrameNum() - 1) {
				curAttackEnd++;
				if (curAttackEnd == attackEndTime) {
					isStartAttack = false;
					curAttackTime = 0;
					curAttackEnd = 0;
					changeAction(ACTION_IDLE);
					// Runs after changeAction so the sprite takes back its pre-attack position
					// along with the idle images.
					undoAttackShift();
				}
			}
			break;
		case LayerEnemy.TYPE_SLINGER:
			if (getCurFrame() == getFrameNum() - 1) {
				curAttackEnd++;

				if (curAttackEnd == attackEndTime) {
					isStartAttack = false;
					curAttackTime = 0;
					curAttackEnd = 0;

					changeAction(ACTION_IDLE);
					undoAttackShift();
				}
			}
			break;
		case LayerEnemy.TYPE_SPIDER:
			// Wind-up: the animation stops at frame 2, and after 20 frames the spider switches to
			// ACTION_ATTACK, which reloads its images and resumes at frame 2. When the last attack
			// frame has been counted attackEndTime times, posY moves back down 79 and the spider
			// goes idle.
			if (curAction == ACTION_READYATTACK) {
				if (getCurFrame() == 2)
					stop();
				curAttackEnd++;
				if (curAttackEnd >= 20) {
					curAttackEnd = 0;
					changeAction(ACTION_ATTACK);
					setCurFrame(2);
				}
			}

			if (curAction == ACTION_ATTACK) {
				if (getCurFrame() == getFrameNum() - 1) {
					curAttackEnd++;
					if (curAttackEnd >= attackEndTime) {
						isStartAttack = false;
						curAttackTime = 0;
						curAttackEnd = 0;

						posY -= getSPIDER_OffsetHeight();
						changeAction(ACTION_IDLE);
					}
				}
			}
			break;
		case LayerEnemy.TYPE_BAT:
			// The bat's attack lasts as long as the skill keeps isDive set.
			if (!spriteEnemySkill.isDive) {
				isStartAttack = false;
				curAttackTime = 0;
				curAttackEnd = 0;

				changeAction(ACTION_IDLE);
			}
			break;
		case LayerEnemy.TYPE_FISH:
			// While the vertical jump speed is positive, frame 1 is shown. With 2 frames that is
			// also the last frame, so the attack ends once the jump has ended.
			if (spriteEnemySkill.fishSpeedY > 0)
				setCurFrame(1);
			if (getCurFrame() == getFrameNum() - 1) {
				if (spriteEnemySkill.isJumpEnd) {

					isStartAttack = false;
					curAttackTime = 0;
					curAttackEnd = 0;

					changeAction(ACTION_IDLE);
				}
			}
			break;
		}
	}

	/**
	 * An active defense cancels hurt immediately. Otherwise hurt lasts hurtTime frames (15, or 25
	 * for TYPE_SPIDER), then lastAttAction is cleared so the next hero action can land. TYPE_FISH
	 * goes back to ACTION_ATTACK at the frame saved in hurt(); other types go idle.
	 */
	private void hurting() {

		if (!isStartHurt) {
			return;
		}

		if (isDefense) {
			lastAttAction = 0;
			isStartHurt = false;
			curHurtTime = 0;
			return;
		}

		curHurtTime++;

		if (curHurtTime >= hurtTime) {

			lastAttAction = 0;
			isStartHurt = false;
			curHurtTime = 0;

			if (roleType == LayerEnemy.TYPE_FISH) {
				changeAction(ACTION_ATTACK);
				setCurFrame(lastFrame);
			} else {
				changeAction(ACTION_IDLE);
			}
		}
	}

	private void defensing() {

		if (!isDefense) {
			return;
		}

		// Blocked hits spawn one effect per new colliding hero action, at a random point from a
		// third of the size plus 0..64 in x and 0..59 in y.
		if (lastAttAction != SpriteHero.getInstance().curActionState
				&& SpriteHero.getInstance().isAttacking)
			if (SpriteHero.getInstance().spriteSword.collidesWith(this)) {

				int randomPosX = iWidth / 3 + Var.random.nextInt(65);
				int randomPosY = iHeight / 3 + Var.random.nextInt(60);

				EffectManager.getInstance().addOneEffect(
						posX + randomPosX
						,posY + randomPosY
						,SpriteEffect.EFFECT_HEROHURT
						,false);

				lastAttAction = SpriteHero.getInstance().curActionState;
			}

		// At 60 frames the 70-pixel shift from defense() is undone and the sprite returns to idle.
		curDefenseTime++;

		if (curDefenseTime >= defenseTime) {

			lastAttAction = 0;

			curDefenseTime = 0;

			posX -= 70;
			changeAction(ACTION_IDLE);
			isDefense = false;
		}
	}

	/**
	 * Once the die animation reaches its last frame, diedTime counts down from 15, showing the
	 * sprite on even values and hiding it on odd ones. At 0 the sprite hides, releases its shared
	 * image reference and sets isDead. render then stops early, so this path runs once.
	 */
	private void dispear() {

		if (isStartDispearingAnimation && getCurFrame() == getFrameNum() - 1) {
			isDispearing = true;
		}

		if (isDispearing) {
			diedTime--;

			if (diedTime % 2 == 0)
				bVisible = true;
			else
				bVisible = false;

			if (diedTime <= 0) {

				bVisible = false;

				clearEnemyPic();

				isDead = true;
			}
		}
	}

	/**
	 * Pairs with loadPic: each counted sprite decrements its group once, and the shared images are
	 * released when the group reaches 0.
	 */
	private void clearEnemyPic() {

		switch (roleType) {
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_PUMPKIN_F:
			enemyCount[0]--;
			if (enemyCount[0] <= 0)
				ImageDataArray.getInstance().clearPumpkinPic();
			break;
		case LayerEnemy.TYPE_SOLDIER:
			enemyCount[1]--;
			if (enemyCount[1] <= 0)
				ImageDataArray.getInstance().clearSoldierPic();
			break;
		case LayerEnemy.TYPE_SLINGER:
			enemyCount[2]--;
			if (enemyCount[2] <= 0)
				ImageDataArray.getInstance().clearSlingerPic();
			break;
		case LayerEnemy.TYPE_SPIDER:
			break;
		case LayerEnemy.TYPE_SPIDER_UP:
			enemyCount[4]--;
			if (enemyCount[4] <= 0)
				ImageDataArray.getInstance().clearSpiderUpPic();
			break;
		case LayerEnemy.TYPE_BAT:
			enemyCount[5]--;
			if (enemyCount[5] <= 0)
				ImageDataArray.getInstance().clearBatPic();
			break;
		case LayerEnemy.TYPE_FISH_F:
		case LayerEnemy.TYPE_FISH:
			enemyCount[6]--;
			if (enemyCount[6] <= 0)
				ImageDataArray.getInstance().clearFishPic();
			break;
		}
	}

	private void isInScreen() {

		// Horizontal overlap test only: with iWidth 100, posX -99 still counts as on screen, while
		// -100 does not.
		if (posX + iWidth > 0 && posX < RootGameCanvas.ScreenWidth)
			isInScreen = true;
		else
			isInScreen = false;
	}

	public void initAttribute(int Speed, int attDmg, int health, int enemyScore) {
		iMoveSpeed = Speed;
		iAttackDmg = attDmg;
		iHealth = health;
		iEnmeyScore = enemyScore;
	}

	/**
	 * Fixed values: integer division gives 74 here and 143 below. They are static, so no instance
	 * is needed to read them.
	 */
	public static int getPUMPKIN_AttackWidth() {
		return 444 / 6;
	}

	public static int getSOLIDER_AttackWidth() {
		return 286 / 2;
	}

	public static int getSPIDER_AttackWidth() {
		return 292;
	}

	/**
	 * attack() adds these offsets and undoAttackShift subtracts them. The spider value is
	 * negative, so adding it moves up 79 and subtracting it moves down 79.
	 */
	public int getSLINGER_OffsetWidth() {
		return -42;
	}

	public int getSLINGER_OffsetHeight() {
		return 25;
	}

	public int getSPIDER_OffsetHeight() {
		return -79;
	}
}
