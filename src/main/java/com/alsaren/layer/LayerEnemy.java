/*
 * Loads a level's spawn schedules from Map once, then spawns, draws and retires enemy, barrier,
 * trap and boss sprites as the caller reports scroll and hero columns. The constructor unpacks
 * flat map arrays into parallel position and type arrays. isNewRoad, isNewHeroEnemy and
 * isNewTrapEnemy then walk those schedules with forward-only cursors and hand each due entry to
 * newEnemy, newBarrier or newTrap, which fill the sprite arrays in order. draw renders the sprites
 * and frees dead enemies, keeping enemyInCount and isStopScroll in step, while isStopGo uses
 * enemyInCount to freeze and release movement. One shared instance lives until clearRes, after
 * which getInstance builds a fresh one from the map.
 */
package com.alsaren.layer;

import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.luanch.RootGameCanvas;
import com.alsaren.sprite.SpriteBarrier;
import com.alsaren.sprite.SpriteCattle;
import com.alsaren.sprite.SpriteEnemy;
import com.alsaren.sprite.SpriteEnemySkill;
import com.alsaren.sprite.SpriteLion;
import com.alsaren.sprite.SpriteMud;
import com.alsaren.sprite.SpriteRole;
import com.alsaren.sprite.SpriteTrap;

import javax.microedition.lcdui.Graphics;

import sound.SoundManager;

public class LayerEnemy
{
	/**
	 * Role codes compared against SpriteEnemy.roleType; the type numbers read from the map arrays
	 * are passed through unchanged, so map data must use these same values.
	 */
	public final static int							TYPE_PUMPKIN		    						= 0 ;   	//主角南瓜
	public final static int							TYPE_PUMPKIN_F		    						= 1 ;   	//朋友南瓜
	public final static int							TYPE_SOLDIER		    						= 2 ;   	//古代士兵
	public final static int							TYPE_SLINGER			    					= 3 ;   	//弹弓手
	public final static int							TYPE_SPIDER			    						= 4 ;   	//毒蜘蛛
	public final static int							TYPE_SPIDER_UP			    					= 5 ;   	//上天毒蜘蛛
	public final static int							TYPE_BAT                    					= 6;    	//蝙蝠
	public final static int							TYPE_FISH			    						= 8;   	 	//仙人鱼（怪）
	public final static int		 					TYPE_FISH_F 				    				= 7 ;    	//仙人鱼（友）
    public final static int		 					TYPE_WOODCASE 				    				= 10 ;    	//木箱
    public final static int		 					TYPE_BOTTLE                   				= 11 ;    	//酒瓶
    public final static int                         TYPE_TRAP_GROUND                            = 12;       //地面陷阱
    public final static int                         TYPE_TRAP_UPTOP                             = 13;       //天降陷阱
    public final static int                         TYPE_TRAP_LIGHT_FALL                        = 14;       //雷击陷阱（落雷）
    public final static int                         TYPE_TRAP_LIGHT_STATIC                      = 15;       //雷击陷阱（静雷）
    public final static int                         TYPE_WATERSTONE                             = 16;       //水中砸石

	/**
	 * Capacities of the fixed schedule and sprite arrays below; map data must not list more
	 * enemies, barriers or traps than these, since the constructor writes each entry into arrays
	 * of exactly this size.
	 */
	private static int									totalEnemyNum		= 80 ;
	private static int									totalBarrierNum		= 10 ;
	private static int									totalTrapNum		= 18 ;
    public static int									totalStopNum		= 5 ;
	
	/**
	 * Shared instance created on demand by getInstance and dropped by clearRes.
	 */
	public static LayerEnemy						instace								= null ;
	/**
	 * Number of sprite slots handed out so far, which is also the next free index. Slots are never
	 * reused, even after draw nulls a dead enemy, so these counts only grow for the life of the
	 * instance.
	 */
	public int                                      curSpriteEnemy 		= 0 ;
	public int                                      curSpriteBarrier 	= 0 ;
	public int                                      curSpriteTrap 		= 0 ;
	
	private int                              curInitRoadEnemy 	= 0 ;       //地图预存敌人数量-路人
	private int                              curInitHeroEnemy 	= 0 ;       //地图预存敌人数量-主角
	private int                              curInitBarrierEnemy 	= 0 ;       //地图预存敌人数量-挡路
	/**
	 * Number of barrier and trap entries read from the map; curInitBarrier also caps
	 * curBarrierEnemyRound in isNewTrapEnemy.
	 */
	private int                              curInitBarrier 	    = 0 ;       
	private int                              curInitTrap 	    = 0 ;       
    /**
     * Read cursor into the hero schedule: entries below it have already been spawned.
     */
    private int                              curHeroEnemy 	    = 0 ;
	private int[]                            enemyHeroPos 	    = new int[totalEnemyNum] ;
	private int[]                            enemyHeroType 	    = new int[totalEnemyNum] ;
    private int[]                            enemyHeroWay 	    = new int[totalEnemyNum] ;
    /**
     * Read cursor into the road schedule, advanced once per spawned road enemy.
     */
    private int                              curRoadEnemy 	    = 0 ;
    private int[]                            enemyRoadPos 	    = new int[totalEnemyNum] ;
	private int[]                            enemyRoadType 	    = new int[totalEnemyNum] ;
    /**
     * curBarrierEnemy indexes enemyBarrierType across all rounds, while curBarrierEnemyRound picks
     * the per-round count in enemyBarrierCount.
     */
    private int                              curBarrierEnemy	= 0 ;
    private int                              curBarrierEnemyRound	= 0 ;
    /**
     * Per-round enemy counts and the flattened enemy types of the barrier schedule; the types for
     * round r start after the counts of all earlier rounds.
     */
    private int[]                            enemyBarrierCount 	= new int[totalEnemyNum] ;
    private int[]                            enemyBarrierType 	= new int[totalEnemyNum] ;
    private int[]                            barrierPos 	        = new int[totalBarrierNum] ;
	private int[]                            barrierType 	    = new int[totalBarrierNum] ;
	/**
	 * Per-barrier value taken from the third block of the barrier map array.
	 */
	public  int[]                            barrierEnemy 	    = new int[totalBarrierNum] ;
    private int[]                            trapPos 	        = new int[totalTrapNum] ;
	private int[]                            trapType 	        = new int[totalTrapNum] ;
    
    public int[]                              stopPos 	        = new int[totalStopNum] ;
    
	/**
	 * Spawned sprites in spawn order; indices below the matching cur counter are filled, except
	 * enemy slots that draw has nulled.
	 */
	public SpriteEnemy[]								spriteEnemy		 					= new SpriteEnemy[totalEnemyNum] ;
    public SpriteBarrier[]                            spriteBarrier                       = new SpriteBarrier[totalBarrierNum] ;
	public SpriteTrap[]                                         spriteTrap                          = new SpriteTrap[totalTrapNum] ;
	
	public SpriteCattle  								spriteCattle 		 				= null;
	public SpriteMud  						            spriteMud 		 		            = null;
	public SpriteLion 									spriteLion 		 					= null;
    
    public boolean isStopScroll = false ;                       //是否定格画面
    
    public int stopMovePos = 0 ;                                //停止的位置
    public boolean isStopMove = false ;                         //是否停止
    
    /**
     * Raised by newEnemy and lowered by draw on death, both skipping slingers, so it tracks live
     * non-slinger enemies.
     */
    public int enemyInCount = 0 ;                               //进入屏幕怪物数量
    
    public int curStopPos = 0 ;
    
	/**
	 * Unpacks all five map schedules; each init method only reads Map and fills its own arrays and
	 * counter, so their order does not matter.
	 */
	public LayerEnemy()
	{
		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\u0474\ufffd\ufffd\ufffd\ufffd\ufffd"+this.getClass().getName());
		this.initEnemy_Road() ;
        this.initEnemy_Hero() ;
        this.initEnemy_Barrier() ;
        this.initBarrier_Road() ;
        this.initTrap_Road() ;
        
	}
	
	/**
	 * Returns the shared instance, building it (and so rereading the map) on first use or after
	 * clearRes.
	 */
	public static LayerEnemy getInstance()
	{
		if(instace == null)
		{
			instace = new LayerEnemy() ;
		}
		
		return instace ;
	}
	
	/**
	 * Releases every spawned sprite and boss and drops the shared instance, so the next
	 * getInstance starts from fresh map data. The sprite counters are left as they are, so this
	 * object must not be drawn or updated afterwards.
	 */
	public void clearRes()
	{
		instace = null ;
		for(int i=0 ; i<spriteEnemy.length ; i++)
		{
            if(spriteEnemy[i]!=null)spriteEnemy[i].clearRes() ;
			spriteEnemy[i] = null ;
		}
        
        for(int i=0 ; i<spriteBarrier.length ; i++)
		{
            if(spriteBarrier[i]!=null)spriteBarrier[i].clearRes() ;
			spriteBarrier[i] = null ;
		}
        
        for(int i=0 ; i<spriteTrap.length ; i++)
		{
            if(spriteTrap[i]!=null)spriteTrap[i].clearRes() ;
			spriteTrap[i] = null ;
		}
        
		if(spriteCattle != null)spriteCattle.clearRes();
		spriteCattle = null ;
        if(spriteMud != null)spriteMud.clearRes();
		spriteMud = null ;
		if(spriteLion != null)spriteLion.clearRes();
		spriteLion = null ;

		if(RootGameCanvas.isShowDebugLog)System.out.println("\ufffd\ufffd\u027e\ufffd\ufffd"+this.getClass().getName());
	}
    
    /**
     * Calls Die(false) on every live enemy when a boss appears; the sprites stay in their slots
     * until draw sees them report isDead and frees them.
     */
    protected void clearVisibleEnemy()
    {
        int i = curSpriteEnemy;
        while (--i >= 0) {

            if (spriteEnemy[i] != null)
            {
                spriteEnemy[i].Die(false) ;
            }
        }
    }

	
	/**
	 * Barrier-enemy layout: [0] total, [1] rounds R, [2..R+1] the count for each round, then all
	 * types back to back. Example: {3,2,2,1,a,b,c} gives counts {2,1}, with a and b for round 0
	 * read at indices 4 and 5, and c for round 1 read at 4+2=6.
	 */
	private void initEnemy_Barrier()
	{
		int[] enemy = Map.getMapEnemy_Barrier() ;
		int totalEnemyCount = enemy[0] ;
		int totalEnemyRound = enemy[1] ;
        
		int allEnemyCount = 0 ;
		int EnemyCount = 0 ;
		
		for(int i=0 ; i<totalEnemyRound ; i++)
		{
			// allEnemyCount lags one round behind: it adds the previous round's count before
			// EnemyCount is replaced, giving the offset of this round's first type.
			allEnemyCount += EnemyCount ;
			EnemyCount = enemy[i+2] ;
            enemyBarrierCount[i] = EnemyCount ;
			
			for(int j=0 ; j<EnemyCount ; j++)
			{
				this.enemyBarrierType[curInitBarrierEnemy] = enemy[j+totalEnemyRound+2+allEnemyCount] ;
				
				curInitBarrierEnemy++ ;
			}
			
		}
	}
	
	/**
	 * Hero layout: [0] total N, [1] rounds R, then R positions, R counts, N types and N ways.
	 * Every enemy in a round gets the round's position, and its way sits exactly N slots after its
	 * type.
	 */
	private void initEnemy_Hero()
	{
		int[] enemy = Map.getMapEnemy_Hero() ;
		int totalEnemyCount = enemy[0] ;
		int totalEnemyRound = enemy[1] ;
        
		int allEnemyCount = 0 ;
		int EnemyCount = 0 ;
		
		for(int i=0 ; i<totalEnemyRound ; i++)
		{
			int EnemyPos = enemy[i+2] ;
			allEnemyCount += EnemyCount ;
			EnemyCount = enemy[totalEnemyRound+2+i] ;
			for(int j=0 ; j<EnemyCount ; j++)
			{
				this.enemyHeroType[curInitHeroEnemy] = enemy[j+totalEnemyRound*2+2+allEnemyCount] ;
				this.enemyHeroWay[curInitHeroEnemy] = enemy[j+totalEnemyRound*2+2+totalEnemyCount+allEnemyCount] ;
				this.enemyHeroPos[curInitHeroEnemy] = EnemyPos  ;
				
				curInitHeroEnemy++ ;
			}
		}
	}
	
	/**
	 * Road layout: [0] total, [1] rounds R, then R positions, R counts and all types. Enemies in a
	 * round take consecutive columns from the round's position. Example: {3,2,5,9,2,1,a,b,c}
	 * yields a at 5, b at 6 and c at 9.
	 */
	private void initEnemy_Road()
	{
		int[] enemy = Map.getMapEnemy_Road() ;
		
		int totalEnemyCount = enemy[0] ;
		int totalEnemyRound = enemy[1] ;

		int allEnemyCount = 0 ;
		int EnemyCount = 0 ;
		
		for(int i=0 ; i<totalEnemyRound ; i++)
		{
			int EnemyPos = enemy[i+2] ;
			allEnemyCount += EnemyCount ;
			EnemyCount = enemy[totalEnemyRound+2+i] ;
			for(int j=0 ; j<EnemyCount ; j++)
			{
				this.enemyRoadType[curInitRoadEnemy] = enemy[j+totalEnemyRound*2+2+allEnemyCount] ;
				this.enemyRoadPos[curInitRoadEnemy] = EnemyPos + j ;
				curInitRoadEnemy++ ;
			}
		}
	}
    
	/**
	 * Barrier layout: [0] count N, then N positions, N types and N barrierEnemy values, each block
	 * read at the same index i.
	 */
	private void initBarrier_Road()
	{
		int[] barrier = Map.getMapBarrier_Road() ;
		
		int totalBarrierCount = barrier[0] ;
		
		for(int i=0 ; i<totalBarrierCount ; i++)
		{
			int BarrierPos = barrier[i+1] ;
			this.barrierType[curInitBarrier] = barrier[i+totalBarrierCount+1] ;
			this.barrierPos[curInitBarrier] = BarrierPos ;
            this.barrierEnemy[curInitBarrier] = barrier[i+totalBarrierCount*2+1] ;
			
			curInitBarrier++ ;
		}
	}
    
    	/**
    	 * Trap layout: [0] count N, then N positions and N types.
    	 */
    	private void initTrap_Road()
	{
		int[] trap = Map.getMapTrap_Road() ;
		
		int totalTrapCount = trap[0] ;
		
		for(int i=0 ; i<totalTrapCount ; i++)
		{
			int TrapPos = trap[i+1] ;
			this.trapType[curInitTrap] = trap[i+totalTrapCount+1] ;
			this.trapPos[curInitTrap] = TrapPos ;
			curInitTrap++ ;
		}
	}
    
	/**
	 * Pos is a screen column, turned into pixels with cellWidth; the y is a fixed offset above the
	 * bottom of the cell grid.
	 */
	public void newEnemy(int Pos , int Type)
	{
		if(curSpriteEnemy == (totalEnemyNum-1))return ;
        
        spriteEnemy[curSpriteEnemy] = new SpriteEnemy(Var.cellWidth*Pos , Var.totalRow*Var.cellHeight-70) ;
        spriteEnemy[curSpriteEnemy].roleType = Type ;
        spriteEnemy[curSpriteEnemy].setRoleType() ;
        curSpriteEnemy++ ;
        
        if(Type != TYPE_SLINGER)enemyInCount++ ;        //弹弓手不算
	}
    
   /**
    * Adds a barrier at screen column Pos and advances curSpriteBarrier, which isNewRoad also uses
    * as its barrier-schedule cursor; calls past totalBarrierNum are ignored.
    */
   private void newBarrier(int Pos , int Type)
	{
		   if(curSpriteBarrier >= totalBarrierNum)return ;
	        spriteBarrier[curSpriteBarrier] = new SpriteBarrier(Var.cellWidth*Pos , Var.totalRow*Var.cellHeight-39) ;
	        spriteBarrier[curSpriteBarrier].roleType = Type ;
	        spriteBarrier[curSpriteBarrier].changeBarrier() ;
	        curSpriteBarrier++ ;

	}
	
    /**
     * Works like newBarrier for traps, with curSpriteTrap doubling as the trap-schedule cursor;
     * the trap type goes to changeTrap rather than to a field.
     */
    private void newTrap(int Pos , int Type)
	{
		   if(curSpriteTrap >= totalTrapNum)return ;
	        spriteTrap[curSpriteTrap] = new SpriteTrap(Var.cellWidth*Pos , Var.totalRow*Var.cellHeight-32-27) ;
	        
	       spriteTrap[curSpriteTrap].changeTrap(Type) ;
	        
	        curSpriteTrap++ ;

	}
    
    /**
     * With 5 or more counted enemies it marks a stop column 3 ahead and halts once the scroll
     * reaches it. It resumes only when enemyInCount falls to zero, which also clears a mark not yet
     * reached. stopMovePos 0 means no stop column is set yet.
     */
    public void isStopGo(int curScrollCol)
    {
        // The reset runs before the check below, so a call with no counted enemies always leaves
        // movement free.
        if(enemyInCount == 0)
        {
            isStopMove = false ;
            // The halt flag is mirrored into the static SpriteEnemySkill.isStopMove, so the two
            // are always set and cleared together.
            SpriteEnemySkill.isStopMove = false ;
            stopMovePos = 0 ;
        }
        
        if(enemyInCount >= 5 && !isStopMove)
        {
            if(stopMovePos == 0)
            {
                // Example: with enemyInCount at 5 while the scroll is at column 40, the mark
                // becomes 43, and a later call at 43 or beyond sets the halt.
                stopMovePos = curScrollCol + 3 ;
            }
            else
            {
                if(curScrollCol >= stopMovePos)
                {
                    isStopMove = true ;
                    SpriteEnemySkill.isStopMove = true ;
                }
            }
        }
    }
    
    /**
     * Spawns road enemies, barriers and traps whose map column the scroll has reached, and starts
     * the boss near the end of the level. A column of 0 is treated as totalScreenCol, so the first
     * call spawns everything inside the opening screen at its own column.
     */
    public void isNewRoad(int curScrollCol)
    {
        if(curScrollCol == 0)curScrollCol = Var.totalScreenCol ;
        
        
        
        // From scroll column 130 on, NewBoss runs on every call but builds the boss only once; the
        // boss for the current gate starts acting once (curScrollCol-130)*cellWidth reaches its
        // posX. Gates other than 1 to 3 get no boss.
        if(curScrollCol >= 130)
        {
            //Boss
            NewBoss();
            
            switch (Var.curGate) {
                case 1:
                    if((curScrollCol-130)*Var.cellWidth >= spriteCattle.posX)
                {
                    if(!spriteCattle.isStartAction)spriteCattle.isStartAction = true ;
                }
                    break;
                case 2:
                    if((curScrollCol-130)*Var.cellWidth >= spriteMud.posX)
                {
                    if(!spriteMud.isStartAction)spriteMud.isStartAction = true ;
                }
                    break;
                case 3:
                    if((curScrollCol-130)*Var.cellWidth >= spriteLion.posX)
                {
                    if(!spriteLion.isStartAction)spriteLion.isStartAction = true ;
                }
                    break ;
                    
                default:
                    break;
            }

        }
        
		// The test reads the cursor entry, not entry i, and the cursor rises by one per spawn, so
		// spawning runs through consecutive due entries and stops at the first one not yet
		// reached; entries must be in ascending position order.
		for(int i=curRoadEnemy ; i<curInitRoadEnemy ; i++)
		{
			if(enemyRoadPos[curRoadEnemy] <= curScrollCol )
			{
                // After scrolling, a due entry is placed relative to the right edge: with the
                // scroll at column 40, an entry at column 40 appears at totalScreenCol and one at
                // 38 appears two columns further left.
                if(curScrollCol == Var.totalScreenCol)this.newEnemy(enemyRoadPos[i] , enemyRoadType[i]) ;
                else this.newEnemy(enemyRoadPos[i] - curScrollCol + Var.totalScreenCol , enemyRoadType[i]) ;
				
				// A spider freezes scrolling until draw frees a dead spider.
				if(enemyRoadType[i] == TYPE_SPIDER)
                {
                    isStopScroll = true ;
                }
                
                curRoadEnemy = curRoadEnemy + 1 ;
			}
		}
        
        // newBarrier and newTrap advance curSpriteBarrier and curSpriteTrap, so these two loops
        // use the sprite counts as their cursors, in the same way as the road loop.
        for(int i=curSpriteBarrier ; i<curInitBarrier ; i++)
		{
			if(barrierPos[curSpriteBarrier] <= curScrollCol )
			{
                if(curScrollCol == Var.totalScreenCol)
                {
                    this.newBarrier(barrierPos[i] , barrierType[i]) ;
                }
                else
                {
                    this.newBarrier(barrierPos[i] - curScrollCol + Var.totalScreenCol , barrierType[i]) ;
                }
			}
		}

        
        for(int i=curSpriteTrap ; i<curInitTrap ; i++)
		{
			if(trapPos[curSpriteTrap] <= curScrollCol )
            
					{
                if(curScrollCol == Var.totalScreenCol)
                {
                    this.newTrap(trapPos[i] , trapType[i]) ;
                }
                else
                {
                    this.newTrap(trapPos[i] - curScrollCol + Var.totalScreenCol , trapType[i]) ;
                }

			}
		}
    }
    
    /**
     * Spawns hero-triggered enemies once the hero's column reaches their position. A column of 0
     * is treated as half the screen width, and at that value entries spawn at their own column.
     * Otherwise each enemy enters from the edge given by its way: column 0 for WAY_LEFT, else
     * totalScreenCol. The cursor works as in isNewRoad.
     */
    public void isNewHeroEnemy(int curHeroCol)
    {
        if(curHeroCol == 0)curHeroCol = Var.totalScreenCol/2 ;
        
        for(int i=curHeroEnemy ; i<curInitHeroEnemy ; i++)
		{
			if(enemyHeroPos[curHeroEnemy] <= curHeroCol )
			{
                if(curHeroCol == Var.totalScreenCol/2)this.newEnemy(enemyHeroPos[i] , enemyHeroType[i]) ;
                else
                {
                    if(enemyHeroWay[i] == SpriteRole.WAY_LEFT)this.newEnemy(0 , enemyHeroType[i]) ;
                    else this.newEnemy(Var.totalScreenCol , enemyHeroType[i]) ;
                }

                curHeroEnemy = curHeroEnemy + 1 ;
			}
		}
    }
    
    /**
     * Spawns the next round of barrier enemies side by side from column curTrapCol, taking types
     * in order from enemyBarrierType. Example: with round counts {2,3}, a call at column 10 spawns
     * two enemies at 10 and 11, and the next call spawns three. The round index is capped at
     * curInitBarrier, the number of barriers read from the map.
     */
    public void isNewTrapEnemy(int curTrapCol)
    {
        int enemyCol = 0 ;
        
        for(int i=0 ; i<enemyBarrierCount[curBarrierEnemyRound] ; i++)
        {
            newEnemy(curTrapCol+enemyCol , enemyBarrierType[curBarrierEnemy]) ;
            enemyCol = enemyCol + 1 ;
            curBarrierEnemy = curBarrierEnemy + 1 ;
        }
        
        curBarrierEnemyRound = Math.min(curBarrierEnemyRound+1 , curInitBarrier) ;
    }



	
	/**
	 * Builds the boss for the current gate on its first call only, switching the music from bgm01
	 * to bgm02 and killing the enemies on screen; later calls do nothing because the boss field is
	 * already set.
	 */
	public void NewBoss()  
	{
		switch(Var.curGate)
		{
            case 1:
                if(spriteCattle == null)
                {
                    spriteCattle = new SpriteCattle(960 , 150) ;
                    //背景音乐切换
                    SoundManager.getInstance().stopSound(R.raw.bgm01);
                    SoundManager.getInstance().playSound(R.raw.bgm02);
                    clearVisibleEnemy() ;
                }
                
                break ;
                
            case 2:
                if(spriteMud == null)
                {
                    spriteMud = new SpriteMud(1010 , 120) ;
                    SoundManager.getInstance().stopSound(R.raw.bgm01);
                    SoundManager.getInstance().playSound(R.raw.bgm02);
                    clearVisibleEnemy() ;
                }
                break ;
                
                
            case 3:
                if(spriteLion == null)
                {
                    spriteLion = new SpriteLion(1040 , 188) ;
                    SoundManager.getInstance().stopSound(R.raw.bgm01);
                    SoundManager.getInstance().playSound(R.raw.bgm02);
                    clearVisibleEnemy() ;
                }
                
                break ;

            default:
                break ;
		}
		
	}
    
	/**
	 * Draws enemies from the highest slot down, then barriers, traps and any bosses, so later
	 * groups paint over earlier ones. Dead enemies are freed here rather than where they die, and
	 * this is where enemyInCount and isStopScroll are brought back in step.
	 */
	public void draw(Graphics g)
	{
		{
            int i = curSpriteEnemy ;
			while(--i >= 0)
			{

				if(spriteEnemy[i] != null)
				{
                    if(spriteEnemy[i].isDead)
                    {
                        if(spriteEnemy[i].roleType != TYPE_SLINGER)enemyInCount-- ;
                        
                        if(spriteEnemy[i].roleType == TYPE_SPIDER)isStopScroll = false ;
                        
                        spriteEnemy[i].clearRes() ;
                        spriteEnemy[i] = null ;                 //自己消亡
                    }
                    else
                    {
                        // During a halt, each non-slinger is processed once, marked by
                        // isStopPosOK. One not yet in the screen is moved to x -250 with its y
                        // kept, unless it is a SPIDER_UP. The mark is cleared when the halt ends,
                        // so the next halt processes the sprite again.
                        if(isStopMove)
                        {
                            if(spriteEnemy[i].roleType != TYPE_SLINGER && !spriteEnemy[i].isStopPosOK)
                            {
                                if(spriteEnemy[i].roleType != TYPE_SLINGER && spriteEnemy[i].roleType != TYPE_SPIDER_UP && !spriteEnemy[i].isInScreen)spriteEnemy[i].setPosition(-250 , spriteEnemy[i].posY) ;
                                
                                spriteEnemy[i].isStopPosOK = true ;
                            }
                        }
                        else
                        {
                            if(spriteEnemy[i].isStopPosOK)spriteEnemy[i].isStopPosOK = false ;
                        }

                        spriteEnemy[i].render(g) ;          //在地图上
                    }
				}
			}
            
            // Barrier and trap slots below their counters are never nulled before clearRes, so
            // these loops skip the null check.
            i = curSpriteBarrier ;
			while(--i >= 0)
			{
                spriteBarrier[i].render(g) ;
            }
			
            i = curSpriteTrap ;
        
			while(--i >= 0)
			{
                spriteTrap[i].render(g) ;
            }
            
			if(spriteCattle != null)spriteCattle.render(g) ;
			if(spriteMud != null)spriteMud.render(g) ;
			if(spriteLion != null)spriteLion.render(g) ;
		}
	}
	
	/**
	 * Copies one speed to every live enemy, barrier, trap and boss; enemy slots freed by draw are
	 * skipped.
	 */
	public void setMoveSpeed(int speed)
	{
		for(int i=0 ; i<curSpriteEnemy ; i++)
		{
			if(spriteEnemy[i] != null) 
			{
				spriteEnemy[i].moveSpeed = speed ;
			}
		}
        
        for(int i=0 ; i<curSpriteBarrier ; i++)
		{
			spriteBarrier[i].moveSpeed = speed ;
		}
        
        for(int i=0 ; i<curSpriteTrap ; i++)
		{
			spriteTrap[i].moveSpeed = speed ;
		}
        
        if(spriteCattle != null)spriteCattle.moveSpeed = speed ;
		if(spriteMud != null)spriteMud.moveSpeed = speed ;
		if(spriteLion != null)spriteLion.moveSpeed = speed ;
	}
	
	/**
	 * Always returns 0; this layer handles no keys.
	 */
	public int keyPress(int gameKey)
	{
		return 0;
	}	
}
