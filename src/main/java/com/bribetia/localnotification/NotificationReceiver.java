/*
 * Turns an alarm broadcast's extras into a notification: the id (0 when the extra is missing),
 * title and message go unchanged to NotificationUtil.addNotification with the receiver's context.
 */
package com.bribetia.localnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm broadcast that NotificationUtil.setAlarmTime schedules and shows its
 * notification.
 */
public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationUtil.addNotification(intent.getIntExtra("id", 0), intent.getStringExtra("title"), intent.getStringExtra("message"), context);
	}
}
