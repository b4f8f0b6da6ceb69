/*
 * Opens EgamePay's more-games screen or its exit prompt, and each call posts its work to the UI
 * thread of the activity captured at construction. When the exit listener reports exit, the
 * activity is finished.
 */
package com.velneria.unity.egame;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.unity3d.player.UnityPlayer;

public class Tools {
    public static final String TAG = "UnityEGameTools";

    Activity activity;
    
    public Tools() {
        // Read only once, so the object must be built after Unity has set currentActivity; later
        // calls use this reference and do not reread it.
        activity = UnityPlayer.currentActivity;

        Log.d(TAG, "Initialized");
    }
    
    public void MoreGames() {
    	Log.d(TAG, "MoreGames");

    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run () {
    			EgamePay.moreGame(activity);
    		}
    	});
    }
    
    public void Exit() {
    	Log.d(TAG, "Exit");

    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run () {
    			EgamePay.exit(activity, new EgameExitListener() {
    				@Override
    				public void exit() {
    					activity.finish();
    				}
    				
    				@Override
    				public void cancel() {
    				}
    			});
    		}
    	});
    }
}
