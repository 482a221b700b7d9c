/*
 * Runs and draws a boss enemy one frame at a time. Each render call counts down the score timer,
 * draws the idle body and mouth, and advances the base sprite animation; once isStartAction is set
 * it also steps the attack states, the hurt cooldown and the death sequence, and draws the health
 * bar. curAction holds the current state, and changeAction loads the images for it. Hurt lowers hp
 * and calls Dead at zero, which drops items and adds score; Dispear then plays the death frames
 * until isDispear is set. Target X values use 0 to mean not yet chosen and scroll with moveSpeed.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ItemManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteMud extends GameSprite {
	public static final int BOSS_IDLE = 0;
	public static final int BOSS_DIEAA = 1;
	public static final int BOSS_DIEA = 2;
	public static final int BOSS_DIEB = 3;
	public static final int BOSS_READYATTACK1 = 4;
	public static final int BOSS_READYATTACK2 = 5;
	public static final int BOSS_ATTACK1 = 6;
	public static final int BOSS_BUBBLE = 7;
	public static final int BOSS_BUBBLECAGE = 8;
	public static final int BOSS_BUBBLEBREAK = 9;
	/**
	 * Holds one of the BOSS_ constants. The skill methods set it straight back to BOSS_IDLE
	 * without calling changeAction, so the idle head image is not reloaded at that point.
	 */
	public int curAction = BOSS_IDLE;
	/**
	 * The hero's curActionState at the last hit that counted; it is reset to 0 on death.
	 */
	private int lastAttAction = 0;

	// 图片资源路径
	private String S_IMAGE_IDLEHEAD = "/boss/mud_head.png";
	private String S_IMAGE_IDLEMOUTHA = "/boss/mud_mouthA.png";
	private String S_IMAGE_IDLEMOUTHB = "/boss/mud_mouthB.png";
	private String S_IMAGE_IDLEBODY = "/boss/mud_body.png";
	private String S_IMAGE_READYATTACK1 = "/boss/mud_readyAttack.png";
	private String S_IMAGE_READYATTACK2 = "/boss/mud_readyAttack1.png";
	private String S_IMAGE_ATTACK1 = "/boss/mud_attack.png";
	private String S_IMAGE_BUBBLE = "/boss/mud_bubble.png";
	private String S_IMAGE_BUBBLE_CAGE = "/boss/mud_bubble_cage.png";
	private String S_IMAGE_BUBBLE_BREAK = "/boss/mud_bubble_break.png";
	private String S_IMAGE_DIEAA = "/boss/mud_dieAA.png";
	private String S_IMAGE_DIEA = "/boss/mud_dieA.png";
	private String S_IMAGE_DIEB = "/boss/mud_dieB.png";

	private Image imgIdleMouthA = null;
	private Image imgIdleMouthB = null;
	private Image imgIdleBody = null;
	private Image imgDieA = null;
	private Image imgReadyAttack1 = null;
	private Image imgReadyAttack2 = null;
	private Image imgAttack1 = null;
	private Image imgBubble = null;
	private Image imgHp = null;
	private Image imgHp_b = null;

	// 开始动画
	public boolean isStartAction = false;

	// 张嘴帧频
	private int curMouthAFrameSpeed = 0;
	/**
	 * The mouth frame advances when the counter reaches this value, which is about every 4 render
	 * calls.
	 */
	private int MouthAFrameSpeed = 4;
	// 张嘴动画
	private int curMouthA = 0;

	// 准备攻击动画1
	private int curReadyAttack1 = 0;
	private int curReadyAttack1Speed = 0;
	private int readyAttack1Speed = 3;
	/**
	 * Number of calls the last ready frame (index 7) is held before switching to
	 * BOSS_READYATTACK2; it is restored to 30 afterwards.
	 */
	private int readyAttack1Stop = 30;

	// 准备攻击动画2
	private int curReadyAttack2 = 0;
	private int curReadyAttack2Speed = 0;
	private int readyAttack2Speed = 3;
	private int readyAttack2Stop = 10;

	// 攻击动画1
	private int curAttack1 = 0;
	private int curAttack1Speed = 0;

	// 攻击动画2
	private int curAttack2 = 0;
	private int curAttack2Speed = 0;
	private int Attack2Speed = 3;
	// 泡泡困住持续时间
	private int curAttack2Time = 0;
	/**
	 * Number of calls the bubble holds the hero before it breaks, unless the hero dies first.
	 */
	private int attack2Time = 30;

	// 技能1随机X坐标
	public int randomPosX = 0;
	// 技能2随机X坐标
	public int[] randomSkill2PosX = new int[2];
	// 技能2随机Y坐标
	private int movePosY = 400;

	// 攻击技能选择。攻击时间
	private int randomSkill = 0;
	private int curAttackTime = 0;
	/**
	 * Idle calls counted by curAttackTime before a skill is rolled; each finished skill resets the
	 * count to 0.
	 */
	private int attackTime = 40;
	// 是否受击
	private boolean isHurt = false;
	// 受击状态持续时间
	private int hurtTime = 10;

	// 死亡判断，消去判断
	public boolean isDead = false;
	/**
	 * Set when the last death frame is reached; from then on render draws only the base sprite and
	 * Attack does nothing.
	 */
	public boolean isDispear = false;
	// 死亡动画播放时间
	private int dieTime = 30;
	// 掉落道具数值
	private int soulItem = 0;
	/**
	 * Filled by randomItem and zeroed in Dead once the items have been spawned.
	 */
	private int magicItem = 0;
	// 计时结束后开始扣减得分
	private int dieTimeCount = 600;
	// 倒地得分
	private int mudScore = 7000;
	// 背景移动速度
	public int moveSpeed = 0;

	/**
	 * Pixels the bubbles rise per call.
	 */
	private int speed = 2;
	private int speedX = 0;
	private int speedY = 0;
	// 血条控制
	private int initHp = 450;
	/**
	 * Overwritten by difficulty in the constructor; initHp keeps the starting value so the health
	 * bar can be scaled.
	 */
	private int hp = 450;
	public int attackDMG = 20;
	/**
	 * Calls required between counted hits from the two combo skills; hurt grows by one each render
	 * and is reset when such a hit lands.
	 */
	int hurtCD = 25;
	int hurt;

	/**
	 * Difficulty 1, 2 and 3 give 400, 500 and 600 hp; any other value keeps 450. initHp copies the
	 * result so the bar starts full.
	 */
	public SpriteMud(int x, int y) {
		super(null, x, y);
		switch (Var.curDiffcult) {
		case 1:
			hp = 400;
			break;
		case 2:
			hp = 500;
			break;
		case 3:
			hp = 600;
			break;
		}
		initHp = hp;
		changeAction(BOSS_IDLE);
	}

	/**
	 * Disposes and nulls every owned image, then releases the base sprite; clearPic does the same
	 * but does not release the base.
	 */
	public void clearRes() {
		if (imgIdleBody != null) {
			imgIdleBody.dispose();
		}
		imgIdleBody = null;
		if (imgIdleMouthA != null) {
			imgIdleMouthA.dispose();
		}
		imgIdleMouthA = null;
		if (imgIdleMouthB != null) {
			imgIdleMouthB.dispose();
		}
		imgIdleMouthB = null;
		if (imgAttack1 != null) {
			imgAttack1.dispose();
		}
		imgAttack1 = null;

		if (imgDieA != null) {
			imgDieA.dispose();
		}
		imgDieA = null;
		if (imgReadyAttack1 != null) {
			imgReadyAttack1.dispose();
		}
		imgReadyAttack1 = null;
		if (imgReadyAttack2 != null) {
			imgReadyAttack2.dispose();
		}
		imgReadyAttack2 = null;
		if (imgAttack1 != null) {
			imgAttack1.dispose();
		}
		imgAttack1 = null;
		if (imgBubble != null) {
			imgBubble.dispose();
		}
		imgBubble = null;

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
	 * Only the idle and death states replace the base image img and its frame settings. The attack
	 * and bubble states load their own fields, which the skill methods draw. The three bubble
	 * states share imgBubble, so each of them disposes and reloads it. The final setImage applies
	 * img again with the current frame speed and count.
	 */
	public void changeAction(int Action) {
		curAction = Action;
		play();
		switch (Action) {
		case BOSS_IDLE:
			setCurFrame(0);
			if (img != null) {
				img.dispose();
			}
			img = null;
			img = ImageUnit.getImageFromRes(S_IMAGE_IDLEHEAD);
			setFrameNum(3);
			setFrameSpeed(6);
			setPlayMode(0);
			break;
		case BOSS_DIEAA:
			// The base sprite is hidden, so only imgDieA is drawn, by Dispear.
			setVisible(false);
			if (imgDieA == null) {
				imgDieA = ImageUnit.getImageFromRes(S_IMAGE_DIEAA);
			}
			break;
		case BOSS_DIEA:
			setVisible(true);
			setCurFrame(0);
			if (img != null) {
				img.dispose();
			}
			img = null;
			img = ImageUnit.getImageFromRes(S_IMAGE_DIEA);
			setFrameNum(3);
			setFrameSpeed(6);
			setPlayMode(1);
			break;
		case BOSS_DIEB:
			setCurFrame(0);
			if (img != null) {
				img.dispose();
			}
			img = null;
			img = ImageUnit.getImageFromRes(S_IMAGE_DIEB);
			setFrameNum(3);
			setFrameSpeed(9);
			setPlayMode(1);
			break;
		case BOSS_READYATTACK1:
			if (imgReadyAttack1 == null) {
				imgReadyAttack1 = ImageUnit
						.getImageFromRes(S_IMAGE_READYATTACK1);
			}
			break;
		case BOSS_READYATTACK2:
			if (imgReadyAttack2 == null) {
				imgReadyAttack2 = ImageUnit
						.getImageFromRes(S_IMAGE_READYATTACK2);
			}
			break;
		case BOSS_ATTACK1:
			if (imgAttack1 == null) {
				imgAttack1 = ImageUnit.getImageFromRes(S_IMAGE_ATTACK1);
			}
			break;
		case BOSS_BUBBLE:
			if (imgBubble != null) {
				imgBubble.dispose();
			}
			imgBubble = null;
			imgBubble = ImageUnit.getImageFromRes(S_IMAGE_BUBBLE);
			break;
		case BOSS_BUBBLECAGE:
			if (imgBubble != null) {
				imgBubble.dispose();
			}
			imgBubble = null;
			imgBubble = ImageUnit.getImageFromRes(S_IMAGE_BUBBLE_CAGE);
			break;
		case BOSS_BUBBLEBREAK:
			if (imgBubble != null) {
				imgBubble.dispose();
			}
			imgBubble = null;
			imgBubble = ImageUnit.getImageFromRes(S_IMAGE_BUBBLE_BREAK);
			break;
		}
		setImage(img, getFrameSpeed(), getFrameNum());
	}

	/**
	 * Does nothing during the death states. The three idle images are loaded together on the first
	 * call. The mouth strip has 9 frames, each 113 px wide; frame 3, for example, is cut from x =
	 * 339.
	 */
	public void Idle(Graphics g) {
		if (curAction == BOSS_DIEAA || curAction == BOSS_DIEA
				|| curAction == BOSS_DIEB) {
			return;
		}
		if (imgIdleMouthA == null) {
			imgIdleMouthA = ImageUnit.getImageFromRes(S_IMAGE_IDLEMOUTHA);
			imgIdleMouthB = ImageUnit.getImageFromRes(S_IMAGE_IDLEMOUTHB);
			imgIdleBody = ImageUnit.getImageFromRes(S_IMAGE_IDLEBODY);
		}
		curMouthA %= 9;
		g.drawImage(imgIdleBody, posX - 73, posY + 102, 0);
		g.drawImage(imgIdleMouthB, posX + 12, posY + 106, 0);
		g.drawRegion(imgIdleMouthA, curMouthA * 113, 0, 113, 158, 0, posX - 13,
				posY + 75, 0);
		if (curMouthAFrameSpeed >= MouthAFrameSpeed) {
			curMouthA++;
			curMouthAFrameSpeed = 0;
		}
		curMouthAFrameSpeed++;
	}

	/**
	 * Counts attackTime calls, then runs the chosen skill on every call until that skill resets
	 * curAttackTime to 0.
	 */
	public void Attack(Graphics g) {
		if (isDispear) {
			return;
		}
		if (curAttackTime < attackTime) {
			curAttackTime++;
		} else {
			// randomSkill 0 means no skill chosen yet. Values below 60 pick skillAttack1, so it
			// runs about 60% of the time. A roll of 0 is not rolled again until skill 1 returns to
			// idle.
			if (randomSkill == 0 && curAction == BOSS_IDLE) {
				randomSkill = Var.random.nextInt(100);
			}
			if (randomSkill < 60) {
				skillAttack1(g);
			} else {
				skillAttack2(g);
			}
		}
	}

	/**
	 * Moves from idle through READYATTACK1 (8 frames 56 px wide, last one held 30 calls),
	 * READYATTACK2 (4 frames 143 px wide, last one held 10 calls) and ATTACK1 (5 frames 145 px
	 * wide), then back to idle, freeing the three images. Because each block checks curAction
	 * afresh, the switch from idle falls straight into the first ready frame in the same call.
	 */
	public void skillAttack1(Graphics g) {
		if (curAction == BOSS_IDLE) {
			changeAction(BOSS_READYATTACK1);
		}
		if (curAction == BOSS_READYATTACK1) {
			// Once the last frame is reached the index stops advancing, and this branch holds that
			// frame while counting down.
			if (curReadyAttack1 == 7) {
				readyAttack1Stop--;
				g.drawRegion(imgReadyAttack1, curReadyAttack1 * 56, 0, 56, 171,
						0, randomPosX, Var.totalRow * Var.cellHeight - 155, 0);
				if (readyAttack1Stop <= 0) {
					changeAction(BOSS_READYATTACK2);
					readyAttack1Stop = 30;
					curReadyAttack1 = 0;
				}
				return;
			}
			// The strike X is chosen once per cast, using preBossPos = 640 minus the body width. A
			// roll below 40 gives posX + 320 - preBossPos, a roll below 80 gives posX + 480 -
			// preBossPos, and anything else gives posX - 480. For example, with a body 140 wide
			// and posX 600, the results are 420, 580 or 120.
			if (randomPosX == 0) {
				int preBossPos = 640 - imgIdleBody.getWidth();
				int random = Var.random.nextInt(100);
				if (random < 40) {
					randomPosX = posX + 320 - preBossPos;
				} else if (random < 80) {
					randomPosX = posX + 480 - preBossPos;
				} else {
					randomPosX = posX - 480;
				}
			}
			curReadyAttack1 %= 8;
			g.drawRegion(imgReadyAttack1, curReadyAttack1 * 56, 0, 56, 171, 0,
					randomPosX, Var.totalRow * Var.cellHeight - 155, 0);
			if (curReadyAttack1Speed >= readyAttack1Speed) {
				curReadyAttack1++;
				curReadyAttack1Speed = 0;
			}
			curReadyAttack1Speed++;
		}
		if (curAction == BOSS_READYATTACK2) {
			if (curReadyAttack2 == 3) {
				readyAttack2Stop--;
				g.drawRegion(imgReadyAttack2, curReadyAttack2 * 143, 0, 143,
						134, 0, randomPosX - 27, Var.totalRow * Var.cellHeight
								- 155 + 37, 0);
				if (readyAttack2Stop <= 0) {
					changeAction(BOSS_ATTACK1);
					curReadyAttack2 = 0;
					readyAttack2Stop = 10;
				}
				return;
			}
			curReadyAttack2 %= 4;
			g.drawRegion(imgReadyAttack2, curReadyAttack2 * 143, 0, 143, 134,
					0, randomPosX - 27, Var.totalRow * Var.cellHeight - 155
							+ 37, 0);
			if (curReadyAttack2Speed >= readyAttack2Speed) {
				curReadyAttack2++;
				curReadyAttack2Speed = 0;
			}
			curReadyAttack2Speed++;
		}
		if (curAction == BOSS_ATTACK1) {
			// After the fifth frame (index 4), all cast state is cleared so that Attack waits
			// attackTime again and rolls a new skill.
			if (curAttack1 == 4) {
				randomPosX = 0;
				curAttack1 = 0;
				curAttackTime = 0;
				randomSkill = 0;
				curAction = BOSS_IDLE;
				if (imgAttack1 != null) {
					if (imgAttack1 != null) {
						imgAttack1.dispose();
					}
					imgAttack1 = null;
					if (imgReadyAttack1 != null) {
						imgReadyAttack1.dispose();
					}
					imgReadyAttack1 = null;
					if (imgReadyAttack2 != null) {
						imgReadyAttack2.dispose();
					}
					imgReadyAttack2 = null;
				}
			} else {
				curAttack1 %= 5;
				g.drawRegion(imgAttack1, curAttack1 * 145, 0, 145, 100, 0,
						randomPosX - 113, Var.totalRow * Var.cellHeight - 155
								+ 75, 0);
				if (curAttack1Speed >= readyAttack2Speed) {
					curAttack1++;
					curAttack1Speed = 0;
				}
				curAttack1Speed++;
			}
		}
	}

	/**
	 * Two bubbles rise from y 400. A bubble that touches the hero traps it in BUBBLECAGE; the cage
	 * breaks after attack2Time calls or when the hero dies, then BUBBLEBREAK plays 3 frames and
	 * puts the hero back at the bubble before returning to idle.
	 */
	public void skillAttack2(Graphics g) {
		if (curAction == BOSS_IDLE) {
			changeAction(BOSS_BUBBLE);
		}
		if (curAction == BOSS_BUBBLE) {
			// Reaching y below 50 means both bubbles missed. Starting at 400 and rising 2 per
			// call, this takes 176 draws.
			if (movePosY < 50) {
				randomSkill2PosX[0] = 0;
				randomSkill2PosX[1] = 0;
				movePosY = 400;
				curAttack2 = 0;
				curAttackTime = 0;
				randomSkill = 0;
				curAction = BOSS_IDLE;
				if (imgBubble != null) {
					if (imgBubble != null) {
						imgBubble.dispose();
					}
					imgBubble = null;
				}
				return;
			}
			g.drawImage(imgBubble, randomSkill2PosX[0], movePosY, 0);
			g.drawImage(imgBubble, randomSkill2PosX[1], movePosY, 0);
			movePosY -= speed;
			// Because 0 means unset, the X values are chosen during the first call, after that
			// call's draw. Each is posX plus 0 to 499 minus preBossPos.
			if (randomSkill2PosX[0] == 0) {
				int preBossPos = 640 - imgIdleBody.getWidth();
				int random = Var.random.nextInt(500);
				randomSkill2PosX[0] = posX + random - preBossPos;
				random = Var.random.nextInt(500);
				randomSkill2PosX[1] = posX + random - preBossPos;
			}
			// Hits are checked only when the bubbles are at or above the hero's top and the hero
			// is not invincible. Both bubbles are tested, so if both hit, the second bubble's X is
			// used.
			if (movePosY <= SpriteHero.getInstance().posY
					- SpriteHero.getInstance().getHeight()
					&& !SpriteHero.getInstance().isInvincible) {
				if (SpriteHero
						.getInstance()
						.collidesWith(randomSkill2PosX[0], movePosY,
								imgBubble.getWidth(), imgBubble.getHeight())) {
					randomPosX = randomSkill2PosX[0];
					changeAction(BOSS_BUBBLECAGE);
				}
				if (SpriteHero
						.getInstance()
						.collidesWith(randomSkill2PosX[1], movePosY,
								imgBubble.getWidth(), imgBubble.getHeight())) {
					randomPosX = randomSkill2PosX[1];
					changeAction(BOSS_BUBBLECAGE);
				}
			}
		}
		if (curAction == BOSS_BUBBLECAGE) {
			// Kept false while the hero is caged; the break sets it back to true when it finishes.
			SpriteHero.getInstance().isAnimationEnd = false;
			// Moves the cage one pixel per call toward the band from 130 to 110 pixels above the
			// hero's posY.
			if (movePosY <= SpriteHero.getInstance().posY - 130) {
				movePosY++;
			} else if (movePosY > SpriteHero.getInstance().posY - 110) {
				movePosY--;
			}
			if (curAttack2Time >= attack2Time
					|| SpriteHero.getInstance().isDead) {
				curAttack2Time = 0;
				curAttack2 = 0;
				changeAction(BOSS_BUBBLEBREAK);
			}
			curAttack2 %= 4;
			g.drawRegion(imgBubble, curAttack2 * 77, 0, 77, 77, 0, randomPosX,
					movePosY, 0);
			if (curAttack2Speed >= Attack2Speed) {
				curAttack2++;
				curAttack2Speed = 0;
			}
			curAttack2Speed++;
			curAttack2Time++;
		}
		if (curAction == BOSS_BUBBLEBREAK) {
			// The break strip has 3 frames, each 165 px wide. When the index reaches 3, the hero
			// is made visible and placed relative to the bubble, and all skill state returns to
			// its unset values.
			if (curAttack2 == 3) {
				SpriteHero.getInstance().setVisible(true);
				SpriteHero.getInstance().setPosition(
						randomPosX + SpriteHero.getInstance().getWidth() / 2,
						movePosY + SpriteHero.getInstance().getHeight());
				randomSkill2PosX[0] = 0;
				randomSkill2PosX[1] = 0;
				randomPosX = 0;
				movePosY = 400;
				curAttack2 = 0;
				curAttackTime = 0;
				randomSkill = 0;
				curAction = BOSS_IDLE;
				SpriteHero.getInstance().isAnimationEnd = true;
				if (imgBubble != null) {
					imgBubble.dispose();
					imgBubble = null;
				}
			} else {
				curAttack2 %= 3;
				g.drawRegion(imgBubble, curAttack2 * 165, 0, 165, 141, 0,
						randomPosX - 38, movePosY - 34, 0);
				if (curAttack2Speed >= Attack2Speed) {
					curAttack2++;
					curAttack2Speed = 0;
				}
				curAttack2Speed++;
			}
		}
	}

	/**
	 * Magic value: a roll below 50 gives 15, below 80 gives 20, otherwise 30. Soul value: below 80
	 * gives 1, otherwise 2. Because nextInt(100) stays below 100, both values are always set.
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
	 * Any hit that passes the filters spawns slash effects, but hp drops only outside the 10-call
	 * isHurt window. For example, hp 450 hit for 20 falls to 430, and the bar shrinks to 75 px.
	 */
	public void Hurt(int damage) {
		if (isDead) {
			return;
		}
		// 同一招式重复命中时忽略，连击招式21、22除外
		if (lastAttAction == SpriteHero.getInstance().curActionState
				&& SpriteHero.getInstance().curActionState != SpriteHero.ACTION_SKILL_01
				&& SpriteHero.getInstance().curActionState != SpriteHero.ACTION_SKILL_02
				&& damage != 100) {
			return;
		}

		// 连击招式按冷却时间判定
		if ((SpriteHero.getInstance().curActionState == SpriteHero.ACTION_SKILL_01 || SpriteHero
				.getInstance().curActionState == SpriteHero.ACTION_SKILL_02)) {
			// For example, hurt 10 gives 25 - 10 = 15 > 0, so the combo hit is ignored.
			if ((hurtCD - hurt) > 0) {
				return;
			} else {
				hurt = 0;
			}
		}
		lastAttAction = SpriteHero.getInstance().curActionState;
		// The effects appear within the left half of the sprite, from its vertical middle down to
		// 49 px below it.
		int randomX = Var.random.nextInt(getWidth() / 2);
		int randomY = getHeight() / 2 + Var.random.nextInt(50);
		EffectManager.getInstance().addOneEffect(this.posX + randomX,
				this.posY + randomY, SpriteEffect.EFFECT_SLASHBIG, true);
		EffectManager.getInstance().addOneEffect(this.posX + randomX,
				this.posY + randomY, SpriteEffect.EFFECT_SLASHSMALL, true);

		if (!isHurt) {
			SoundManager.getInstance().playSound(R.raw.player_attack_hit);
			hp -= damage;
			DigitManager.getInstance().addOneBloodNum(false, -damage * 162,
					SpriteDigit.NUMTYPE_EnemyBLOOD, getX() + getWidth() / 2,
					getY());
			if (hp <= 0) {
				lastAttAction = 0;
				Dead();
				EffectManager.getInstance().addOneEffect(
						this.posX + getWidth() / 2,
						this.posY + getHeight() / 2, SpriteEffect.EFFECT_EMENYSLASH,
						true);
				EffectManager.getInstance().addOneEffect(
						this.posX + getWidth() / 2,
						this.posY + getHeight() / 2, SpriteEffect.EFFECT_SLASHBIG,
						true);
				EffectManager.getInstance().addOneEffect(
						this.posX + getWidth() / 2,
						this.posY + getHeight() / 2, SpriteEffect.EFFECT_SLASHSMALL,
						true);
			} else {
				EffectManager.getInstance().addOneEffect(
						this.posX + getWidth() / 2,
						this.posY + getHeight() / 2, SpriteEffect.EFFECT_SLASHSMALL,
						true);
				isHurt = true;
			}
		}
	}

	/**
	 * Guarded by isDead, so the items and score are awarded only once. Both items spawn at the
	 * same point, with y between 300 and 319.
	 */
	public void Dead() {
		if (!isDead) {
			isDead = true;
			changeAction(BOSS_DIEAA);
			randomItem();
			int randomX = posX + Var.random.nextInt(getWidth() / 2);
			int randomY = Var.random.nextInt(20) + 300;
			if (magicItem > 0) {
				ItemManager.getInstance().addOneItem(randomX, randomY,
						SpriteItem.ITEM_MAGIC, magicItem);
				magicItem = 0;
			}
			if (soulItem > 0) {
				ItemManager.getInstance().addOneItem(randomX, randomY,
						SpriteItem.ITEM_SOUL, soulItem);
				soulItem = 0;
			}
			Var.curScore += mudScore;
		}
	}

	/**
	 * Counts down 10 calls, then clears isHurt so hp can be damaged again.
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
	 * DIEAA draws imgDieA for 30 calls, then switches to DIEA, moving the boss 70 px left and 90
	 * px down. Once DIEA shows its last frame, it waits 10 more calls, then switches to DIEB with
	 * a net 123 px further down. When DIEB reaches its last frame, isDispear is set.
	 */
	private void Dispear(Graphics g) {
		if (isDead) {
			if (curAction == BOSS_DIEAA) {
				g.drawImage(imgDieA, posX - 53, posY + 7, 0);
				dieTime--;
				if (dieTime <= 0) {
					changeAction(BOSS_DIEA);
					posX -= 70;
					posY += 90;
					dieTime = 10;
				}
			}
			if (curAction == BOSS_DIEA && getCurFrame() == getFrameNum() - 1) {
				dieTime--;
				if (dieTime <= 0) {
					changeAction(BOSS_DIEB);
					posY -= 90;
					posY += 213;
				}
			}
			if (curAction == BOSS_DIEB && getCurFrame() == getFrameNum() - 1) {
				isDispear = true;
			}
		}
	}

	/**
	 * Attack, Hurting and Dispear run only while isStartAction is true, so the death sequence also
	 * depends on it. After 600 calls, mudScore drops by 1 per call until it reaches 0; dying 100
	 * calls after that point awards 6900.
	 */
	@Override
	public void render(Graphics g) {
		if (isDispear) {
			super.render(g);
		} else {
			if (dieTimeCount == 0 && mudScore > 0) {
				mudScore--;
			}
			if (dieTimeCount > 0) {
				dieTimeCount--;
			}
			update(0);
			hurt++;
			Idle(g);
			super.render(g);
			if (isStartAction) {
				Attack(g);
				Hurting();
				Dispear(g);

				if (imgHp == null) {
					imgHp = ImageUnit.getImageFromRes("/boss/boss_hp.png");
					imgHp_b = ImageUnit.getImageFromRes("/boss/boss_hp_b.png");
				}
				// The width is hp/initHp times 79, truncated; for example, 200 of 400 gives 39.
				// Negative hp is clamped to 0.
				int bossHP = (int) (1.0f / initHp * hp * 79);
				g.drawImage(imgHp_b, posX, posY - 20, 0);
				if (bossHP < 0) {
					bossHP = 0;
				}
				g.drawRegion(imgHp, 0, 0, bossHP, 10, 0, posX, posY - 20, 0);
			}
			// The boss and any chosen skill X scroll left by moveSpeed; values of 0 are left alone
			// because 0 means unset.
			setPosition(posX - moveSpeed, posY);
			if (randomPosX != 0) {
				randomPosX -= moveSpeed;
			}
			if (randomSkill2PosX[0] != 0) {
				randomSkill2PosX[0] -= moveSpeed;
			}
			if (randomSkill2PosX[1] != 0) {
				randomSkill2PosX[1] -= moveSpeed;
			}
		}
	}

	/**
	 * Frees the same images as clearRes but keeps the base sprite; the idle and health-bar images
	 * reload lazily on their next draw.
	 */
	public void clearPic() {
		if (imgIdleBody != null) {
			imgIdleBody.dispose();
		}
		imgIdleBody = null;
		if (imgIdleMouthA != null) {
			imgIdleMouthA.dispose();
		}
		imgIdleMouthA = null;
		if (imgIdleMouthB != null) {
			imgIdleMouthB.dispose();
		}
		imgIdleMouthB = null;
		if (imgAttack1 != null) {
			imgAttack1.dispose();
		}
		imgAttack1 = null;

		if (imgDieA != null) {
			imgDieA.dispose();
		}
		imgDieA = null;
		if (imgReadyAttack1 != null) {
			imgReadyAttack1.dispose();
		}
		imgReadyAttack1 = null;
		if (imgReadyAttack2 != null) {
			imgReadyAttack2.dispose();
		}
		imgReadyAttack2 = null;
		if (imgAttack1 != null) {
			imgAttack1.dispose();
		}
		imgAttack1 = null;
		if (imgBubble != null) {
			imgBubble.dispose();
		}
		imgBubble = null;

		if (imgHp != null) {
			imgHp.dispose();
		}
		imgHp = null;
		if (imgHp_b != null) {
			imgHp_b.dispose();
		}
		imgHp_b = null;
	}

	/**
	 * Reloads only the image or images that changeAction loads for the current state.
	 */
	public void reInitPic() {
		changeAction(curAction);
	}
}
