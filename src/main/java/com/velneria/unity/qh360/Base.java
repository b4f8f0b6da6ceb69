/*
 * Forwards init and destroy to the 360 SDK, passing the activity and orientation through unchanged
 * and logging only the init.
 */
package com.velneria.unity.qh360;

import android.app.Activity;
import android.util.Log;

import com.qihoo.sdk.QihooSdk;

public class Base {
	private static final String TAG = "QH360";
	
	public static void init(Activity activity, Boolean isLandscape) {
		Log.d(TAG, "Init");
		QihooSdk.init(activity, isLandscape);
	}
	
	public static void destroy(Activity activity) {
		QihooSdk.destroy(activity);
	}
}
