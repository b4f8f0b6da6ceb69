// Stand-in for the Unicom billing SDK: no carrier, no SMS. An init succeeds; a pay answers unpaid
// (flag 2, failed, with flag2 NOT_PAID and the caller's pay code) unless a test sets payFlag.
package com.unicom.dcLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class Utils {
	private static final String TAG = "UnicomStandIn";
	public static final int NOT_PAID = 1;
	/** 1 paid, 2 failed (with payFlag2), 3 cancelled; only a test sets them. */
	public static int payFlag = 2;
	public static int payFlag2 = NOT_PAID;

	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK");
		listener.PayResult(null, 1, 0, null);
	}

	public void pay(Activity activity, String paycode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + paycode + " -> " + payFlag);
		listener.PayResult(paycode, payFlag, payFlag == 2 ? payFlag2 : 0, payFlag == 2 ? "not paid" : null);
	}

	public void MoreGame(Activity activity) {
		Log.i(TAG, "MoreGame");
		new AlertDialog.Builder(activity).setMessage("More games").setPositiveButton("OK", null).show();
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause");
	}
}
