/*
 * Runs the player's skill keys and the three timed overlays they start around the hero. keyPressed
 * checks the item count and the cooldown for a key, starts the cooldown, adds score and starts the
 * skill, then calls HttpIfaces to update data. draw must be called once per frame. Each overlay
 * moves one sprite-sheet frame after a fixed number of draws, and when its last frame has passed
 * it calls its clear method, which frees the sheet and resets its counters. The add methods load a
 * sheet only when it is absent, so a cleared overlay can be started again.
 */
package com.alsaren.layer;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.HttpIfaces;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteDigit;
import com.alsaren.sprite.SpriteEffect;
import com.alsaren.sprite.SpriteEnemy;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class LayerSkill {
	/**图片*/
	private String S_IMAGE_ATTACKUP = "/effect/attackUp.png";	// 攻击力加三倍
	private String S_IMAGE_ATTACKUPING = "/effect/attackUping.png";	// 攻击力加三倍
	private String S_IMAGE_HEAL = "/effect/effect_Heal.png";	// 回血
	private String S_IMAGE_ENEMYDIE = "/effect/enemyDie.png";	// 杀光敌人
	/**图片*/
	private Image imgAttackUp = null;
	private Image imgAttackUping = null;
	private Image imgHeal = null;
	private Image imgEnemyDie = null;
	
	public final static int RTN_BUY_PROP = 10;	// 购买道具
	
	public int curBuyProp = 0;			// 0 腐竹，1 火腿肠，2 蛇皮，3 烤羊腿，4 铁锅,5 螺丝，6 一瓶红牛
	/**HP*/
	public boolean isHpUp = false;
	private int curHpUp = 0;
	private int curHpUpTime = 0;
	private int HpUpTime = 3;
	/**攻击力*/
	public boolean isAttackTreble = false;
	private boolean isStartAttackUp = false;
	private int curAttackTrebleTime = 0;
	private int AttackTrebleTime = 400;
	public int curAttackUp = 0;
	private int curAttackUping = 0;
	private int curAttackUpTime = 0;
	private int AttackUpTime = 4;
	
	
	/**杀光屏幕上的敌人*/
	private boolean isEnemyDie = false;
	private int curEnemyDie = 0;
	private int curEnemyDieTime = 0;
	private int EnemyDieTime = 3;
	
	

	public LayerSkill(){
		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd"+this.getClass().getName());
	}
	
	
	public void clearRes(){
		if( imgAttackUp != null ) imgAttackUp.dispose();
		imgAttackUp = null;
		if( imgAttackUping != null ) imgAttackUping.dispose();
		imgAttackUping = null;
		if( imgHeal != null ) imgHeal.dispose();
		imgHeal = null;
		if( imgEnemyDie != null ) imgEnemyDie.dispose();
		imgEnemyDie = null;
		
		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd"+this.getClass().getName());
	}
	
	
	/**
	 * HP：增加方法
	 */
	public void addHP(){
		// Shows a 1000 blood number over the hero and heals 50, capped at 100, so 80 health
		// becomes 100.
		DigitManager.getInstance().addOneBloodNum( true , 1000 , SpriteDigit.NUMTYPE_BLOOD , SpriteHero.getInstance().posX , SpriteHero.getInstance().posY );
		SpriteHero.getInstance().iHealth += 50;
		if( SpriteHero.getInstance().iHealth > 100 ) SpriteHero.getInstance().iHealth = 100;
		
		if(imgHeal == null ){
			imgHeal = ImageUnit.getImageFromRes( S_IMAGE_HEAL );
		}
		isHpUp = true;
	}
	/**
	 * HP：清除方法
	 */
	public void clearHP(){
		// The image doubles as the "active" marker, so calling clearHP when no heal is running
		// does nothing. Every skill key except 5 calls it to cut short a running heal overlay.
		if( imgHeal != null ){
			isHpUp = false;
			curHpUp = 0;
			curHpUpTime = 0;
			if( imgHeal != null ) imgHeal.dispose();
			imgHeal = null;
		}
	}	
	
	/**
	 * 攻击力：增加方法
	 */
	public void addAttack(){
		// Only an idle hero is switched to the skill-ready pose, so a hero already in action keeps
		// its current action.
		if(SpriteHero.getInstance().curActionState == SpriteHero.ACTION_IDLE)SpriteHero.getInstance().changeAction( SpriteHero.ACTION_SKILL_READY );
		if(imgAttackUp == null ) imgAttackUp = ImageUnit.getImageFromRes( S_IMAGE_ATTACKUP );
		if(imgAttackUping == null ) imgAttackUping = ImageUnit.getImageFromRes( S_IMAGE_ATTACKUPING );
		// Calling this again while the boost runs leaves curAttackTrebleTime alone, so the
		// 400-draw window is not restarted.
		isAttackTreble = true;
	}
	/**
	 * 攻击力：清除方法
	 */
	public void clearAttack(){
		if( imgAttackUp != null ){
			isStartAttackUp = false;
			isAttackTreble = false;
			curAttackUp = 0;
			curAttackUping = 0;
			curAttackUpTime = 0;
			if( imgAttackUp != null ) imgAttackUp.dispose();
			imgAttackUp = null;
			if( imgAttackUping != null ) imgAttackUping.dispose();
			imgAttackUping = null;
		}
	}		
	
	
	/**
	 * 杀光敌人：增加方法
	 */
	public void addClearEnemy(){
		if(imgEnemyDie == null ){
			imgEnemyDie = ImageUnit.getImageFromRes( S_IMAGE_ENEMYDIE );
		}
		isEnemyDie = true;
	}
	/**
	 * 杀光敌人：清除方法
	 */
	public void clearClearEnemy(){
		if( imgEnemyDie != null ){
			isEnemyDie = false;
			curEnemyDie = 0;
			curEnemyDieTime = 0;
			if( imgEnemyDie != null ) imgEnemyDie.dispose();
			imgEnemyDie = null;
		}
	}		
	
	
	public void draw( Graphics g ){
		// The screen-clearing overlay is drawn last, so it sits on top of the other two.
		isAttackUp( g );
		isHpUp( g );
		isEnemyDie( g );
	}
	
	/**
	 * HP：绘制方法
	 * @param g
	 */
	public void isHpUp( Graphics g ){
		if(isHpUp){
			int HealposX = SpriteHero.getInstance().posX;
			int HealposY = SpriteHero.getInstance().iRealY + SpriteHero.getInstance().getHeight() / 2;			
			if(curHpUp < 7){
				// The counter is tested before it is incremented. Frame 0 therefore lasts 4 draws
				// and frames 1 to 6 last 3 draws each, and the draw after frame 6 (the 23rd)
				// clears the overlay.
				g.drawRegion( imgHeal, curHpUp*70, 0, 70, 80, 0, HealposX , HealposY , 3 );
				if(curHpUpTime >= HpUpTime){curHpUp++;curHpUpTime=0;}
				curHpUpTime ++;
			}else{
				clearHP();
			}
		}
	}
	
	
	/**
	 * 攻击力：绘制方法
	 * @param g
	 */
	public void isAttackUp( Graphics g ){
		if( isAttackTreble ){
			curAttackTrebleTime ++;
			// The boost ends after AttackTrebleTime draws and the timer resets to 0. The next draw
			// then goes to clearAttack.
			if( curAttackTrebleTime >= AttackTrebleTime ){
				curAttackTrebleTime = 0;
				isAttackTreble = false;
			}
			isStartAttackUp = true;
			if(isStartAttackUp){
				int AttackposX = SpriteHero.getInstance().posX;
				int AttackposY = SpriteHero.getInstance().iRealY + SpriteHero.getInstance().getHeight() / 2;				
				if(curAttackUp < 4){
					g.drawRegion( imgAttackUp, curAttackUp*150, 0, 150, 86, 0, AttackposX , AttackposY , 3 );
					if(curAttackUpTime >= AttackUpTime){curAttackUp++;curAttackUpTime=0;}
					curAttackUpTime ++;
					if(curAttackUp == 10){curAttackUpTime = 0;}
				}
				// After the four intro frames of 150x86, the 83x81 sustain sheet loops through its
				// four frames, because the modulo wraps curAttackUping.
				if(curAttackUp == 4){
					curAttackUping %= 4;
					g.drawRegion( imgAttackUping, curAttackUping*83, 0, 83, 81, 0, AttackposX , AttackposY , 3 );
					if(curAttackUpTime >= AttackUpTime){curAttackUping++;curAttackUpTime=0;}
					curAttackUpTime ++;					
				}
			}
		}else{
			// This branch runs on every frame while no boost is active. clearAttack only acts
			// while imgAttackUp is loaded.
			clearAttack();
		}
	}	
	
	
	/**
	 * 杀光敌人：绘制方法
	 * @param g
	 */
	public void isEnemyDie( Graphics g ){
		if(isEnemyDie){
			int EnemyposX = 320;
			int EnemyposY = 260;				
			// Frame 5 begins on the draw that moves the counter to 0 and then to 1. The next draw
			// sees 5 and 1, applies the damage and moves the counter to 2, so it happens once per
			// activation.
			if(curEnemyDie == 5 && curEnemyDieTime == 1){
				// Walks the enemy array backwards from curSpriteEnemy-1, skips null slots and
				// kills only enemies that are on screen and not already disappearing. Each of the
				// three named large enemies takes 60 damage if it is present and not dead.
				for( int i = LayerEnemy.getInstance().curSpriteEnemy - 1; i>=0; i-- ){
					if( LayerEnemy.getInstance().spriteEnemy[ i ] == null ) continue;
					SpriteEnemy tempEnemy = LayerEnemy.getInstance().spriteEnemy[ i ];
					if( tempEnemy.isInScreen && tempEnemy.isDispearing == false ){
						tempEnemy.Die(true);
					}
				}
				/***********
				 * 大招杀敌效果
				 ***********/
				if(LayerEnemy.getInstance().spriteCattle != null && (! LayerEnemy.getInstance().spriteCattle.isDead)){
					LayerEnemy.getInstance().spriteCattle.Hurt(60);
				}
				if(LayerEnemy.getInstance().spriteMud != null && !LayerEnemy.getInstance().spriteMud.isDead){
					LayerEnemy.getInstance().spriteMud.Hurt(60);
				}
				if(LayerEnemy.getInstance().spriteLion != null && !LayerEnemy.getInstance().spriteLion.isDead){
					LayerEnemy.getInstance().spriteLion.Hurt(60);
				}
			}
			// From frame 4 on, every draw adds three slash effects at random points with x in 130
			// to 529 and y in 120 to 319.
			if(curEnemyDie >= 4){
				int[] randomX = new int[3] ;
				int[] randomY = new int[3] ;
				for (int i = 0; i < 3; i++) {
					randomX[i]= Var.random.nextInt(400)+130;
					randomY[i]= Var.random.nextInt(200)+120;					
				}				
				EffectManager.getInstance().addOneEffect( randomX[0], randomY[0], SpriteEffect.EFFECT_EMENYSLASH , true );
				EffectManager.getInstance().addOneEffect( randomX[1], randomY[1], SpriteEffect.EFFECT_SLASHBIG , true );
				EffectManager.getInstance().addOneEffect( randomX[2], randomY[2], SpriteEffect.EFFECT_SLASHSMALL , true );
			}
			if(curEnemyDie < 8){
				g.drawRegion( imgEnemyDie, curEnemyDie*88, 0, 88, 54, 0, EnemyposX , EnemyposY , 3 );
				if(curEnemyDieTime >= EnemyDieTime){curEnemyDie++;curEnemyDieTime=0;}
				curEnemyDieTime ++;
			}else{
				// When the overlay ends, every effect still held by EffectManager is cleared as
				// well.
				clearClearEnemy();
				EffectManager.getInstance().clearRes();
			}			
		}
	}	
	
	
	
	/**
	 * 按键
	 */
	public int keyPressed( int iKeyCode ){
		if(iKeyCode == GKey.KEY_DIGIT_1 ){
			// curBuyProp is set before any check, so a RTN_BUY_PROP return tells the caller which
			// item to offer.
			curBuyProp = NetInterface.ITEM_FLASHATTACK;
			if(Var.item[2]<=0)return RTN_BUY_PROP;
			// A nonzero cooldown slot returns -2. Otherwise the slot is loaded with its maximum
			// time, so the key stays blocked until the LaunchAndriod countdown reaches 0.
			if(LaunchAndriod.getInstance().skillCD_Key_index[0] !=0)return - 2;
			LaunchAndriod.getInstance().skillCD_Key_index[0] = LaunchAndriod.getInstance().skillCD_Key_MaxTime[0];
			Var.curScore += 300;		
			clearHP();
			SpriteHero.getInstance().changeAction( SpriteHero.ACTION_SKILL_READY );
			SpriteHero.getInstance().iAttackSkillIndex = SpriteHero.ACTION_SKILL_01;
			HttpIfaces.getInstance().httpUpdateData();
		}
		if(iKeyCode == GKey.KEY_DIGIT_2){
			curBuyProp = NetInterface.ITEM_WINDATTACK;
			if(Var.item[3]<=0)return RTN_BUY_PROP;			
			if(LaunchAndriod.getInstance().skillCD_Key_index[1] !=0)return - 2;
			LaunchAndriod.getInstance().skillCD_Key_index[1] = LaunchAndriod.getInstance().skillCD_Key_MaxTime[1];
			Var.curScore += 400;		
			clearHP();
			SpriteHero.getInstance().changeAction( SpriteHero.ACTION_SKILL_READY );
			SpriteHero.getInstance().iAttackSkillIndex = SpriteHero.ACTION_SKILL_02;			
			HttpIfaces.getInstance().httpUpdateData();
		}			
		if(iKeyCode == GKey.KEY_DIGIT_3 ){
			curBuyProp = NetInterface.ITEM_ATKUP;
			if(Var.item[5]<=0)return RTN_BUY_PROP;
			if(LaunchAndriod.getInstance().skillCD_Key_index[2] !=0)return - 2;
			LaunchAndriod.getInstance().skillCD_Key_index[2] = LaunchAndriod.getInstance().skillCD_Key_MaxTime[2];
			Var.curScore += 300;		
			clearHP();
			addAttack();
			HttpIfaces.getInstance().httpUpdateData();
		}			
		if(iKeyCode == GKey.KEY_DIGIT_4 ){
			curBuyProp = NetInterface.ITEM_ENEMYDIE;
			if(Var.item[6]<=0)return RTN_BUY_PROP;
			if(LaunchAndriod.getInstance().skillCD_Key_index[3] !=0)return - 2;			/*****杀光敌人*****/	
			LaunchAndriod.getInstance().skillCD_Key_index[3] = LaunchAndriod.getInstance().skillCD_Key_MaxTime[3];
			Var.curScore += 300;		
			clearHP();
			SoundManager.getInstance().playSound(R.raw.alldie);
			addClearEnemy();
			HttpIfaces.getInstance().httpUpdateData();
		}			
		if(iKeyCode == GKey.KEY_DIGIT_5){
			curBuyProp = NetInterface.ITEM_HPUP;
			if(Var.item[4]<=0)return RTN_BUY_PROP;				/**数量为0，提示玩家购买道具**/
			// Healing has no cooldown slot. It is refused with -2 while a heal overlay runs or
			// when health is already full.
			if( isHpUp || SpriteHero.getInstance().iHealth >= 100 ) return - 2;			/*****加血**********/
			Var.curScore += 150;		
			// Within this method only the heal key lowers an item count. Its floor of 0 keeps the
			// count from going negative.
			Var.item[4] = Math.max( Var.item[4]-1 , 0 );					
			SoundManager.getInstance().playSound(R.raw.addblood);
			addHP();
			HttpIfaces.getInstance().httpUpdateData();
		}
		// A return of 0 covers both a skill that fired and a key with no skill.
		return 0;
	}
	
	
	
	

}
