/*
 * Shows the leaderboard screen. The constructor saves the score, asks HttpUnit for the rank list
 * when a network is present, and loads the background image. draw paints that background and, once
 * NetInterface.ranks exists, up to ten rows from it, then ten more rows parsed from Var.Ranks,
 * then the player's id, score and rank. keyPress only reports whether the key should return to the
 * start screen, and clearRes frees the background image.
 */
package com.alsaren.layer;

import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.unit.GKey;
import com.alsaren.unit.HttpUnit;
import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LayerRank {
	private final static int TIP = 26;//行距
	private final static int TOP = 150;//起始高度
	/**
	 * Columns for the NetInterface.ranks rows. Row i is drawn at y = TOP + i*TIP, so row 3 lands
	 * at 150 + 78 = 228.
	 */
	private final static int USER_ID_LEFT_POS = 260;
	private final static int USER_SCORE_LEFT_POS = 485;
	
	/**
	 * keyPress returns this value for confirm and back keys and 0 for every other key, so the
	 * caller decides when to switch screens.
	 */
	public final static int KEY_TO_START = 1;
	
	Image rankImage = null;
	
	/**
	 * 构造
	 */
	public LayerRank(){
		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd"+this.getClass().getName());
		
		NetInterface.getInstance().doSavaScore();
		
		if( Var.userId != "nosimcard" ){
			if(LaunchAndriod.getInstance().isHaveNet()){
				System.out.println("获取排行榜");
				// The request only starts here. draw copes with ranks that have not arrived yet,
				// because it checks NetInterface.ranks and Var.Ranks on every frame.
				HttpUnit.getInstance().getRank();
			}
		}	
		
		rankImage = ImageUnit.getImageFromRes( "/layer_rank/rank.png" );
	}
	

	public void clearRes(){
		if( rankImage != null ) rankImage.dispose();
		rankImage = null;
		
		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd"+this.getClass().getName());
	}
	
	
	/**
	 * 绘制
	 * @param g
	 */
	public void draw( Graphics g ){
		
		
		g.drawImage( rankImage, 0.0F, 0.0F, 0 );
		
		g.setColor( 0xffffff );
		
		
		
		
		
		// Until NetInterface.ranks is set, only the background is drawn. The null score and rank
		// strings of NetInterface are replaced by empty ones.
		if( NetInterface.ranks == null ) return;
		if( NetInterface.myScore == null ) NetInterface.myScore = "";
		if( NetInterface.myRank == null ) NetInterface.myRank = "";
		int len = NetInterface.ranks.size();
		// The list is capped at ten rows, however many entries it holds.
		if( NetInterface.ranks.size() >=10 ) len = 10;
		
		for( int i=0 ; i<len ; ++i ){
			
			String [] info = (String [])NetInterface.ranks.elementAt( i );
			if(info[1]!=null)
			{
				// 隐藏用户名中间部分，只保留前4位和后4位
				StringBuffer sb = new StringBuffer(info[1]);
				// Every character from index 4 up to length-5 is starred. "1380013800" (length 10)
				// becomes "1380**3800", and a name of eight characters or fewer is left as it is.
				for(int j = 4;j<sb.length();++j)
				{
					
					if (j < sb.length()-4)
						sb.setCharAt(j, '*');
				
				} 
				// The masked text is written back into the array stored in the Vector, so the
				// entry stays masked on later frames.
				info[1] = sb.toString();
				g.drawString( info[1], USER_ID_LEFT_POS , TOP+i*TIP, 0 );
				
				if(info[2]!=null)			
					g.drawString( info[2], USER_SCORE_LEFT_POS , TOP+i*TIP, 0 );
			}

		}
		
		
		
		
		
		// Var.Ranks needs at least 11 entries, because index 0 is skipped. Each of entries 1 to 10
		// must contain a ':' so that index 1 of its split exists.
		if(Var.Ranks != null && Var.Ranks.length > 10){
			Var.rank1 = Var.Ranks[1].split("\\:");
			Var.rank2 = Var.Ranks[2].split("\\:");
			Var.rank3 = Var.Ranks[3].split("\\:");
			Var.rank4 = Var.Ranks[4].split("\\:");
			Var.rank5 = Var.Ranks[5].split("\\:");
			Var.rank6 = Var.Ranks[6].split("\\:");
			Var.rank7 = Var.Ranks[7].split("\\:");
			Var.rank8 = Var.Ranks[8].split("\\:");
			Var.rank9 = Var.Ranks[9].split("\\:");
			Var.rank10 = Var.Ranks[10].split("\\:");
			
			

			g.drawString(Var.rank1[0], 170.0F, 166.0F);
			// The score is padded on the left to 10 characters before drawing at x 480.
			g.drawString(flushRight(' ',10, Var.rank1[1]), 480.0F, 166.0F);
			g.drawString(Var.rank2[0], 170.0F, 193.0F);
			g.drawString(flushRight(' ',10, Var.rank2[1]), 480.0F, 193.0F);
			g.drawString(Var.rank3[0], 170.0F, 220.0F);
			g.drawString(flushRight(' ',10, Var.rank3[1]), 480.0F, 220.0F);
			g.drawString(Var.rank4[0], 170.0F, 246.0F);
			g.drawString(flushRight(' ',10, Var.rank4[1]), 480.0F, 247.0F);
			g.drawString(Var.rank5[0], 170.0F, 272.0F);
			g.drawString(flushRight(' ',10, Var.rank5[1]), 480.0F, 272.0F);
			g.drawString(Var.rank6[0], 170.0F, 297.0F);
			g.drawString(flushRight(' ',10, Var.rank6[1]), 480.0F, 297.0F);
			g.drawString(Var.rank7[0], 170.0F, 323.0F);
			g.drawString(flushRight(' ',10, Var.rank7[1]), 480.0F, 323.0F);
			g.drawString(Var.rank8[0], 170.0F, 348.0F);
			g.drawString(flushRight(' ',10, Var.rank8[1]), 480.0F, 348.0F);
			g.drawString(Var.rank9[0], 170.0F, 376.0F);
			g.drawString(flushRight(' ',10, Var.rank9[1]), 480.0F, 376.0F);
			g.drawString(Var.rank10[0], 170.0F, 400.0F);
			g.drawString(flushRight(' ',10, Var.rank10[1]), 480.0F, 400.0F);	
		}else{
			// Shown until Var.Ranks holds enough entries.
			g.drawString( "Update in the near...", 170.0F, 165.0F );
		}
		
		// The player's own line is drawn on every frame after NetInterface.ranks exists, whichever
		// rank source was used.
		g.drawString( Var.userId, 277, 95, 0 );
		g.drawString( Var.myScore, 142, 441, 0 );
		g.drawString( Var.myRank, 459, 440, 0 );
		
	}
	
	
	/**
	 * 按键处理
	 * @param key
	 */
	public int keyPress( int key ){
		if( key == GKey.KEY_OK || key == GKey.KEY_DIGIT_0 || key == GKey.KEY_RETURN1 || key == GKey.KEY_RETURN2 || key == GKey.KEY_RETURN3 || key == GKey.KEY_RETURN4 || key == GKey.KEY_OK_POINTER ){
			return KEY_TO_START;
		}else{
			return 0;
		}
	}
	
	// 在字符串左侧补齐字符，使其右对齐到指定长度
	public static String flushRight(char replaceChar,long ls,String stringvalue){
		String temp = "";
				if(stringvalue.length()<=ls){
					for(int i=0;i<(ls-stringvalue.length());i++){
						temp = temp+replaceChar;
					}
				}
				return (temp+stringvalue);
	}

	
	
}
