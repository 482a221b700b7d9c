/*
 * Draws a timed loading screen: a logo over a solid background and a progress bar that grows by a
 * fixed step on each draw, with isEndLoad set once the bar is full. clearResource releases both
 * images.
 */
package com.alsaren.view;

import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ViewLoad {

	private static final String S_IMG_LOAD="/UI/logo.png";
	private static final String S_IMG_PROGRESS_BAR="/UI/Adding.png";
	Image imgLoad=null;
	Image imgProgressBar=null;
	int tick=0;
	public boolean isEndLoad=false;
	public ViewLoad() {
		if(RootGameCanvas.isShowDebugLog){
			System.out.println(""+this.getClass().getName());
		}
		imgLoad=ImageUnit.getImageFromRes(S_IMG_LOAD);
		imgProgressBar=ImageUnit.getImageFromRes(S_IMG_PROGRESS_BAR);
	}
	
	public  void draw(Graphics g)
	{
		// tick goes 0, 90, ..., 720 over eight draws; the ninth draw sees 720 >= 640 and sets
		// isEndLoad, so the bar ends 720 pixels wide.
		if(tick<640)
			tick+=90;
		else
			isEndLoad=true;
		g.setColor(199, 167, 116);
		g.fillRect(0, 0, RootGameCanvas.ScreenWidth, RootGameCanvas.ScreenHeight);
		// Anchor 3 is HCENTER|VCENTER, which centres the logo on that point; anchor 0 below is
		// treated as TOP|LEFT.
		g.drawImage(imgLoad, 320, 265, 3);
		
		g.setColor(255, 255, 0);
		g.fillRect(0, 479, tick, 1);
		g.setColor(76,194,249);//本色
		g.fillRect(0, 480, tick, 20);
		g.setColor(255, 255, 0);
		g.fillRect(0, 500, tick, 1);
		g.drawImage(imgProgressBar, 215, 480, 0);
		
	}
	
	public void clearResource()
	{
		if(RootGameCanvas.isShowDebugLog){
			System.out.println(""+this.getClass().getName());
		}
		if(imgLoad!=null)
			imgLoad.dispose();
		imgLoad=null;
		if(imgProgressBar!=null)
			imgProgressBar.dispose();
		imgProgressBar=null;
	}
}
