/*
 * Writes debug and error lines to Android's log under the single tag TTUnity.
 */
package com.velneria.unity;

import android.util.Log;

public class Prt {
	private static final String TAG = "TTUnity";
	
	public static void d(String msg) {
		Log.d(TAG, msg);
	}
	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
