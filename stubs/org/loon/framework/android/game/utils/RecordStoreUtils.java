// Stand-in for the 2D engine: small persistent key/value store over SharedPreferences.
package org.loon.framework.android.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public class RecordStoreUtils {

	private static SharedPreferences getStore() {
		return LGameAndroid2DActivity.getGameContext().getSharedPreferences("records",
				Context.MODE_PRIVATE);
	}

	// Null when the key was never stored.
	public static String getString(String key) {
		return getStore().getString(key, null);
	}

	// commit(), not apply(): the game may end with System.exit right after a write.
	public static void setBytes(String key, String value) {
		getStore().edit().putString(key, value).commit();
	}
}
