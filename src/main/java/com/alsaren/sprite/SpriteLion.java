/*
 * Runs one boss enemy frame by frame, with render as the driver. Each render call advances timers
 * and draws the idle body and mouth under the animated head sheet. It then runs one of three
 * attack skills as a small state machine keyed on curAction, and after death a fall-and-fade
 * sequence that ends in isDispear. The skills share animation counters such as curAttackHand, and
 * each skill sets them, randomSkill and curAttackTime back to 0 when it returns to BOSS_IDLE,
 * which is what lets a new skill roll. Hurt lowers hp and at 0 or below calls Dead, which switches
 * to BOSS_DIE, drops items and adds the score.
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

public class SpriteLion extends GameSprite {
	public static final int BOSS_IDLE = 0;
	public static final int BOSS_DIE = 1;
	public static final int BOSS_ATTACKHAND = 2;
	public static final int BOSS_FIREROCK = 3;
	public static final int BOSS_FIRE = 4;
	public static final int BOSS_FIREDISPEAR = 5;
	public static final int BOSS_ATTACK2 = 6;
	public static final int BOSS_READYATTACK3 = 7;
	public static final int BOSS_ATTACK3 = 8;
	/**
	 * Picks both the head sheet and which skill phase the skill methods draw; changeAction is the
	 * one place in this class that sets it, and it also resets the frame.
	 */
	public int curAction = BOSS_IDLE;
	/**
	 * Hero action of the last accepted hit, so Hurt ignores a repeat hit from the same hero
	 * action; set back to BOSS_IDLE on death.
	 */
	private int lastAttAction = BOSS_IDLE;
	// idle state
	private String S_IMAGE_IDLEHEAD = "/boss/lion_head.png";

	private String S_IMAGE_IDLEMOUTH = "/boss/lion_mouth.png";
	private String S_IMAGE_IDLEBODY = "/boss/lion_body.png";
	// attack state
	private String S_IMAGE_ATTACKHAND = "/boss/lion_attack.png";
	private String S_IMAGE_ATTACK1 = "/boss/lion_attack1.png";
	private String S_IMAGE_FIREROCK = "/boss/lion_fireRock.png";
	private String S_IMAGE_FIRE = "/boss/lion_fire.png";
	private String S_IMAGE_FIREDISPEAR = "/boss/lion_fireDispear.png";
	// attack state2
	private String S_IMAGE_ATTACK2 = "/boss/lion_attack2.png";
	private String S_IMAGE_ENDATTACK2 = "/boss/lion_endattack2.png";
	// attack state3
	private String S_IMAGE_READYATTACK3 = "/boss/lion_readyattack3.png";
	private String S_IMAGE_ATTACK3EFFECT = "/boss/lion_attack3effect.png";
	// die state
	
	private String S_IMAGE_DIEHEAD = "/boss/lion_diehead.png";
	private String S_IMAGE_DIEBODY = "/boss/lion_diebody.png";
	private String S_IMAGE_DIEEFFECT = "/boss/lion_dieeffect.png";

	private Image imgIdleMouth = null;
	private Image imgIdleBody = null;
	private Image imgAttackHand = null;
	private Image imgAttack1 = null;
	private Image imgFireRock = null;
	private Image imgFire = null;
	private Image imgFireDispear = null;
	private Image imgAttack2 = null;
	private Image imgEndAttack2 = null;
	private Image imgReadyAttack3 = null;
	private Image imgAttack3Effect = null;
	private Image imgDieBody = null;
	private Image imgDieEffect = null;
	private Image imgHp = null;
	private Image imgHp_b = null;

	/**
	 * While false, render only draws the idle pose, with no attacks, hurt timer, death sequence or
	 * HP bar.
	 */
	public boolean isStartAction = false;

	private int curMouthFrameSpeed = 0;
	private int MouthFrameSpeed = 4;
	private int curMouth = 0;

	private int randomSkill = 0;
	private int curAttackTime = 0;
	/**
	 * Render calls Attack waits in idle, counted by curAttackTime, before it rolls a skill.
	 */
	private int attackTime = 40;

	private int curAttackHand = 0;
	private int curAttackHandTime = 0;
	private int AttackHandTime = 3;

	private int curAttack1 = 0;
	private int curAttack1Time = 0;
	private int Attack1Time = 3;

	/**
	 * Skill 1 rock positions: fireRandomX is a random x left of the boss and firePosX a fixed x
	 * right of it, sharing firePosY. A fireRandomX of 0 means no rocks yet, and while it is
	 * nonzero render shifts both x values with moveSpeed.
	 */
	public int fireRandomX = 0;
	public int firePosX = 0;
	public int firePosY = 0;
	/**
	 * Calls the flame stays before fading; restored to 30 after each use.
	 */
	private int fireTime = 30;

	private int curFire = 0;
	private int curFireTime = 0;
	private int FireTime = 3;

	private int curFireDispear = 0;
	private int curFireDispearTime = 0;
	private int FireDispearTime = 3;


	private int curAttack2 = 0;
	private int curAttack2Time = 0;
	private int Attack2Time = 3;
	private int attack2PosX = 0;
	private int attack2PosY = 0;

	/**
	 * Calls the ready pose is held before skill 3 strikes; counted down in skillAttack3 and
	 * restored to 30.
	 */
	private int waitAttack3Time = 30;
	private int curReadyAttack3 = 0;
	private int curReadyAttack3Time = 0;
	private int ReadyAttack3Time = 3;

	private int curAttack3 = 0;
	private int curAttack3Time = 0;
	private int Attack3Time = 3;
	
	/**
	 * Set after a non-fatal hit; for the next hurtTime Hurting calls, Hurt still shows slash
	 * effects but takes no hp.
	 */
	private boolean isHurt = false;
	private int hurtTime = 10;
	
	public boolean isDead = false;
	public boolean isDispear = false;
	/**
	 * Calls counted, once the die head is on its last frame, before isDispear is set.
	 */
	private int dieTime = 30;
	private int curdieBody = 0;
	private int curdieBodyTime = 0;
	/**
	 * Calls before the die body moves from frame 0 to frame 1, where it stays.
	 */
	private int dieBodyTime = 36;
	private int dieRandomX = 0;
	private int dieRandomY = 0;
	private int curDieEffect = 0;
	private int curDieEffectTime = 0;
	private int DieEffectTime = 3;

	private int soulItem = 0;
	private int magicItem = 0;
	/**
	 * Counts 600 render calls down from creation; after it hits 0, lionScore drops by 1 per call
	 * down to 0, so Dead adds less score the longer the fight lasts, e.g. about 9900 for a kill
	 * near call 700.
	 */
	private int dieTimeCount = 600;
	private int lionScore = 10000;

	/**
	 * Set by skill 1 while its strike overlay plays, cleared after the overlay's third frame or on
	 * death.
	 */
	public boolean isShake = false;
	/**
	 * Pixels the boss shifts left each render call; live rocks shift with it.
	 */
	public int moveSpeed = 0;
	/**
	 * Pixels per call that skill 1 rocks fall and the skill 2 wave slides left.
	 */
	private int speed = 7;
	private int speedX = 0;
	private int speedY = 0;

	/**
	 * Full hp chosen in the constructor; it scales the HP bar.
	 */
	private int initHp = 600;
	private int hp = 600;
	public int attackDMG = 15;
	
	
	/**
	 * Passes a null image to the superclass; changeAction(BOSS_IDLE) then loads and sets the head
	 * sheet.
	 */
	public SpriteLion(int x, int y) {
		super(null, x, y);
		// Difficulty 1, 2 and 3 give 500, 600 and 700 hp; any other value keeps the field's 600.
		switch(Var.curDiffcult){
		case 1:hp = 500; break;
		case 2:hp = 600; break;
		case 3:hp = 700; break;
		}
		
		initHp = hp;
		changeAction(BOSS_IDLE);
	}
	/**
	 * Disposes and nulls every lazily loaded overlay image so later loads start fresh, then calls
	 * super.released(); the head sheet img is not disposed here.
	 */
	public void clearRes(){
		if (imgIdleMouth != null) {
			imgIdleMouth.dispose();
		}
		imgIdleMouth = null;
		if (imgIdleBody != null) {
			imgIdleBody.dispose();
		}
		imgIdleBody = null;
		if (imgAttackHand != null) {
			imgAttackHand.dispose();
		}
		imgAttackHand = null;
		if (imgAttack1 != null) {
			imgAttack1.dispose();
		}
		imgAttack1 = null;
		if (imgFireRock != null) {
			imgFireRock.dispose();
		}
		imgFireRock = null;
		if (imgFire != null) {
			imgFire.dispose();
		}
		imgFire = null;
		if (imgFireDispear != null) {
			imgFireDispear.dispose();
		}
		imgFireDispear = null;
		if (imgAttack2 != null) {
			imgAttack2.dispose();
		}
		imgAttack2 = null;
		if (imgEndAttack2 != null) {
			imgEndAttack2.dispose();
		}
		imgEndAttack2 = null;
		if (imgReadyAttack3 != null) {
			imgReadyAttack3.dispose();
		}
		imgReadyAttack3 = null;
		if (imgAttack3Effect != null) {
			imgAttack3Effect.dispose();
		}
		imgAttack3Effect = null;
		if (imgDieBody != null) {
			imgDieBody.dispose();
		}
		imgDieBody = null;
		if (imgDieEffect != null) {
			imgDieEffect.dispose();
		}
		imgDieEffect = null;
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
	 * Restarts the head animation at frame 0. Only BOSS_IDLE and BOSS_DIE swap the head sheet and
	 * its frame count, speed and play mode; the other phases keep the idle head playing and only
	 * make sure their overlay image is loaded, since the skill methods draw it.
	 */
	public void changeAction(int Action) {
		curAction = Action;
		setCurFrame(0);
		play();
		switch (Action) {
		case BOSS_IDLE:
			if (img != null) {
				img.dispose();
			}
			img = null;
			img = ImageUnit.getImageFromRes(S_IMAGE_IDLEHEAD);
			setFrameNum(7);
			setFrameSpeed(6);
			setPlayMode(0);
			break;
		case BOSS_ATTACKHAND:
			if (imgAttackHand == null) {
				imgAttackHand = ImageUnit.getImageFromRes(S_IMAGE_ATTACKHAND);
			}
			break;
		case BOSS_FIREROCK:
			if (imgFireRock == null) {
				imgFireRock = ImageUnit.getImageFromRes(S_IMAGE_FIREROCK);
			}
			break;
		case BOSS_FIRE:
			if (imgFire == null) {
				imgFire = ImageUnit.getImageFromRes(S_IMAGE_FIRE);
			}
			break;
		case BOSS_FIREDISPEAR:
			if (imgFireDispear == null) {
				imgFireDispear = ImageUnit.getImageFromRes(S_IMAGE_FIREDISPEAR);
			}
			break;
		case BOSS_ATTACK2:
			if (imgEndAttack2 == null) {
				imgEndAttack2 = ImageUnit.getImageFromRes(S_IMAGE_ENDATTACK2);
			}
			break;
		case BOSS_READYATTACK3:
			if (imgReadyAttack3 == null) {
				imgReadyAttack3 = ImageUnit.getImageFromRes(S_IMAGE_READYATTACK3);
			}
			break;
		// Skill 3 reuses the claw sheet for its strike.
		case BOSS_ATTACK3:
			if (imgAttackHand == null) {
				imgAttackHand = ImageUnit.getImageFromRes(S_IMAGE_ATTACKHAND);
			}
			break;
		case BOSS_DIE:
			if (img != null) {
				img.dispose();
			}
			img = null;
			img = ImageUnit.getImageFromRes(S_IMAGE_DIEHEAD);
			setFrameNum(2);
			setFrameSpeed(36);
			setPlayMode(1);
			break;
		}
		setImage(img, getFrameSpeed(), getFrameNum());
	}

     
	// 闲置状态
	public void Idle(Graphics g) {
		// Skipped once dead, when Dispear draws the body instead. The mouth uses 132 by 39 frames
		// from a 7-frame strip and, once running, advances every 4 calls.
		if (curAction != BOSS_DIE) {
			if (imgIdleMouth == null) {
				imgIdleMouth = ImageUnit.getImageFromRes("/boss/lion_mouth.png");
				imgIdleBody =  ImageUnit.getImageFromRes("/boss/lion_body.png");
			}	   
			curMouth %= 7;
			g.drawImage(imgIdleBody, posX-60, posY+105, 0);
				g.drawRegion(imgIdleMouth, 132 * curMouth, 0, 132, 39, 0,posX-55, posY+76, 0); 
				if (curMouthFrameSpeed >= MouthFrameSpeed)

				{
					curMouth++;
					curMouthFrameSpeed = 0;
				} 
				curMouthFrameSpeed++;
		}
	}
     
	/**
	 * Runs each render call until the boss has vanished: it counts curAttackTime up in idle, then
	 * every call goes to the chosen skill, which advances its own phase.
	 */
	public void Attack(Graphics g) {
		if (!isDispear) {
			if (curAttackTime >= attackTime) {
				// Zero marks that no skill is chosen. Each skill sets it back to 0, along with
				// curAttackTime, when it returns to idle, so a new roll comes only after another
				// attackTime frames. Rolls under 30 pick skill 1, under 60 skill 2, and the rest
				// skill 3. A roll of 0 is not rolled again until the skill returns to idle.
				if (randomSkill == 0 && curAction == BOSS_IDLE) {
					randomSkill = Var.random.nextInt(100);
				}
				if (randomSkill < 30) {
					skillAttack1(g);
				} else if (randomSkill < 60) {
					skillAttack2(g);
				} else
					skillAttack3(g);
			} else
				curAttackTime++;
		}
	}
     
	/**************************************************
	 * 斗志BOSS技能1
	 * 
	 * 
	 **************************************************/

	public void skillAttack1(Graphics g) {
		// Skill 1 runs BOSS_ATTACKHAND, BOSS_FIREROCK, BOSS_FIRE and BOSS_FIREDISPEAR in turn. The
		// blocks below are separate ifs, so a phase that switches mid-call lets the next block
		// draw in the same call, except the hand phase, which returns.
		if (curAction == BOSS_IDLE) {
			changeAction(BOSS_ATTACKHAND);
		}
		if (curAction == BOSS_ATTACKHAND) {
			if (imgAttack1 == null) {
				imgAttack1 = ImageUnit.getImageFromRes(S_IMAGE_ATTACK1);
			}
			// The claw sheet has 9 frames of 221 by 124; with AttackHandTime 3 the hand phase
			// lasts about 27 calls before the rocks start.
			if (curAttackHand >= 9) {
				curAttack1 = 0;
				curAttackHand = 0;
				curAttackHandTime = 0;
				changeAction(BOSS_FIREROCK);
				return;
			} else {
				curAttackHand %= 9;
				g.drawRegion(imgAttackHand,  221*curAttackHand, 0, 221, 124, 0
						, posX - 120, posY + 56, 0);
				if (curAttackHandTime >= AttackHandTime) {
					curAttackHand++;
					curAttackHandTime = 0;
				}
				curAttackHandTime++;

				// The strike overlay starts at claw frame 3 and plays its 3 frames once, with the
				// shake flag set only meanwhile.
				if (curAttackHand >= 3) {
					isShake = true;
					
					if (curAttack1 < 3) {
						curAttack1 %= 3;
						g.drawRegion(imgAttack1, 108 * curAttack1, 0, 108, 148, 0, posX - 140, posY + 32, 0);
						if (curAttack1Time >= Attack1Time) {
							curAttack1++;
							curAttack1Time = 0;
						}
						curAttack1Time++;
					} else {
						isShake = false;
					}
				}
			}
		}
		if (curAction == BOSS_FIREROCK) {
			
			// Rocks start at y 0; the random one lands 0 to 389 pixels left of the boss, the other
			// 110 pixels right of it.
			if(fireRandomX == 0){
				fireRandomX = posX - Var.random.nextInt(390); 
				firePosX = posX + 110; 
				firePosY = 0;
			}
			// Rocks fall 7 pixels per call until they reach 66 pixels above the hero's y; with the
			// hero at y 300 that takes 34 steps (238 >= 234).
			if (firePosY >= SpriteHero.getInstance().posY - 66) {
				changeAction(BOSS_FIRE);
			}
			g.drawImage(imgFireRock, fireRandomX, firePosY, 0);
			g.drawImage(imgFireRock, firePosX, firePosY, 0);
			firePosY += speed;
		}
		// Only the rock at fireRandomX becomes a flame, looping 3 frames of 42 by 58 for fireTime
		// calls; the other rock is no longer drawn.
		if (curAction == BOSS_FIRE) {
			curFire %= 3;
			g.drawRegion(imgFire, 42 * curFire, 0, 42, 58, 0, fireRandomX, firePosY, 0);
			if (curFireTime >= FireTime) {
				curFire++;
				curFireTime = 0;
			}
			curFireTime++;
			fireTime--;
			if (fireTime <= 0) {
				curFire = 0;
				curFireTime = 0;
				changeAction(BOSS_FIREDISPEAR);
				fireTime = 30;
			}
		}
		if (curAction == BOSS_FIREDISPEAR) {
			// After 3 fade frames the skill ends: its counters, the rock marker and randomSkill go
			// back to 0 so Attack waits attackTime again, and the skill's images are freed while
			// the claw sheet stays for the other skills.
			if (curFireDispear >= 3) {
				curAttackTime = 0;
				randomSkill = 0;
				fireRandomX = 0;
				firePosX = 0;
				firePosY = 0;
				curFireDispear = 0;
				curFireDispearTime = 0;
				changeAction(BOSS_IDLE);
				if (imgAttack1 != null) {
					imgAttack1.dispose();
				}
				imgAttack1 = null;
				if (imgFireRock != null) {
					imgFireRock.dispose();
				}
				imgFireRock = null;
				if (imgFire != null) {
					imgFire.dispose();
				}
				imgFire = null;
				if (imgFireDispear != null) {
					imgFireDispear.dispose();
				}
				imgFireDispear = null;
			} else {
				curFireDispear %= 3;
				g.drawRegion(imgFireDispear, 42 * curFireDispear, 0, 42, 58, 0,
						fireRandomX, firePosY, 0);
				if (curFireDispearTime >= FireDispearTime) {
					curFireDispear++;
					curFireDispearTime = 0;
				}
				curFireDispearTime++;
			}
		}
	}

	/**************************************************
	 * 斗志BOSS技能2
	 * 
	 * 
	 **************************************************/

	public void skillAttack2(Graphics g) {
		// Skill 2: from claw frame 3 a wave spawns at posX - 140, posY + 112 and slides left 7
		// pixels per call. A hero hit switches to BOSS_ATTACK2 for the burst, and a wave that
		// reaches x 10 or less ends the skill with no hit.
		if (curAction == BOSS_IDLE) {
			changeAction(BOSS_ATTACKHAND);
		}
		if (curAction == BOSS_ATTACKHAND) {
			if (imgAttack2 == null) {
				imgAttack2 = ImageUnit.getImageFromRes(S_IMAGE_ATTACK2);
			}
			// The hit box starts 20 pixels inside the wave's left edge and is 168 by 108.
			if (SpriteHero.getInstance().collidesWith(attack2PosX + 20, attack2PosY, 168, 108)) {
				curAttack2 = 0;
				curAttackHand = 0;
				curAttackHandTime = 0;
				changeAction(BOSS_ATTACK2);
				return;
			} else {
				// An attack2PosX of 0 means no wave yet, so this end test waits until one spawns.
				if (attack2PosX != 0 && attack2PosX <= 10) {
					curAttack2 = 0;
					curAttack2Time = 0;
					curAttackHand = 0;
					curAttackHandTime = 0;
					attack2PosX = 0;
					attack2PosY = 0;
					randomSkill = 0;
					curAttackTime = 0;
					changeAction(BOSS_IDLE);
					if (imgAttack2 != null) {
						imgAttack2.dispose();
					}
					imgAttack2 = null;
				} else {
					// The claw is no longer drawn after its 9 frames while the wave keeps moving.
					if (curAttackHand < 9) {
						g.drawRegion(imgAttackHand, 221 * curAttackHand, 0, 221, 124, 0
								, posX - 120, posY + 56, 0);
						if (curAttackHandTime >= AttackHandTime) {
							curAttackHand++;
							curAttackHandTime = 0;
						}
						curAttackHandTime++;
					}
					if (curAttackHand >= 3) {
						if (attack2PosX == 0) {
							attack2PosX = posX - 140;
							attack2PosY = posY + 112;
						}
						curAttack2 %= 3;
						g.drawRegion(imgAttack2, 186 * curAttack2, 0, 186, 68, 0, attack2PosX, attack2PosY,
								0);
						if (curAttack2Time >= Attack2Time) {
							curAttack2++;
							curAttack2Time = 0;
						}
						curAttack2Time++;
						attack2PosX -= speed;
					}}
			}
		}
		// The burst plays 3 frames of 100 by 108 once at the wave's last position, raised 40
		// pixels, then resets what the skill set and returns to idle.
		if (curAction == BOSS_ATTACK2) {
			if (curAttack2 >= 3) {
				curAttack2 = 0;
				curAttack2Time = 0;
				attack2PosX = 0;
				attack2PosY = 0;
				randomSkill = 0;
				curAttackTime = 0;
				changeAction(BOSS_IDLE);
				if (imgAttack2 != null) {
					imgAttack2.dispose();
				}
				imgAttack2 = null;
				if (imgEndAttack2 != null) {
					imgEndAttack2.dispose();
				}
				imgEndAttack2 = null;
			} else {
				curAttack2 %= 3;
				g.drawRegion(imgEndAttack2, 100 * curAttack2, 0, 100, 108, 0, attack2PosX,
						attack2PosY - 40, 0);
				if (curAttack2Time >= Attack2Time) {
					curAttack2++;
					curAttack2Time = 0;
				}
				curAttack2Time++;
			}
		}
	}

	/**************************************************
	 * 斗志BOSS技能3
	 * 
	 * 
	 **************************************************/

	public void skillAttack3(Graphics g) {
		// Skill 3 shows a ready pose for waitAttack3Time calls, holding the last of its 3 frames,
		// then BOSS_ATTACK3 replays the claw swing with a tall effect; the return puts the strike
		// off to the next call.
		if (curAction == BOSS_IDLE) {
			changeAction(BOSS_READYATTACK3);
		}
		if (curAction == BOSS_READYATTACK3) {
			if (waitAttack3Time == 0) {
				curReadyAttack3 = 0;
				curReadyAttack3Time = 0;
				waitAttack3Time = 30;
				changeAction(BOSS_ATTACK3);
				return;
			} else {
				if (curReadyAttack3 < 3) {
					g.drawRegion(imgReadyAttack3, 147 * curReadyAttack3, 0, 147, 100, 0,
							posX - 102, posY + 80, 0);
					if (curReadyAttack3Time >= ReadyAttack3Time) {
						curReadyAttack3++;
						curReadyAttack3Time = 0;
					}
					curReadyAttack3Time++;
				} else {
					g.drawRegion(imgReadyAttack3, 147 * 2, 0, 147, 100, 0,
							posX - 102, posY + 80, 0);
				}
				waitAttack3Time--;
			}
		}
		if (curAction == BOSS_ATTACK3) {

			if (imgAttack3Effect == null) {
				imgAttack3Effect = ImageUnit.getImageFromRes(S_IMAGE_ATTACK3EFFECT);
			}
			// The swing ends after 9 claw frames; the ready and effect images are freed, the claw
			// sheet stays.
			if (curAttackHand >= 9) {
				curAttackHand = 0;
				curAttackHandTime = 0;
				curAttack3 = 0;
				curAttackTime = 0;
				randomSkill = 0;
				changeAction(BOSS_IDLE);
				if (imgAttack3Effect != null) {
					imgAttack3Effect.dispose();
				}
				imgAttack3Effect = null;
				if (imgReadyAttack3 != null) {
					imgReadyAttack3.dispose();
				}
				imgReadyAttack3 = null;
			} else {
				if (curAttackHand < 9) {
					g.drawRegion(imgAttackHand, 221 * curAttackHand, 0, 221, 124, 0
							, posX - 120, posY + 56, 0);
					if (curAttackHandTime >= AttackHandTime) {
						curAttackHand++;
						curAttackHandTime = 0;
					}
					curAttackHandTime++;
				}
				// Effect frames are 122 by 193, played once from claw frame 3.
				if (curAttackHand >= 3 && curAttack3 < 3) {
					g.drawRegion(imgAttack3Effect, 122 * curAttack3, 0, 122, 193, 0,
							posX - 160, posY - 16, 0);
					if (curAttack3Time >= Attack3Time) {
						curAttack3++;
						curAttack3Time = 0;
					}
					curAttack3Time++;
				}
			}
		}
	}
     
	/**
	 * Sets magic to 15, 20 or 30 with 50, 30 and 20 percent chance, and soul to 1 or 2 with 80 and
	 * 20 percent; every roll gives both a nonzero amount.
	 */
	public void randomItem() {
		int random1 = Var.random.nextInt(100);
		int random2 = Var.random.nextInt(100);
		if (random1 < 50) {
			magicItem = 15;
		} else if (random1 >= 50 && random1 < 80) {
			magicItem = 20;
		} else if (random1 >= 80 && random1 < 100) {
			magicItem = 30;
		}
		if (random2 < 80) {
			soulItem = 1;
		} else if (random2 >= 80 && random2 < 100) {
			soulItem = 2;
		}
	}
     
	/**
	 * Ignored once dead. A hit counts if the hero's action differs from the last hitting one, if
	 * the hero is in either skill, or if damage is exactly 100, so a plain attack lands once per
	 * action change.
	 */
	public void Hurt(int damage) {
		if (!isDead) {
			if (lastAttAction != SpriteHero.curActionState 
					|| SpriteHero.curActionState == SpriteHero.ACTION_SKILL_01 
					|| SpriteHero.curActionState == SpriteHero.ACTION_SKILL_02 
					|| damage == 100) {
				if (SpriteHero.curActionState == SpriteHero.ACTION_SKILL_01
						|| SpriteHero.curActionState == SpriteHero.ACTION_SKILL_02) {
					// hurt rises once per render, so with hurtCD 25 a skill hit lands at most once
					// per 25 calls; each accepted skill hit resets it.
					if (hurtCD - hurt > 0) {
						return;
					}
				hurt = 0; 
				}
				lastAttAction = SpriteHero.curActionState;
			// Slash effects go at a random point in the left half of the sprite, y from half its
			// height to 49 below that; they appear even while isHurt blocks damage.
			int random1 = Var.random.nextInt(iWidth >> 1);
			int random2 = Var.random.nextInt(50) + (iHeight >> 1);
			EffectManager.getInstance().addOneEffect(posX + random1, posY + random2, SpriteEffect.EFFECT_SLASHBIG, true);
			EffectManager.getInstance().addOneEffect(posX + random1, posY + random2, SpriteEffect.EFFECT_SLASHSMALL, true);
			if (!isHurt) {
				SoundManager.getInstance().playSound(R.raw.player_attack_hit);				
				   hp -= damage;
				  DigitManager.getInstance().addOneBloodNum(false, -damage*162, SpriteDigit.NUMTYPE_EnemyBLOOD, getX()+getWidth()/2, getY());
				
				// A fatal hit leaves isHurt unset; Dead sets isDead, which stops all later hits.
				if (hp <= 0) {
				     lastAttAction = BOSS_IDLE;
					Dead();
					EffectManager.getInstance().addOneEffect(posX + (iWidth >> 1) , posY + (iHeight >> 1), SpriteEffect.EFFECT_EMENYSLASH, true);
					EffectManager.getInstance().addOneEffect(posX + (iWidth >> 1), posY + (iHeight >> 1), SpriteEffect.EFFECT_SLASHBIG, true);
					EffectManager.getInstance().addOneEffect(posX + (iWidth >> 1), posY + (iHeight >> 1), SpriteEffect.EFFECT_SLASHSMALL, true);
				} else {
					EffectManager.getInstance().addOneEffect(posX + (iWidth >> 1), posY + (iHeight >> 1), SpriteEffect.EFFECT_SLASHSMALL, true);
					isHurt = true;
				}
			}
			}
		}
	}
	    /**
	     * hurt counts render calls since the last accepted skill hit.
	     */
	    int hurtCD  =25;
    int hurt;
	/**
	 * Called once per render while the fight runs, so hurtTime counts render calls.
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
	 * Body runs once, guarded by isDead. Both items drop at one point, x within the left half of
	 * the sprite and y 300 to 319, and the score gains lionScore as it stands now.
	 */
	public void Dead() {
		if (!isDead) {
			isDead = true;
			// A skill cut short by death no longer stops its screen shake.
			isShake = false;
			changeAction(BOSS_DIE);
			randomItem();
			   int Randoms1 = posX + Var.random.nextInt(iWidth >> 1);
			   int Randoms2 = Var.random.nextInt(20) + 300;
			if (magicItem > 0) {
				ItemManager.getInstance().addOneItem(Randoms1, Randoms2, SpriteItem.ITEM_MAGIC, magicItem);
				magicItem = 0;
			}
			if (soulItem > 0) {
				ItemManager.getInstance().addOneItem(Randoms1, Randoms2, SpriteItem.ITEM_SOUL, soulItem);
				soulItem = 0;
			}
			Var.curScore += lionScore;
		}
	}
     
	/**
	 * Runs each render after death. The body image loads on the first call and posY drops 6 then,
	 * which repeats only if the body image is null again. The effect reappears at a new random
	 * point, x 420 to 599 and y 230 to 349, each time its 3 frames finish.
	 */
	private void Dispear(Graphics g) {
		if (isDead) {
			if (imgDieEffect == null) {
				imgDieEffect = ImageUnit.getImageFromRes(S_IMAGE_DIEEFFECT);
			}
			if (imgDieBody == null) {
				posY += 6;

				imgDieBody = ImageUnit.getImageFromRes(S_IMAGE_DIEBODY);
			}
			if (dieRandomX == 0 || curDieEffect >= 3) {
				dieRandomX = Var.random.nextInt(180) + 420;
				dieRandomY = Var.random.nextInt(120) + 230;
			}
			g.drawRegion(imgDieBody, 283 * curdieBody, 0, 283, 86, 0, posX -60, posY + 90, 0);
			curDieEffect %= 3;
			g.drawRegion(imgDieEffect, 83 * curDieEffect, 0, 83, 92, 0, dieRandomX, dieRandomY, 0);
			if (curDieEffectTime >= DieEffectTime) {
				curDieEffect++;
				curDieEffectTime = 0;
			}
			curDieEffectTime++;

			// Body frame 1 shows on the 37th call and then holds.
			if (curdieBody < 1) {
				if (curdieBodyTime >= dieBodyTime) {
					curdieBody++;
					curdieBodyTime = 0;
				}
				curdieBodyTime++;
			}
			// Once the die head is on its last frame, dieTime counts 30 calls, then isDispear
			// stops Attack and this method.
			if (getCurFrame() == getFrameNum() - 1) {
				dieTime--;
				if (dieTime <= 0) {
					isDispear = true;
				}
			}
		}
	}
     
	/**
	 * After vanishing, only the still body (frame 1, at x offset 283) and the head are drawn, and
	 * the boss stops moving. Otherwise the order matters: idle body and mouth under the head, then
	 * the hurt timer, skill overlays and death effects on top, then the HP bar.
	 */
	@Override
	public void render(Graphics g) {
		if (isDispear) {
			g.drawRegion(imgDieBody, 283, 0, 283, 86, 0, posX-60, posY + 90, 0);
			super.render(g);
		} else {
			if (dieTimeCount == 0) {
				if (lionScore > 0) {
					lionScore--;
				}
			}
			if (dieTimeCount > 0) {
				dieTimeCount--;
			}
			update(0);
			hurt++;
			if (isStartAction) {
				   Idle(g); super.render(g); Hurting(); Attack(g); Dispear(g);
				
				if (imgHp == null) {
					imgHp = ImageUnit.getImageFromRes("/boss/boss_hp.png");
					imgHp_b = ImageUnit.getImageFromRes("/boss/boss_hp_b.png");
				}

				// Width is hp / initHp of 79 pixels, truncated; e.g. 300 of 600 hp gives 39.5,
				// drawn as 39. Negative hp after a fatal hit gives a negative width, hence the
				// clamp.
				int bossHP = (int) (1.0f / initHp * hp * 79.0f);
				g.drawImage(imgHp_b, posX, posY - 20, 0);
				if (bossHP < 0) {
					bossHP = 0;
				}
				g.drawRegion(imgHp, 0, 0, bossHP, 10, 0, posX, posY - 20, 0);
			} else {
				Idle(g);super.render(g);
			}

			// Moves the boss left by moveSpeed each call, and live rocks with it so they keep
			// their place relative to the boss.
			setPosition(posX - moveSpeed, posY);
			if (fireRandomX != 0) {
				fireRandomX -= moveSpeed;
				firePosX -= moveSpeed;
			}

		}

	}
	/**
	 * 回收图片
	 */
	public void clearPic() {
		// Frees the same images as clearRes without calling super.released(); the head sheet is
		// kept, and reInitPic reloads what the current action needs.
		if (imgIdleMouth != null) {
			imgIdleMouth.dispose();
		}
		imgIdleMouth = null;
		if (imgIdleBody != null) {
			imgIdleBody.dispose();
		}
		imgIdleBody = null;
		if (imgAttackHand != null) {
			imgAttackHand.dispose();
		}
		imgAttackHand = null;
		if (imgAttack1 != null) {
			imgAttack1.dispose();
		}
		imgAttack1 = null;
		if (imgFireRock != null) {
			imgFireRock.dispose();
		}
		imgFireRock = null;
		if (imgFire != null) {
			imgFire.dispose();
		}
		imgFire = null;
		if (imgFireDispear != null) {
			imgFireDispear.dispose();
		}
		imgFireDispear = null;
		if (imgAttack2 != null) {
			imgAttack2.dispose();
		}
		imgAttack2 = null;
		if (imgEndAttack2 != null) {
			imgEndAttack2.dispose();
		}
		imgEndAttack2 = null;
		if (imgReadyAttack3 != null) {
			imgReadyAttack3.dispose();
		}
		imgReadyAttack3 = null;
		if (imgAttack3Effect != null) {
			imgAttack3Effect.dispose();
		}
		imgAttack3Effect = null;
		if (imgDieBody != null) {
			imgDieBody.dispose();
		}
		imgDieBody = null;
		if (imgDieEffect != null) {
			imgDieEffect.dispose();
		}
		imgDieEffect = null;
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
	 * 恢复图片
	 */
    public void reInitPic() {
    	// Reloads the head sheet and the current action's overlay after clearPic; the animation
    	// restarts at frame 0. Once Dispear has placed the dead body (dieRandomX is set), its image
    	// is reloaded here too, as render no longer reaches Dispear after the boss has vanished.
    	changeAction(curAction);
    	if (isDead && dieRandomX != 0) {
    		imgDieBody = ImageUnit.getImageFromRes(S_IMAGE_DIEBODY);
    	}
	}
}
