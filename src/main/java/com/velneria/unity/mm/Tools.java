/*
 * Gives Unity a Java object whose Exit and MoreGames calls log, then post a task to the activity's
 * UI thread that only logs again.
 */
package com.velneria.unity.mm;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Tools {
	public static final String TAG = "UnityMMTools";
	
	Activity activity;
	
	public Tools()
	{
		// Read once here, so every later call posts to this same activity.
		activity = UnityPlayer.currentActivity;
		
		Log.d(TAG,"Initialized");
	}
	
	public void Exit()
	{
		Log.d(TAG,"Exit");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				Log.d(TAG,"Exit Not Implemented");
			}
		});
	}
	
	public void MoreGames()
	{
		Log.d(TAG,"MoreGames");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				Log.d(TAG,"MoreGames Not Implemented");
			}
		});
	}
}
