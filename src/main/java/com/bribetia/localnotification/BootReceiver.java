/*
 * Hands the boot broadcast's context to NotificationUtil.restartAlarm and ignores the intent
 * itself, so any broadcast routed here restarts the alarms.
 */
package com.bribetia.localnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the stored alarms again when the device has booted (the manifest's BOOT_COMPLETED filter),
 * since a reboot clears them.
 */
public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationUtil.restartAlarm(context);
	}
}
