package com.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alsaren.luanch.LaunchAndriod;

/**
 * Carries the billing listener's results to the activity on the UI thread.
 */
public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 1;

	private Context context;

	public IAPHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
			// 关闭 onCreate 打开的 "请稍候..." 对话框
			if (context instanceof LaunchAndriod) {
				((LaunchAndriod) context).dismissProgressDialog();
			}
			break;
		}
	}
}
