/*
 * Static entry points that hand notification scheduling and cancelling to NotificationUtil. Each
 * one passes UnityPlayer.currentActivity as the context, so it depends on that activity being set.
 */
package com.bribetia.localnotification;

import com.unity3d.player.UnityPlayer;

public class LocalNotification {
	
    public static void clearNotification(int id){
    	NotificationUtil.cancelAlarm(id, UnityPlayer.currentActivity);
    }
    
    public static void clearAllNotifications(){
        NotificationUtil.cancelAllAlarms(UnityPlayer.currentActivity);
    }
	
	public static void showNotification(int id, String title, String content, long when){
		NotificationUtil.setAlarmTime(id, title, content, when, UnityPlayer.currentActivity);
	}
	
	public static void showNotification(int id, String content, long when) {
        // With no title given, the app's label from the package manager is used, or "Unknown" if
        // the lookup fails.
        String title = NotificationUtil.getAppLable(UnityPlayer.currentActivity);
		NotificationUtil.setAlarmTime(id, title, content, when, UnityPlayer.currentActivity);
	}
}
