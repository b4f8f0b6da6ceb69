package com.velneria.unity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private static final String GAME = "com.velneria.unity.TTNativeActivity";
    /**
     * The cast holds only because Robolectric created the application as TTApplication; start
     * calls its onCreate directly.
     */
    private final TTApplication app = (TTApplication) RuntimeEnvironment.getApplication();

    private Bundle metaData() {
        // This is the package's live meta-data Bundle, so values put here are seen by the app on
        // its next read.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** Android's part: the app starts anew with this Entrance and this SIM. */
    private void start(int entrance, String imsi) throws Exception {
        metaData().putInt("Entrance", entrance);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
        // Setting TTUtils' static instance to null drops whatever an earlier start left there, so
        // the answers below come from this start's SIM and meta-data.
        Field instance = TTUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The log is cleared before onCreate so that asked sees only this start's SDK calls.
        ShadowLog.clear();
        // onCreate is called by hand, since Robolectric already ran it once when it made the
        // application.
        app.onCreate();
    }

    /** What the stand-in logging under this tag was asked, a line each. */
    static String asked(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    private String launch(int entrance) throws Exception {
        // With no SIM, the activity chosen depends on Entrance alone.
        start(entrance, null);
        Robolectric.buildActivity(TTActivity.class).setup();
        // The launcher must start exactly one activity, and its class name is the result.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void imsiPrefixGivesTheCarriersValue() throws Exception {
        String[] cmcc = {"46000", "46002", "46007", "46020"}, cucc = {"46001", "46006"}, ctcc = {"46003", "46005", "46011", "20404"};
        // Each prefix gets ten more digits to make a fifteen-digit IMSI; the prefix alone picks
        // the value, for example 46000 gives 10086, 46001 gives 10010 and 46003 gives 10000.
        for (String prefix : cmcc) { start(0, prefix + "1234567890"); assertEquals(prefix, 10086, TTUtils.IMSIValue()); }
        for (String prefix : cucc) { start(0, prefix + "1234567890"); assertEquals(prefix, 10010, TTUtils.IMSIValue()); }
        for (String prefix : ctcc) { start(0, prefix + "1234567890"); assertEquals(prefix, 10000, TTUtils.IMSIValue()); }
        // A prefix in none of the lists and a missing SIM both give 0.
        start(0, "310260123456789");
        assertEquals(0, TTUtils.IMSIValue());
        start(0, null);
        assertEquals(0, TTUtils.IMSIValue());
    }

    @Test
    public void aCarrierThatTheManifestDisablesIsNotUsable() throws Exception {
        // Turning CTCC off in the meta-data makes a Telecom SIM count as no carrier: the value
        // drops to 0 and only NONE remains in the operator list.
        metaData().putBoolean("CTCC", false);
        start(0, "460031234567890");
        assertEquals(0, TTUtils.IMSIValue());
        assertEquals(asList(Operator.NONE), TTUtils.Operators());
    }

    @Test
    public void appStartInitsTheSimsCarrierAndTheEntrancesSdk() throws Exception {
        start(0, "460001234567890");
        // A China Mobile SIM makes start-up log the CMGame not-found line under TTUnity and puts
        // CMCC ahead of NONE in Operators.
        assertTrue(asked("TTUnity").contains("CMGame: \"megjb\" not found."));
        assertEquals(asList(Operator.CMCC, Operator.NONE), TTUtils.Operators());
        start(0, "460011234567890");
        assertEquals("initSDK\n", asked("UnicomStandIn"));
        // Entrance 2 initializes the Xiaomi SDK with the manifest's id and key even without a SIM.
        start(2, null);
        assertEquals("init mi-app-id|mi-app-key\n", asked("MiStandIn"));
    }

    @Test
    public void launcherOpensTheEntrancesActivity() throws Exception {
        // Entrances 0 and 1 go straight to the game activity, while 10086 and 10010 first go to
        // the named carrier activity.
        assertEquals(GAME, launch(0));
        assertEquals("cn.cmgame.billing.api.GameOpenActivity", launch(10086));
        assertEquals("com.unicom.dcLoader.welcomeview", launch(10010));
        assertEquals(GAME, launch(1));
        // Entrance 1 also initializes Baidu in landscape; start cleared the log, so this line
        // comes from this launch alone.
        assertEquals("init landscape=true\n", asked("BaiduStandIn"));
    }

    @Test
    public void aLaunchThatThrowsFallsBackToTheGame() throws Exception {
        // With activity checking on, starting the Unicom activity throws, and the launcher then
        // starts the game instead.
        shadowOf(app).checkActivities(true);
        assertEquals(GAME, launch(10010));
    }

    @Test
    public void gameActivityTellsTheSdksItsLifecycle() throws Exception {
        start(3, "460031234567890");
        // setup resumes the activity, and pause, stop and destroy then drive the rest of its
        // lifecycle.
        Robolectric.buildActivity(TTNativeActivity.class).setup().pause().stop().destroy();
        // Entrance 3 with a Telecom SIM: EGame gets init and its agent's resume and pause, and 360
        // gets init at start and destroy with the activity.
        assertEquals("init\nagent onResume\nagent onPause\n", asked("EGameStandIn"));
        assertEquals("init landscape=true\ndestroy\n", asked("QH360StandIn"));
        start(1, "460011234567890");
        Robolectric.buildActivity(TTNativeActivity.class).setup().pause().stop().destroy();
        // Entrance 1 with a Unicom SIM: Baidu follows resume and pause and stops its suspension
        // service at destroy. It logs no init here because that comes from the launcher, which
        // this test skips.
        assertEquals("statistics onResume\nstatistics onPause\nstopSuspensionService\n", asked("BaiduStandIn"));
        // Unicom's SDK is initialized at start-up and then told about resume and pause.
        assertEquals("initSDK\nonResume\nonPause\n", asked("UnicomStandIn"));
    }
}
