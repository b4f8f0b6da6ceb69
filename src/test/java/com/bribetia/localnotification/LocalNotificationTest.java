/*
 * Drives LocalNotification through Robolectric and checks two things: the alarms held by
 * AlarmManager's shadow, and the entries in NotificationUtil's preferences. Each entry is stored
 * under its id as title/message/time. Firing an alarm and then idling the main looper runs
 * NotificationReceiver, which posts the notification and drops the entry. A boot test broadcasts
 * ACTION_BOOT_COMPLETED so that BootReceiver rebuilds the alarms from whatever entries remain.
 */
package com.bribetia.localnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velneria.unity.TTActivity;
import com.velneria.unity.TTNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    /**
     * A fixed trigger time in milliseconds, compared with the stored string and with the alarm's
     * triggerAtTime rather than with the clock.
     */
    private static final long WHEN = 5000;
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;

    @Before
    public void startGame() {
        // Each test starts from a freshly set-up game activity before any LocalNotification call.
        Robolectric.setupActivity(TTNativeActivity.class);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private SharedPreferences stored() {
        return app.getSharedPreferences(NotificationUtil.ALARM_PERFERENCE, Context.MODE_PRIVATE);
    }

    @Test
    public void aFiredAlarmPostsItsNotificationAndDropsItsEntry() {
        LocalNotification.showNotification(7, "Hi", "Back soon", WHEN);
        // The entry is written as soon as the alarm is set, before anything fires.
        assertEquals("Hi/Back soon/5000", stored().getString("7", null));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // fireAlarm only sends the broadcast; idling the main looper lets NotificationReceiver run
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Hi", shadowOf(posted).getContentTitle());
        assertEquals("Back soon", shadowOf(posted).getContentText());
        assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
        // The tap intent is read back from the notification's PendingIntent and must open
        // TTActivity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(TTActivity.class.getName(), tap.getComponent().getClassName());
        // Posting the notification also removes its stored entry, so a later boot will not
        // schedule it again.
        assertFalse(stored().contains("7"));
    }

    @Test
    public void withoutATitleTheAppsLabelIsTaken() {
        LocalNotification.showNotification(8, "Back soon", WHEN);
        // The two-argument call stores the app's label as the title: id 8 with "Back soon" at 5000
        // becomes Velneria/Back soon/5000.
        assertEquals("Velneria/Back soon/5000", stored().getString("8", null));
    }

    @Test
    public void clearingCancelsTheAlarmsAndTheirEntries() {
        LocalNotification.showNotification(1, "A", "a", WHEN);
        LocalNotification.showNotification(2, "B", "b", WHEN);
        LocalNotification.showNotification(3, "C", "c", WHEN);
        LocalNotification.clearNotification(1);
        // Clearing id 1 leaves the alarms of ids 2 and 3, so three scheduled minus one gives two.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertFalse(stored().contains("1"));
        LocalNotification.clearAllNotifications();
        assertEquals(0, alarms.getScheduledAlarms().size());
        // clearAllNotifications empties the preferences entirely as well as the alarm list.
        assertEquals(0, stored().getAll().size());
    }

    @Test
    public void aBootSetsTheStoredAlarmsAgainWithTheirSlashesButSkipsABrokenEntry() {
        // Title and message both contain slashes, so the stored string has five slash-separated
        // parts; the assertions after the boot show that the restart still recovers the right
        // title and message.
        LocalNotification.showNotification(5, "Day 1/7", "Come back/claim", WHEN);
        // Entry 6 has a title and message but no time, so the boot has to skip it rather than
        // schedule it.
        stored().edit().putString("6", "T/M").commit();
        // The broadcast reaches BootReceiver only once the main looper is idled.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one alarm after the boot: restarting id 5 replaces the alarm that showNotification
        // set instead of adding a second, and the broken id 6 adds none.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The restored alarm keeps the stored time, 5000.
        assertEquals(WHEN, alarms.peekNextScheduledAlarm().triggerAtTime);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        assertEquals("Day 1/7", shadowOf(posted).getContentTitle());
        assertEquals("Come back/claim", shadowOf(posted).getContentText());
    }
}
