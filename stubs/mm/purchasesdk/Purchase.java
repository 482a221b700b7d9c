// Stand-in for the billing SDK: init succeeds, every order is kept and answered "not paid".
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * The listener is called at once, on the caller's thread, before init or order returns.
 */
public class Purchase {

	public static final int INIT_OK = 0;
	public static final int ORDER_OK = 1;
	public static final int ORDER_NOT_PAID = 2;

	private static final Purchase instance = new Purchase();

	private volatile String lastPaycode = null;
	private volatile int lastCount = 0;

	private Purchase() {
	}

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
		lastPaycode = paycode;
		lastCount = count;
		listener.onBillingFinish(ORDER_NOT_PAID, new HashMap());
	}

	/** Paycode of the last order, or null before any. */
	public String getLastPaycode() {
		return lastPaycode;
	}

	/** Count of the last order, or 0 before any. */
	public int getLastCount() {
		return lastCount;
	}
}
