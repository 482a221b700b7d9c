/*
 * Drives the player's hero as one shared object: keyPress turns input into action changes, update
 * advances frame, movement and invincibility each tick, and draw renders the body or a skill
 * effect. Every state change goes through changeAction, which swaps the left and right sprite
 * sheets, loads the per-frame layout table into imgDatas and keeps the sword's state and frame in
 * step. nextFrame derives the frame index from game time at 12 frames per second and then lets
 * animationSystem end, loop or chain actions, such as opening the next combo hit 40% into an
 * attack. Per-frame offsets treat posX/posY as the foot point and derive the drawn rectangle and
 * hand point from it, which collision, the sword and effects read. The shared curActionState,
 * isAnimationEnd and iAttackSkillIndex values tie input, animation and damage together.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.layer.Map;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ImageDataArray;
import com.alsaren.xclass.ImageHeroData;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteHero extends SpriteRole {

	public static final int ACTION_IDLE = 0; // 主角普通原地待机
	public static final int ACTION_RUN = 1; // 主角奔跑
	public static final int ACTION_ATTACK_01 = 2; // 主角第一段普通攻击
	public static final int ACTION_ATTACK_02 = 3; // 主角第二段普通攻击
	public static final int ACTION_ATTACK_03 = 4; // 主角第三段普通攻击
	public static final int ACTION_DASH = 5; // 主角前闪跳跃
	public static final int ACTION_DASH_BACK = 6; // 主角后闪跳跃
	public static final int ACTION_ATTACK_END = 7; // 播放普通三段攻击之后的收剑动作
	public static final int ACTION_DEFENCE = 8; // 防御
	public static final int ACTION_HURT = 9; // 主角受伤
	public static final int ACTION_DASHATTACK = 10; // 主角空中飞斩
	public static final int ACTION_DOWN = 11; // 主角死亡
	public static final int ACTION_UP = 12; // 主角复活
	public static final int ACTION_ATTACK_04 = 13; // 主角第四段普通攻击
	public static final int ACTION_ATTACK_05 = 14; // 主角第五段普通攻击
	public static final int ACTION_ATTACK_UP02 = 16; // 连击1
	public static final int ACTION_ATTACK_STRONG = 17; // 连击2
	public static final int ACTION_ATTACK_UP01 = 18; // 连击1起跳
	public static final int ACTION_ONBOAT = 19;// 主角站在船上动作
	public static final int ACTION_SKILL_READY = 20;// 主角即将发动技能
	public static final int ACTION_SKILL_01 = 21;// 主角F1技能1动画
	public static final int ACTION_SKILL_02 = 22;// 主角F2技能2动画
	public static final int ACTION_SKILL_END = 23;// 主角F技能结束
	/**
	 * Static, so it is shared by every instance and readable without one; changeAction is the only
	 * method here that writes it.
	 */
	public static int curActionState = ACTION_IDLE;
	public int lastState = ACTION_IDLE;
	private static SpriteHero instace = null;
	/**
	 * Index into imgDatas; changeAction resets it to 0 and nextFrame clamps it to the last entry.
	 */
	public int curFrame = 0;
	/**
	 * Pixels added to posX on each update by move; negative moves left.
	 */
	public int xSpeed = 0;
	public int ySpeed = 0;
	/**
	 * Update ticks since the frame was last recomputed; with a step of 1 and a limit of 1,
	 * nextFrame recomputes on every second update.
	 */
	private float fMoviePassedTime = 0;
	private int iMovieMoveTime = 1;
	private final int iMovieStep = 1;
	
	public int iHealth; // 主角血量
	/**
	 * Top-left corner of the drawn frame, derived from posX/posY by offsetCount; the collision
	 * tests use this, not posX.
	 */
	public int iRealX, iRealY; // 主角显示位置
	/**
	 * Hand point in screen coordinates, used to place the sword, shield, skill-ready effect and
	 * damage numbers.
	 */
	private int iHandX, iHandY; // 主角手部位置
	private int iLegX, iLegY; // 主角腿部位置

	public int iMoveSpeed; // 主角移动速度
	public boolean isDead;
	public int dieSpeed = 0;

	/**
	 * Fixed downward step added to posY on each update by move, not an acceleration; the floor
	 * clamp in move stops the fall.
	 */
	public int grivaty = 20; // 重力
	/**
	 * Counts frame recomputations during a dash; animationSystem ends the dash when it reaches the
	 * last frame index.
	 */
	private int iCurrentDashTime;

	/**
	 * Per-frame layout table of the current action, replaced on every changeAction; getWidth,
	 * getHeight and the offset methods index it by curFrame.
	 */
	public ImageHeroData[] imgDatas = null;
	public SpriteSword spriteSword = null;
	public SpriteEffect spriteDash = null;

	// 图片资源
	private Image imgR = null;
	private Image imgL = null;
	private Image imgShiledL = null;
	private Image imgShiledR = null;
	
	public boolean isRightBoard = false;
	public boolean isLeftBoard = false;
	/**
	 * Input gate: keyPress starts a new move only while this is true, and animationSystem sets it
	 * true again once a chain window opens or an action finishes.
	 */
	public boolean isAnimationEnd = true;
	/**
	 * Next combo step: 1 to 6 for the normal chain, 10 to 12 for the jump chain, or
	 * ACTION_SKILL_01/ACTION_SKILL_02 while a skill is being readied.
	 */
	public int iAttackSkillIndex = 1;
	/**
	 * True for iDashCD updates after a first left or right press; a second press the same way
	 * inside that window dashes.
	 */
	private boolean isDashReady = false;
	/**
	 * Set by a defence press and cleared by any other key or a dash; while true, hurt takes half
	 * damage and keeps the current action.
	 */
	private boolean isDeffencePressed = false;
	public boolean isAttacking = false;
	/**
	 * Source rectangle inside the current sheet for drawRegion, filled by offsetMoveLeft or
	 * offsetMoveRight.
	 */
	private int iTexX, iTexY, iTexW, iTexH;

	/**
	 * Blink counter shared by the hurt action in animationSystem and the invincibility timer in
	 * statementThings; both increment it.
	 */
	public int icurHurtTime = 0;
	/**
	 * Hurt action length in counts; invincibility lasts until the shared counter reaches 1.5 times
	 * this, 45 with the default.
	 */
	public int ihurtTime = 30;
	public boolean isInvincible = false;
	public boolean isOnBoat = false;

	/**
	 * Updates since the first directional press; when it equals iDashCD the double-tap window
	 * closes.
	 */
	private int iDashCount;
	private final int iDashCD = 30;
	/**
	 * Seconds per animation frame, 1/12, set in the constructor; nextFrame divides elapsed game
	 * time by it.
	 */
	protected float fDeltaTimePreFrame = 0;
	GameSprite spriteSkillReady;
	GameSprite spriteSkill01_L;
	GameSprite spriteSkill01_R;
	GameSprite spriteSkill02;
	/**
	 * Draw calls counted in a skill state; skill 1 ends when it equals iSkillCD (50), skill 2 at
	 * iSkillCD + 80 (130).
	 */
	private int iSkillCount;
	private final int iSkillCD = 50;
	/**
	 * Game time when the current action started; nextFrame measures progress from it, and looping
	 * actions reset it to restart.
	 */
	private float iAniStartTime;

	/**
	 * Starts facing right in the idle action with move speed 6 and health 100, keeping the current
	 * weapon level.
	 */
	public SpriteHero(int x, int y) {
		super(null, x, y);
		imgShiledL = ImageUnit.getImageFromRes("/hero/hero_Shiled_L.png");
		imgShiledR = ImageUnit.getImageFromRes("/hero/hero_Shiled_R.png");

		// The sword and dash effect must exist before setRorate and changeAction run, since both
		// call into them.
		spriteSword = new SpriteSword(0, 0);
		spriteDash = new SpriteEffect();
		spriteSkillReady = new GameSprite(ImageUnit
				.getImageFromRes("/hero_Skill/hero_Skill_Ready.png"), 0, 0, 4,
				3);
		spriteSkill01_L = new GameSprite(ImageUnit
				.getImageFromRes("/hero_Skill/hero_Skill_01_L.png"), 0, 0, 3,
				3);
		spriteSkill01_R = new GameSprite(ImageUnit
				.getImageFromRes("/hero_Skill/hero_Skill_01_R.png"), 0, 0, 3,
				3);
		spriteSkill02 = new GameSprite(ImageUnit
				.getImageFromRes("/hero_Skill/hero_Skill_02.png"), 0, 0, 3, 3);
		// img stays null after this call because no sheet is loaded yet; the setRorate at the end
		// of changeAction picks the real one.
		setRorate(WAY_RIGHT);
		changeAction(ACTION_IDLE);
		initAttribute(6, 100, Var.playerWeaponLevel);
		int iPerSecondFrames = 12;
		fDeltaTimePreFrame = 1f / iPerSecondFrames; // 预先计算一下,能省去在主循环花太多时间

	}

	/**
	 * Releases what the hero holds and empties the singleton slot. Afterwards the sword and dash
	 * references are null, so methods that reach them must not run on this object; getInstance
	 * builds a new hero.
	 */
	public void clearRes() {
		instace = null;
		imgDatas = null;
		super.released();
		imgDatas = null;

		spriteSword.clearRes();
		spriteSword = null;

		spriteDash.clearRes();
		spriteDash = null;

		if (imgR != null) {
			imgR.dispose();
		}
		imgR = null;

		if (imgL != null) {
			imgL.dispose();
		}
		imgL = null;

		if (imgShiledL != null) {
			imgShiledL.dispose();
		}
		imgShiledL = null;

		if (imgShiledR != null) {
			imgShiledR.dispose();
		}
		imgShiledR = null;
		spriteSkillReady.released();
		spriteSkill01_L.released();
		spriteSkill01_R.released();
		spriteSkill02.released();
	}

	/**
	 * Drops only the shield and sword images and keeps all state; reloadImages must run before
	 * draw shows the defence action again, since draw passes the shield images straight to
	 * drawImage.
	 */
	public void clearImages() {
		spriteSword.clearImages();
		if (imgShiledL != null) {
			imgShiledL.dispose();
		}
		imgShiledL = null;
		if (imgShiledR != null) {
			imgShiledR.dispose();
		}
		imgShiledR = null;

	}

	/**
	 * Counterpart of clearImages; body sheets are left alone by both, because changeAction reloads
	 * them on every action change.
	 */
	public void reloadImages() {
		spriteSword.reloadImages();
		imgShiledL = ImageUnit.getImageFromRes("/hero/hero_Shiled_L.png");
		imgShiledR = ImageUnit.getImageFromRes("/hero/hero_Shiled_R.png");
	}

	/**
	 * Creates the hero at (20, 300) on the first call and returns that one until clearRes empties
	 * the slot.
	 */
	public static SpriteHero getInstance() {
		if (instace == null) {
			instace = new SpriteHero(20, 300);
		}
		return instace;
	}

	/**
	 * Maps one key press to an action change and always returns 0; nothing happens during the
	 * death action. Any key clears the defence flag first, so only KEY_DOWN keeps it set.
	 */
	public int keyPress(int keyCode) {

		if (curActionState != ACTION_DOWN) {
			isDeffencePressed = false;
			if (keyCode == GKey.KEY_LEFT) { // 向左移动
				// Second press inside the dash window. A reversal just turns and runs; the same
				// direction dashes at double speed once the weapon level is at least 1. Example:
				// left, then left again within 30 updates, gives xSpeed -12 at the default speed
				// of 6.
				if (isDashReady && curActionState != ACTION_DASH
						&& curActionState != ACTION_DASH_BACK) {
					lastMoveWay = curMoveWay;
					curMoveWay = WAY_LEFT;
					// lastMoveWay now holds the facing from before this press, so this tests for a
					// reversal.
					if (lastMoveWay == WAY_RIGHT) {
						isDashReady = false;
						xSpeed = -iMoveSpeed;
						setRorate(curMoveWay);
						if (curActionState != ACTION_RUN) {
							if (Var.curGate == 2 && isOnBoat) {
								changeAction(ACTION_ONBOAT);
							} else {
								changeAction(ACTION_RUN);
							}

						}
					} else {
						if (Var.playerWeaponLevel >= 1) { // 第一把剑拿到之后可以有前闪跳跃动作
							xSpeed = -(iMoveSpeed * 2);
							changeAction(ACTION_DASH);
						}

					}
				} else {// 第一次按下跑动，闪斩cd开始
					// First press: zeroes iDashCount to open the dash window, and runs only while
					// no other action holds the input gate.
					if (isAnimationEnd) {
						iDashCount = 0;
						isDashReady = true;
						xSpeed = -iMoveSpeed;
						lastMoveWay = curMoveWay;
						curMoveWay = WAY_LEFT;
						setRorate(curMoveWay);
						if (curActionState != ACTION_RUN) {
							if (Var.curGate == 2 && isOnBoat) {
								changeAction(ACTION_ONBOAT);
							} else {
								changeAction(ACTION_RUN);
							}
						}
					} else if (curActionState == ACTION_SKILL_02) {//移动的放飞剑

						lastMoveWay = curMoveWay;
						curMoveWay = WAY_LEFT;
						setRorate(curMoveWay);
						
					}

				}

			} else if (keyCode == GKey.KEY_RIGHT) {// 向右
				// Mirrors the left branch with signs reversed.
				if (isDashReady && curActionState != ACTION_DASH
						&& curActionState != ACTION_DASH_BACK) {
					lastMoveWay = curMoveWay;
					curMoveWay = WAY_RIGHT;
					if (lastMoveWay == WAY_LEFT) {
						isDashReady = false;
						xSpeed = iMoveSpeed;
						setRorate(curMoveWay);
						if (curActionState != ACTION_RUN) {
							if (Var.curGate == 2 && isOnBoat) {
								changeAction(ACTION_ONBOAT);
							} else {
								changeAction(ACTION_RUN);
							}
						}

					} else {
						if (Var.playerWeaponLevel >= 1) {// 第一把剑拿到之后可以有前闪跳跃动作

							changeAction(ACTION_DASH);
							xSpeed = iMoveSpeed * 2;
						}
					}
				} else {
					if (isAnimationEnd) {
						iDashCount = 0;
						isDashReady = true;
						xSpeed = iMoveSpeed;
						lastMoveWay = curMoveWay;
						curMoveWay = WAY_RIGHT;
						setRorate(curMoveWay);
						if (curActionState != ACTION_RUN) {
							if (Var.curGate == 2 && isOnBoat) {
								changeAction(ACTION_ONBOAT);
							} else {
								changeAction(ACTION_RUN);
							}
						}
					} else if (curActionState == ACTION_SKILL_02) {
						lastMoveWay = curMoveWay;
						curMoveWay = WAY_RIGHT;
						setRorate(curMoveWay);
					}
				}
			} else if (keyCode == GKey.KEY_UP) {// 连击
				// Jump combo. Index 11, set 40% into ACTION_ATTACK_UP01, leads to
				// ACTION_ATTACK_UP02 at weapon level 3 or more; 12, set 40% into UP02, leads to
				// ACTION_ATTACK_STRONG at level 4 or more; any other index of 1 or more starts
				// UP01 at level 2 or more. A refused chain reopens the gate, leaving only xSpeed
				// zeroed.
				if (isAnimationEnd) {
					xSpeed = 0;
					isAnimationEnd = false;
					if (iAttackSkillIndex == ACTION_ATTACK_END + 4) {
						// 武器等级不足3时不能接连击
						if (Var.playerWeaponLevel < 3) {
							isAnimationEnd = true;
						} else {
							SoundManager.getInstance().playSound(R.raw.player_attack_miss);
							changeAction(ACTION_ATTACK_UP02);
						}
					} else if (iAttackSkillIndex == ACTION_ATTACK_END + 5) {
						// 武器等级不足4时不能接连击
						if (Var.playerWeaponLevel < 4) {
							isAnimationEnd = true;
						} else {
							SoundManager.getInstance().playSound(R.raw.player_attack_miss);
							changeAction(ACTION_ATTACK_STRONG);
						}

					} else {
						// 武器等级不足2时不能起跳连击
						if (iAttackSkillIndex >= 1) {
							if (Var.playerWeaponLevel < 2) {
								isAnimationEnd = true;
							} else {
								SoundManager.getInstance().playSound(R.raw.player_attack_miss);
								changeAction(ACTION_ATTACK_UP01);
								// 10 matches neither chain value; the 40% point in animationSystem
								// replaces it with 11.
								iAttackSkillIndex = 10;
							}

						} else {
							changeAction(ACTION_IDLE);
						}
					}
				}
			} else if (keyCode == GKey.KEY_DOWN) {// 防御
				// Defence needs the input gate open and resets the attack chain to its first hit.
				if (isAnimationEnd) {
					isDashReady = false;
					iAttackSkillIndex = 1;
					isDeffencePressed = true;
					xSpeed = 0;
					changeAction(ACTION_DEFENCE);
				}

			} else if (keyCode == GKey.KEY_OK_MOTION) {// 普通攻击
				// animationSystem holds isAnimationEnd false through a dash, so the dash attack is
				// let in on the dash state itself.
				if (isAnimationEnd || curActionState == ACTION_DASH) {
					// Stops walking before any attack; the dash attack then keeps half the move
					// speed toward the facing side.
					xSpeed = 0;
					isAnimationEnd = false;
					if (curActionState == ACTION_DASH) {
						changeAction(ACTION_DASHATTACK);
						if (curMoveWay == WAY_RIGHT) {
							xSpeed = iMoveSpeed >> 1;
						} else {
							// Unary minus binds before the shift, so at speed 6 this is -6 >> 1 =
							// -3.
							xSpeed = -iMoveSpeed >> 1;
						}
					} else {
						// Below weapon level 4 the chain stops after the third hit, since an index
						// of 4 or 5 fails this test and nothing starts.
						if (Var.playerWeaponLevel >= 4
								|| iAttackSkillIndex <= 3) {
							// animationSystem advanced the index at the 40% point of the previous
							// hit, so timed presses walk through 1, 2, 3, 4, 5.
							switch (iAttackSkillIndex) {
							case 1:
								changeAction(ACTION_ATTACK_01);
								break;
							case 2:
								changeAction(ACTION_ATTACK_02);
								break;
							case 3:
								changeAction(ACTION_ATTACK_03);
								break;
							case 4:
								changeAction(ACTION_ATTACK_04);
								break;
							case 5:
								changeAction(ACTION_ATTACK_05);
								break;
							default:

								break;

							}
							SoundManager.getInstance().playSound(R.raw.player_attack_miss);
						}
					}
				}
			}
		}

		return 0;
	}

	/**
	 * One game tick: animation and its state rules, then speed, gravity and screen bounds, then
	 * the invincibility timer. Each nonzero skill cooldown in LaunchAndriod.skillCD_Key_index also
	 * drops by one per tick and stops at zero.
	 */
	public void update() {
		nextFrame();
		moveHero();
		statementThings();
		for (int i = 0; i < LaunchAndriod.getInstance().skillCD_Key_index.length; i++) {
			if (LaunchAndriod.getInstance().skillCD_Key_index[i] != 0) {
				LaunchAndriod.getInstance().skillCD_Key_index[i]--;
			}
		}
	}

	/**
	 * Renders only while bVisible is true, which the blink code toggles. Skill states show an
	 * effect sprite in place of the body and also run the skill's timing here, so skill length
	 * counts draw calls rather than updates.
	 */
	public void draw(Graphics g) {
		if (bVisible) {
			switch (curActionState) {
			case ACTION_SKILL_READY:
			case ACTION_SKILL_01:
			case ACTION_SKILL_02:
			case ACTION_SKILL_END:
				iSkillCount++;
				// 在发动技能的时候默认无敌的.
				isInvincible = true;
				// Keeps keyPress from starting another action for the whole skill.
				isAnimationEnd = false;
				// Hand and real position are refreshed first, since the ready and end effects are
				// centred on the hand.
				offsetCount();

				switch (curActionState) {
				case ACTION_SKILL_READY:

					spriteSkillReady.setPosition(iHandX - spriteSkillReady.iWidth
							/ 2, iHandY - spriteSkillReady.iHeight / 2);
					spriteSkillReady.update(0);
					spriteSkillReady.render(g);
					// Reaching the ready effect's last frame picks the skill from
					// iAttackSkillIndex; any value other than the two skill states returns to
					// idle.
					if (spriteSkillReady.getCurFrame() == spriteSkillReady
							.getFrameNum() - 1) {
						if (iAttackSkillIndex == ACTION_SKILL_01) {
							changeAction(ACTION_SKILL_01);
						} else if (iAttackSkillIndex == ACTION_SKILL_02) {
							changeAction(ACTION_SKILL_02);
						} else {
							changeAction(ACTION_IDLE);
						}

					}
					break;
				case ACTION_SKILL_01:
					// Hides the body; statementThings sets bVisible back to true on each update
					// while a skill state runs, which is what lets draw keep entering this branch.
					bVisible = false;
					if (curMoveWay == WAY_LEFT) {
						// The skill carries the hero 15 pixels per update toward the facing side,
						// with its effect centred on the foot point and raised 32 pixels.
						xSpeed = -15;
						spriteSkill01_L.setPosition(posX
								- (spriteSkill01_L.iWidth / 2), posY
								- (spriteSkill01_L.iHeight / 2) - 32);
						spriteSkill01_L.update(0);
						spriteSkill01_L.render(g);
						if (iSkillCount == iSkillCD) {
							iSkillCount = 0;
							changeAction(ACTION_SKILL_END);
						}
					} else {
						xSpeed = 15;
						spriteSkill01_R.setPosition(posX
								- (spriteSkill01_R.iWidth / 2), posY
								- (spriteSkill01_R.iHeight / 2) - 32);
						spriteSkill01_R.update(0);
						spriteSkill01_R.render(g);
						if (iSkillCount == iSkillCD) {
							iSkillCount = 0;
							changeAction(ACTION_SKILL_END);
						}
					}

					break;
				case ACTION_SKILL_02:
					bVisible = false;
					spriteSkill02.setPosition(posX - (spriteSkill02.iWidth / 2),
							posY - (spriteSkill02.iHeight / 2) - 32);
					spriteSkill02.update(0);
					spriteSkill02.render(g);
					if (curMoveWay == WAY_LEFT) {
						xSpeed = -15;
					} else {
						xSpeed = 15;
					}

					// This skill runs 80 draws longer than the first.
					if (iSkillCount == iSkillCD+80) {
						iSkillCount = 0;
						changeAction(ACTION_SKILL_END);
					}
					break;
				case ACTION_SKILL_END:
					spriteSkillReady.setPosition(iHandX - spriteSkillReady.iWidth
							/ 2, iHandY - spriteSkillReady.iHeight / 2);
					spriteSkillReady.update(0);
					spriteSkillReady.render(g);
					
					// The body is shown again while the closing effect plays, then idle follows
					// its last frame.
					bVisible = true;
					if (spriteSkillReady.getCurFrame() == spriteSkillReady
							.getFrameNum() - 1) {
						changeAction(ACTION_IDLE);
					}
					break;

				default:
					break;
				}
				break;
			default:
				// Source rectangle, drawn position and hand point are recomputed for the current
				// frame and facing before drawing.
				offsetCount();
				// The dash trail sits 35 pixels above the sword, at its left edge when facing
				// right and its right edge when facing left.
				if (curActionState == ACTION_DASH) {
					if (curMoveWay == WAY_RIGHT) {
						spriteDash.setEffectPosition(spriteSword.posX,
								(spriteSword.posY - 35));
					} else {
						spriteDash.setEffectPosition(spriteSword.posX
								+ spriteSword.getWidth(),
								(spriteSword.posY - 35));
					}
					spriteDash.render(g);
				}
				// Transform 0 draws the region unmirrored, as facing comes from the separate left
				// and right sheets; MIDP treats anchor 0 as top-left, so iRealX/iRealY is the
				// frame's corner.
				g.drawRegion(img, iTexX, iTexY, iTexW, iTexH, 0,
						iRealX, iRealY, 0);
				spriteSword.drawAtHand(g);
				// Anchor 3 is HCENTER | VCENTER, so the shield is centred 10 pixels ahead of the
				// hand.
				if (curActionState == ACTION_DEFENCE) { // 画盾牌
					if (curMoveWay == WAY_RIGHT) {
						g.drawImage(imgShiledR, iHandX + 10, iHandY, 3);
					} else {
						g.drawImage(imgShiledL, iHandX - 10, iHandY, 3);
					}
				}
				break;
			}

		}

	}

	/**
	 * Box test by centre distance: the boxes overlap when the centres are no further apart than
	 * the summed half sizes on both axes, so touching edges count. Example: hero width 40 at
	 * iRealX 100 has centre 120; a sprite of width 20 at posX 150 has centre 160; the gap 40
	 * exceeds 20 + 10, so no hit.
	 */
	@Override
	public boolean collidesWith(GameSprite sprite) {
		int disX = iRealX + (getWidth() >> 1) - (sprite.posX + (sprite.iWidth >> 1));
		int disY = iRealY + (getHeight() >> 1) - (sprite.posY + (sprite.iHeight >> 1));
		int sumWidth = (getWidth() >> 1) + (sprite.iWidth >> 1);
		int sumHeight = (getHeight() >> 1) + (sprite.iHeight >> 1);
		if (Math.abs(disX) <= sumWidth && Math.abs(disY) <= sumHeight) {
			return true;
		}
		return false;
	}

	/**
	 * Same test against a plain rectangle given by its top-left corner and size.
	 */
	public boolean collidesWith(int iX, int iY, int iW, int iH) {
		int disX = iRealX + (getWidth() >> 1) - ((iW >> 1) + iX);
		int disY = iRealY + (getHeight() >> 1) - ((iH >> 1) + iY);
		int sumWidth = (getWidth() >> 1) + (iW >> 1);
		int sumHeight = (getHeight() >> 1) + (iH >> 1);
		if (Math.abs(disX) <= sumWidth && Math.abs(disY) <= sumHeight) {
			return true;
		}
		return false;
	}

	/**
	 * Sizes are the current frame's, so they change from frame to frame.
	 */
	@Override
	public int getWidth() {

		return imgDatas[curFrame].texW;

	}

	@Override
	public int getHeight() {

		return imgDatas[curFrame].texH;

	}

	/**
	 * posX is the foot point, so the frame's edges follow from the leg offset: facing right with
	 * texW 60 and legDeltaX 20 the frame spans posX - 40 to posX + 20.
	 */
	public int getRight() {
		if (curMoveWay == WAY_RIGHT) {

			// Facing right, the leg offset is measured from the frame's right edge, as in
			// offsetMoveRight.
			return posX + imgDatas[curFrame].legDeltaX;

		} else {

			return posX
					+ (imgDatas[curFrame].texW - (imgDatas[curFrame].legDeltaX));
		}

	}

	/**
	 * Matches iRealX as set by offsetMoveLeft or offsetMoveRight.
	 */
	public int getLeft() {
		if (curMoveWay == WAY_RIGHT) {

			return posX
					- (imgDatas[curFrame].texW - (imgDatas[curFrame].legDeltaX));
		} else {
			return posX - (imgDatas[curFrame].legDeltaX);
		}
	}

	/**
	 * Moves, then clamps posX to the current screen bounds: 10 to 590 with no border flag change
	 * while scrolling is stopped, 70 to 590 while movement is stopped, otherwise 70 to 450. The
	 * border flags are set when a clamp happens and cleared inside the bounds.
	 */
	public void moveHero() {
		move();

		if (LayerEnemy.getInstance().isStopScroll) {
			if (posX > 590) {
				setPosition(590, posY);
			} else if (posX < 10) {
				setPosition(10, posY);
			}

		} else if (LayerEnemy.getInstance().isStopMove) {
			if (posX > 590) {
				isRightBoard = true;
				setPosition(590, posY);
			} else if (posX < 70) {
				isLeftBoard = true;
				setPosition(70, posY);
			} else {
				isRightBoard = false;
				isLeftBoard = false;
			}
		} else {
			if (posX > 450) {
				isRightBoard = true;
				setPosition(450, posY);
			} else if (posX < 70) {
				isLeftBoard = true;
				setPosition(70, posY);
			} else {
				isRightBoard = false;
				isLeftBoard = false;
			}
		}

	}

	/**
	 * Restarts the action's timer and frame, swaps in its sheets and frame table, sets isAttacking
	 * and syncs the sword; calling it with the current action restarts it. Old sheets are disposed
	 * first, so img must be reset by setRorate at the end. A value with no case leaves both sheets
	 * null and keeps the old table.
	 */
	public void changeAction(int ACTION) {
		iAniStartTime = RootGameCanvas.fSumTime;
		curFrame = 0;
		setCurFrame(curFrame);
		curActionState = ACTION;
		if (imgL != null) {
			imgL.dispose();
		}
		if (imgR != null) {
			imgR.dispose();
		}
		imgL = null;
		imgR = null;
		ImageDataArray tempData = ImageDataArray.getInstance();
		switch (ACTION) {
		// Idle, on-boat and the four skill states share the idle sheets; the skills draw effect
		// sprites instead of the body.
		case ACTION_IDLE:
			imgL = ImageUnit.getImageFromRes("/hero/hero_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Idle_R.png");
			imgDatas = tempData.getIdle_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_RUN:
			imgL = ImageUnit.getImageFromRes("/hero/hero_Run_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Run_R.png");
			imgDatas = tempData.getRun_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_ATTACK_01:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Attack01_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Attack01_R.png");
			imgDatas = tempData.getAttack01_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_ATTACK_02:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Attack02_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Attack02_R.png");
			imgDatas = tempData.getAttack02_Hero_Array();
			isAttacking = true;
			isAttacking = true;
			break;
		case ACTION_ATTACK_03:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}

			imgL = ImageUnit.getImageFromRes("/hero/hero_Attack03_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Attack03_R.png");
			imgDatas = tempData.getAttack03_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_DASH:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Dash_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Dash_R.png");
			imgDatas = tempData.getDash_Hero_Array();
			isAttacking = false;
			// A dash cut short, as by the dash attack, leaves its count behind.
			iCurrentDashTime = 0;
			break;
		case ACTION_DASH_BACK:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_DashBack_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_DashBack_R.png");
			imgDatas = tempData.getDashBack_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_ATTACK_END:
			imgL = ImageUnit.getImageFromRes("/hero/hero_EndAttack_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_EndAttack_R.png");
			imgDatas = tempData.getEndAttack_Hero_Array();
			isAttacking = false;

			break;
		case ACTION_DEFENCE:
			imgL = ImageUnit.getImageFromRes("/hero/hero_Defence_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Defence_R.png");
			imgDatas = tempData.getDefence_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_HURT:
			imgL = ImageUnit.getImageFromRes("/hero/hero_Hurt_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Hurt_R.png");
			imgDatas = tempData.getHurt_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_DASHATTACK:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_DashAttack_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_DashAttack_R.png");
			imgDatas = tempData.getDashAttack_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_DOWN:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Down_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Down_R.png");
			imgDatas = tempData.getDown_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_UP:

			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Up_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Up_R.png");
			imgDatas = tempData.getUp_Hero_Array();
			isAttacking = false;
			isDead = false;
			iHealth = 100;
			// Revival restores full health, clears the death flag and starts invincibility.
			isInvincible = true;
			break;
		case ACTION_ATTACK_04:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}

			imgL = ImageUnit.getImageFromRes("/hero/hero_Attack04_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Attack04_R.png");
			imgDatas = tempData.getAttack04_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_ATTACK_05:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Attack05_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Attack05_R.png");
			imgDatas = tempData.getAttack05_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_ATTACK_UP02:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_Attack06_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Attack06_R.png");
			imgDatas = tempData.getAttack06_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_ATTACK_STRONG:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_AttackStrong_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_AttackStrong_R.png");
			imgDatas = tempData.getAttackStrong_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_ATTACK_UP01:
			if (imgL != null) {
				imgL.dispose();
			}
			if (imgR != null) {
				imgR.dispose();
			}
			imgL = ImageUnit.getImageFromRes("/hero/hero_AttackUp_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_AttackUp_R.png");
			imgDatas = tempData.getAttackUp_Hero_Array();
			isAttacking = true;
			break;
		case ACTION_ONBOAT:
			imgL = ImageUnit.getImageFromRes("/hero/hero_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Idle_R.png");
			imgDatas = tempData.getIdle_Hero_Array();
			isAttacking = false;
			break;
		case ACTION_SKILL_READY:
			isAttacking = false;
			// The hero stands still and the ready effect restarts from frame 0 whenever a skill is
			// readied or ended.
			xSpeed = 0;
			spriteSkillReady.setPlayMode(1);
			spriteSkillReady.setCurFrame(0);
			spriteSkillReady.play();
			imgL = ImageUnit.getImageFromRes("/hero/hero_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Idle_R.png");
			imgDatas = tempData.getIdle_Hero_Array();
			iSkillCount = 0;
			break;
		case ACTION_SKILL_01:
			isAttacking = true;
			spriteSkill01_L.setPlayMode(0);
			spriteSkill01_L.play();
			spriteSkill01_R.setPlayMode(0);
			spriteSkill01_R.play();
			imgL = ImageUnit.getImageFromRes("/hero/hero_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Idle_R.png");
			imgDatas = tempData.getIdle_Hero_Array();
			iSkillCount = 0;

			break;
		case ACTION_SKILL_02:
			isAttacking = true;
			spriteSkill02.setPlayMode(0);
			spriteSkill02.play();
			imgL = ImageUnit.getImageFromRes("/hero/hero_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Idle_R.png");
			imgDatas = tempData.getIdle_Hero_Array();
			iSkillCount = 0;
			break;
		case ACTION_SKILL_END:
			isAttacking = false;
			xSpeed = 0;
			spriteSkillReady.setPlayMode(1);
			spriteSkillReady.setCurFrame(0);
			spriteSkillReady.play();
			imgL = ImageUnit.getImageFromRes("/hero/hero_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/hero/hero_Idle_R.png");
			imgDatas = tempData.getIdle_Hero_Array();
			break;

		default:
			break;
		}
		// The table length sets the frame count for the base class and the sword, so getFrameNum()
		// - 1 is the last frame animationSystem tests for.
		setFrameNum(imgDatas.length);
		if (spriteSword != null) {
			spriteSword.changeAction(curActionState);
			spriteSword.setCurFrame(curFrame);
			spriteSword.setFrameNum(imgDatas.length);
		}

		// Points img at the newly loaded sheet for the current facing.
		setRorate(curMoveWay);

	}

	/**
	 * Damage of the current hit: a random roll by weapon level (levels 0 to 6, any other level
	 * gives 0) plus a bonus by action, while the two skills replace the roll with a fixed 6 or 8.
	 * Example: level 2 in ACTION_ATTACK_STRONG rolls between 9 and 14 and adds 4.
	 */
	public int attack() {
		int damage = 0;
		switch (Var.playerWeaponLevel) {
		case 0:// 1 级
			damage = Var.randFromMinToMax(5, 8);
			break;
		case 1:// 2 级
			damage = Var.randFromMinToMax(7, 11);
			break;
		case 2:// 3 级
			damage = Var.randFromMinToMax(9, 14);
			break;
		case 3:// 4级
			damage = Var.randFromMinToMax(11, 17);
			break;
		case 4://5级
			damage = Var.randFromMinToMax(13, 20);
			break;
		case 5:
			damage = Var.randFromMinToMax(15, 23);
			break;
		case 6:
			damage = Var.randFromMinToMax(17, 26);
			break;
			
			
		default:
			break;
		}
		switch (curActionState) {
		case ACTION_ATTACK_04:
		case ACTION_ATTACK_05:
			damage += 3;
			break;
		case ACTION_ATTACK_STRONG:
			damage += 4;
			break;
		case ACTION_ATTACK_UP01: // 连击1起跳
		case ACTION_ATTACK_UP02: // 连击1
			damage += 1;
			break;
		case ACTION_SKILL_01:
			damage = 6;
			break;
		case ACTION_SKILL_02:
			damage =8;
			break;
			
		default:
			break;
		}
		return damage;
	}

	/**
	 * Takes full damage and hides a visible, living hero, ignoring invincibility and the action
	 * filters in hurt. It resets to idle, shows the unscaled damage number and switches to death
	 * at zero health. isInvincible is left as it is, so the blink in statementThings only restores
	 * visibility if it was already running.
	 */
	public void hurtAndDisapear(int damage) {
		if (bVisible && !isDead) {
			bVisible = false;
			iHealth -= damage;

			SoundManager.getInstance().playSound(R.raw.herohit);
			changeAction(ACTION_IDLE);
			EffectManager.getInstance().addOneEffect(getX(), getY() - 20,
					SpriteEffect.EFFECT_HEROHURT, true);
			DigitManager.getInstance().addOneBloodNum(true, -damage, SpriteDigit.NUMTYPE_BLOOD, iHandX,
					iHandY);
			if (iHealth <= 0 && !isDead) {
				iHealth = 0;
				changeAction(ACTION_DOWN);
			}
		}

	}

	/**
	 * Applies a hit unless the hero is invincible, hidden, dead, or in the hurt, dash, death or
	 * revive action. Both branches start invincibility, and health at zero or below switches to
	 * death, overriding the hurt action.
	 */
	public void hurt(int damage) {
		if (!isInvincible && curActionState != ACTION_HURT
				&& curActionState != ACTION_DASH
				&& curActionState != ACTION_DOWN
				&& curActionState != ACTION_UP && bVisible && !isDead) {
			// Blocking halves the damage by shift and keeps the current action; only this branch
			// restarts the shared blink counter. Example: damage 9 takes 4 health, and the shown
			// number is (-9 >> 1) * 8 = -40.
			if (isDeffencePressed) {
				isInvincible = true;
				icurHurtTime = 0;
				iHealth -= damage >> 1;
				if (curMoveWay == WAY_LEFT) {
					EffectManager.getInstance().addOneEffect(iHandX - 10,
							iHandY, SpriteEffect.EFFECT_SHIELD, false);
					EffectManager.getInstance().addOneEffect(iHandX - 10,
							iHandY, SpriteEffect.EFFECT_HEROHURT, true);
				} else {
					EffectManager.getInstance().addOneEffect(iHandX + 10,
							iHandY, SpriteEffect.EFFECT_SHIELD, true);
					EffectManager.getInstance().addOneEffect(iHandX + 10,
							iHandY, SpriteEffect.EFFECT_HEROHURT, true);
				}
				DigitManager.getInstance().addOneBloodNum(true,
						(-damage >> 1) * 8, SpriteDigit.NUMTYPE_BLOOD, iHandX, iHandY);
			} else {
				// Unblocked hits take full damage, play the hurt action and show the damage times
				// 8.
				isInvincible = true;
				iHealth -= damage;

				SoundManager.getInstance().playSound(R.raw.herohit);
				changeAction(ACTION_HURT);
				EffectManager.getInstance().addOneEffect(getX(), getY() - 20,
						SpriteEffect.EFFECT_HEROHURT, true);
				DigitManager.getInstance().addOneBloodNum(true, -damage * 8, SpriteDigit.NUMTYPE_BLOOD,
						iHandX, iHandY);
			}

			if (iHealth <= 0 && !isDead) {
				iHealth = 0;
				changeAction(ACTION_DOWN);
			}
		}
	}

	/**
	 * Also writes the weapon level into the shared Var.playerWeaponLevel, which every reader of
	 * that value sees.
	 */
	public void initAttribute(int moveSpeed, int health, int curWeapon) {
		iMoveSpeed = moveSpeed;
		iHealth = health;
		Var.playerWeaponLevel = curWeapon;

	}

	/**
	 * Points img at the sheet for the given facing and turns the sword and dash effect to match;
	 * any other value leaves img null. It uses whatever imgL/imgR hold, so it must run after
	 * changeAction loads them.
	 */
	public void setRorate(int Way) {// 设置朝向, 左或右
		img = null;
		if (Way == WAY_RIGHT) {
			spriteSword.setRorate(true);
			img = imgR;
			spriteDash.setEffectAtPos(spriteSword.posX, spriteSword.posY - 35,
					SpriteEffect.EFFECT_DASH, true);
		} else if (Way == WAY_LEFT) {
			spriteSword.setRorate(false);
			img = imgL;
			spriteDash.setEffectAtPos(
					spriteSword.posX + spriteSword.getWidth(),
					(spriteSword.posY - 35), SpriteEffect.EFFECT_DASH,
					false);
		}
	}

	/**
	 * Returns false only when the level was already 6 or more: from 5 it returns true at 6; from 6
	 * it reaches 7, is put back to 6 and returns false.
	 */
	public boolean weaponUpgrade() {
		Var.playerWeaponLevel++;
		if (Var.playerWeaponLevel <= 6) {
			return true;
		}
		Var.playerWeaponLevel = 6;
		return false;
	}


	/**
	 * Recomputes the frame from game time since the action began, not by counting. Example: 0.25
	 * seconds after changeAction, 0.25 / (1/12) gives frame 3. The clamp makes one-shot actions
	 * hold their last frame, and animationSystem runs only on these recompute ticks, so its
	 * counters count recomputations.
	 */
	private void nextFrame() {
		if (fMoviePassedTime > iMovieMoveTime) {
			fMoviePassedTime = 0;
			curFrame++;
			curFrame = (int) ((RootGameCanvas.fSumTime - iAniStartTime) / fDeltaTimePreFrame);
			if (curFrame >= imgDatas.length - 1) {
				curFrame = imgDatas.length - 1;
			}
			// A negative value, with iAniStartTime ahead of fSumTime, skips the frame set and
			// state rules for this tick.
			if (curFrame < 0) {
				return;
			}
			setCurFrame(curFrame);
			spriteSword.setCurFrame(curFrame);
			animationSystem();
		}
		fMoviePassedTime += iMovieStep;

		// The dash window counts every update, not only recompute ticks, and the equality test
		// closes it at exactly 30.
		iDashCount++;
		if (iDashCount == iDashCD) {
			// 超过时限之后不可以再闪跳
			isDashReady = false;
		}
	}

	/**
	 * Fills the source rectangle, drawn position and hand and leg points, then hands the hand
	 * point to the sword.
	 */
	private void offsetCount() {
		if (curMoveWay == WAY_RIGHT) {
			offsetMoveRight();
		} else if (curMoveWay == WAY_LEFT) {
			offsetMoveLeft();
		}
		spriteSword.setHandXY(iHandX, iHandY);
	}

	/**
	 * The left sheet is used as laid out: the frame's corner is the foot point minus the leg
	 * offset, the hand is offset from that corner, and iLegX/iLegY come back to posX/posY.
	 */
	private void offsetMoveLeft() {
		iTexX = imgDatas[curFrame].texX;
		iTexY = imgDatas[curFrame].texY;
		iTexW = imgDatas[curFrame].texW;
		iTexH = imgDatas[curFrame].texH;
		iRealX = posX - (imgDatas[curFrame].legDeltaX);
		iRealY = posY - (imgDatas[curFrame].legDeltaY);
		iHandX = iRealX + imgDatas[curFrame].deltaX;
		iHandY = iRealY + imgDatas[curFrame].deltaY;
		iLegX = iRealX + imgDatas[curFrame].legDeltaX;
		iLegY = iRealY + imgDatas[curFrame].legDeltaY;
	}

	/**
	 * The right sheet is read as a mirror of the left one, so source x is mirrored across imgL's
	 * width and hand and leg offsets count from the frame's right edge. Example: sheet width 500,
	 * texX 100, texW 60 gives source x 340. Nothing updates while imgL is null.
	 */
	private void offsetMoveRight() {
		if (imgL != null) {
			
			iTexX = imgL.getWidth() - imgDatas[curFrame].texW
					- (imgDatas[curFrame].texX );
			iTexY = imgDatas[curFrame].texY;
			iTexW = imgDatas[curFrame].texW;
			iTexH = imgDatas[curFrame].texH;
			iRealX = posX
					- (imgDatas[curFrame].texW - (imgDatas[curFrame].legDeltaX ));
			iRealY = posY - (imgDatas[curFrame].legDeltaY);
			iHandX = iRealX
					+ (imgDatas[curFrame].texW - (imgDatas[curFrame].deltaX ));
			iHandY = iRealY + imgDatas[curFrame].deltaY;
			iLegX = iRealX
					+ (imgDatas[curFrame].texW - (imgDatas[curFrame].legDeltaX ));
			iLegY = iRealY + imgDatas[curFrame].legDeltaY;
		}

	}

	/**
	 * While isOverDownRow is false, adds xSpeed and the gravity step each update, then stops the
	 * fall at y = (Var.totalRow - 1) * Var.cellHeight + Map.offsetY.
	 */
	private void move() {
		if (!isOverDownRow) {
			setPosition(getX() + xSpeed, getY() + grivaty);
			if (posY > (Var.totalRow - 1) * Var.cellHeight + Map.offsetY) {

				setPosition(posX, (Var.totalRow - 1) * Var.cellHeight
						+ Map.offsetY);
			}
		}
	}

	/**
	 * Per-action rules after each recompute: one-shot actions end on their last frame, idle, run
	 * and on-boat loop by restarting their timer, and attacks open chains. From 40% of an attack's
	 * frames (frame 4 of 10) the gate opens and iAttackSkillIndex points at the next hit; reaching
	 * the last frame instead plays ACTION_ATTACK_END.
	 */
	private void animationSystem() {
		switch (curActionState) {
		case SpriteHero.ACTION_ATTACK_01:

			if (curFrame == getFrameNum() - 1) {
				// Closing the gate keeps keyPress out until ACTION_ATTACK_END finishes.
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = 2;
					isAnimationEnd = true;
				}
			}
			break;
		case SpriteHero.ACTION_ATTACK_02:
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = 3;
					isAnimationEnd = true;
				}
			}
			break;
		case SpriteHero.ACTION_ATTACK_03:
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = 4;
					isAnimationEnd = true;
				}
			}
			break;
		case SpriteHero.ACTION_ATTACK_04:
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = 5;
					isAnimationEnd = true;
				}
			}
			break;
		case SpriteHero.ACTION_ATTACK_05:
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = 6;
					isAnimationEnd = true;
				}
			}
			break;
		// Ends straight to idle rather than the sheathe action, and its window points at
		// ACTION_ATTACK_STRONG through index 12.
		case ACTION_ATTACK_UP02:// 连击1
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = false;
				changeAction(ACTION_IDLE);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = ACTION_ATTACK_END + 5;
					isAnimationEnd = true;
				}
			}

			break;

		// The last link has no chain window and resets the chain to the first hit.
		case ACTION_ATTACK_STRONG:// 连击2
			if (curFrame == getFrameNum() - 1) {
				iAttackSkillIndex = 1;
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			}

			break;
		case ACTION_ATTACK_UP01:// 连击1起跳
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = false;
				changeAction(ACTION_ATTACK_END);
			} else {
				if (curFrame >= imgDatas.length * 0.4f) {
					iAttackSkillIndex = ACTION_ATTACK_END + 4;
					isAnimationEnd = true;
				}
			}
			break;
		case ACTION_ATTACK_END:
			// 结束普通攻击,回到站立
			if (curFrame == getFrameNum() - 1) {
				isAnimationEnd = true;
				iAttackSkillIndex = 1;
				changeAction(ACTION_IDLE);
			}
			break;
		// Counts recompute ticks rather than reading curFrame, and ends the dash when the count
		// reaches the last frame index.
		case SpriteHero.ACTION_DASH:
			iCurrentDashTime++;
			isAnimationEnd = false;
			isDeffencePressed = false;
			iAttackSkillIndex = 1;
			if (iCurrentDashTime == getFrameNum() - 1) {
				iCurrentDashTime = 0;
				isDashReady = false;
				changeAction(ACTION_IDLE);

			} else {
				return;
			}
			break;
		case ACTION_DASH_BACK:
			isAnimationEnd = false;
			isDeffencePressed = false;
			iAttackSkillIndex = 1;
			if (curFrame == getFrameNum() - 1) {
				isDashReady = false;
				changeAction(ACTION_IDLE);
			}
			break;
		// Blinks by toggling visibility on alternate counts and returns to idle at ihurtTime with
		// invincibility still on, so statementThings keeps blinking. statementThings also advances
		// the shared counter each update, so the limit comes in fewer than 30 recomputes.
		case ACTION_HURT:
			xSpeed = 0;
			iAttackSkillIndex = 1;
			isDashReady = false;
			isAnimationEnd = true;
			icurHurtTime++;
			if (icurHurtTime % 2 == 0) {
				bVisible = false;
			} else {
				bVisible = true;
			}
			isInvincible = true;
			if (icurHurtTime >= ihurtTime) {
				icurHurtTime = 0;
				bVisible = true;
				changeAction(ACTION_IDLE);
				isInvincible = true;
			}
			break;
		// Holds on the last frame and sets isDead there, which hurt and hurtAndDisapear check.
		case ACTION_DOWN:
			xSpeed = 0;
			iAttackSkillIndex = 1;
			isDashReady = false;
			isAnimationEnd = false;
			if (curFrame == getFrameNum() - 1) {
				stop();
				isDead = true;
			}
			break;
		case ACTION_UP:
			if (curFrame == getFrameNum() - 1) {
				xSpeed = 0;
				isDashReady = false;
				isAnimationEnd = true;
				iAttackSkillIndex = 1;
				changeAction(ACTION_IDLE);
			}
			break;
		// Unlike the other attacks, the dash attack reopens the gate on its last frame.
		case ACTION_DASHATTACK:
			if (curFrame == getFrameNum() - 1) {
				isDashReady = false;
				isAnimationEnd = true;
				iAttackSkillIndex = 1;
				changeAction(ACTION_ATTACK_END);
			} else {
				return;
			}
			break;
		// Each recompute in idle zeroes xSpeed, closes the dash window and resets the chain.
		case ACTION_IDLE:
			if (curFrame == getFrameNum() - 1) {

				iAniStartTime = RootGameCanvas.fSumTime;
				curFrame = 0;
				setCurFrame(curFrame);
			}
			iAttackSkillIndex = 1;
			isAnimationEnd = true;
			isDashReady = false;
			xSpeed = 0;
			break;
		case ACTION_ONBOAT:
			iAttackSkillIndex = 1;
			isAnimationEnd = true;
			isDashReady = false;
			if (curFrame == getFrameNum() - 1) {
				iAniStartTime = RootGameCanvas.fSumTime;
				curFrame = 0;
				setCurFrame(0);
			}

			break;

		// Loops like idle but leaves xSpeed as set, so the hero keeps moving.
		case ACTION_RUN:

			if (curFrame == getFrameNum() - 1) {
				iAniStartTime = RootGameCanvas.fSumTime;
				curFrame = 0;
				setCurFrame(0);
			}
			iAttackSkillIndex = 1;
			isAnimationEnd = true;
			break;
		}
	}

	/**
	 * Each update while invincible toggles visibility per count and ends invincibility at the
	 * limit, except in the two skill states, which stay invincible. Skill and death states are
	 * kept visible, which draw needs because the skill branches hide the body on each draw.
	 */
	private void statementThings() {

		// 是否免疫攻击状态
		if (isInvincible) {
			icurHurtTime++;
			if (icurHurtTime % 2 == 0) {
				bVisible = false;
			} else {
				bVisible = true;
			}
			if (icurHurtTime >= ihurtTime * 1.5f) {
				icurHurtTime = 0;
				bVisible = true;
				isInvincible = false;
				if (curActionState == ACTION_SKILL_01 || curActionState == ACTION_SKILL_02) {
					isInvincible = true;
				}
			}
			if (curActionState == ACTION_SKILL_01 || curActionState == ACTION_SKILL_02 || curActionState == ACTION_SKILL_READY
					|| curActionState == ACTION_SKILL_END || curActionState == ACTION_DOWN) {
				bVisible = true;
			}
			
			
		}

	}
}
