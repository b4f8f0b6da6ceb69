/*
 * Walks the launch chain the way Android would. It starts from the manifest's launch intent,
 * builds each activity, and follows the next activity that one started, until none is started. It
 * then drives the pay plug-ins, the tools, LocalNotification and EGame's exit, in that order.
 * After each section it prints and clears the log, so every section shows only its own lines.
 * Nothing is asserted.
 */
package com.velneria.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.bribetia.localnotification.LocalNotification;
import com.bribetia.localnotification.NotificationUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: Android's part (the launcher, as the manifest declares it) and then the
 * game scripts' calls, printing what each part did. Run it with mvn test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Prints and then clears every captured log line, so the next call shows only what happened
     * after this one.
     */
    private static void printLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  log " + item.tag + ": " + item.msg);
        }
        ShadowLog.clear();
    }

    /** A game script's callbacks for all three pay plug-ins. */
    private static class Script implements com.velneria.unity.mm.smspay.offline.Callbacks,
            com.velneria.unity.egame.smspay.offline.Callbacks, com.velneria.unity.wo.smspay.offline.Callbacks {
        public void onPaySuccess(String code) { System.out.println("  script: onPaySuccess " + code); }
        public void onPayFailed(String code, int reason) { System.out.println("  script: onPayFailed " + code + " " + reason); }
        public void onPayCancel(String code) { System.out.println("  script: onPayCancel " + code); }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With this on, starting an activity that the manifest does not declare throws, so the
        // chain below only reaches activities the app can open.
        shadowOf(app).checkActivities(true);
        System.out.println("== Android starts the app and its launcher");
        // The launch intent comes from the manifest, as when the app is opened from the launcher.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, so any activity started during them is queued
            // for getNextStartedActivity.
            Robolectric.buildActivity(activity, next).setup();
            System.out.println("ran " + activity.getName());
            printLog();
            // The loop ends when an activity starts no other one.
            next = shadowOf(app).getNextStartedActivity();
        }

        System.out.println("== The game's scripts pay two items with each plug-in");
        Script script = new Script();
        // MM takes an app id and key, while the other two plug-ins need only the callbacks.
        com.velneria.unity.mm.smspay.offline.PayPlugin mm = new com.velneria.unity.mm.smspay.offline.PayPlugin(script, "300008", "KEY");
        mm.pay("01");
        mm.pay("02");
        com.velneria.unity.egame.smspay.offline.PayPlugin egame = new com.velneria.unity.egame.smspay.offline.PayPlugin(script);
        egame.pay("gold");
        egame.pay("gems");
        com.velneria.unity.wo.smspay.offline.PayPlugin wo = new com.velneria.unity.wo.smspay.offline.PayPlugin(script);
        wo.pay("001");
        wo.pay("002");
        printLog();

        System.out.println("== The tools and the carrier query");
        new com.velneria.unity.mm.Tools().MoreGames();
        new com.velneria.unity.mm.Tools().Exit();
        new com.velneria.unity.wo.Tools().MoreGames();
        new com.velneria.unity.wo.Tools().Exit();
        new com.velneria.unity.egame.Tools().MoreGames();
        printLog();
        // IMSIValue gives 10086, 10010 or 10000 for a China Mobile, Unicom or Telecom prefix, and
        // 0 for the other cases StartUpTest tries.
        System.out.println("TTUtils.IMSIValue() = " + TTUtils.IMSIValue());

        System.out.println("== Local notifications");
        // The times come from the real clock, but the shadow alarm manager never fires on its own;
        // the loop below decides what is due.
        long now = System.currentTimeMillis();
        LocalNotification.showNotification(1, "Energy", "Your energy is full", now + 60000);
        // Id 2 has no title, so its entry takes the app's label.
        LocalNotification.showNotification(2, "A new day of rewards", now + 60000);
        LocalNotification.showNotification(3, "Event", "The event starts", now + 86400000);
        // Clearing id 3 removes its alarm and entry, so the first printed map holds only ids 1 and
        // 2.
        LocalNotification.clearNotification(3);
        System.out.println("stored: " + app.getSharedPreferences(NotificationUtil.ALARM_PERFERENCE, Context.MODE_PRIVATE).getAll());
        System.out.println("(two minutes later, Android fires the alarms that are due)");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // now + 120000 is two minutes ahead, so ids 1 and 2, due at now + 60000, pass; id 3, a
            // day ahead, would not pass and is already cancelled.
            if (alarm.triggerAtTime <= now + 120000) {
                alarms.fireAlarm(alarm);
            }
        }
        // Broadcasts from the fired alarms reach NotificationReceiver only once the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("posted: " + shadowOf(posted).getContentTitle() + " | " + shadowOf(posted).getContentText());
        }
        // Posting drops each entry, so after ids 1 and 2 fire this prints an empty map.
        System.out.println("stored: " + app.getSharedPreferences(NotificationUtil.ALARM_PERFERENCE, Context.MODE_PRIVATE).getAll());

        System.out.println("== EGame's exit question, answered yes");
        new com.velneria.unity.egame.Tools().Exit();
        // Yes runs the exit listener, which finishes the game activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        printLog();
        System.out.println("game activity finishing: " + UnityPlayer.currentActivity.isFinishing());
    }
}
