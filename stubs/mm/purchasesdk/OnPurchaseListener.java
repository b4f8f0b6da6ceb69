// Stand-in for the MM billing SDK's listener: the eight answers that the SDK gives its caller.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int resultCode);
	void onQueryFinish(int resultCode, HashMap tradeInfo);
	void onBillingFinish(int resultCode, HashMap tradeInfo);
	void onUnsubscribeFinish(int resultCode);
	void onBeforeDownload();
	void onAfterDownload();
	void onBeforeApply();
	void onAfterApply();
}
