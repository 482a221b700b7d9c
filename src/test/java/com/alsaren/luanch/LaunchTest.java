/*
 * Checks start-up. The title view comes up, accepting the agreement is saved in the eula
 * preferences, and a relaunch asks for the agreement no more. A second test makes Log.i throw on a
 * null message, as it does on a device. It starts with a ready SIM whose device and subscriber ids
 * are null, and still expects the title.
 */
package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(GameRunner.class)
public class LaunchTest {

    @Test
    public void titleIsUpAndAgreeingIsKept() throws Exception {
        Player p = Player.start();
        MainScene scene = Player.field(p.activity, "mainScene");
        assertEquals(2, (int) Player.field(scene, "curView"));
        assertTrue(Player.field(scene, "viewStart") != null);

        p.dialog(true);
        // Accepting is stored as the boolean shown in the eula preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("eula", 0).getBoolean("shown", false));

        // The first activity is torn down and the list of shown dialogs is cleared, so the loop
        // sees only dialogs from the relaunch.
        p.controller.pause().stop().destroy();
        ShadowDialog.reset();
        Player.launch();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so a progress dialog passes. Any other
            // AlertDialog would mean the agreement was asked again.
            assertFalse(d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog));
        }
    }

    /** Log as on a device, where a null message throws. */
    @Implements(Log.class)
    public static class DeviceLog extends ShadowLog {
        @Implementation
        protected static int i(String tag, String msg) {
            // A null message throws as on a device; any other message goes on to ShadowLog.
            if (msg == null) {
                throw new NullPointerException("println needs a message");
            }
            return ShadowLog.i(tag, msg);
        }
    }

    @Test
    @Config(shadows = DeviceLog.class)
    public void aReadySimWithoutIdsStillStarts() throws Exception {
        Player.device(true, "robolectric");
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // With both ids null, passing either to Log.i would throw under DeviceLog, so reaching
        // curView 2 shows start-up never logs them unchecked.
        shadowOf(tm).setDeviceId(null);
        shadowOf(tm).setSubscriberId(null);
        Player p = Player.launch();
        MainScene scene = Player.field(p.activity, "mainScene");
        assertEquals(2, (int) Player.field(scene, "curView"));
    }
}
