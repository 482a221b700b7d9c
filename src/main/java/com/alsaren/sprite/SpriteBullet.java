/*
 * Enemy projectile that is either a falling net or an iron ball thrown sideways. newNet or
 * newIronBall arms it. Each render then moves it, advances its frames and draws it offset by
 * moveSpeed. Once bVisible is cleared, the next render releases its image. The ball drops out at
 * the hero's posY, while the net stops above the hero and steps through landing and vanishing
 * animations.
 */
package com.alsaren.sprite;

import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteBullet extends GameSprite {

	
	public static final int NET_DOWNING=0;
	public static final int NET_DOWN=1;
	public static final int NET_DISPEAR=2;
	
	public static final int SHOOT_NET=0;
	public static final int SHOOT_IRONBALL=1;
	
	public int curNetState=NET_DOWNING;
	
	public int roleType=SHOOT_NET;
	public int moveSpeed=0;
	
	private int speedX=0;
	private int speedY=0;
	private int gravity=0;
	public int attackDMG=0;
	
	public boolean isUse=false;
	
	private String S_IMAGE_SHOT="/bullet/shot.png";
	private String S_IMAGE_NETDOWNING="/bullet/net_downing.png";
	private String S_IMAGE_NETDOWN="/bullet/net_down.png";
	private String S_IMAGE_NETDISPEAR="/bullet/net_dispear.png";
	
	public SpriteBullet(int x, int y) {
		super(null, x, y);
		bVisible=false;
	}
	
	public void clearRes()
	{
		super.released();
	}

	//new one bullet net
	public void newNet(){
		roleType=SHOOT_NET;
		Image tempImage=ImageUnit.getImageFromRes(S_IMAGE_NETDOWNING);
		curNetState=NET_DOWNING;
		isUse=true;
		bVisible=true;		
		speedX=0;
		speedY=5;
		attackDMG=5;
		gravity=1;
		setImage(tempImage, getFrameSpeed(), getFrameNum());
	}
	
	//new one bullet shot
	public void newIronBall(int way){
		roleType=SHOOT_IRONBALL;
		Image tempImage=ImageUnit.getImageFromRes(S_IMAGE_SHOT);
		isUse=true;
		bVisible=true;
		// way gives the direction: for example, -1 sends the ball 20 pixels left per frame.
		speedX=way*20;
		speedY=2;
		attackDMG=15;
		gravity=2;
		setImage(tempImage, getFrameSpeed(), getFrameNum());
	}
	
	
	public void render(Graphics g)
	{
		if(!bVisible)
		{
			if(img!=null)
				img.dispose();
			img=null;

		}
		else{
			switch(roleType)
			{
				case SHOOT_NET:
					shootNet();
					break;
				case SHOOT_IRONBALL:
					shootShot();
					break;
			}

			update(0);
			drawBullet(g);
		}
	}
	
	private void drawBullet(Graphics g)
	{
		setPosition(getX()- moveSpeed, getY());
		super.render(g);
	}
	
	private void shootShot(){
		posX+=speedX;
		// Vertical speed grows by gravity after each move, so the ball falls 2, then 4, then 6
		// pixels per frame while keeping its sideways speed.
		posY+=speedY;
		speedY+=gravity;
		if(posY>=SpriteHero.getInstance().posY){
			isUse=false;
			bVisible=false;
		}
	}
	private void shootNet(){
			
		// Once the net reaches the hero's posY minus the hero's height and 20 more pixels, it
		// stops moving, and NetAnimation runs on every render from then on.
		if(posY>=SpriteHero.getInstance().posY-SpriteHero.getInstance().getHeight()-20)
		{
			NetAnimation();
		}
		else{			
			posX+=speedX;
			posY+=speedY;
			speedY+=gravity;
		}
	}

	private void NetAnimation(){
		// Each state loads a three-frame strip and moves on when its last frame, index 2, is
		// showing. The vanishing strip ends by hiding the bullet and clearing isUse so it can be
		// armed again.
		if(curNetState==NET_DOWNING)
		{
			Image tempImage=ImageUnit.getImageFromRes(S_IMAGE_NETDOWN);
			setCurFrame(0);
			setFrameNum(3);
			setFrameSpeed(3);
			curNetState=NET_DOWN;
			setImage(tempImage, getFrameSpeed(), getFrameNum());
		}
		if(curNetState==NET_DOWN&&getCurFrame()==getFrameNum()-1)
		{
			if(img!=null)
				img.dispose();
			img=null;
			img=ImageUnit.getImageFromRes(S_IMAGE_NETDISPEAR);
			setCurFrame(0);
			setFrameNum(3);
			setFrameSpeed(3);
			curNetState=NET_DISPEAR;
			setImage(img, getFrameSpeed(), getFrameNum());
		}
		
		if(curNetState==NET_DISPEAR&&getCurFrame()==getFrameNum()-1)
		{
			setCurFrame(0);
			setFrameNum(1);
			isUse=false;
			bVisible=false;
		}	
	}
}
