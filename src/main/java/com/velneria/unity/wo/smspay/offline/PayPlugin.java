/*
 * Starts a dcLoader purchase for one pay code and sends the result to a Callbacks instance. pay
 * stores the code under PAYCODE. Pay reads it back on the activity's UI thread and calls
 * Utils.pay. The listener chooses a callback from the flag value.
 */
package com.velneria.unity.wo.smspay.offline;

import android.app.Activity;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class PayPlugin {
	public static final String TAG = "UnityWOSMSPayOffline";
	
	private Activity activity;
	private Callbacks callbacks;
	
	public PayPlugin(Callbacks callbacks) {
		activity = UnityPlayer.currentActivity;
		
		this.callbacks = callbacks;
        Log.d(TAG, "Initialized");
	}
	
	private void Pay(final HashMap<String, String> payParams) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.getInstances().pay(activity , payParams.get("PAYCODE") , new Utils.UnipayPayResultListener() 
			{
				@Override  
				public void PayResult(String paycode, int flag, int flag2,String error) 
				{  
					// Flag 1 calls onPaySuccess, 2 calls onPayFailed with flag2 as its code, and 3
					// calls onPayCancel; for any other flag no callback fires.
					switch(flag)
					{  
						case 1:  
							Log.i(TAG, "道具支付成功");
							callbacks.onPaySuccess(paycode);
							break;  
						case 2:                                    
							Log.e(TAG, "道具支付失败，错误代码：" + flag2);
							Log.e(TAG, "Code: " + paycode);
							Log.e(TAG, "CallbackResult: " + flag);
							Log.e(TAG, "CallbackType: " + flag2);
							Log.e(TAG, "Error: " + error);
							callbacks.onPayFailed(paycode, flag2);
							break;  	
						case 3:
							Log.w(TAG, "道具支付已取消");
							callbacks.onPayCancel(paycode);
							break;
						default:
							break;  
					}  
				}  
			});
			}
		});
	}
	
	public void pay(String payCode) {
		Log.d(TAG, "Pay: " + payCode);
		
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("PAYCODE", payCode);
		Pay(payParams);
	}
}
