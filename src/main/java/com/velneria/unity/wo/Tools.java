/*
 * Opens the dcLoader more-games screen on the UI thread of the Unity activity captured when the
 * object is built.
 */
package com.velneria.unity.wo;

import android.app.Activity;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class Tools {
	public static final String TAG = "UnityWOTools";
	
	Activity activity;
	
	public Tools() {
        // Read once here, so build this only after Unity has set currentActivity.
        activity = UnityPlayer.currentActivity;

        Log.d(TAG, "Initialized");
	}
	
    public void MoreGames() {
    	Log.d(TAG, "MoreGames");

    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run () {
    			Utils.getInstances().MoreGame(activity);
    		}
    	});
    }
    
    public void Exit() {
    	Log.d(TAG, "Exit");

    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run () {
    			Log.d(TAG, "Exit Not Implemented");
    		}
    	});
    }
}
