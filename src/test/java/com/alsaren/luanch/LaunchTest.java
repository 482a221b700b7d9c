package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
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
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("eula", 0).getBoolean("shown", false));

        p.controller.pause().stop().destroy();
        ShadowDialog.reset();
        Player.launch();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog));
        }
    }
}
