/*
 * Keeps a sword image lined up with a hand point and drawn there. changeAction loads a left and a
 * right strip for an action, plus a table of per-frame texture rectangles and grip offsets.
 * setRorate puts one strip into img. setHandXY takes the current frame's rectangle and moves the
 * sprite so its grip sits on the hand, and drawAtHand draws that rectangle. The usual order per
 * action is changeAction, setRorate, then setHandXY before each drawAtHand; getWidth and getHeight
 * follow the current frame and feed collidesWith.
 */
package com.alsaren.sprite;

import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.ImageData;
import com.alsaren.xclass.ImageDataArray;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteSword extends GameSprite{
	public int attackHarm = 10;
	/**
	 * Frame table for the current action, indexed by getCurFrame(); each entry holds a texture
	 * rectangle (texX, texY, texW, texH) and a grip offset (deltaX, deltaY). It is null until
	 * changeAction loads a listed action.
	 */
	private ImageData[] imgDatasSword = null;
	/**
	 * Left- and right-facing strips for the current action; for the two skill actions both fields
	 * refer to the same image.
	 */
	private Image imgL = null;
	private Image imgR = null;
	/**
	 * Source rectangle chosen by setHandXY and read by drawAtHand; it keeps its last values
	 * whenever setHandXY finds no usable frame.
	 */
	private int iTexX;
	private int iTexY;
	private int iTexW;
	private int iTexH;
	/**
	 * The base sprite gets no image, so until changeAction runs there is no frame data, setHandXY
	 * returns at once and both sizes read 0.
	 */
	public SpriteSword(int x, int y) {
		super(null, x, y);
	    reloadImages();
	}
	/**
	 * Releases the base sprite, then disposes both strips and drops the frame table; afterwards
	 * setHandXY returns early until changeAction loads again.
	 */
	public void clearRes(){
		released();
		imgDatasSword = null;
		if(imgL != null){
			imgL.dispose();
		}
		imgL = null;
		if(imgR != null){
			imgR.dispose();
		}
		imgR = null;
	}

	public void clearImages(){
		
	}
	
	public void reloadImages(){
	}
	/**
	 * Set only by setRorate; setHandXY reads it to choose mirrored or direct frame coordinates.
	 */
	private boolean isFaceRight = false;
	/**
	 * img is replaced only here, so call this after each changeAction, because that method
	 * disposes the strips img may still point to.
	 */
	public void setRorate(boolean bFaceRight){
		isFaceRight = bFaceRight;
		if(isFaceRight){
			img = imgR;
		}else{
			img = imgL;
		}
	}
	
	/**
	 * Places the sword so the current frame's grip point lands on the given hand point, and
	 * records the frame's source rectangle for drawAtHand. Facing left, handX 100 with deltaX 12
	 * gives posX 88. Facing right, the grip is counted from the frame's far side: texW 40 and
	 * deltaX 12 give 100 - (40 - 12) = 72.
	 */
	public void setHandXY(int handX,int handY){
		if(imgDatasSword==null||imgL==null||imgR==null){
			return;
		}
		// stays 0 (position unchanged) when no frame data applies
		int finalHandX = 0;
		int finalHandY = 0;
		if(isFaceRight){
			// The right strip is addressed using the left strip's width: with width 200, texX 30
			// and texW 40, the mirrored iTexX is 200 - 40 - 30 = 130.
			int iNowFrame = getCurFrame();
			// mirrored frame: texture x is measured from the right edge of the left-facing image
			iTexX = (imgL.getWidth()-imgDatasSword[getCurFrame()].texW-imgDatasSword[iNowFrame].texX);
			iTexY = (imgDatasSword[iNowFrame].texY);
			iTexW = (imgDatasSword[iNowFrame].texW);
			iTexH = (imgDatasSword[iNowFrame].texH);
			finalHandX = handX - (iTexW-imgDatasSword[iNowFrame].deltaX);
			finalHandY = (handY-imgDatasSword[iNowFrame].deltaY);
		}else{
			int iNowFrame = getCurFrame();
			// Facing left, every frame of the action is mapped, as facing right.
			if(iNowFrame<imgDatasSword.length){
				iTexX = (imgDatasSword[iNowFrame].texX);
				iTexY = (imgDatasSword[iNowFrame].texY);
				iTexW = (imgDatasSword[iNowFrame].texW);
				iTexH = (imgDatasSword[iNowFrame].texH);
				finalHandX = handX - (imgDatasSword[iNowFrame].deltaX);
				finalHandY = (handY-imgDatasSword[iNowFrame].deltaY);
			}
		}
		// A computed coordinate of exactly 0 is treated like no data: facing left, handX 12 with
		// deltaX 12 keeps the previous posX.
		if(finalHandX!=0){
			posX=finalHandX;
		}
		if(finalHandY!=0){
			posY=finalHandY;
		}
	}
	
	/**
	 * Draws only the rectangle chosen by setHandXY, with transform 0, at posX/posY. The facing
	 * comes from the strip setRorate put in img, so call setHandXY first on each frame.
	 */
	public void drawAtHand(Graphics g){
		 g.drawRegion(img,
				iTexX, iTexY, iTexW, iTexH, 0,posX,posY,
				0);
	}
	
	/**
	 * Loads the image pair and frame data for an action. Unlisted actions, such as 15 or anything
	 * outside 0 to 23, leave no images and no frame data, so setHandXY returns early and the size
	 * is 0.
	 */
	public void changeAction(int ACTION){
		// The frame index goes back to 0 because the new action's table may be shorter than the
		// old one, and getWidth, getHeight and setHandXY index it directly.
		setCurFrame(0);
        ImageDataArray tempData=ImageDataArray.getInstance();
        //剑
        imgDatasSword= null;
        // The old strips are disposed and cleared before the switch, so an action with no case
        // leaves both strips and the table null.
        if(imgL != null){
        	imgL.dispose();
        }
        if(imgR != null){
        	imgR.dispose();
        }
        imgL = null;
        imgR = null;
 	    switch(ACTION){
		case SpriteHero.ACTION_IDLE:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Idle_R.png");
			imgDatasSword = tempData.getIdle_Sword_Array();
			break;
		case SpriteHero.ACTION_RUN:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Run_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Run_R.png");
			imgDatasSword = tempData.getRun_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_01:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Attack01_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Attack01_R.png");
			imgDatasSword = tempData.getAttack01_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_02:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Attack02_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Attack02_R.png");
			imgDatasSword = tempData.getAttack02_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_03:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Attack03_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Attack03_R.png");
			imgDatasSword = tempData.getAttack03_Sword_Array();
			break;
		case SpriteHero.ACTION_DASH:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Dash_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Dash_R.png");
			imgDatasSword = tempData.getDash_Sword_Array();
			break;
		case SpriteHero.ACTION_DASH_BACK:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_DashBack_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_DashBack_R.png");
			imgDatasSword = tempData.getDashBack_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_END:
			imgL = ImageUnit.getImageFromRes("/sword/sword_EndAttack_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_EndAttack_R.png");
			imgDatasSword = tempData.getEndAttack_Sword_Array();
			break;
		case SpriteHero.ACTION_DEFENCE:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Defence_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Defence_R.png");
			imgDatasSword = tempData.getDefence_Sword_Array();
			break;
		case SpriteHero.ACTION_HURT:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Hurt_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Hurt_R.png");
			imgDatasSword = tempData.getHurt_Sword_Array();
			break;
		case SpriteHero.ACTION_DASHATTACK:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_DashAttack_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_DashAttack_R.png");
			imgDatasSword = tempData.getDashAttack_Sword_Array();
			break;
		case SpriteHero.ACTION_DOWN:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Down_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Down_R.png");
			imgDatasSword = tempData.getDown_Sword_Array();
			break;
		case SpriteHero.ACTION_UP:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Up_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Up_R.png");
			imgDatasSword = tempData.getUp_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_04:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Attack04_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Attack04_R.png");
			imgDatasSword = tempData.getAttack04_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_05:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Attack05_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Attack05_R.png");
			imgDatasSword = tempData.getAttack05_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_UP02:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_Attack06_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Attack06_R.png");
			imgDatasSword = tempData.getAttack06_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_STRONG:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_AttackStrong_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_AttackStrong_R.png");
			imgDatasSword = tempData.getAttackStrong_Sword_Array();
			break;
		case SpriteHero.ACTION_ATTACK_UP01:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_AttackUp_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_AttackUp_R.png");
			imgDatasSword = tempData.getAttackUp_Sword_Array();
			break;			
		// The boat, skill-ready and skill-end poses reuse the idle strips and the idle frame
		// table.
		case SpriteHero.ACTION_ONBOAT:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Idle_R.png");
			imgDatasSword = tempData.getIdle_Sword_Array();
			break;
		case SpriteHero.ACTION_SKILL_READY:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Idle_R.png");
			imgDatasSword = tempData.getIdle_Sword_Array();
			break;
		case SpriteHero.ACTION_SKILL_01:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			// Only the left strip is loaded and imgR aliases it, so both facings draw the same
			// image; both skill actions share one frame table.
			imgL = ImageUnit.getImageFromRes("/sword/sword_AttackStrong_L.png");
			imgR = imgL;
			imgDatasSword = tempData.getSKill_0102_Sword_Array();
			break;
		case SpriteHero.ACTION_SKILL_02:
			if(imgL != null){
				imgL.dispose();
	        }
	        if(imgR != null){
	        	imgR.dispose();
	        }
			imgL = ImageUnit.getImageFromRes("/sword/sword_AttackStrong_L.png");
			imgR = imgL;
			imgDatasSword = tempData.getSKill_0102_Sword_Array();
			break;	
		case SpriteHero.ACTION_SKILL_END:
			imgL = ImageUnit.getImageFromRes("/sword/sword_Idle_L.png");
			imgR = ImageUnit.getImageFromRes("/sword/sword_Idle_R.png");
			imgDatasSword = tempData.getIdle_Sword_Array();
			break;
		default:
			break;
 	    }
	}

	/**
	 * Width and height are the current frame's texture size, not the whole strip's, and are 0 when
	 * no action is loaded; collidesWith uses both.
	 */
	@Override
	public int getWidth(){
		return imgDatasSword!=null?imgDatasSword[getCurFrame()].texW:0;
	}
	
	@Override
	public int getHeight(){
		return imgDatasSword!=null?imgDatasSword[getCurFrame()].texH:0;
	}
	
	/**
	 * Overlap test on centres: the boxes touch when the centre distance on each axis is at most
	 * the sum of the half-sizes, edges included. For example, this sword at posX 50 with width 40
	 * has centre 70, and the other sprite at posX 80 with iWidth 20 has centre 90; the gap of 20
	 * is within 20 + 10 = 30, so they collide. The other sprite's size comes from its
	 * iWidth/iHeight fields.
	 */
	@Override
	public boolean collidesWith(GameSprite sprite){
		int collidesPosX=(posX+(getWidth()>>1))-(sprite.posX+(sprite.iWidth>>1));
		int collidesPosY=(posY+(getHeight()>>1))-(sprite.posY+(sprite.iHeight>>1));
        int collidesWidth=(getWidth()>>1)+(sprite.iWidth>>1);
        int collidesHeight=(getHeight()>>1)+(sprite.iHeight>>1);
        return ((Math.abs(collidesPosX)<=collidesWidth)&&(Math.abs(collidesPosY)<=collidesHeight));		
	}

}
