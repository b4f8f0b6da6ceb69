package com.velneria.unity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;
import mm.purchasesdk.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {
    /**
     * Every callback the Script receives, as text, in the order it arrived.
     */
    private final List<String> got = new ArrayList<>();
    private TTNativeActivity game;

    /** The game script's side: one object implements all three Callbacks interfaces. */
    private class Script implements com.velneria.unity.mm.smspay.offline.Callbacks,
            com.velneria.unity.egame.smspay.offline.Callbacks, com.velneria.unity.wo.smspay.offline.Callbacks {
        public void onPaySuccess(String code) { got.add("success " + code); }
        public void onPayFailed(String code, int reason) { got.add("failed " + code + " " + reason); }
        public void onPayCancel(String code) { got.add("cancel " + code); }
    }

    @Before
    public void startGame() {
        // The activity is kept so that the exit test can ask whether it is finishing.
        game = Robolectric.setupActivity(TTNativeActivity.class);
    }

    @After
    public void unpaidAgain() {
        // These static fields outlive a single test, so without this reset one test's chosen
        // result could leak into the next.
        Purchase.orderResult = Purchase.NOT_PAID;
        EgamePay.payResult = EgamePay.NOT_PAID;
        Utils.payFlag = 2;
    }

    @Test
    public void mmOrdersAppIdAndCodeAndCountsOnly102And104And1001AsPaid() {
        com.velneria.unity.mm.smspay.offline.PayPlugin plugin = new com.velneria.unity.mm.smspay.offline.PayPlugin(new Script(), "300008", "KEY");
        plugin.pay("01");
        // 102, 104 and 1001 each count as paid, while 103 is handed back as the failure reason.
        for (int code : new int[] {102, 104, 1001, 103}) {
            Purchase.orderResult = code;
            plugin.pay("02");
        }
        assertEquals(asList("failed 30000801 401", "success 30000802", "success 30000802", "success 30000802", "failed 30000802 103"), got);
    }

    @Test
    public void egamePayHandsOnTheAliasWithEachAnswer() {
        com.velneria.unity.egame.smspay.offline.PayPlugin plugin = new com.velneria.unity.egame.smspay.offline.PayPlugin(new Script());
        plugin.pay("gold");
        EgamePay.payResult = EgamePay.PAID;
        plugin.pay("gold");
        EgamePay.payResult = EgamePay.CANCELLED;
        plugin.pay("gold");
        // The alias comes back unchanged with each answer, and the failure reason is NOT_PAID, -1.
        assertEquals(asList("failed gold -1", "success gold", "cancel gold"), got);
    }

    @Test
    public void woPayRoutesEachFlag() {
        com.velneria.unity.wo.smspay.offline.PayPlugin plugin = new com.velneria.unity.wo.smspay.offline.PayPlugin(new Script());
        for (int flag : new int[] {2, 1, 3, 4}) {
            Utils.payFlag = flag;
            plugin.pay("001");
        }
        assertEquals(asList("failed 001 1", "success 001", "cancel 001"), got);
    }

    @Test
    public void egameExitFinishesTheGameOnlyOnYes() {
        new com.velneria.unity.egame.Tools().Exit();
        // Answering No keeps the game running; idling first lets any queued finish happen before
        // the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        new com.velneria.unity.egame.Tools().Exit();
        // Answering Yes runs the exit listener, which finishes the game activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreGamesAsksEachSdk() {
        // Clearing the log first means asked sees only what these two calls logged: EGame logs
        // moreGame and Unicom logs MoreGame.
        ShadowLog.clear();
        new com.velneria.unity.egame.Tools().MoreGames();
        new com.velneria.unity.wo.Tools().MoreGames();
        assertEquals("moreGame\n", StartUpTest.asked("EGameStandIn"));
        assertEquals("MoreGame\n", StartUpTest.asked("UnicomStandIn"));
    }
}
