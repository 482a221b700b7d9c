// Stand-in for the analytics SDK: every call is only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "analytics";

	public static void onEvent(Context context, String id) {
		Log.i(TAG, "event " + id);
	}

	public static void onEventBegin(Context context, String id) {
		Log.i(TAG, "begin " + id);
	}

	public static void onEventEnd(Context context, String id) {
		Log.i(TAG, "end " + id);
	}

	/**
	 * The SDK counts sessions from onResume and onPause; this stub keeps no session.
	 */
	public static void onResume(Context context) {
		Log.i(TAG, "resume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause");
	}
}
