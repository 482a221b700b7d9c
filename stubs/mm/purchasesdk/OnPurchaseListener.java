// Stand-in for the billing SDK's listener: only the two callbacks the game's listener needs.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap info);
}
