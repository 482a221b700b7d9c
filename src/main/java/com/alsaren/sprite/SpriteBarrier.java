/*
 * Obstacle sprite that scrolls left with the level and takes hits. Once its hit points run out, it
 * plays its break frames, then blinks out and stops drawing. changeBarrier must run after roleType
 * is set. After that, render drives the animation, the scrolling, the on-screen flag and the fade,
 * while breakOut is called once per hit.
 */
package com.alsaren.sprite;

import com.alsaren.SwordsMan.R;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GameSprite;
import com.alsaren.xclass.DigitManager;
import com.alsaren.xclass.EffectManager;
import com.alsaren.xclass.ImageDataArray;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.SoundManager;

public class SpriteBarrier extends GameSprite{
	public int moveSpeed=0;
	int hp=0;	
	public int roleType=LayerEnemy.TYPE_WOODCASE;
		
	public boolean isDead=false;
	public boolean isStartDispearingAnimation=false;
	public boolean isDispearing=false;
	private int diedTime=30;
	
	public boolean isInScreen=true;
	
	public SpriteBarrier(int x, int y) {
		super(null, x, y);
		stop();
		setPlayMode(1);
		setFrameSpeed(4);

	}
	
	public void clearRes()
	{
	}
	
	//set barrier picture
	public void changeBarrier(){
		ImageDataArray tempData=ImageDataArray.getInstance();
		Image tempImage=null;	
		switch(roleType){
		case LayerEnemy.TYPE_WOODCASE:
			tempImage=tempData.getWoodCase_Image();
			setFrameNum(3);
			hp=0;
			break;
		case LayerEnemy.TYPE_BOTTLE:
			tempImage=tempData.getBottle_Image();
			setFrameNum(4);
			posY+=15;
			hp=0;
			break;
		case LayerEnemy.TYPE_WATERSTONE:
			tempImage=tempData.getWaterStone_Image();
			setFrameNum(4);
			posY-=110;
			hp=100;
			break;
		default:
			break;		
		}		
		setImage(tempImage, getFrameSpeed(), getFrameNum());	
	}
	
	public void render(Graphics g){
		if(!isDead)
		{
			update(0);
			setPosition(posX-moveSpeed, posY);			
			isInScreen();	
			dispear();	
			super.render(g);
		
		}
				
	}
	
	public void breakOut(){
	
		// Feedback plays every fifth hit. A crate or bottle starts at hp 0, so it shows feedback
		// on its first hit and breaks on that hit. A water stone shows it at 100, 95, 90 and so
		// on, and breaks on its hundredth hit.
		if(hp%5==0)
		{
			SoundManager.getInstance().playSound(R.raw.herohit);
			EffectManager.getInstance().addOneEffect(posX+50, posY+20, SpriteEffect.EFFECT_SLASHSMALL, true);
		    //show the blood loss
			DigitManager.getInstance().addOneBloodNum(true, -5, SpriteDigit.NUMTYPE_BLOOD, posX+100, posY+20);
		}
		
		hp--;
		
		if(hp<=0)
		{
			EffectManager.getInstance().addOneEffect(posX+50, posY+20, SpriteEffect.EFFECT_SLASHBIG, true);
			play();
			isStartDispearingAnimation=true;
		}		
	}

	private void dispear()
	{
		// The fade begins only after the break animation reaches its last frame.
		if(isStartDispearingAnimation)
		{
			if(getCurFrame()==getFrameNum()-1)
				isDispearing=true;
		}
		if(isDispearing)
		{
			// Blinks for 30 renders, visible on even counts and hidden on odd ones, then is marked
			// dead so render skips it.
			diedTime--;
			if((diedTime%2)==0)
				bVisible=true;
			else
			{
				bVisible=false;
			}
			if(diedTime<=0)
			{
				bVisible=false;
				isDead=true;
			}
			
		}
	}
	
	private void isInScreen(){
		if(posX+iWidth>0&&posX<RootGameCanvas.ScreenWidth)
			isInScreen=true;
		else
			isInScreen=false;
	}
}
