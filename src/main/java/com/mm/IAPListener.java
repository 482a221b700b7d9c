package com.mm;

import android.content.Context;

import com.alsaren.common.NetInterface;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Billing results. Called on whatever thread init or order ran on, so UI work goes through the
 * handler. No gold is granted: the code names no amount for a paid charge.
 */
public class IAPListener implements OnPurchaseListener {

	private Context context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = context;
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		iapHandler.sendEmptyMessage(IAPHandler.INIT_FINISH);
	}

	public void onBillingFinish(int code, HashMap info) {
		NetInterface.isPaymentSucess = code == Purchase.ORDER_OK;
	}
}
