// Stand-in for the Baidu SDK: an init reports success at once; the rest only logs what it is told.
package com.baidu.sdk;

import android.app.Activity;
import android.util.Log;

public class BaiduSdk {
	private static final String TAG = "BaiduStandIn";
	public static final int INIT_SUCCESS = 0;

	public interface InitListener {
		void onInitResult(int code);
	}

	public static void init(Activity activity, boolean isLandscape, InitListener listener) {
		Log.i(TAG, "init landscape=" + isLandscape);
		listener.onInitResult(INIT_SUCCESS);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "statistics onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "statistics onPause");
	}

	public static void stopSuspensionService(Activity activity) {
		Log.i(TAG, "stopSuspensionService");
	}
}
