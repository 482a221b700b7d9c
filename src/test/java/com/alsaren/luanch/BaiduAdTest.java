/*
 * Checks that the ad view is shown while the ranking screen is up and gone once a stage has
 * started. Var.isShowAD and the adView visibility are checked together at both points.
 */
package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.unit.HttpUnit;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

import rank.RankServer;

@RunWith(GameRunner.class)
public class BaiduAdTest {

    @Test
    public void theAdIsShownOnTheWayToTheRankingAndGoneOnceAStageStarts() throws Exception {
        RankServer server = RankServer.start(0);
        try {
            // The ranking reached on the way is read from this local server.
            HttpUnit.ServerURL = server.getUrl();
            Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
            Player p = Player.start();

            p.key(20).key(23).frames(1); // title: RANK
            assertEquals(ViewFight.LAYER_RANK, ViewFight.curLayer);
            assertTrue(Var.isShowAD);
            assertTrue(p.activity.adView.isShown());

            // Back to the title, START, then play the highlighted stage.
            p.key(23).key(23).frames(1).key(23).frames(1);
            // Here the flag is cleared and the view is set to GONE, not just made invisible.
            assertEquals(ViewFight.LAYER_FIGHT, ViewFight.curLayer);
            assertFalse(Var.isShowAD);
            assertEquals(View.GONE, p.activity.adView.getVisibility());
        } finally {
            server.stop();
        }
    }
}
