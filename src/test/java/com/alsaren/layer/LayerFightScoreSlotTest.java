/*
 * Checks that a win is scored in the score slot of the stage-select box it was started from, not
 * the slot of its stage number. Box 4 starts stage 1 at difficulty 2. Its win writes Var.score[3]
 * and saved field 12, while box 2's 700 is left alone.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.luanch.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerFightScoreSlotTest {

    @Test
    public void aWinIsScoredInTheSlotOfItsStageSelectBox() throws Exception {
        // Boxes 1-3 (stages 1-3 of difficulty 1) cleared; box 4 is stage 1 of difficulty 2.
        Player.saved("SwordsMan_data", "2|2|1|0|10|0|0|3|100|500|700|900|0|0|0|0|0|0|1|6");
        Player p = Player.start().dialog(true).key(23).frames(2);
        MainScene scene = Player.field(p.activity, "mainScene");
        // With field 7 of the save at 3, the select opens on box 4, the one after the three scored
        // boxes 500, 700 and 900.
        assertEquals(4, LayerGate.selectIndex);
        p.key(23).frames(2);
        assertEquals(1, Var.curGate);
        assertEquals(2, Var.curDiffcult);

        p.winStage().frames(2);
        assertEquals(4, (int) Player.field(scene, "curView"));
        assertTrue(Var.curScore > 5000);
        // Var.score is indexed from zero by box, and the save keeps box scores from field 9 on
        // (500, 700, 900, 0). So box 4 is score[3] and field 9 + 3 = 12.
        assertEquals(Var.curScore, Var.score[3]); // box 4
        assertEquals(700, Var.score[1]); // box 2, stage 2 of difficulty 1, untouched
        assertEquals(String.valueOf(Var.curScore), Player.record("SwordsMan_data").split("\\|")[12]);
    }
}
