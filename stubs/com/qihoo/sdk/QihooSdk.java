// Stand-in for the 360 SDK: it only logs the init and destroy it is asked for.
package com.qihoo.sdk;

import android.app.Activity;
import android.util.Log;

public class QihooSdk {
	private static final String TAG = "QH360StandIn";

	public static void init(Activity activity, boolean isLandscape) {
		Log.i(TAG, "init landscape=" + isLandscape);
	}

	public static void destroy(Activity activity) {
		Log.i(TAG, "destroy");
	}
}
