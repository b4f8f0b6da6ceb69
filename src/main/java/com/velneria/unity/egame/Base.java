/*
 * Initializes EgamePay and relays resume and pause events to EgameAgent, all through static
 * methods that keep no state.
 */
package com.velneria.unity.egame;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

public class Base {
	private static final String TAG = "EGame";
	
	public static void init(final Activity activity) {
		// Any exception from EgamePay.init is logged and swallowed, so a failed init never reaches
		// the caller.
		try {
			Log.d(TAG, "Init");
			EgamePay.init(activity);
		} catch (Exception ex) {
			Log.e(TAG, ex.toString());
		}
	}
	
	public static void onResume(Context ctx) {
		EgameAgent.onResume(ctx);
	}
	public static void onPause(Context ctx) {
		EgameAgent.onPause(ctx);
	}	
}
