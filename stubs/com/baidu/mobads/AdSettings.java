// Stand-in for the ad SDK's settings: the keys are kept nowhere.
package com.baidu.mobads;

public class AdSettings {

	public static void setKey(String[] keys) {
	}
}
