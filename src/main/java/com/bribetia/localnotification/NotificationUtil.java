/*
 * Schedules local notifications with AlarmManager and keeps a copy of each pending alarm in the
 * "AlarmPerference" SharedPreferences file, keyed by the decimal id, so the alarms can be rebuilt
 * later. setAlarmTime schedules a broadcast with action
 * android.intent.action.NOTIFICATION_BROADCAST that carries title, message and id. addNotification
 * posts the notification itself and drops the saved entry. restartAlarm replays the saved entries
 * without saving them again. The cancel methods rebuild the broadcast with the same request code
 * so AlarmManager finds it, then delete the stored entries.
 */
package com.bribetia.localnotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.util.AndroidException;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class NotificationUtil{
	/**
	 * Name of the SharedPreferences file that holds one "title/message/when" string per pending
	 * alarm id.
	 */
	public static final String ALARM_PERFERENCE = "AlarmPerference";
	
	/**
	 * Separator between the stored fields; encodeField escapes it inside title and message.
	 */
	public static final String ALARM_PERFERENCE_SPERATOR = "/";


	/**
	 * 添加一则即时通知，无闹钟
     * @param id 通知ID
     * @param title 通知标题
     * @param message 通知内容
	 * @param context 上下文
	 */
	public static void addNotification(int id, String title, String message, Context context)
	{
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
		try {
			// Tapping opens the activity whose class name is read from the "MainActitity"
			// meta-data. If that class can't be found, ClassNotFoundException skips both notify
			// and removeAlarmPerference, so the saved entry stays.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,new Intent(context, Class.forName(getMainActivityName(context))), 0);
			
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
			.setSmallIcon(R.drawable.ic_launcher)
	    	.setDefaults(Notification.DEFAULT_ALL)
	    	.setContentTitle(title)
	        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
	        .setContentText(message);
			
		    // Auto-cancel removes the notification once the user taps it.
		    mBuilder.setContentIntent(contentIntent).setAutoCancel(true);
		    
		    // The alarm id doubles as the notification id, so a later notification with the same
		    // id replaces the shown one.
		    mNotificationManager.notify(id, mBuilder.build());
			
			// The alarm has fired, so restartAlarm no longer needs its saved entry.
			removeAlarmPerference(Integer.toString(id), context);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (AndroidException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * 设置一则闹钟
     * @param id 通知ID
     * @param title 通知标题
     * @param content 通知内容
	 * @param when 闹钟时间的期望时间
	 * @param context 上下文
	 */
	public static void setAlarmTime(int id, String title, String content, long when, Context context) {
		setAlarmTime(id, title, content, when, context, true);
	}

	/**
	 * restartAlarm passes isNewAlarm false, so replaying an entry does not write back the entry
	 * being read.
	 */
	public static void setAlarmTime(int id, String title, String content, long when, Context context, boolean isNewAlarm) {
		Intent intent = new Intent("android.intent.action.NOTIFICATION_BROADCAST");
        intent.putExtra("title", title);
        intent.putExtra("message", content);
        intent.putExtra("id", id);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The id is the request code and FLAG_UPDATE_CURRENT is set, so scheduling an id that is
		// already pending replaces its extras and, through AlarmManager.set, its time rather than
		// adding a second alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// when is an absolute wall-clock time in milliseconds; RTC_WAKEUP wakes the device when it
		// comes.
		am.set(AlarmManager.RTC_WAKEUP, when, sender);

		if (isNewAlarm) {
			saveAlarm(Integer.toString(id), title, content, when, context);
		}
    }
	
	private static void saveAlarm(String id, String title, String message, long when, Context context){
		SharedPreferences alarmPreferences = context.getSharedPreferences(ALARM_PERFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alarmPreferences.edit();
		StringBuilder sb = new StringBuilder();
		// Stored as "title/message/when", e.g. title "Hi", message "Back soon", when 5000 gives
		// "Hi/Back soon/5000". A "/" in title or message is stored as "%2F" (and "%" as "%25"), so
		// restartAlarm can split on "/" and read the first three parts.
		sb.append(encodeField(title)).append(ALARM_PERFERENCE_SPERATOR).append(encodeField(message));
		sb.append(ALARM_PERFERENCE_SPERATOR).append(when);
		editor.putString(id, sb.toString());
		// commit writes synchronously, so the entry is stored before the method returns.
		editor.commit();
	}
	
	private static String encodeField(String field) {
		// "%" is escaped before "/", so a literal "%2F" in the text becomes "%252F" and decodes
		// back unchanged. String.valueOf turns a null field into the text "null".
		return String.valueOf(field).replace("%", "%25").replace(ALARM_PERFERENCE_SPERATOR, "%2F");
	}

	private static String decodeField(String field) {
		// Undoes encodeField with "/" restored first. For "%252F" the first replace finds no
		// "%2F", and the second gives "%2F", the original text.
		return field.replace("%2F", ALARM_PERFERENCE_SPERATOR).replace("%25", "%");
	}

	private static void removeAlarmPerference(String id, Context context) {
		SharedPreferences alarmPreferences = context.getSharedPreferences(ALARM_PERFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alarmPreferences.edit();
		editor.remove(id);
		editor.commit();
	}

	/**
	 * 根据保存的闹钟的信息，重新设置闹钟
	 * @param context 上下文
	 */
	public static void restartAlarm(Context context){
		SharedPreferences alarmPreferences = context.getSharedPreferences(ALARM_PERFERENCE, Context.MODE_PRIVATE);
		Map<String, ?> map = alarmPreferences.getAll();
		for(Map.Entry<String, ?> entry: map.entrySet()){
			// Keys are the decimal ids written by saveAlarm; a non-numeric key throws
			// NumberFormatException.
			int id = Integer.parseInt(entry.getKey());
			String value = entry.getValue().toString();
			Log.i("BootReceiver", ""+id+value);
			if(value!=null && !"".equals(value)){
				String[] valStrings = value.split(ALARM_PERFERENCE_SPERATOR);
				// Entries with fewer than three parts are skipped. The time is handed back to
				// AlarmManager as stored, even if it has already passed.
				if(valStrings.length>=3){
					// Passing false leaves the stored entry untouched instead of writing it again.
					setAlarmTime(id, decodeField(valStrings[0]), decodeField(valStrings[1]), Long.parseLong(valStrings[2]), context, false);
				}
			}
		}
	}

	/**
	 * 取消所有闹钟
	 * @param context 上下文
	 */
	public static void cancelAllAlarms(Context context) {
		// must match the intent used in setAlarmTime so the pending alarms are found
		Intent resultIntent = new Intent("android.intent.action.NOTIFICATION_BROADCAST");

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		SharedPreferences alarmPreferences = context.getSharedPreferences(ALARM_PERFERENCE, Context.MODE_PRIVATE);
		Map<String, ?> map = alarmPreferences.getAll();
		// Only ids still stored in preferences are reached, so the stored map is the only record
		// of what gets cancelled.
		for(String key : map.keySet()){
			int id = Integer.parseInt(key);
			PendingIntent sender = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(sender);
		}
		SharedPreferences.Editor editor = alarmPreferences.edit();
		// The whole file is cleared after cancelling, so restartAlarm has nothing left to replay.
		editor.clear();
		editor.commit();
	}

	/**
	 * 取消一则闹钟
	 * @param id 通知ID
	 * @param context 上下文
	 */
	public static void cancelAlarm(int id, Context context) {
		// must match the intent used in setAlarmTime so the pending alarm is found
		Intent resultIntent = new Intent("android.intent.action.NOTIFICATION_BROADCAST");
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(sender);
		
		//remove from preference
		SharedPreferences alarmPreferences = context.getSharedPreferences(ALARM_PERFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alarmPreferences.edit();
		// Removing the entry keeps restartAlarm from scheduling the cancelled id again.
		editor.remove(Integer.toString(id));
		editor.commit();
	}

    public static String getAppLable(Context pContext) {
        PackageManager lPackageManager = pContext.getPackageManager();
        ApplicationInfo lApplicationInfo = null;
        try {
             lApplicationInfo = lPackageManager.getApplicationInfo(
            pContext.getApplicationInfo().packageName, 0);
           } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) (lApplicationInfo != null ? lPackageManager.getApplicationLabel(lApplicationInfo) : "Unknown");
     }

	private static String getMainActivityName(Context context) throws AndroidException {
		ApplicationInfo appInfo = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		// Reads the "MainActitity" entry from the manifest meta-data. A missing package raises
		// NameNotFoundException, which addNotification catches as AndroidException.
		return appInfo.metaData.getString("MainActitity");
	}

}
