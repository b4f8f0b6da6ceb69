// Stand-in for the MM billing SDK: no carrier, no SMS. An init succeeds; an order answers unpaid
// (a failed payment carrying the ordered pay code) unless a test sets orderResult.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	private static final String TAG = "MMStandIn";
	public static final int INIT_OK = 100;
	public static final int NOT_PAID = 401;
	/** The result code that order answers with; only a test sets it. */
	public static int orderResult = NOT_PAID;

	private static final Purchase instance = new Purchase();
	private String appId;

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId + "|" + appKey);
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init " + appId);
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		Log.i(TAG, "order " + paycode + " -> " + orderResult);
		HashMap<String, String> tradeInfo = new HashMap<String, String>();
		tradeInfo.put("Paycode", paycode);
		listener.onBillingFinish(orderResult, tradeInfo);
	}

	public static String getReason(int resultCode) {
		switch (resultCode) {
			case INIT_OK: return "init ok";
			case 102: case 104: case 1001: return "paid";
			case NOT_PAID: return "not paid";
			default: return "code " + resultCode;
		}
	}
}
