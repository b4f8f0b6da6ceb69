/*
 * Connects Unity to the purchase SDK. The constructor stores the callbacks and the app id and key,
 * then calls init, which on the UI thread gets the Purchase singleton, sets the app info and
 * initialises it with this object as listener. pay builds the SDK pay code and orders on the UI
 * thread. The SDK answers through onBillingFinish, which turns result codes into onPaySuccess or
 * onPayFailed on the callbacks. The other listener methods only log or do nothing.
 */
package com.velneria.unity.mm.smspay.offline;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * This class is plugin for mm purchase
 * 
 */
public class PayPlugin implements OnPurchaseListener {

    /**
     * Assigned only inside init's UI-thread task. Both init and Pay go through runOnUiThread, so
     * the order task runs after the task that assigns this.
     */
    private Purchase purchase;
   
	/**
	 * Receives onPaySuccess or onPayFailed from onBillingFinish.
	 */
	Callbacks callbacks;
    private String APPKEY;
    private String APPID;
    
    /**
     * Always this object. It is kept in a field because inside the anonymous Runnables "this"
     * would be the Runnable, not the plugin.
     */
    private OnPurchaseListener listener;  
	public static final String TAG = "UnityMMSMSPayOffline";
	
	Activity activity;
	
	public PayPlugin(Callbacks callbacks, String appid, String appkey) {      	
		
		this.callbacks = callbacks; 
		APPID = appid;
		APPKEY = appkey;
		
		listener = this;	
		// Read once here, and every later UI-thread post and SDK call uses this activity.
		activity = UnityPlayer.currentActivity;
		Log.d(TAG,"Initialized");
		// Runs from the constructor, so construction also starts SDK setup.
		init();
	}
	 
	
	/**
     * 发起计费请求.
     * @param payParams
     *            支付必须参数信息
     */
    private void Pay(final HashMap<String, String> payParams) {
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
		        // Only the PAYCODE entry of the map is used.
		        purchase.order(activity, payParams.get("PAYCODE"), listener);
			}
		});
    }
    
    /**
     * 初始化接口.
     */
    public void init() {
    	Log.d(TAG,"Init: "+APPID+"|"+APPKEY);
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
	        purchase = Purchase.getInstance();
	        
	        purchase.setAppInfo(APPID,APPKEY);
	              
	        /*  SDK初始化 */
	        purchase.init(activity, listener);
	        Log.d(TAG,"Init done");
			}
    	});
    }
    
    
	public void pay(String payCode) {
		Log.d(TAG,"Pay: "+payCode);
		final HashMap<String, String> payParams = new HashMap<String, String>();	
		 // The SDK pay code is the app id followed by the given code, e.g. app id "A1" and code
		 // "07" give "A107".
		 payParams.put("PAYCODE", APPID+payCode);
		 Pay(payParams);
	}
    
       /*SDK初始化结果回调 */
       public void onInitFinish(int resultCode)	{
		        // The init result is only logged. pay neither waits for it nor checks it.
		        Log.d(TAG,"Init finish, status code = " + resultCode);			
	   }
        
        /*查询订购关系接口回调
         * resultCode为101时表示该商品已购买，其它情形请参照Purchase.getReason(int resultCode)
         */
       public void onQueryFinish(int resultCode, HashMap tradeInfo)	{
                 Log.d(TAG,"license finish, status code = " + resultCode);
		         String resultInfo = "查询成功,该商品已购买";
		         // tradeInfo is read only on 101, so other codes also work with a null map.
		         if(resultCode == 101) {  
                     String leftday = (String) tradeInfo.get("LeftDay");
                     // Each field is appended only when present and not blank, so missing keys
                     // only shorten the log text.
                     if (leftday != null && leftday.trim().length() != 0) {
                         resultInfo += ",剩余时间 ： " + leftday;
                     }
                     String orderID = (String) tradeInfo.get("OrderId");
                     if (orderID != null && orderID.trim().length() != 0) {
                         resultInfo += ",OrderID ： " + orderID;
                     }
                     String paycode = (String) tradeInfo.get("Paycode");
                     if (paycode != null && paycode.trim().length() != 0) {
                         resultInfo += ",Paycode:" + paycode;
                     }
	            }
	            else {
	            	 resultInfo = "查询结果：" + Purchase.getReason(resultCode); 
	            }
	            Log.d(TAG,resultInfo);
	   } 
       
        /*计费结果回调，resultCode为102、104、1001时视为成功，其他为计费失败
         */
       public void onBillingFinish(int resultCode,	HashMap tradeInfo)	{
	        Log.d(TAG,"billing finish, status code = " + resultCode);
	        String resultInfo = "订购结果：订购成功";	  
	        
	        // Any code other than 102, 104 and 1001 counts as failure, e.g. 1001 takes the success
	        // branch and 103 ends here.
	        if (resultCode != 102 && resultCode != 104 && resultCode != 1001) {
	        	resultInfo = "订购结果：" + Purchase.getReason(resultCode);
                Log.e(TAG,"道具支付失败，错误代码：" + resultCode);

                //执行失败的回调方法
                callbacks.onPayFailed((String) tradeInfo.get("Paycode"), resultCode);  
	        } else if (tradeInfo != null) {
	            String leftday = (String) tradeInfo.get("LeftDay");
	            if (leftday != null && leftday.trim().length() != 0) {
	                    resultInfo += ",剩余时间 ： " + leftday;
	                }
	            String orderID = (String) tradeInfo.get("OrderId");
	            if (orderID != null && orderID.trim().length() != 0) {
	                    resultInfo += ",OrderID ： " + orderID;
	                }
				String paycode = (String) tradeInfo.get("Paycode");
	            if (paycode != null && paycode.trim().length() != 0) {
	                    resultInfo += ",Paycode:" + paycode;
	                }
				String tradeID = (String) tradeInfo.get("TradeID");
	            if (tradeID != null && tradeID.trim().length() != 0) {
                    resultInfo += ",tradeID:" + tradeID;
                }
				String ordertype = (String) tradeInfo.get("OrderType");
	            if (ordertype != null && ordertype.trim().length() != 0) {
                    resultInfo += ",ORDERTYPE:" + ordertype;
                }
	             Log.i(TAG,"道具支付成功");

	             //执行成功的回调方法
	             callbacks.onPaySuccess(paycode);
	         }
	         Log.d(TAG,resultInfo);
	   } 
       /*退订结果回调 */
       public void onUnsubscribeFinish(int resultCode)	{
    	    // Unsubscribe results are only logged.
    	    Log.d(TAG,"退订结果：" + Purchase.getReason(resultCode));	   
	   } 
       /*计费SDK的扩展接口，此处不做处理*/
        @Override
        public void onBeforeDownload()	{
       
       } 
        @Override
        public void onAfterDownload()	{
       
       }
        @Override
        public void onBeforeApply()	{
        
        }
        @Override
        public void onAfterApply()	{
        
        }
	}
