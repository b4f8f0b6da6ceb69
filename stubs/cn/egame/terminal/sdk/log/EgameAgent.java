// Stand-in for the EGame statistics agent: it only logs the lifecycle calls it is told.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {
	private static final String TAG = "EGameStandIn";

	public static void onResume(Context context) {
		Log.i(TAG, "agent onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "agent onPause");
	}
}
