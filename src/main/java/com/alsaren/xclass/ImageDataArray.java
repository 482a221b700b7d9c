/*
 * Serves one shared object that gives out frame tables for a hero and a sword, and that loads,
 * caches and releases enemy and barrier images. getInstance creates the object on first use. The
 * frame getters touch no fields and build fresh ImageHeroData or ImageData arrays from literal
 * numbers on every call. Enemy images come in groups: a load method fills a group's public Image
 * fields from resource files only while the group's first field is null, and the matching clear
 * method disposes and nulls them, so a load after a clear reads the files again. clearRes disposes
 * every group and also drops the shared object, so the next getInstance returns a new, empty one.
 */
package com.alsaren.xclass;

import com.alsaren.unit.ImageUnit;

import javax.microedition.lcdui.Image;

/**
 * Each hero getter has a sword getter with the same name stem that returns an array of the same
 * length, so one index valid for a hero array is valid for its sword partner. Apart from the
 * DashBack pair, the partners also share the same sequence of first constructor arguments.
 */
public class ImageDataArray {
	
	/**
	 * Set lazily by getInstance and reset to null by clearRes; it stays null until the first
	 * getInstance call.
	 */
	private static ImageDataArray instance = null;
	
	/**
	 * Releases every image group and the barrier images held by this object, then leaves the class
	 * with no shared object.
	 */
	public void clearRes(){
		// Clearing the shared reference first means getInstance builds a new object afterwards,
		// while any caller still holding this one finds its Image fields null once the method
		// returns.
		instance = null;
		// Each image is disposed only when present, and its field is nulled either way, so calling
		// clearRes twice, or before anything was loaded, only reassigns nulls.
		if(img_Pumpkin_IdleL != null)
			img_Pumpkin_IdleL.dispose();
		img_Pumpkin_IdleL = null;
		if(img_Pumpkin_IdleR != null)
			img_Pumpkin_IdleR.dispose();
		img_Pumpkin_IdleR = null;
		if(img_Pumpkin_AttackL != null)
			img_Pumpkin_AttackL.dispose();
		img_Pumpkin_AttackL = null;
		if(img_Pumpkin_AttackR != null)
			img_Pumpkin_AttackR.dispose();
		img_Pumpkin_AttackR = null;
		if(img_Pumpkin_HurtL != null)
			img_Pumpkin_HurtL.dispose();
		img_Pumpkin_HurtL = null;
		if(img_Pumpkin_HurtR != null)
			img_Pumpkin_HurtR.dispose();
		img_Pumpkin_HurtR = null;
		if(img_Pumpkin_Die != null)
			img_Pumpkin_Die.dispose();
		img_Pumpkin_Die = null;
		
		// Same steps as clearSoldierPic, repeated inline; after this, loadSoldierPic reads all
		// seven soldier files again.
		if(img_Soldier_IdleL != null)
			img_Soldier_IdleL.dispose();
		img_Soldier_IdleL = null;
		if(img_Soldier_IdleR != null)
			img_Soldier_IdleR.dispose();
		img_Soldier_IdleR = null;
		if(img_Soldier_AttackL != null)
			img_Soldier_AttackL.dispose();
		img_Soldier_AttackL = null;
		if(img_Soldier_AttackR != null)
			img_Soldier_AttackR.dispose();
		img_Soldier_AttackR = null;
		if(img_Soldier_HurtL != null)
			img_Soldier_HurtL.dispose();
		img_Soldier_HurtL = null;
		if(img_Soldier_HurtR != null)
			img_Soldier_HurtR.dispose();
		img_Soldier_HurtR = null;
		if(img_Soldier_Die != null)
			img_Soldier_Die.dispose();
		img_Soldier_Die = null;
		
		// The slinger group has four fields, matching clearSlingerPic.
		if(img_Slinger_Idle != null)
			img_Slinger_Idle.dispose();
		img_Slinger_Idle = null;
		if(img_Slinger_AttackL != null)
			img_Slinger_AttackL.dispose();
		img_Slinger_AttackL = null;
		if(img_Slinger_AttackR != null)
			img_Slinger_AttackR.dispose();
		img_Slinger_AttackR = null;
		if(img_Slinger_Hurt != null)
			img_Slinger_Hurt.dispose();
		img_Slinger_Hurt = null;
		
		// The spider group has three fields, matching clearSpiderUpPic.
		if(img_SpiderUp_Idle != null)
			img_SpiderUp_Idle.dispose();
		img_SpiderUp_Idle = null;
		if(img_SpiderUp_Hurt != null)
			img_SpiderUp_Hurt.dispose();
		img_SpiderUp_Hurt = null;
		if(img_SpiderUp_Die != null)
			img_SpiderUp_Die.dispose();
		img_SpiderUp_Die = null;
		
		// The bat group has seven fields, matching clearBatPic.
		if(img_Bat_Idle != null)
			img_Bat_Idle.dispose();
		img_Bat_Idle = null;
		if(img_Bat_AttackL != null)
			img_Bat_AttackL.dispose();
		img_Bat_AttackL = null;
		if(img_Bat_AttackR != null)
			img_Bat_AttackR.dispose();
		img_Bat_AttackR = null;
		if(img_Bat_HurtL != null)
			img_Bat_HurtL.dispose();
		img_Bat_HurtL = null;
		if(img_Bat_HurtR != null)
			img_Bat_HurtR.dispose();
		img_Bat_HurtR = null;
		if(img_Bat_DieL != null)
			img_Bat_DieL.dispose();
		img_Bat_DieL = null;
		if(img_Bat_DieR != null)
			img_Bat_DieR.dispose();
		img_Bat_DieR = null;
		
		// The fish group has four fields, matching clearFishPic.
		if(img_Fish_AttackL != null)
			img_Fish_AttackL.dispose();
		img_Fish_AttackL = null;
		if(img_Fish_AttackR != null)
			img_Fish_AttackR.dispose();
		img_Fish_AttackR = null;
		if(img_Fish_Die_L != null)
			img_Fish_Die_L.dispose();
		img_Fish_Die_L = null;
		if(img_Fish_Die_R != null)
			img_Fish_Die_R.dispose();
		img_Fish_Die_R = null;
		
		// The barrier images have no clear method of their own, so this is the only place they are
		// released; their getters read them again on the next call.
		if(img_WoodCase != null)
			img_WoodCase.dispose();
		img_WoodCase = null;
		if(img_Bottle != null)
			img_Bottle.dispose();
		img_Bottle = null;
		if(img_WaterStone != null)
			img_WaterStone.dispose();
		img_WaterStone = null;
		
	}
	
	/**
	 * Creates the object on the first call, or on the first call after clearRes has nulled
	 * instance; every other call returns the existing object. A new object starts with every Image
	 * field null, so nothing is loaded until a load method or barrier getter runs.
	 */
	public static ImageDataArray getInstance(){
		if(instance == null)
			instance = new ImageDataArray();
		return instance;
	}
	
	
	/**
	 * Six entries whose first arguments run 0 to 4, with index 5 a copy of index 4, so the last
	 * set of values fills two slots. All entries share 27, 39, 52-37 (15), 57, 2, 44-2 (42) and
	 * 97-39 (58); only the sixth argument changes: 182, 48, 138, 94, 2, 2.
	 */
	public final ImageHeroData[] getIdle_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[6];
		image_Array[0] = new ImageHeroData(0, 27, 39, 52-37, 57, 2+180, 2, 44-2, 97-39);
		image_Array[1] = new ImageHeroData(1, 27, 39, 52-37, 57, 2+46, 2, 44-2, 97-39);
		image_Array[2] = new ImageHeroData(2, 27, 39, 52-37, 57, 2+136, 2, 44-2, 97-39);
		image_Array[3] = new ImageHeroData(3, 27, 39, 52-37, 57, 2+92, 2, 44-2, 97-39);
		image_Array[4] = new ImageHeroData(4, 27, 39, 52-37, 57, 2, 2, 44-2, 97-39);
		image_Array[5] = new ImageHeroData(4, 27, 39, 52-37, 57, 2, 2, 44-2, 97-39);
		return image_Array;
	}
	/**
	 * Index 3 repeats index 2, so first value 2 covers two slots. Worked values: 60-32 is 28,
	 * 53-28 is 25, 55-29 is 26, 59+2 is 61, 47+2 is 49 and 48-2 is 46.
	 */
	public final ImageHeroData[] getRun_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[4];
		image_Array[0] = new ImageHeroData(0, 32, 39, 60-32, 59, 2, 2, 46, 57);
		image_Array[1] = new ImageHeroData(1, 28, 38, 53-28, 54, 2, 59+2, 45, 55);
		image_Array[2] = new ImageHeroData(2, 29, 38, 55-29, 53, 47+2, 59+2, 48-2, 54);
		image_Array[3] = new ImageHeroData(2, 29, 38, 55-29, 53, 47+2, 59+2, 48-2, 54);
		return image_Array;
	}
	
	/**
	 * All four entries share 9, 38, 21 (30-9), 57 and 56, and the sixth and seventh arguments move
	 * through (52, 2), (2, 60), (2, 2). Index 0's eighth argument is 47 (49-2) against 48 (50-2)
	 * for the others, and index 3 repeats index 2.
	 */
	public final ImageHeroData[] getDefence_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[4];
		image_Array[0] = new ImageHeroData(0, 9, 38, 30-9, 57, 50+2, 2, 49-2, 56);
		image_Array[1] = new ImageHeroData(1, 9, 38, 30-9, 57, 2, 58+2, 50-2, 56);
		image_Array[2] = new ImageHeroData(2, 9, 38, 30-9, 57, 2, 2, 50-2, 56);
		image_Array[3] = new ImageHeroData(2, 9, 38, 30-9, 57, 2, 2, 50-2, 56);
		return image_Array;
	}
	
	/**
	 * Two pairs of equal entries. Indices 0 and 1 use first value 0 with 51-31 (20) and 94-38
	 * (56). Indices 2 and 3 use 1 with 19 written directly and 84-31 (53).
	 */
	public final ImageHeroData[] getHurt_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[4];
		image_Array[0] = new ImageHeroData(0, 31, 38, 51-31, 54, 2, 2, 39-2, 94-38);
		image_Array[1] = new ImageHeroData(0, 31, 38, 51-31, 54, 2, 2, 39-2, 94-38);
		image_Array[2] = new ImageHeroData(1, 32, 31, 19, 51, 2, 2, 39-2, 84-31);
		image_Array[3] = new ImageHeroData(1, 32, 31, 19, 51, 2, 2, 39-2, 84-31);
		return image_Array;
	}
	
	/**
	 * Indices 2 to 6 are identical, so after first values 0 and 1 the third set of numbers holds
	 * for five of the seven slots; 68-32 gives 36 in every entry.
	 */
	public final ImageHeroData[] getDash_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[7];
		image_Array[0] = new ImageHeroData(0, 32, 37, 68-32, 49, 2, 53, 56, 49);
		image_Array[1] = new ImageHeroData(1, 32, 37, 68-32, 49, 60, 2, 56, 49);
		image_Array[2] = new ImageHeroData(2, 32, 37, 68-32, 49, 2, 2, 56, 49);
		image_Array[3] = new ImageHeroData(2, 32, 37, 68-32, 49, 2, 2, 56, 49);
		image_Array[4] = new ImageHeroData(2, 32, 37, 68-32, 49, 2, 2, 56, 49);
		image_Array[5] = new ImageHeroData(2, 32, 37, 68-32, 49, 2, 2, 56, 49);
		image_Array[6] = new ImageHeroData(2, 32, 37, 68-32, 49, 2, 2, 56, 49);
		return image_Array;
	}
	
	/**
	 * The first arguments run 2, 1, 0, the reverse of getDashBack_Sword_Array's 0, 1, 2, so
	 * matching slots of the two arrays carry different first values. Worked values: 282-17 is 265
	 * and 88-39 is 49.
	 */
	public final ImageHeroData[] getDashBack_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[3];
		image_Array[0] = new ImageHeroData(2, 19, 17, 28, 48, 282-17, 2, 48, 47);
		image_Array[1] = new ImageHeroData(1, 43, 28, 40, 46, 315, 2, 53, 45);
		image_Array[2] = new ImageHeroData(0, 27, 39, 31, 50, 217, 2, 46, 88-39);
		return image_Array;
	}
	/**
	 * Index 2 repeats index 1. Worked values: 45-28 is 17, 149-82 is 67 and 98-40 is 58.
	 */
	public final ImageHeroData[] getEndAttack_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[3];
		image_Array[0] = new ImageHeroData(0, 28, 38, 45-28, 62, 2, 2, 42, 63);
		image_Array[1] = new ImageHeroData(1, 27, 40, 16, 58, 2, 149-82, 42, 98-40);
		image_Array[2] = new ImageHeroData(1, 27, 40, 16, 58, 2, 149-82, 42, 98-40);
		return image_Array;
	}
	
	/**
	 * First values run 0 to 3, and index 4 repeats index 3. Worked values: 46+5 is 51, 47-5 is 42,
	 * 102-39 is 63, 44+5 is 49, 77-10 is 67 and 50-5 is 45.
	 */
	public final ImageHeroData[] getAttack01_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[5];
		image_Array[0] = new ImageHeroData(0, 11, 39, 15, 63, 46+5, 2, 47-5, 102-39);
		image_Array[1] = new ImageHeroData(1, 8, 47, 22, 56, 44+5, 77-10, 50-5, 57);
		image_Array[2] = new ImageHeroData(2, 8, 45, 23, 56, 2, 77-10, 50-5, 57);
		image_Array[3] = new ImageHeroData(3, 10, 39, 23, 63, 2, 2, 47, 102-39);
		image_Array[4] = new ImageHeroData(3, 10, 39, 23, 63, 2, 2, 47, 102-39);
		return image_Array;
	}
	
	/**
	 * Eight slots with first values 0, 0, 1, 2, 3, 4, 4, 4. Worked values: 39+20 is 59, 64-10 is
	 * 54, 104-40 is 64, 78-28 is 50, 22+38 is 60 and 123-22 is 101.
	 */
	public final ImageHeroData[] getAttack02_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[8];
		image_Array[0] = new ImageHeroData(0, 10, 40, 27, 63, 39+20, 64-10, 52, 104-40);//挥砍
		image_Array[1] = new ImageHeroData(0, 10, 40, 27, 63, 39+20, 64-10, 52, 104-40);
		image_Array[2] = new ImageHeroData(1, 30, 32, 34, 42, 2, 2, 56, 45);//上挑
		image_Array[3] = new ImageHeroData(2, 39, 28, 35, 49, 2, 49, 55, 78-28);//刺
		image_Array[4] = new ImageHeroData(3, 39, 28, 35, 49, 22+38, 2, 55, 78-28);
		image_Array[5] = new ImageHeroData(4, 37, 32, 32, 56, 2, 123-22, 50, 57);//横摔
		image_Array[6] = new ImageHeroData(4, 37, 32, 32, 56, 2, 123-22, 50, 57);
		image_Array[7] = new ImageHeroData(4, 37, 32, 32, 56, 2, 123-22, 50, 57);
		return image_Array;
	}
	
	/**
	 * First values 0, 0, 1, 2, 2. Worked values: 86-19 is 67, 78-15 is 63, 116-20 is 96 and 58-8
	 * is 50.
	 */
	public final ImageHeroData[] getAttack03_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[5];
		image_Array[0] = new ImageHeroData(0, 30, 32, 25, 58, 2, 86-19, 44, 59);
		image_Array[1] = new ImageHeroData(0, 30, 32, 25, 58, 2, 86-19, 44, 59);
		image_Array[2] = new ImageHeroData(1, 6, 26, 18, 55, 48, 78-15, 46, 55);
		image_Array[3] = new ImageHeroData(2, 8, 20, 16, 53, 116-20, 57, 58-8, 53);
		image_Array[4] = new ImageHeroData(2, 8, 20, 16, 53, 116-20, 57, 58-8, 53);
		return image_Array;
	}
	
	/**
	 * First values run 0, 1, 2, 4, 6, 7, 7, 7, skipping 3 and 5; getAttack04_Sword_Array uses the
	 * same sequence. Worked values: 180-43 is 137, 94-37 is 57, 97-37 is 60, 95-38 is 57 and 434-4
	 * is 430.
	 */
	public final ImageHeroData[] getAttack04_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[8];
		image_Array[0] = new ImageHeroData(0, 43, 37, 21, 56, 180-43, 2, 61, 94-37);//魔法球
		image_Array[1] = new ImageHeroData(1, 42, 37, 21, 56, 200, 2, 60, 57);
		image_Array[2] = new ImageHeroData(2, 48, 37, 20, 59, 2, 2, 66, 97-37);
		image_Array[3] = new ImageHeroData(4, 4, 38, 31, 56, 317, 2, 53, 95-38);
		image_Array[4] = new ImageHeroData(6, 4, 36, 31, 55, 434-4, 2, 54, 56);
		image_Array[5] = new ImageHeroData(7, 4, 42, 30, 56, 262, 2, 53, 57);
		image_Array[6] = new ImageHeroData(7, 4, 42, 30, 56, 262, 2, 53, 57);
		image_Array[7] = new ImageHeroData(7, 4, 42, 30, 56, 262, 2, 53, 57);
		return image_Array;
	}
	
	/**
	 * Nine slots with first values 0 to 5, where indices 5 to 8 are identical, so the last set
	 * holds for four slots. Worked values: 63-4 is 59, 98-42 is 56, 83-23 is 60, 78-17 is 61 and
	 * 132-17 is 115.
	 */
	public final ImageHeroData[] getAttack05_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[9];
		image_Array[0] = new ImageHeroData(0, 4, 42, 30, 56, 63-4, 65, 54, 98-42);//大招
		image_Array[1] = new ImageHeroData(1, 23, 17, 12, 60, 2, 2, 83-23, 78-17);//上举
		image_Array[2] = new ImageHeroData(2, 44, 37, 19, 57, 2, 65, 55, 58);//下击
		image_Array[3] = new ImageHeroData(3, 55, 45, 22, 49, 128, 2, 62, 50);//地裂波
		image_Array[4] = new ImageHeroData(4, 55, 45, 22, 49, 132-17, 55, 62, 51);
		image_Array[5] = new ImageHeroData(5, 54, 44, 22, 50, 64, 2, 62, 51);
		image_Array[6] = new ImageHeroData(5, 54, 44, 22, 50, 64, 2, 62, 51);
		image_Array[7] = new ImageHeroData(5, 54, 44, 22, 50, 64, 2, 62, 51);
		image_Array[8] = new ImageHeroData(5, 54, 44, 22, 50, 64, 2, 62, 51);
		return image_Array;
	}
	
	/**
	 * Twelve slots with first values 0, 0, 1 to 8, 9, 9. Worked values: 87-31 is 56, 322-23 is
	 * 299, 70-28 is 42, 129-29 is 100 and 75-30 is 45.
	 */
	public final ImageHeroData[] getAttack06_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[12];
		image_Array[0] = new ImageHeroData(0, 48, 31, 20, 55, 46, 2, 52, 87-31);
		image_Array[1] = new ImageHeroData(0, 48, 31, 20, 55, 46, 2, 52, 87-31);
		image_Array[2] = new ImageHeroData(1, 20, 47, 13, 75, 322-23, 2, 45, 67);
		image_Array[3] = new ImageHeroData(2, 4, 44, 17, 90, 346, 2, 44, 67);
		image_Array[4] = new ImageHeroData(3, 3, 48, 25, 105, 442, 2, 58, 69);
		image_Array[5] = new ImageHeroData(4, 3, 27, 20, 92, 245, 2, 52, 66);
		image_Array[6] = new ImageHeroData(5, 33, 18, 17, 80, 392, 2, 48, 68);
		image_Array[7] = new ImageHeroData(6, 33, 16, 17, 74, 196, 2, 47, 65);
		image_Array[8] = new ImageHeroData(7, 33, 16, 17, 71, 147, 2, 47, 64);
		image_Array[9] = new ImageHeroData(8, 28, 42, 18, 56, 2, 2, 70-28, 54);
		image_Array[10] = new ImageHeroData(9, 30, 40, 16, 58, 129-29, 2, 75-30, 59);
		image_Array[11] = new ImageHeroData(9, 30, 40, 16, 58, 129-29, 2, 75-30, 59);
		return image_Array;
	}
	
	/**
	 * First values 0 to 5, then 5 twice more. Worked values: 136-28 is 108, 67-28 is 39, 140-34 is
	 * 106, 85-27 is 58, 74-34 is 40, 87-28 is 59, 84-27 is 57, 76-27 is 49, 82-27 is 55 and 86-27
	 * is 59.
	 */
	public final ImageHeroData[] getAttackUp_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[8];
		image_Array[0] = new ImageHeroData(0, 28, 33, 23, 53, 136-28, 2, 67-28, 53);
		image_Array[1] = new ImageHeroData(1, 34, 30, 26, 54, 140-34, 85-27, 74-34, 54);
		image_Array[2] = new ImageHeroData(2, 26, 26, 16, 55, 2, 2, 53, 55);
		image_Array[3] = new ImageHeroData(3, 28, 22, 15, 54, 2, 87-28, 51, 54);
		image_Array[4] = new ImageHeroData(4, 27, 24, 15, 54, 84-27, 2, 76-27, 54);
		image_Array[5] = new ImageHeroData(5, 27, 27, 15, 54, 82-27, 86-27, 76-27, 54);
		image_Array[6] = new ImageHeroData(5, 27, 27, 15, 54, 82-27, 86-27, 76-27, 54);
		image_Array[7] = new ImageHeroData(5, 27, 27, 15, 54, 82-27, 86-27, 76-27, 54);
		return image_Array;
	}
	
	/**
	 * Indices 0 and 1 differ only in the fifth argument (82, then 75). Indices 6 to 11 are
	 * identical, so first value 5 spans six of the twelve slots; 105-36 gives 69.
	 */
	public final ImageHeroData[] getAttackStrong_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[12];
		image_Array[0] = new ImageHeroData(0, 33, 17, 18, 82, 2, 2, 47, 65);
		image_Array[1] = new ImageHeroData(0, 33, 17, 18, 75, 2, 2, 47, 65);
		image_Array[2] = new ImageHeroData(1, 23, 18, 21, 62, 2, 105-36, 47, 57);
		image_Array[3] = new ImageHeroData(2, 11, 45, 22, 52, 51, 57, 46, 51);
		image_Array[4] = new ImageHeroData(3, 11, 46, 22, 53, 51, 2, 45, 53);
		image_Array[5] = new ImageHeroData(4, 14, 46, 24, 49, 98, 2, 41, 49);
		image_Array[6] = new ImageHeroData(5, 14, 46, 24, 49, 99, 53, 40, 49);
		image_Array[7] = new ImageHeroData(5, 14, 46, 24, 49, 99, 53, 40, 49);
		image_Array[8] = new ImageHeroData(5, 14, 46, 24, 49, 99, 53, 40, 49);
		image_Array[9] = new ImageHeroData(5, 14, 46, 24, 49, 99, 53, 40, 49);
		image_Array[10] = new ImageHeroData(5, 14, 46, 24, 49, 99, 53, 40, 49);
		image_Array[11] = new ImageHeroData(5, 14, 46, 24, 49, 99, 53, 40, 49);
		return image_Array;
	}
	
	/**
	 * Twenty-two slots: first values 0, 1 and 2 each take two slots, and indices 6 to 21 all
	 * repeat one entry with first value 3, giving sixteen slots. 54-13 gives 41.
	 */
	public final ImageHeroData[] getDown_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[22];
		image_Array[0] = new ImageHeroData(0, 25, 10, 15, 61, 2, 2, 56, 60);
		image_Array[1] = new ImageHeroData(0, 25, 10, 15, 61, 2, 2, 56, 60);
		image_Array[2] = new ImageHeroData(1, 10, 13, 5, 32, 129, 2, 61, 54-13);//开始下蹲趋势
		image_Array[3] = new ImageHeroData(1, 10, 13, 5, 32, 129, 2, 61, 54-13);
		image_Array[4] = new ImageHeroData(2, 30, 30, 18, 33, 60, 2, 67, 45);
		image_Array[5] = new ImageHeroData(2, 30, 30, 18, 33, 60, 2, 67, 45);
		image_Array[6] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[7] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[8] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[9] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[10] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[11] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[12] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[13] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[14] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[15] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[16] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[17] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[18] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[19] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[20] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		image_Array[21] = new ImageHeroData(3, 35, 29, 18, 27, 192, 2, 73, 33);
		return image_Array;
	}
	
	/**
	 * Eleven slots: first values 0 to 3 each take two, and 4 takes the last three. 52-15 gives 37.
	 */
	public final ImageHeroData[] getUp_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[11];
		image_Array[0] = new ImageHeroData(0, 35, 29, 18, 27, 202, 2, 74, 33);
		image_Array[1] = new ImageHeroData(0, 35, 29, 18, 27, 202, 2, 74, 33);
		image_Array[2] = new ImageHeroData(1, 11, 25, 5, 32, 138, 2, 62, 41);//站起趋势
		image_Array[3] = new ImageHeroData(1, 11, 25, 5, 32, 138, 2, 62, 41);
		image_Array[4] = new ImageHeroData(2, 15, 15, 1, 37, 46, 2, 52-15, 57);
		image_Array[5] = new ImageHeroData(2, 15, 15, 1, 37, 46, 2, 52-15, 57);
		image_Array[6] = new ImageHeroData(3, 19, 35, 21, 54, 85, 2, 51, 53);
		image_Array[7] = new ImageHeroData(3, 19, 35, 21, 54, 85, 2, 51, 53);
		image_Array[8] = new ImageHeroData(4, 28, 40, 17, 57, 2, 2, 42, 58);
		image_Array[9] = new ImageHeroData(4, 28, 40, 17, 57, 2, 2, 42, 58);
		image_Array[10] = new ImageHeroData(4, 28, 40, 17, 57, 2, 2, 42, 58);
		return image_Array;
	}
	
	/**
	 * First values 0, 0, 1, 2, 3, 3, 3. Worked values: 97-45 is 52, 87-32 is 55 and 78-30 is 48.
	 */
	public final ImageHeroData[] getDashAttack_Hero_Array(){
		ImageHeroData[] image_Array = new ImageHeroData[7];
		image_Array[0] = new ImageHeroData(0, 9, 45, 25, 51, 2, 52, 47, 97-45);
		image_Array[1] = new ImageHeroData(0, 9, 45, 25, 51, 2, 52, 47, 97-45);
		image_Array[2] = new ImageHeroData(1, 32, 30, 34, 47, 51, 52, 87-32, 78-30);
		image_Array[3] = new ImageHeroData(2, 32, 30, 34, 47, 59, 2, 87-32, 78-30);
		image_Array[4] = new ImageHeroData(3, 32, 30, 34, 47, 2, 2, 87-32, 78-30);
		image_Array[5] = new ImageHeroData(3, 32, 30, 34, 47, 2, 2, 87-32, 78-30);
		image_Array[6] = new ImageHeroData(3, 32, 30, 34, 47, 2, 2, 87-32, 78-30);
		return image_Array;
	}
	
	/**
	 * All six entries are equal except for the first argument, which runs 0 to 4 with 4 repeated.
	 * 74-10 gives 64 and 208-98 gives 110.
	 */
	public final ImageData[] getIdle_Sword_Array(){
		ImageData[] image_Array = new ImageData[6];
		image_Array[0] = new ImageData(0, 10, 98, 1, 1, 74-10, 208-98);
		image_Array[1] = new ImageData(1, 10, 98, 1, 1, 74-10, 208-98);
		image_Array[2] = new ImageData(2, 10, 98, 1, 1, 74-10, 208-98);
		image_Array[3] = new ImageData(3, 10, 98, 1, 1, 74-10, 208-98);
		image_Array[4] = new ImageData(4, 10, 98, 1, 1, 74-10, 208-98);
		image_Array[5] = new ImageData(4, 10, 98, 1, 1, 74-10, 208-98);
		return image_Array;
	}
	
	/**
	 * Index 3 repeats index 2. Worked values: 132-11 is 121, 127-2 is 125 and 36-2 is 34.
	 */
	public final ImageData[] getRun_Sword_Array(){
		ImageData[] image_Array = new ImageData[4];
		image_Array[0] = new ImageData(0, 11, 8, 2, 2, 132-11, 30);
		image_Array[1] = new ImageData(1, 11, 8, 127-2, 2, 132-11, 29);
		image_Array[2] = new ImageData(2, 11, 8, 2, 36-2, 132-11, 28);
		image_Array[3] = new ImageData(2, 11, 8, 2, 36-2, 132-11, 28);
		return image_Array;
	}
	
	/**
	 * All entries are equal apart from the first argument, with the fourth and fifth arguments 0
	 * where getIdle_Sword_Array has 1. 66-10 gives 56 and 219-103 gives 116.
	 */
	public final ImageData[] getDefence_Sword_Array(){
		ImageData[] image_Array = new ImageData[4];
		image_Array[0] = new ImageData(0, 10, 103, 0, 0, 66-10, 219-103);
		image_Array[1] = new ImageData(1, 10, 103, 0, 0, 66-10, 219-103);
		image_Array[2] = new ImageData(2, 10, 103, 0, 0, 66-10, 219-103);
		image_Array[3] = new ImageData(2, 10, 103, 0, 0, 66-10, 219-103);
		return image_Array;
	}
	
	/**
	 * Two pairs of equal entries, first values 0 and 1. 229-110 gives 119.
	 */
	public final ImageData[] getHurt_Sword_Array(){
		ImageData[] image_Array = new ImageData[4];
		image_Array[0] = new ImageData(0, 9, 111, 2, 2, 28, 121);
		image_Array[1] = new ImageData(0, 9, 111, 2, 2, 28, 121);
		image_Array[2] = new ImageData(1, 7, 110, 32, 2, 36, 229-110);
		image_Array[3] = new ImageData(1, 7, 110, 32, 2, 36, 229-110);
		return image_Array;
	}
	
	/**
	 * Entries differ only in the first argument, 0, 1, then 2 for five slots. 134-10 gives 124.
	 */
	public final ImageData[] getDash_Sword_Array(){
		ImageData[] image_Array = new ImageData[7];
		image_Array[0] = new ImageData(0, 10, 9, 0, 0, 134-10, 30);
		image_Array[1] = new ImageData(1, 10, 9, 0, 0, 134-10, 30);
		image_Array[2] = new ImageData(2, 10, 9, 0, 0, 134-10, 30);
		image_Array[3] = new ImageData(2, 10, 9, 0, 0, 134-10, 30);
		image_Array[4] = new ImageData(2, 10, 9, 0, 0, 134-10, 30);
		image_Array[5] = new ImageData(2, 10, 9, 0, 0, 134-10, 30);
		image_Array[6] = new ImageData(2, 10, 9, 0, 0, 134-10, 30);
		return image_Array;
	}
	
	/**
	 * First values ascend 0, 1, 2, unlike the hero partner. 129-10 gives 119.
	 */
	public final ImageData[] getDashBack_Sword_Array(){
		ImageData[] image_Array = new ImageData[3];
		image_Array[0] = new ImageData(0, 10, 30, 176, 2, 129-10, 39);
		image_Array[1] = new ImageData(1, 11, 58, 68, 2, 106, 68);
		image_Array[2] = new ImageData(2, 11, 45, 68, 72, 113, 54);
		return image_Array;
	}
	
	/**
	 * Index 2 repeats index 1. Worked values: 224-107 is 117 and 207-98 is 109.
	 */
	public final ImageData[] getEndAttack_Sword_Array(){
		ImageData[] image_Array = new ImageData[3];
		image_Array[0] = new ImageData(0, 35, 107, 2, 2, 43, 224-107);
		image_Array[1] = new ImageData(1, 10, 98, 47, 2, 64, 207-98);
		image_Array[2] = new ImageData(1, 10, 98, 47, 2, 64, 207-98);
		return image_Array;
	}
	
	/**
	 * Index 4 repeats index 3. Worked values: 125-7 is 118, 252-120 is 132 and 136-61 is 75.
	 */
	public final ImageData[] getAttack01_Sword_Array(){
		ImageData[] image_Array = new ImageData[5];
		image_Array[0] = new ImageData(0, 7, 10, 124, 118, 125-7, 40);
		image_Array[1] = new ImageData(1, 105, 120, 2, 2, 120, 252-120);
		image_Array[2] = new ImageData(2, 107, 61, 124, 2, 120, 136-61);
		image_Array[3] = new ImageData(3, 102, 33, 124, 79, 120, 37);
		image_Array[4] = new ImageData(3, 102, 33, 124, 79, 120, 37);
		return image_Array;
	}
	
	/**
	 * Same first-value sequence as the hero partner. Worked values: 170-81 is 89, 260-125 is 135,
	 * 323-106 is 217, 131-10 is 121 and 69-10 is 59.
	 */
	public final ImageData[] getAttack02_Sword_Array(){
		ImageData[] image_Array = new ImageData[8];
		image_Array[0] = new ImageData(0, 81, 77, 139, 116, 170-81, 91);//挥砍
		image_Array[1] = new ImageData(0, 81, 77, 139, 116, 170-81, 91);
		image_Array[2] = new ImageData(1, 125, 42, 2, 116, 260-125, 57);//上挑
		image_Array[3] = new ImageData(2, 106, 17, 2, 63, 323-106, 51);//刺
		image_Array[4] = new ImageData(3, 10, 17, 2, 2, 131-10, 49);
		image_Array[5] = new ImageData(4, 11, 10, 125, 2, 111, 69-10);//横摔
		image_Array[6] = new ImageData(4, 11, 10, 125, 2, 111, 69-10);
		image_Array[7] = new ImageData(4, 11, 10, 125, 2, 111, 69-10);
		return image_Array;
	}
	
	/**
	 * Worked values: 150-10 is 140, 77-11 is 66, 158-75 is 83, 151-72 is 79 and 221-105 is 116.
	 */
	public final ImageData[] getAttack03_Sword_Array(){
		ImageData[] image_Array = new ImageData[5];
		image_Array[0] = new ImageData(0, 10, 11, 349, 2, 150-10, 77-11);
		image_Array[1] = new ImageData(0, 10, 11, 349, 2, 150-10, 77-11);
		image_Array[2] = new ImageData(1, 75, 100, 198, 2, 158-75, 111);
		image_Array[3] = new ImageData(2, 72, 105, 48, 2, 151-72, 221-105);
		image_Array[4] = new ImageData(2, 72, 105, 48, 2, 151-72, 221-105);
		return image_Array;
	}
	
	
	/**
	 * Indices 1 to 7 share every argument except the first, which follows the 1, 2, 4, 6, 7, 7, 7
	 * run of the hero partner. 43-16 gives 27.
	 */
	public final ImageData[] getAttack04_Sword_Array(){
		ImageData[] image_Array = new ImageData[8];
		image_Array[0] = new ImageData(0, 105, 41, 2, 31, 117, 49);//魔法球
		image_Array[1] = new ImageData(1, 112, 16, 2, 2, 123, 43-16);
		image_Array[2] = new ImageData(2, 112, 16, 2, 2, 123, 43-16);
		image_Array[3] = new ImageData(4, 112, 16, 2, 2, 123, 43-16);
		image_Array[4] = new ImageData(6, 112, 16, 2, 2, 123, 43-16);
		image_Array[5] = new ImageData(7, 112, 16, 2, 2, 123, 43-16);
		image_Array[6] = new ImageData(7, 112, 16, 2, 2, 123, 43-16);
		image_Array[7] = new ImageData(7, 112, 16, 2, 2, 123, 43-16);
		return image_Array;
	}
	
	/**
	 * Indices 5 to 8 are identical. Worked values: 179-151 is 28 and 133-11 is 122.
	 */
	public final ImageData[] getAttack05_Sword_Array(){
		ImageData[] image_Array = new ImageData[9];
		image_Array[0] = new ImageData(0, 110, 11, 130, 151, 120, 179-151);//大招
		image_Array[1] = new ImageData(1, 155, 72, 2, 2, 167, 147);
		image_Array[2] = new ImageData(2, 135, 105, 171, 2, 217, 116);
		image_Array[3] = new ImageData(3, 13, 87, 295, 120, 127, 113);
		image_Array[4] = new ImageData(4, 11, 58, 2, 151, 126, 79);
		image_Array[5] = new ImageData(5, 11, 9, 171, 120, 133-11, 27);
		image_Array[6] = new ImageData(5, 11, 9, 171, 120, 133-11, 27);
		image_Array[7] = new ImageData(5, 11, 9, 171, 120, 133-11, 27);
		image_Array[8] = new ImageData(5, 11, 9, 171, 120, 133-11, 27);
		return image_Array;
	}
	
	/**
	 * Worked values: 131-11 is 120, 127-12 is 115, 108-13 is 95, 220-105 is 115, 347-138 is 209,
	 * 237-78 is 159, 243-116 is 127, 101-10 is 91 and 85-9 is 76.
	 */
	public final ImageData[] getAttack06_Sword_Array(){
		ImageData[] image_Array = new ImageData[12];
		image_Array[0] = new ImageData(0, 11, 7, 451, 88, 131-11, 34);
		image_Array[1] = new ImageData(0, 11, 7, 451, 88, 131-11, 34);
		image_Array[2] = new ImageData(1, 12, 9, 2, 202, 127-12, 48);
		image_Array[3] = new ImageData(2, 13, 12, 451, 2, 108-13, 84);
		image_Array[4] = new ImageData(3, 106, 10, 184, 144, 134, 91);
		image_Array[5] = new ImageData(4, 105, 97, 2, 2, 220-105, 198);
		image_Array[6] = new ImageData(5, 138, 108, 320, 131, 347-138, 118);
		image_Array[7] = new ImageData(6, 78, 116, 197, 2, 237-78, 243-116);
		image_Array[8] = new ImageData(7, 10, 103, 358, 2, 101-10, 216-103);
		image_Array[9] = new ImageData(8, 9, 129, 119, 2, 85-9, 140);
		image_Array[10] = new ImageData(9, 9, 99, 119, 144, 63, 109);
		image_Array[11] = new ImageData(9, 9, 99, 119, 144, 63, 109);
		return image_Array;
	}
	
	/**
	 * Indices 5 to 7 are identical. Worked values: 223-106 is 117 and 220-104 is 116.
	 */
	public final ImageData[] getAttackUp_Sword_Array(){
		ImageData[] image_Array = new ImageData[8];
		image_Array[0] = new ImageData(0, 100, 50, 123, 2, 112, 58);
		image_Array[1] = new ImageData(1, 106, 10, 237, 2, 223-106, 43);
		image_Array[2] = new ImageData(2, 104, 10, 123, 62, 220-104, 46);
		image_Array[3] = new ImageData(3, 110, 98, 2, 2, 119, 138);
		image_Array[4] = new ImageData(4, 92, 98, 2, 142, 101, 106);
		image_Array[5] = new ImageData(5, 57, 97, 105, 142, 67, 106);
		image_Array[6] = new ImageData(5, 57, 97, 105, 142, 67, 106);
		image_Array[7] = new ImageData(5, 57, 97, 105, 142, 67, 106);
		return image_Array;
	}
	
	
	/**
	 * Index 3 has the same arguments as every entry of getSKill_0102_Sword_Array. Worked values:
	 * 102-11 is 91, 164-77 is 87, 132-11 is 121, 273-132 is 141, 259-125 is 134, 257-123 is 134
	 * and 256-123 is 133.
	 */
	public final ImageData[] getAttackStrong_Sword_Array(){
		ImageData[] image_Array = new ImageData[12];
		image_Array[0] = new ImageData(0, 11, 77, 145, 2, 102-11, 164-77);
		image_Array[1] = new ImageData(0, 11, 77, 145, 2, 102-11, 164-77);
		image_Array[2] = new ImageData(1, 11, 8, 374, 52, 132-11, 32);
		image_Array[3] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[4] = new ImageData(3, 125, 61, 238, 2, 259-125, 72);
		image_Array[5] = new ImageData(4, 123, 39, 374, 2, 257-123, 48);
		image_Array[6] = new ImageData(5, 123, 23, 145, 91, 256-123, 32);
		image_Array[7] = new ImageData(5, 123, 23, 145, 91, 256-123, 32);
		image_Array[8] = new ImageData(5, 123, 23, 145, 91, 256-123, 32);
		image_Array[9] = new ImageData(5, 123, 23, 145, 91, 256-123, 32);
		image_Array[10] = new ImageData(5, 123, 23, 145, 91, 256-123, 32);
		image_Array[11] = new ImageData(5, 123, 23, 145, 91, 256-123, 32);
		return image_Array;
	}
	
	/**
	 * From index 4 on, every entry has the same arguments apart from the first (2, 2, then 3 for
	 * sixteen slots). Worked values: 131-10 is 121, 40-14 is 26 and 134-12 is 122.
	 */
	public final ImageData[] getDown_Sword_Array(){
		ImageData[] image_Array = new ImageData[22];
		image_Array[0] = new ImageData(0, 10, 14, 249, 2, 131-10, 40-14);
		image_Array[1] = new ImageData(0, 10, 14, 249, 2, 131-10, 40-14);
		image_Array[2] = new ImageData(1, 12, 8, 2, 2, 134-12, 28);
		image_Array[3] = new ImageData(1, 12, 8, 2, 2, 134-12, 28);
		image_Array[4] = new ImageData(2, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[5] = new ImageData(2, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[6] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[7] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[8] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[9] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[10] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[11] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[12] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[13] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[14] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[15] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[16] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[17] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[18] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[19] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[20] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		image_Array[21] = new ImageData(3, 11, 14, 126, 2, 132-11, 40-14);
		return image_Array;
	}
	/**
	 * First values follow the hero partner's 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4. Worked values:
	 * 133-11 is 122, 35-10 is 25, 133-12 is 121 and 72-9 is 63.
	 */
	public final ImageData[] getUp_Sword_Array(){
		ImageData[] image_Array = new ImageData[11];
		image_Array[0] = new ImageData(0, 11, 14, 67, 2, 133-11, 40-14);
		image_Array[1] = new ImageData(0, 11, 14, 67, 2, 133-11, 40-14);
		image_Array[2] = new ImageData(1, 11, 14, 67, 2, 133-11, 40-14);
		image_Array[3] = new ImageData(1, 11, 14, 67, 2, 133-11, 40-14);
		image_Array[4] = new ImageData(2, 11, 10, 67, 66, 132-11, 35-10);
		image_Array[5] = new ImageData(2, 11, 10, 67, 66, 132-11, 35-10);
		image_Array[6] = new ImageData(3, 12, 7, 67, 30, 133-12, 34);
		image_Array[7] = new ImageData(3, 12, 7, 67, 30, 133-12, 34);
		image_Array[8] = new ImageData(4, 9, 98, 2, 2, 72-9, 109);
		image_Array[9] = new ImageData(4, 9, 98, 2, 2, 72-9, 109);
		image_Array[10] = new ImageData(4, 9, 98, 2, 2, 72-9, 109);
		return image_Array;
	}
	
	
	/**
	 * Worked values: 292-100 is 192, 56-20 is 36, 320-104 is 216, 41-12 is 29, 188-38 is 150,
	 * 131-10 is 121 and 37-12 is 25.
	 */
	public final ImageData[] getDashAttack_Sword_Array(){
		ImageData[] image_Array = new ImageData[7];
		image_Array[0] = new ImageData(0, 100, 20, 2, 2, 292-100, 56-20);
		image_Array[1] = new ImageData(0, 100, 20, 2, 2, 292-100, 56-20);
		image_Array[2] = new ImageData(1, 104, 12, 196, 2, 320-104, 41-12);
		image_Array[3] = new ImageData(2, 38, 12, 196, 33, 188-38, 29);
		image_Array[4] = new ImageData(3, 10, 12, 348, 33, 131-10, 37-12);
		image_Array[5] = new ImageData(3, 10, 12, 348, 33, 131-10, 37-12);
		image_Array[6] = new ImageData(3, 10, 12, 348, 33, 131-10, 37-12);
		return image_Array;
	}
	
	/**
	 * Seven identical entries, each equal to index 3 of getAttackStrong_Sword_Array, with first
	 * value 2 and 273-132 giving 141. Unlike the other sword getters, no hero getter shares its
	 * stem.
	 */
	public final ImageData[] getSKill_0102_Sword_Array(){
		ImageData[] image_Array = new ImageData[7];
		image_Array[0] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[1] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[2] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[3] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[4] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[5] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		image_Array[6] = new ImageData(2, 132, 104, 2, 2, 273-132, 115);
		return image_Array;
	}
	
	/**
	 * Public so other code reads the images directly; each is null until loadPumpkinPic runs, and
	 * null again after clearPumpkinPic or clearRes.
	 */
	public Image img_Pumpkin_IdleL = null;
	public Image img_Pumpkin_IdleR = null;
	public Image img_Pumpkin_AttackL = null;
	public Image img_Pumpkin_AttackR = null;
	public Image img_Pumpkin_HurtL = null;
	public Image img_Pumpkin_HurtR = null;
	public Image img_Pumpkin_Die = null;
	/**
	 * Only img_Pumpkin_IdleL is tested, because the load and clear methods set and null the seven
	 * fields together, so a null first field stands for the whole group. A second call while the
	 * group is present reads nothing.
	 */
	public final void loadPumpkinPic(){
		if(img_Pumpkin_IdleL == null){
			this.img_Pumpkin_IdleL = ImageUnit.getImageFromRes("/enemy/pumpkin_idle_L.png");
			this.img_Pumpkin_IdleR = ImageUnit.getImageFromRes("/enemy/pumpkin_idle_R.png");
			this.img_Pumpkin_AttackL = ImageUnit.getImageFromRes("/enemy/pumpkin_attack_L.png");
			this.img_Pumpkin_AttackR = ImageUnit.getImageFromRes("/enemy/pumpkin_attack_R.png");
			this.img_Pumpkin_HurtL = ImageUnit.getImageFromRes("/enemy/pumpkin_hurt_L.png");
			this.img_Pumpkin_HurtR = ImageUnit.getImageFromRes("/enemy/pumpkin_hurt_R.png");
			this.img_Pumpkin_Die = ImageUnit.getImageFromRes("/enemy/pumpkin_die.png");
		}
	}
	/**
	 * Disposes each loaded image and nulls all seven fields; with nothing loaded it only reassigns
	 * nulls. Afterwards loadPumpkinPic reads all seven files again.
	 */
	public final void clearPumpkinPic(){
		if(img_Pumpkin_IdleL != null)
			img_Pumpkin_IdleL.dispose();
		img_Pumpkin_IdleL = null;
		if(img_Pumpkin_IdleR != null)
			img_Pumpkin_IdleR.dispose();
		img_Pumpkin_IdleR = null;
		if(img_Pumpkin_AttackL != null)
			img_Pumpkin_AttackL.dispose();
		img_Pumpkin_AttackL = null;
		if(img_Pumpkin_AttackR != null)
			img_Pumpkin_AttackR.dispose();
		img_Pumpkin_AttackR = null;
		if(img_Pumpkin_HurtL != null)
			img_Pumpkin_HurtL.dispose();
		img_Pumpkin_HurtL = null;
		if(img_Pumpkin_HurtR != null)
			img_Pumpkin_HurtR.dispose();
		img_Pumpkin_HurtR = null;
		if(img_Pumpkin_Die != null)
			img_Pumpkin_Die.dispose();
		img_Pumpkin_Die = null;
	}	
	
	/**
	 * Null until loadSoldierPic runs, and null again after clearSoldierPic or clearRes.
	 */
	public Image img_Soldier_IdleL = null;
	public Image img_Soldier_IdleR = null;
	public Image img_Soldier_AttackL = null;
	public Image img_Soldier_AttackR = null;
	public Image img_Soldier_HurtL = null;
	public Image img_Soldier_HurtR = null;
	public Image img_Soldier_Die = null;
	/**
	 * Guarded on img_Soldier_IdleL alone, as in loadPumpkinPic.
	 */
	public final void loadSoldierPic(){
		if(img_Soldier_IdleL == null){
			// The two Idle fields are filled from the soldier_move files, not from files named
			// idle.
			this.img_Soldier_IdleL = ImageUnit.getImageFromRes("/enemy/soldier_move_L.png");
			this.img_Soldier_IdleR = ImageUnit.getImageFromRes("/enemy/soldier_move_R.png");
			this.img_Soldier_AttackL = ImageUnit.getImageFromRes("/enemy/soldier_attack_L.png");
			this.img_Soldier_AttackR = ImageUnit.getImageFromRes("/enemy/soldier_attack_R.png");
			this.img_Soldier_HurtL = ImageUnit.getImageFromRes("/enemy/soldier_hurt_L.png");
			this.img_Soldier_HurtR = ImageUnit.getImageFromRes("/enemy/soldier_hurt_R.png");
			this.img_Soldier_Die = ImageUnit.getImageFromRes("/enemy/soldier_die.png");
		}
	}
	/**
	 * Disposes and nulls the seven soldier fields, so the next loadSoldierPic reads the files
	 * again.
	 */
	public final void clearSoldierPic(){
		if(img_Soldier_IdleL != null)
			img_Soldier_IdleL.dispose();
		img_Soldier_IdleL = null;
		if(img_Soldier_IdleR != null)
			img_Soldier_IdleR.dispose();
		img_Soldier_IdleR = null;
		if(img_Soldier_AttackL != null)
			img_Soldier_AttackL.dispose();
		img_Soldier_AttackL = null;
		if(img_Soldier_AttackR != null)
			img_Soldier_AttackR.dispose();
		img_Soldier_AttackR = null;
		if(img_Soldier_HurtL != null)
			img_Soldier_HurtL.dispose();
		img_Soldier_HurtL = null;
		if(img_Soldier_HurtR != null)
			img_Soldier_HurtR.dispose();
		img_Soldier_HurtR = null;
		if(img_Soldier_Die != null)
			img_Soldier_Die.dispose();
		img_Soldier_Die = null;
	}
	
	/**
	 * Idle and Hurt are single images, while attack has left and right variants.
	 */
	public Image img_Slinger_Idle = null;
	public Image img_Slinger_AttackL = null;
	public Image img_Slinger_AttackR = null;
	public Image img_Slinger_Hurt = null;
	/**
	 * Guarded on img_Slinger_Idle alone; the four fields are set together.
	 */
	public final void loadSlingerPic(){
		if(img_Slinger_Idle == null){
			this.img_Slinger_Idle = ImageUnit.getImageFromRes("/enemy/slinger_idle.png");
			this.img_Slinger_AttackL = ImageUnit.getImageFromRes("/enemy/slinger_attack_L.png");
			this.img_Slinger_AttackR = ImageUnit.getImageFromRes("/enemy/slinger_attack_R.png");
			this.img_Slinger_Hurt = ImageUnit.getImageFromRes("/enemy/slinger_hurt.png");
		}
	}
	/**
	 * Disposes and nulls the four slinger fields.
	 */
	public final void clearSlingerPic(){
		if(img_Slinger_Idle != null)
			img_Slinger_Idle.dispose();
		img_Slinger_Idle = null;
		if(img_Slinger_AttackL != null)
			img_Slinger_AttackL.dispose();
		img_Slinger_AttackL = null;
		if(img_Slinger_AttackR != null)
			img_Slinger_AttackR.dispose();
		img_Slinger_AttackR = null;
		if(img_Slinger_Hurt != null)
			img_Slinger_Hurt.dispose();
		img_Slinger_Hurt = null;
	}
	
	/**
	 * Three single images with no left or right variants.
	 */
	public Image img_SpiderUp_Idle = null;
	public Image img_SpiderUp_Hurt = null;
	public Image img_SpiderUp_Die = null;
	/**
	 * Guarded on img_SpiderUp_Idle, which is filled from the spiderup_move file.
	 */
	public final void loadSpiderUpPic(){
		if(img_SpiderUp_Idle == null){
			this.img_SpiderUp_Idle = ImageUnit.getImageFromRes("/enemy/spiderup_move.png");
			this.img_SpiderUp_Hurt = ImageUnit.getImageFromRes("/enemy/spiderup_hurt.png");
			this.img_SpiderUp_Die = ImageUnit.getImageFromRes("/enemy/spiderup_die.png");
		}
	}
	/**
	 * Disposes and nulls the three spider fields.
	 */
	public final void clearSpiderUpPic(){
		if(img_SpiderUp_Idle != null)
			img_SpiderUp_Idle.dispose();
		img_SpiderUp_Idle = null;
		if(img_SpiderUp_Hurt != null)
			img_SpiderUp_Hurt.dispose();
		img_SpiderUp_Hurt = null;
		if(img_SpiderUp_Die != null)
			img_SpiderUp_Die.dispose();
		img_SpiderUp_Die = null;
	}
	
	/**
	 * Idle is one image, while attack, hurt and die each have left and right variants.
	 */
	public Image img_Bat_Idle = null;
	public Image img_Bat_AttackL = null;
	public Image img_Bat_AttackR = null;
	public Image img_Bat_HurtL = null;
	public Image img_Bat_HurtR = null;
	public Image img_Bat_DieL = null;
	public Image img_Bat_DieR = null;
	/**
	 * Guarded on img_Bat_Idle alone; all seven fields are set together from bat files.
	 */
	public final void loadBatPic(){
		if(img_Bat_Idle == null){
			this.img_Bat_Idle = ImageUnit.getImageFromRes("/enemy/bat_move.png");
			this.img_Bat_AttackL = ImageUnit.getImageFromRes("/enemy/bat_attack_L.png");
			this.img_Bat_AttackR = ImageUnit.getImageFromRes("/enemy/bat_attack_R.png");
			this.img_Bat_HurtL = ImageUnit.getImageFromRes("/enemy/bat_hurt_L.png");
			this.img_Bat_HurtR = ImageUnit.getImageFromRes("/enemy/bat_hurt_R.png");
			this.img_Bat_DieL = ImageUnit.getImageFromRes("/enemy/bat_die_L.png");
			this.img_Bat_DieR = ImageUnit.getImageFromRes("/enemy/bat_die_R.png");
		}
	}
	/**
	 * Disposes and nulls the seven bat fields.
	 */
	public final void clearBatPic(){
		if(img_Bat_Idle != null)
			img_Bat_Idle.dispose();
		img_Bat_Idle = null;
		if(img_Bat_AttackL != null)
			img_Bat_AttackL.dispose();
		img_Bat_AttackL = null;
		if(img_Bat_AttackR != null)
			img_Bat_AttackR.dispose();
		img_Bat_AttackR = null;
		if(img_Bat_HurtL != null)
			img_Bat_HurtL.dispose();
		img_Bat_HurtL = null;
		if(img_Bat_HurtR != null)
			img_Bat_HurtR.dispose();
		img_Bat_HurtR = null;
		if(img_Bat_DieL != null)
			img_Bat_DieL.dispose();
		img_Bat_DieL = null;
		if(img_Bat_DieR != null)
			img_Bat_DieR.dispose();
		img_Bat_DieR = null;
	}
	
	/**
	 * The fish group has no idle image, so the load guard uses img_Fish_AttackL.
	 */
	public Image img_Fish_AttackL = null;
	public Image img_Fish_AttackR = null;
	public Image img_Fish_Die_L = null;
	public Image img_Fish_Die_R = null;
	/**
	 * Reads all four fish files only while img_Fish_AttackL is null.
	 */
	public final void loadFishPic(){
		if(img_Fish_AttackL == null){
			this.img_Fish_AttackL = ImageUnit.getImageFromRes("/enemy/fish_attack_L.png");
			this.img_Fish_AttackR = ImageUnit.getImageFromRes("/enemy/fish_attack_R.png");
			this.img_Fish_Die_L = ImageUnit.getImageFromRes("/enemy/fish_die_L.png");
			this.img_Fish_Die_R = ImageUnit.getImageFromRes("/enemy/fish_die_R.png");
		}
	}
	/**
	 * Disposes and nulls the four fish fields.
	 */
	public final void clearFishPic(){
		if(img_Fish_AttackL != null)
			img_Fish_AttackL.dispose();
		img_Fish_AttackL = null;
		if(img_Fish_AttackR != null)
			img_Fish_AttackR.dispose();
		img_Fish_AttackR = null;
		if(img_Fish_Die_L != null)
			img_Fish_Die_L.dispose();
		img_Fish_Die_L = null;
		if(img_Fish_Die_R != null)
			img_Fish_Die_R.dispose();
		img_Fish_Die_R = null;
	}
	
	/**
	 * Unlike the enemy groups, each barrier image is loaded on its own by its getter and released
	 * only by clearRes.
	 */
	public Image img_WoodCase = null;
	public Image img_Bottle = null;
	public Image img_WaterStone = null;
	/**
	 * Reads the image on the first call and returns the cached object afterwards; once clearRes
	 * nulls the field, the next call reads the file again.
	 */
	public final Image getWoodCase_Image(){
		if(img_WoodCase == null)
			img_WoodCase = ImageUnit.getImageFromRes("/barrier/woodCase.png");
		return img_WoodCase;
	}
	/**
	 * Same lazy read-then-cache pattern as getWoodCase_Image, for the bottle image.
	 */
	public final Image getBottle_Image(){
		if(img_Bottle == null)
			img_Bottle = ImageUnit.getImageFromRes("/barrier/bottle.png");
		return img_Bottle;
	}
	/**
	 * Same lazy read-then-cache pattern, for the water stone image.
	 */
	public final Image getWaterStone_Image(){
		if(img_WaterStone == null)
			img_WaterStone = ImageUnit.getImageFromRes("/barrier/water_Stone.png");
		return img_WaterStone;
	}
}
