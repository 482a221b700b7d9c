/*
 * One stage card on the stage-select screen. It eases horizontally toward a requested offset,
 * drawing a scaled-down copy while moving and the full-size image when selected and at rest. It
 * also swings a hand pointer. The pointer sprite is static and shared, so the box built last owns
 * it, while each box keeps its own swing position.
 */
package com.alsaren.layer;

import com.alsaren.common.Var;
import com.alsaren.unit.GameSprite;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SelectBoxes {
	private Image image = null;
	private Image imageBig = null;
	private int iMovedDistant = 0;	// 已经移动了多远了
	public int iDesDistant = 0;		// 需要移动到达的位置距离（有正负的区别）
	private int perPosX;
	public float fPosX, fPosY;

	private boolean bDisplayBig = false;

	// 手指
	public static GameSprite imgHand = null;
	private String strHand = "/layer_selectStage/hand.png";
	private int[] range = new int[] {404, 424};				// 手指的摆动范围
	private int posHandX = 454;								// 手指的坐标
	private int posHandY = 0;
	private boolean moveToLeft = true;
	
	public SelectBoxes(Image img, Image imgBig, int posX, int posY) {
		// The small image is a 145x221 scaled copy of imgBig.
		image = imgBig.scaledInstance( 145, 221 );
		imageBig = imgBig;
		fPosX = posX;
		fPosY = posY;
		// The hand's height follows the level: passGate 4 gives 200 + 1*30 = 230.
		posHandY = 200  + (Var.passGate % 3) * 30;				// 根据 passGate 来设置手指的高度
		imgHand = new GameSprite( ImageUnit.getImageFromRes( strHand ), posHandX, posHandY );
	}	
	
	public void clearRes() {
		if (image != null) {
			image.dispose();
		}
		image = null;
		if (imageBig != null) {
			imageBig.dispose();
		}
		imageBig = null;
	}

	public void updateAndRender(Graphics g) {
		moveToDes();
		// The big image appears only while selected and not sliding.
		if (bDisplayBig && iDesDistant == 0) {
			g.drawImage(imageBig, (int) fPosX, (int) fPosY, 3);
		} else {
			g.drawImage( image, (int) fPosX, (int) fPosY,
					3);
		}
		
		// 手指在绘制
		imgHand.render( g );
		
		// 手指在移动
		if( moveToLeft ){
			// The hand swings left 4 px and right 2 px per frame. Starting at 454, it moves left
			// to 402, then shuttles between 424 and 404.
			if( posHandX > range[0] ){
				posHandX -= 4;
			}else{
				moveToLeft = false;
			}
		}else{
			if( posHandX < range[1] ){
				posHandX += 2;
			}else{
				moveToLeft = true;
			}
		}
		imgHand.setPosition( posHandX, posHandY);
	}

	public void move(int DirPosX) {
		// A new move is ignored while one is in progress. perPosX records the start so the final
		// position can be snapped exactly.
		if (iDesDistant == 0) {			
			iDesDistant = DirPosX;
			perPosX = (int) fPosX;
		}
	}

	public void changeBig(boolean bDisplayBig) {
		this.bDisplayBig = bDisplayBig;
	}

	// 当须移动到目标点时，用此函数
	private void moveToDes() {
		if (iDesDistant != 0) {			
			// Each call covers half of the remaining distance. For 100 the distance moved runs 50,
			// 75, 87, 93, 96, and at 96 the gap of 4 is under 5, so the box snaps to start plus
			// 100 and the move ends.
			iMovedDistant += ( iDesDistant - iMovedDistant ) / 2 ;
			fPosX += ( iDesDistant - iMovedDistant );

			if ( Math.abs(iDesDistant - iMovedDistant) < 5 ) {
				perPosX += iDesDistant;
				fPosX = perPosX;
				iDesDistant = 0;
				iMovedDistant = 0;
			}
		}
	}



}
