/*
 * Computes a per-frame velocity {dx, dy} for each enemy type from the enemy's position, the hero's
 * position read from the SpriteHero singleton, and timers and flags kept on this instance.
 * setEnemyMove dispatches on the type to helpers for wandering, chasing, vertical patrol, a bat
 * dive, a fish jump arc and a flying-fish cycle. isDive and isJump are never set true in this
 * class; diveMove and jumpMove only clear them, together with the timers, when a move ends. Any
 * type without a case, and any branch that assigns nothing, returns {0, 0}.
 */
package com.alsaren.sprite;

import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;

public class SpriteEnemySkill {
	/**
	 * This flag is static, so it is shared by every instance; while it is set, pumpkins chase
	 * instead of wandering and bats pick a chase speed.
	 */
	public static boolean isStopMove = false;
	private int divePosX = 0;
	private int divePosY = 0;
	public boolean canDive = false;
	public boolean isDive = false;
	private boolean diveRightWay = false;
	private boolean isDiveLow = false;
	public int diveTime = 30;
	public int curDiveTime = 0;
	private int batmoveTime = 30;
	private int curBatMoveTime = batmoveTime;
	public int batLastSpeed = 0;
	private int upTime = 50;
	private int curUpTime = 0;
	public int spiderLastSpeed = 0;
	public boolean isUpEnd = false;
	public int spiderSpeedY = 0;
	public boolean canJump = false;
	public boolean isJump = false;
	public int jumpTime = 30;
	public int curJumpTime = jumpTime;
	public int initSpeedY = -15;
	public int fishSpeedY = 0;
	public boolean isJumpEnd = true;
	public int fishWay = -1;
	public int fishA = 1;
	public int flyTime = 30;
	public int curflyTime = flyTime;
	public int curFishTime = 0;
	public int fishTime = 100;
	public int flyFishWay = 1;

	public int[] setEnemyMove(int enemyType, int enemyspeed, int enemyPosX,
			int enemyPosY, int isTurn, int isFindTurn) {
		int[] speed = new int[2];
		switch (enemyType) {

		case LayerEnemy.TYPE_PUMPKIN:

			// A pumpkin wanders while the hero is at least 50 px away horizontally and chases once
			// closer.
			if (Math.abs(enemyPosX - SpriteHero.getInstance().posX) >= 50 && !isStopMove) {
				speed[0] = this.randomMoveX(enemyspeed, isTurn);
			} else {
				speed[0] = this.findMoveX(enemyspeed, enemyPosX, enemyType);
			}

			break;

		case LayerEnemy.TYPE_PUMPKIN_F:

			if (isFindTurn == 0) {
				speed[0] = this.findMoveX(enemyspeed, enemyPosX, enemyType);
			}

			break;

		case LayerEnemy.TYPE_SOLDIER:
			if (isFindTurn == 0) {
				speed[0] = this.findMoveX(enemyspeed, enemyPosX, enemyType);
			}

			break;

		case LayerEnemy.TYPE_SPIDER:
			speed[0] = this.findMoveX(enemyspeed, enemyPosX, enemyType);
			break;
		case LayerEnemy.TYPE_SPIDER_UP:

			// curUpTime works as a pause counter: randomMoveY sets it to 1 on a direction flip,
			// and the spider then stays still until the count passes upTime (50) and resets to 0.
			if (curUpTime >= 1) {
				curUpTime++;
				if (curUpTime > upTime) {
					curUpTime = 0;
				}
			} else {
				speed[1] = this.randomMoveY(enemyspeed, enemyPosY);
			}

			break;

		case LayerEnemy.TYPE_BAT:
			if (Math.abs(enemyPosX - SpriteHero.getInstance().posX) < 150) {
				if (!canDive) {
					canDive = true;
				}
			} else {
				canDive = false;
			}
			if (isDive) {
				// Zero in both fields means no target has been chosen yet, so the target is locked
				// once per dive: the hero's x, and a y one hero-height above posY.
				if (divePosX == 0 && divePosY == 0) {
					if (enemyPosX <= SpriteHero.getInstance().posX) {
						diveRightWay = true;
					}
					divePosX = SpriteHero.getInstance().posX;
					divePosY = SpriteHero.getInstance().posY
							- SpriteHero.getInstance().getHeight();
				}
				speed = this.diveMove(enemyspeed, enemyPosX, enemyPosY);

			} else {
				if (curDiveTime < diveTime) {
					curDiveTime++;
				}
				// A bat keeps batLastSpeed for 30 frames and then picks a new speed; on the frame
				// that picks, speed[0] stays 0. curBatMoveTime starts at 30, so the first call
				// picks a speed.
				if (curBatMoveTime >= batmoveTime) {
					curBatMoveTime = 0;
					if (isStopMove) {
						batLastSpeed = this.findMoveX(enemyspeed, enemyPosX,
								enemyType);
					} else {
						batLastSpeed = this.randomMoveX(enemyspeed, isTurn);
					}
				} else {
					speed[0] = batLastSpeed;
					curBatMoveTime++;
				}
			}
			break;
		case LayerEnemy.TYPE_FISH_F:
			// A flying fish idles for flyTime frames between cycles; flyMove resets curflyTime to
			// 0 after landing.
			if (curflyTime >= flyTime) {
				speed = this.flyMove(enemyspeed, enemyPosY);
			} else {
				curflyTime++;
			}
			break;
		case LayerEnemy.TYPE_FISH:
			if (Math.abs(enemyPosX - SpriteHero.getInstance().posX) < 300) {
				if (!canJump) {
					canJump = true;
				}
			} else {
				canJump = false;
			}

			if (isJump) {
				// isJumpEnd marks the start of a new jump, so vertical speed restarts at
				// initSpeedY (-15).
				if (isJumpEnd) {
					this.fishSpeedY = this.initSpeedY;
					isJumpEnd = false;
				}
				speed = this.jumpMove(enemyspeed, enemyPosY);

			} else {
				if (curJumpTime < jumpTime) {
					curJumpTime++;
				}
			}

			break;
		}
		return speed;
	}

	// 随机移动
	public int randomMoveX(int speed, int isTurn) {
		int speedX = 0;
		int ChangeWay = 0;
		// With isTurn 0, nextInt(100) > 60 is true for 61 to 99, giving a 39% chance of moving
		// left. A value of 1 forces right, 2 forces left, and any other value gives 0.
		if (isTurn == 0) {
			if (Var.random.nextInt(100) > 60) {
				ChangeWay = SpriteRole.WAY_LEFT;
			} else {
				ChangeWay = SpriteRole.WAY_RIGHT;
			}
		} else if (isTurn == 1) {
			ChangeWay = SpriteRole.WAY_RIGHT;
		} else if (isTurn == 2) {
			ChangeWay = SpriteRole.WAY_LEFT;
		}
		if (ChangeWay == SpriteRole.WAY_LEFT) {
			speedX = -speed;
		}

		if (ChangeWay == SpriteRole.WAY_RIGHT) {
			speedX = speed;
		}
		return speedX;
	}

	// 往上往下飞
	public int randomMoveY(int speed, int posY) {
		// The spider bounces between y 100 and y 270. Near 100 it moves down and near 270 it moves
		// up; in between it keeps its last speed, which starts at 0.
		if (Math.abs(posY - 100) < 10) {
			this.spiderSpeedY = speed;
		}
		if (Math.abs(posY - 270) < 10) {
			this.spiderSpeedY = -speed;
		}
		if (this.spiderSpeedY != spiderLastSpeed) {
			this.isUpEnd = true;
			curUpTime = 1;
		}
		spiderLastSpeed = spiderSpeedY;

		return spiderSpeedY;
	}

	// Move horizontally toward the hero until within attack range
	public int findMoveX(int speed, int enemyPosX, int type) {

		int speedX = 0;
		int width = 0;
		int offsetX = 0;
		switch (type) {
		case LayerEnemy.TYPE_PUMPKIN:
		case LayerEnemy.TYPE_PUMPKIN_F:
			width = SpriteEnemy.getPUMPKIN_AttackWidth();
			break;
		case LayerEnemy.TYPE_SOLDIER:
			width = SpriteEnemy.getSOLIDER_AttackWidth();
			offsetX = -80;
			break;
		case LayerEnemy.TYPE_SPIDER:
			width = SpriteEnemy.getSPIDER_AttackWidth();
			break;
		}
		// Example for a soldier (offsetX -80, hero width 40, enemy at x 300): the enemy moves left
		// only if the hero's x is below 300 - 20 - 80 + 5 = 205.
		if (enemyPosX + width + 5 < SpriteHero.getInstance().posX) {
			speedX = speed;
		} else {
			if (enemyPosX - SpriteHero.getInstance().getWidth() / 2 + offsetX
					+ 5 > SpriteHero.getInstance().posX) {
				speedX = -speed;
			} else {
				speedX = 0;
			}

		}
		return speedX;
	}

	public int[] diveMove(int speed, int PosX, int PosY) {
		int[] moveSpeed = new int[2];
		// The dive ends when the bat climbs back to within 10 px of y 150 after its low point. All
		// dive state is reset so the next dive locks a new target.
		if (Math.abs(PosY - 150) <= 10) {
			if (isDiveLow) {
				isDive = false;
				isDiveLow = false;
				canDive = false;
				divePosX = 0;
				divePosY = 0;
				curDiveTime = 0;
				diveRightWay = false;
			}

		}

		// The bat descends diagonally until it is within 10 px of the target on either axis, then
		// rises while keeping the same horizontal direction.
		if (diveRightWay) {
			if (isDiveLow) {
				moveSpeed[0] = speed;
				moveSpeed[1] = -speed;
			} else {
				moveSpeed[0] = speed;
				moveSpeed[1] = speed;
				if (Math.abs(PosX - this.divePosX) < 10
						|| Math.abs(PosY - this.divePosY) < 10) {
					isDiveLow = true;
				}
			}
		} else {
			if (isDiveLow) {
				moveSpeed[0] = -speed;
				moveSpeed[1] = -speed;
			} else {
				moveSpeed[0] = -speed;
				moveSpeed[1] = speed;
				if (Math.abs(PosX - this.divePosX) < 10
						|| Math.abs(PosY - this.divePosY) < 10) {
					isDiveLow = true;
				}
			}
		}

		return moveSpeed;
	}

	public int[] jumpMove(int speed, int PosY) {
		int[] moveSpeed = new int[2];
		// Gravity adds fishA (1) each frame, so vy runs -15, -14, … 0 and the fish rises 120 px.
		// It lands at y >= 330 while falling, then reverses fishWay for the next jump.
		if (PosY >= 330 && this.fishSpeedY > 0) {
			this.isJumpEnd = true;
			this.fishSpeedY = 0;
			this.isJump = false;
			this.canJump = false;
			this.curJumpTime = 0;
			fishWay *= -1;

		} else {
			moveSpeed[0] = speed * 2 * fishWay;
			moveSpeed[1] = this.fishSpeedY;
			this.fishSpeedY += fishA;
		}
		return moveSpeed;
	}

	public int[] flyMove(int speed, int PosY) {

		int[] moveSpeed = new int[2];
		// The cycle goes: at y >= 330, rise at twice the speed and flip direction; above 290,
		// glide for fishTime (100) frames; descend to 330; then stop and reset both counters.
		if (curFishTime == 0 && PosY >= 330) {
			moveSpeed[0] = 0;
			moveSpeed[1] = -speed * 2;
			curFishTime = 1;
			flyFishWay *= -1;
		} else if (curFishTime > 0) {
			if (curFishTime >= this.fishTime) {
				if (PosY < 330) {
					moveSpeed[0] = 0;
					moveSpeed[1] = speed * 2;
				} else {
					moveSpeed[0] = 0;
					moveSpeed[1] = 0;
					curFishTime = 0;
					curflyTime = 0;
				}
			} else {
				if (PosY >= 290) {
					moveSpeed[0] = 0;
					moveSpeed[1] = -speed * 2;
				} else {
					moveSpeed[0] = flyFishWay * speed;
					moveSpeed[1] = 0;
					curFishTime++;
				}
			}
		}
		return moveSpeed;
	}

}
