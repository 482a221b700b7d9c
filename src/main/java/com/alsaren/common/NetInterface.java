/*
 * Keeps the saved-game record on the device, holds the platform id, and gives static tables for
 * items, prices and record field names. doLoadData reads the "SwordsMan_data" record, splits it on
 * '|', and writes the fields into Var and HttpIfaces. If no record exists, it writes the current
 * defaults through HttpIfaces.httpUpdateData, which ends in doUpdateData under the same key.
 * initNet must set gameSpId before saving, because httpUpdateData only rebuilds its strings for
 * two platform ids.
 */
package com.alsaren.common;

import com.alsaren.unit.HttpUnit;

import java.util.Vector;

import org.loon.framework.android.game.utils.RecordStoreUtils;

public class NetInterface {
	/**
	 * Platform ids compared against gameSpId, which is set only through initNet.
	 */
	public static final int SP_ZJ_HS = 1;
	public static final int SP_ZJ_TS = 2;
	public static final int SP_SX = 3;
	public static final int SP_JC_XS = 4;
	public static final int SP_GD_ZY = 5;
	public static final int SP_JS_ZY = 6;

	private static NetInterface httpIfaces = null;

	public static final int ITEM_FLASHATTACK = 0;// 急速闪电
	public static final int ITEM_WINDATTACK = 1;// 风
	public static final int ITEM_HPUP = 2;// 血量增加（血药）
	public static final int ITEM_ATKUP = 3;// 攻击力提升
	public static final int ITEM_ENEMYDIE = 4;// 敌人直接死亡
	public static final int ITEM_WEAPONUP = 5;// 武器等级提升
	public static final int ITEM_GOLDUP = 6;
	public static final int ITEM_RELIFE = 7;// 复活

	public static int myGold = 5;
	public static Vector ranks = new Vector();
	public static String myScore = "0";
	public static String myRank = "0";
	public static boolean isPaymentSucess = false;
	public static boolean isConsumeMax = false;
	public static String curCZFocus = "0";
	// 与服务器通讯密钥!
	public static String connect_key = "";
	// 对应道具给数
	public static final int[] propNumbers = { 1, 1, 10, 1, 1, 10, 500, 0, };

	// 对应道具实用性！
	public static final String[][] propInfo = {
			{ "DJ10702", "\ufffd\ufffd\ufffd\u0576" }, { "DJ10703", "\ufffd\ufffd\ufffd\u0576" },
			{ "DJ10706", "\ufffd\ufffd\ufffd\ufffd\u02ee" }, { "DJ10704", "\ufffd\ufffd\ufffd\ufffd" },
			{ "DJ10705", "\ufffd\u01f3\ufffd\ufffd\ufffd" }, { "DJ10708", "\ufffd\ufffd\uafa7" },
			{ "DJ10709", "\u0127\u02af\ufffd\ufffd" }, { "DJ10707", "\ufffd\ufffd\ufffd\ufffd\u02af" }, };

	/**
	 * The 13 names follow the order of the 13 fields in Var.otherStr: passGate, life, nine scores,
	 * help flag, weapon level.
	 */
	public static final String[][] otherInfo = { { "passGate", "" }, { "life", "" }, { "score0", "" },
			{ "score1", "" }, { "score2", "" }, { "score3", "" }, { "score4", "" }, { "score5", "" },
			{ "score6", "" }, { "score7", "" }, { "score8", "" }, { "help", "" }, { "weapon", "" } };

	public int gameSpId = 0;// 当前平台ID
	public int goldNum = 0;// 当前金币数

	public static final int[] propPrices = { 5, 12, 12, 18, 23, 7, 13, 4 };

	private NetInterface() {

	}

	public static NetInterface getInstance() {
		if (httpIfaces == null) {
			httpIfaces = new NetInterface();
		}
		return httpIfaces;
	}

	public void initNet(int spId) {
		gameSpId = spId;
	}

	public void doLoadData() {
		String datas = RecordStoreUtils.getString("SwordsMan_data");
		// A missing record is not an error: the current Var defaults are saved, so the next load
		// finds a record.
		if (datas == null) {
			HttpIfaces.getInstance().httpUpdateData();
			System.out.println("获取道具信息失败！数据恢复原始数据！");
			return;
		} else {
			// 124 is the char code of '|', the separator httpUpdateData writes.
			String[] allDatas = allPropDatas(datas, 124);
			// Any record that is not exactly 20 fields is ignored whole, and Var keeps its current
			// values.
			if (allDatas.length != 20)
				return;
			// Field layout: 0–6 item counts, 7 passGate, 8 life, 9–17 scores, 18 help flag, 19
			// weapon level. An empty or non-numeric field makes parseInt throw, and fields
			// assigned before it keep their new values.
			for (int i = 0; i < allDatas.length; i++) {
				if (allDatas[i] != null) {
					if((i< 7) ){
						Var.item[i] = Integer.parseInt(allDatas[i]);
					}
					if(i == 7){
						Var.passGate = Integer.parseInt(allDatas[i]);
					}
					if(i == 8 ){
						Var.life = Integer.parseInt(allDatas[i]);
					}
					
					if(i >= 9 && i <= 17){
						Var.score[i-9] = Integer.parseInt(allDatas[i]);
					}
					
					if(i == 18){
						HttpIfaces.isFirstHelpPlay = Integer.parseInt(allDatas[i]);
					}
					
					if(i == 19){
						Var.playerWeaponLevel = Integer.parseInt(allDatas[i]);
					}
					
				}
			}
		}
	}

	/**
	 * Overwrites the whole record; callers pass the full 20-field string.
	 */
	public void doUpdateData(String datas) {
		RecordStoreUtils.setBytes("SwordsMan_data", datas);
	}

	public void doGetRankData(int index) {
		if(gameSpId!= NetInterface.SP_GD_ZY){
			
		}
	}

	// -------------------------金币操作-----------------------------------------
	public void doGameCoinLoad() {
	}

	// -------------------------保存积分-----------------------------------------
	public void doSavaScore() {
		// Sums only the scores of gates passed so far. For example, passGate 2 with scores 100 and
		// 250 gives 350. passGate must not exceed the nine score slots.
		Var.totalScore = 0;
		for (int i = 0; i < Var.passGate; i++) {
			Var.totalScore += Var.score[i];

		}
		myScore = "" + Var.totalScore;
		Var.myScore = myScore;
		// The total is mirrored into both myScore fields before the rank update is sent.
		HttpUnit.getInstance().updateRank(null);
	}

	// -------------------------获取服务器配置-----------------------------------------
	public void doLoadConfig() {
		
	}


	/**
	 * Splits on the index char, then keeps from each piece only the text after the first index2
	 * char, or the whole piece when there is none (indexOf gives -1, so the substring starts at
	 * 0). A piece whose remainder is empty stays null. For example, "a=1|b=" with '|' and '='
	 * gives ["1", null].
	 */
	private static String[] allPropDatas(String query,int index,int index2) {
		Vector v = new Vector();
		int pos = 0, start = 0;
		while ((pos = query.indexOf(index, start)) >= 0) {
			v.addElement(query.substring(start, pos));
			start = pos + 1;
		}
		v.addElement(query.substring(start));
		String[] result = new String[v.size()];
		String[] LastResult = new String[result.length];
		v.copyInto(result);
		for (int i = 0; i < result.length; i++) {
			if (result[i].substring(result[i].indexOf(index2) + 1,
					result[i].length()) != "")
				if (!result[i].substring(result[i].indexOf(index2) + 1,result[i].length()).equals(""))
					if (result[i].substring(result[i].indexOf(index2) + 1, result[i].length()) != null) 
						if (!result[i].substring(result[i].indexOf(index2) + 1,result[i].length()).equals(null)) 
							LastResult[i] = result[i].substring(result[i].indexOf(index2) + 1, result[i].length());
		}
		return LastResult;
	}
	
	
	/**
	 * Splits on every occurrence of the char and keeps empty pieces, including a trailing one. So
	 * "a||b|" gives ["a", "", "b", ""], and the field count equals the separator count plus one.
	 */
	private static String[] allPropDatas(String query,int index) {
		Vector v = new Vector();
		int pos = 0, start = 0;
		while ((pos = query.indexOf(index, start)) >= 0) {
			v.addElement(query.substring(start, pos));
			start = pos + 1;
		}
		v.addElement(query.substring(start));
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

}
