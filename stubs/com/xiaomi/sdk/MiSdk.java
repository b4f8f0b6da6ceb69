// Stand-in for the Xiaomi SDK: it only logs the init it is asked for.
package com.xiaomi.sdk;

import android.content.Context;
import android.util.Log;

public class MiSdk {
	private static final String TAG = "MiStandIn";

	public static void init(Context context, String appId, String appKey) {
		Log.i(TAG, "init " + appId + "|" + appKey);
	}
}
