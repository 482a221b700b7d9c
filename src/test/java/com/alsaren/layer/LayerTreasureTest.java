package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.luanch.MainScene;
import com.alsaren.view.ViewFight;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerTreasureTest {

    @Test
    public void afterAWinCardsAreOpenedForMagicUntilItRunsShort() throws Exception {
        // Weapon level 6 and 10 potions, so that stage 1 is won in about 1700 frames.
        Player.saved("SwordsMan_data", "2|2|1|0|10|0|0|0|100|0|0|0|0|0|0|0|0|0|1|6");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2).winStage().frames(3);
        MainScene scene = Player.field(p.activity, "mainScene");
        assertTrue((boolean) Player.field(Player.field(scene, "viewResult"), "isWin"));

        p.key(23).frames(2).key(23).frames(100); // "next"; start the hunt, the cards are shuffled
        assertEquals(8, ViewFight.curLayer);
        LayerTreasure hunt = Player.field(Player.field(scene, "viewFight"), "layerTreasure");
        int[] cost = {0, 40, 60, 90, 130}; // the first card after a win is free
        for (int opened = 0; opened < 5; opened++) {
            int magic = Var.item[0];
            p.key(23).frames(20); // open the card under the cursor
            if (magic < cost[opened]) {
                assertEquals(8, (int) Player.field(hunt, "iDisplayState")); // "magic not enough"
                assertEquals(magic, Var.item[0]);
                assertTrue(opened > 0);
                return;
            }
            assertEquals(magic - cost[opened], Var.item[0]);
            int[] paid = Var.item.clone();
            p.key(23); // take the prize
            assertFalse(Arrays.equals(paid, Var.item));
            String[] saved = Player.record("SwordsMan_data").split("\\|");
            for (int i = 0; i < 7; i++) {
                assertEquals(String.valueOf(Var.item[i]), saved[i]);
            }
        }
        fail("every card opened");
    }
}
