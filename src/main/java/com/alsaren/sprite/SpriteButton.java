/*
 * On-screen button drawn in an up or pressed look. The images come either from regions of one
 * shared image or from two separate images, depending on which constructor was used. Callers set
 * the pressed state through changButtonState and the position through setPos; render only reads
 * that state.
 */
package com.alsaren.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteButton
{
	public boolean isButtonDown;
	public boolean  isVisible = true;
	/**
	 * Set by the constructor: true means render uses the texture rectangles, false means it uses
	 * the two separate images.
	 */
	private boolean isAllButtonInOnePic;
	
	public int iPosX;
	public int iPosY;
	public int iType;
	/**
	 * 20 is Graphics.TOP | Graphics.LEFT, so iPosX and iPosY give the button's top-left corner.
	 */
	public int iDisplayMode = 20;
	
	private int iTexX_Up, iTexY_Up, iTexW_Up, iTexH_Up;//图片所在的原始图片区域宽高（针对AllButtonImage);
	private int iTexX_Down, iTexY_Down, iTexW_Down, iTexH_Down;
	
	private Image imgAllbuttonImage;
	private Image imgButtonUp;
	private Image imgButtonDown;
	
//创建一个由一张图分隔而成的button
	public SpriteButton(Image allbuttonImg,		//整个按钮的图片题材
						int posX, int posY,		//按键的屏幕坐标
						int texXUp, int texYUp,//按键要绘制的图形在allbuttonImage中的左上角的坐标(针对button未被触碰)
						int texWUp, int texHUp,			//按键要绘制的图形在allbuttonImage中的宽高(针对button未被触碰)
						int texXDown, int texYDown,//按键要绘制的图形在allbuttonImage中的左上角的坐标(针对button被触碰)
						int texWDown, int texHDown,		//按键要绘制的图形在allbuttonImage中的宽高(针对button被触碰)
						int type)//按键ID标记
	{
		imgAllbuttonImage = allbuttonImg;
		
		iTexX_Up = texXUp;
		iTexY_Up = texYUp;
		iTexW_Up = texWUp;
		iTexH_Up = texHUp;
		
		iTexX_Down = texXDown;
		iTexY_Down = texYDown;
		iTexW_Down = texWDown;
		iTexH_Down = texHDown;

		iPosX = posX;
		iPosY = posY;
		
		isAllButtonInOnePic = true;
		
		iType = type;
	}

	
	//创建一个由两张图片生成的button(一个图生成一个button)
	public SpriteButton(Image imgUp, Image imgDown, int posX, int posY, int type)
	{
		imgButtonUp = imgUp;
		imgButtonDown = imgDown;

		iPosX = posX;
		iPosY = posY;
		
		isAllButtonInOnePic = false;
		
		iType = type;
	}
	
	public void clearRes()
	{
	}
	//设置按钮的位置
	public void setPos(int posX, int posY)
	{
		iPosX = posX;
		iPosY = posY;
	}
	
	public void render(Graphics g)
	{
		// A hidden button draws nothing, though isButtonDown keeps its value.
		if(!isVisible)
			return;
		
		if(isAllButtonInOnePic)//如果把所有button图片放在一张图上
		{			
			if(isButtonDown) 
				g.drawRegion(imgAllbuttonImage, iTexX_Down, iTexY_Down, iTexW_Down, iTexH_Down, 0, iPosX, iPosY, iDisplayMode);
			else
				g.drawRegion(imgAllbuttonImage, iTexX_Up, iTexY_Up, iTexW_Up, iTexH_Up, 0, iPosX, iPosY, iDisplayMode);
		}
		else//如果图片是单独的(一对一)
		{
			if(isButtonDown) 
				g.drawImage(imgButtonDown, iPosX, iPosY, iDisplayMode);
			else
				g.drawImage(imgButtonUp, iPosX, iPosY, iDisplayMode);
		}
	
	}
	
	public void changButtonState(boolean bButtonDown) {
		isButtonDown = bButtonDown;
	}

}
