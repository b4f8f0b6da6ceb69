/*
 * Wraps the Baidu SDK calls the game makes as static methods that hold no state. Each method
 * passes the activity straight through. Only init reports back, and only on success, through the
 * Runnable it is given.
 */
package com.velneria.unity.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.sdk.BaiduSdk;

public class Base {
	private static final String TAG = "Baidu";
	
	/**
	 * onSuccess runs only when the SDK reports a successful init; a failure is only logged.
	 */
	public static void init(final Activity activity, Boolean isLandscape, final Runnable onSuccess) {
		Log.d(TAG, "Init");
		BaiduSdk.init(activity, isLandscape, new BaiduSdk.InitListener() {
			@Override
			public void onInitResult(int code) {
				if (code == BaiduSdk.INIT_SUCCESS) {
					// onSuccess must not be null, or a successful init throws here.
					onSuccess.run();
				} else {
					Log.e(TAG, "Init failed: " + code);
				}
			}
		});
	}
	
	public static void resumeBaiduMobileStatistic(Activity activity) {
		BaiduSdk.onResume(activity);
	}
	public static void pauseBaiduMobileStatistic(Activity activity) {
		BaiduSdk.onPause(activity);
	}
	public static void stopSuspensionService(Activity activity) {
		BaiduSdk.stopSuspensionService(activity);
	}
}
