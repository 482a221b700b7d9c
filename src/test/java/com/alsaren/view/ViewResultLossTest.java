/*
 * Loses stage 3 twice and follows both exits from the loss screen. The first loss comes after the
 * dash skill scored 300, and it stores 300 as field 11 of the save record. The menu exit then
 * returns to stage select with the score reset. The second loss scores nothing and leaves that 300
 * in place, and the preselected choice opens the intensify layer with lastLayer 1, the stage
 * select.
 */
package com.alsaren.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerIntensify;
import com.alsaren.luanch.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ViewResultLossTest {

    @Test
    public void givingUpShowsTheLossThenStageSelectOrIntensify() throws Exception {
        // Stage 3 unlocked and highlighted (its soldiers hit hardest); best score of stage 3: 0.
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|2|100|100|100|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        MainScene scene = Player.field(p.activity, "mainScene");

        p.key(8).die().frames(30).key(22).key(23).frames(3); // dash skill: 300; die; give up
        // curView 4 is the result screen; 3 is the view whose layer is read from
        // ViewFight.curLayer.
        assertEquals(4, (int) Player.field(scene, "curView"));
        assertFalse((boolean) Player.field(Player.field(scene, "viewResult"), "isWin"));
        assertEquals("300", Player.record("SwordsMan_data").split("\\|")[11]);

        p.key(22).key(23).frames(2); // "menu"
        assertEquals(3, (int) Player.field(scene, "curView"));
        assertEquals(1, ViewFight.curLayer);
        assertEquals(0, Var.curScore);

        p.key(23).frames(2).die().frames(30).key(22).key(23).frames(3); // again, scoring nothing
        assertFalse((boolean) Player.field(Player.field(scene, "viewResult"), "isWin"));
        assertEquals("300", Player.record("SwordsMan_data").split("\\|")[11]); // the best is kept
        p.key(23).frames(2); // "intensify" (preselected)
        assertEquals(3, (int) Player.field(scene, "curView"));
        assertEquals(7, ViewFight.curLayer);
        assertEquals(1, LayerIntensify.lastLayer);
    }
}
