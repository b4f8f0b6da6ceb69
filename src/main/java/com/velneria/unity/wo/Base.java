/*
 * Initializes the dcLoader SDK through the shared Utils.getInstances() object and forwards resume
 * and pause events to that same object.
 */
package com.velneria.unity.wo;

import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class Base {
	private static final String TAG = "WO";
	
	public static void Init(Context context) {
		try {
			Log.d(TAG, "InitSDK");

			Utils.getInstances().initSDK(context, new Utils.UnipayPayResultListener() {
				@Override
				public void PayResult(String paycode, int flag, int flag2, String error) {
					// The init listener only logs, and only when error is neither null nor empty;
					// paycode and both flags are printed with it.
					if (error != null && !"".equals(error)) {
						Log.e(TAG, String.format("InitSDK Error: %s|%s|%s|%s", paycode, flag, flag2, error));
					}
				}
			});
		} catch (Exception ex) {
			Log.e(TAG, ex.toString());
		}
	}
	
	public static void onResume(Context ctx) {
		Utils.getInstances().onResume(ctx);
	}
	public static void onPause(Context ctx) {
		Utils.getInstances().onPause(ctx);
	}

}
