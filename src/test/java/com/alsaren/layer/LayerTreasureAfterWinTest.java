package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.luanch.MainScene;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerTreasureAfterWinTest {

    @Test
    public void afterAVisitFromTheFightTheWinsTreasureHuntIsLeftToTheStageSelect() throws Exception {
        // Nothing cleared yet, weapon level 6, ten potions.
        Player.saved("SwordsMan_data", "2|2|1|0|10|0|0|0|100|0|0|0|0|0|0|0|0|0|1|6");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        MainScene scene = Player.field(p.activity, "mainScene");

        p.key(14).frames(2); // the treasure hunt, from the fight
        assertEquals(8, ViewFight.curLayer);
        p.key(7).frames(2); // back to the fight
        assertEquals(4, ViewFight.curLayer);

        p.winStage().frames(2);
        assertEquals(4, (int) Player.field(scene, "curView"));
        p.key(23).frames(2); // "next": the treasure hunt after the win
        assertEquals(8, ViewFight.curLayer);
        assertEquals(1, Var.passGate); // the first win of stage 1 unlocks stage 2

        p.key(7).frames(2); // leave it
        assertEquals(1, ViewFight.curLayer);
        assertEquals(3, (int) Player.field(scene, "curView"));
        assertNotNull(Player.field(Player.field(scene, "viewFight"), "layerGate"));
    }
}
