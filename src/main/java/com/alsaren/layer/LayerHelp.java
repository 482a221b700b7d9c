/*
 * Shows a two-page help image and turns taps and keys into page changes or a request to leave.
 * Four touch boxes are registered in the constructor; keyPress maps a tapped box to a page or to
 * an exit, and draw loads the image for the current page. keyPress returns 0 to stay, or
 * KEY_TO_START or KEY_TO_FIGHT according to the static lastLayer.
 */
package com.alsaren.layer;

import com.alsaren.luanch.MainScene;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GKey;
import com.alsaren.unit.ImageUnit;
import com.alsaren.xclass.SelectBoxManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LayerHelp
{
    public static final int     KEY_TO_START = 1 ;
    public static final int     KEY_TO_FIGHT = 2 ;
    
    public static int           lastLayer   = KEY_TO_START ;         //记录上一个页面

	private String              S_IMG_HELP   = "/layer_help/help.png" ;
    private String              S_IMG_HELP1   = "/layer_help/help1.png" ;
    
	private Image               imgHelp    = null ;
    
    /**
     * Current page, 0 or 1; every path that changes it keeps it in that range.
     */
    private int                 curPage  = 0 ;
    
    boolean isFirstDraw = false ;
    
    private SelectBoxManager                        _sbManager;

	/**
	 * Box indices 0 to 2 are the exit, first-page and second-page buttons; index 3 covers the
	 * upper screen area and turns the page.
	 */
	public LayerHelp()
	{
		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd"+this.getClass().getName());
        
        _sbManager                            = new SelectBoxManager();
        _sbManager.addSelectBox(578, 490, 53, 31, 0);
        _sbManager.addSelectBox(220, 491, 100, 37, 1);
        _sbManager.addSelectBox(319, 491, 100, 37, 2);
        _sbManager.addSelectBox(0, 0, 640, 500, 3);
	}
	


	/**
	 * Releases the touch boxes and the current page image.
	 */
	public void clearRes()
	{
        _sbManager.released();
        
		if(imgHelp != null)imgHelp.dispose() ;
		imgHelp = null ;

		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd"+this.getClass().getName());
	}

	/**
	 * Disposes the previous image and reloads the page's image on every call, so imgHelp always
	 * matches curPage when it is drawn.
	 */
	public void draw(Graphics g)
	{
		if(curPage == 0)
        {
            if(imgHelp != null)imgHelp.dispose();
            imgHelp = ImageUnit.getImageFromRes(S_IMG_HELP);
        }
        else
        {
            if(imgHelp != null)imgHelp.dispose();
            imgHelp = ImageUnit.getImageFromRes(S_IMG_HELP1);
        }
		//////画底////////
		g.drawImage(imgHelp,  0.0F , 0.0F,      0);
	}
	
	public int keyPress(int gameKey)
	{
        int iCurIndex;
        
        // A tap is resolved to a box index; a tap on no box falls through to the key checks below.
        if(gameKey == GKey.KEY_OK_POINTER)
        {
            iCurIndex = _sbManager.isInRect_returnIndex(MainScene.G_POINTER_X, MainScene.G_POINTER_Y);
            if(iCurIndex!=-1)
            {
                if (iCurIndex == 0) {
                    // The exit box reuses the digit-0 path, which returns the exit code chosen by
                    // lastLayer.
                    return keyPress(GKey.KEY_DIGIT_0);
                }
                else if(iCurIndex == 1)
                {
                    curPage = 0 ;
                    return 0;
                }
                else if(iCurIndex == 2)
                {
                    curPage = 1 ;
                    return 0;
                }
                else if(iCurIndex == 3)      //点击任意处翻页
                {
                    // Flips between pages: 0 becomes (0+3)%2 = 1, and 1 becomes (1+3)%2 = 0.
                    curPage = (curPage+1+2)%2;
                    System.err.println("随便点");
                    return 0;
                }
            }
        }
        
        if(gameKey == GKey.KEY_LEFT && curPage == 1)
        {
            curPage = 0 ;
            isFirstDraw = false ;
        }
        if(gameKey == GKey.KEY_RIGHT && curPage == 0)
        {
            curPage = 1 ;
            isFirstDraw = false ;
        }
		
		if(gameKey == GKey.KEY_OK || 
				gameKey == GKey.KEY_DIGIT_9  || 
                    gameKey == GKey.KEY_DIGIT_0  || 
                        gameKey == GKey.KEY_RETURN1 ||
                            gameKey == GKey.KEY_RETURN2 ||
                             gameKey == GKey.KEY_RETURN3 ||
                                 gameKey == GKey.KEY_RETURN4
                                )
		{
            // The fight route also sets the static LayerBg.isFirstDraw before it reports
            // KEY_TO_FIGHT.
            if(lastLayer == KEY_TO_START)return KEY_TO_START;
            else
            {
                LayerBg.isFirstDraw = true ;
                return KEY_TO_FIGHT ;
            }
		}
			
		return 0 ;
	}
}
