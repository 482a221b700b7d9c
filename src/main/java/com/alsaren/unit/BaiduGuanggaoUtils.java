/*
 * Holds one lazily created shared instance whose only action hands control straight to the
 * listener passed to showBaiduGG.
 */
package com.alsaren.unit;

import com.alsaren.luanch.LaunchAndriod;

public class BaiduGuanggaoUtils {

	private static BaiduGuanggaoUtils instance = null;
	
	private BaiduGuanggaoUtils() {
		super();
	}

	public static synchronized BaiduGuanggaoUtils instance() {
		if (instance == null) {
			instance = new BaiduGuanggaoUtils();
		}
		return instance;
	}

	public void showBaiduGG(LaunchAndriod.BaiduGGListener listener)throws Exception {
		
		// A null listener makes this call throw NullPointerException.
		listener.onBaiduGuanggao();

	}
	
}
