/*
 * Starts an EgamePay purchase for one pay code and reports the outcome through a Callbacks
 * instance supplied by the caller. The public pay method wraps the code in a parameter map. The
 * private Pay method posts the SDK call to the activity's UI thread. Its listener sends success,
 * failure and cancel to the matching callback.
 */
package com.velneria.unity.egame.smspay.offline;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class PayPlugin {
	public static final String TAG = "UnityEGameSMSPayOffline";
	
	Callbacks callbacks;
	Activity activity;
	
	public PayPlugin(Callbacks callbacks) {
		activity = UnityPlayer.currentActivity;
		
		this.callbacks = callbacks;
        Log.d(TAG, "Initialized");
	}
	
	private void Pay(final HashMap<String, String> payParams) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.pay(activity, payParams,
					new EgamePayListener() {

						@Override
						public void paySuccess(Map<String, String> params) {
							//支付成功，游戏增加道具
							Log.i(TAG,"道具支付成功");
							// The alias is read from the map the SDK hands back, not from
							// payParams; for pay("A1") the map sent is {toolsAlias=A1}.
							callbacks.onPaySuccess(params.get("toolsAlias"));
						}

						@Override
						public void payFailed(Map<String, String> params, int errorInt) {
							//支付失败，输出错误代码
							Log.e(TAG,"道具支付失败，错误代码：" + errorInt);
							// errorInt is passed on unchanged as the callback's errorCode.
							callbacks.onPayFailed(params.get("toolsAlias"), errorInt);					
						}

						@Override
						public void payCancel(Map<String, String> params) {
							//支付取消
							Log.w(TAG,"道具支付已取消");
							callbacks.onPayCancel(params.get("toolsAlias"));
						}		
				});
			}
		});
	}

	public void pay(String payCode) {
		Log.d(TAG, "Pay: " + payCode);
		
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", payCode);
		Pay(payParams);
	}
}
