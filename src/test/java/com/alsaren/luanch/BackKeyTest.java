/*
 * Walks back through the screens with Android key 4. On the title, back keeps the same view
 * object. Stage select, shop, help and ranking all return to the title, curView 2. The shop opened
 * from a fight returns to the fight, layer 4. Back in the fight opens its quit dialog, and the
 * activity never starts finishing. A RankServer serves the ranking step and is stopped in finally.
 */
package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.view.ViewFight;
import com.alsaren.view.ViewStart;

import org.junit.Test;
import org.junit.runner.RunWith;

import rank.RankServer;

@RunWith(GameRunner.class)
public class BackKeyTest {

    /** Back (Android key 4) leaves each screen for the one before it and never closes the app. */
    @Test
    public void backLeavesEachScreenWithoutClosingTheApp() throws Exception {
        RankServer server = RankServer.start(0);
        // The server's URL is set as the rank.url property before the game starts.
        System.setProperty("rank.url", server.getUrl());
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true);
        MainScene scene = Player.field(p.activity, "mainScene");
        try {
            Object title = Player.field(scene, "viewStart");
            // Back on the title keeps curView 2 and the same viewStart, so the title is neither
            // rebuilt nor closed.
            p.key(4);
            assertEquals(2, (int) Player.field(scene, "curView"));
            assertSame(title, Player.field(scene, "viewStart"));

            p.key(23).frames(2); // stage select
            assertEquals(1, ViewFight.curLayer);
            assertEquals(3, (int) Player.field(scene, "curView"));
            p.key(4);
            assertEquals(2, (int) Player.field(scene, "curView"));

            // The shop from the title is a flag on ViewStart, not a layer, so back is checked by
            // the flag going false.
            p.key(20).key(20).key(23).frames(2); // shop
            assertTrue(ViewStart.isDisplayShop);
            p.key(4);
            assertFalse(ViewStart.isDisplayShop);
            assertEquals(2, (int) Player.field(scene, "curView"));

            p.key(20).key(23).frames(2); // help
            assertEquals(5, ViewFight.curLayer);
            assertEquals(3, (int) Player.field(scene, "curView"));
            p.key(4);
            assertEquals(2, (int) Player.field(scene, "curView"));

            p.key(20).key(23).frames(3); // ranking
            assertEquals(6, ViewFight.curLayer);
            p.key(4);
            assertEquals(2, (int) Player.field(scene, "curView"));

            // START and the stage lead into a fight, where key 15 opens the shop as layer 3, and
            // back returns to layer 4.
            p.key(23).frames(2).key(23).frames(3).key(15).frames(2); // shop from a fight
            assertEquals(3, ViewFight.curLayer);
            p.key(4);
            assertEquals(4, ViewFight.curLayer);

            Object fight = Player.field(Player.field(scene, "viewFight"), "layerFight");
            // Back during the fight only sets isQuit, so the layer stays 4 and the activity is not
            // finishing.
            p.key(4).frames(2); // the fight itself: quit dialog
            assertTrue(Player.<Boolean>field(fight, "isQuit"));
            assertEquals(4, ViewFight.curLayer);
            assertFalse(p.activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
