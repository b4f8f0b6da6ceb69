/*
 * Passes the app id and key to the Xiaomi SDK's init, after logging both under the Mi tag.
 */
package com.velneria.unity.mi;

import android.content.Context;
import android.util.Log;

import com.xiaomi.sdk.MiSdk;

public class Base {
	private static final String TAG = "Mi";
	
	public static void Init(Context context, String appId, String appKey) {
		Log.d(TAG, "Init: " + appId + "|" + appKey);
		MiSdk.init(context, appId, appKey);
	}
}
