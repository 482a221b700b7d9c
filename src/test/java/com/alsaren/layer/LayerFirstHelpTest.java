package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerFirstHelpTest {

    @Test
    public void aFreshInstallIsTaughtFirstAndThenReachesTheStageSelect() throws Exception {
        assertNull(Player.record("SwordsMan_data")); // never played
        Player p = Player.start().dialog(true).key(23).frames(2); // START
        assertEquals(9, ViewFight.curLayer);
        assertEquals("1", Player.record("SwordsMan_data").split("\\|")[18]); // seen, not shown again
        ViewFight view = Player.field(Player.field(p.activity, "mainScene"), "viewFight");
        LayerFirstHelp help = Player.field(view, "layerFirstHelp");

        // The key each step asks for on screen: walk left, right, three hits, defend, three hits,
        // dash skill, wind skill, steer it to and fro through the enemies, angry skill, a hit,
        // kill-screen skill, potion, OK.
        int[] wanted = {21, 22, 0, 23, 23, 23, 20, 23, 23, 23, 8, 0, 9, 21, 10, 23, 11, 0, 0, 12, 23};
        for (int i = 0; i < 1500 && ViewFight.curLayer == 9; i++) {
            int step = Player.field(help, "curStep");
            int key = step == 13 && i / 40 % 2 == 0 ? 22 : wanted[step];
            if (key != 0 && i % 5 == 0) {
                p.key(key);
            } else {
                p.frames(1);
            }
        }
        assertEquals(1, ViewFight.curLayer);
        p.frames(2);
        assertEquals(Player.field(view, "layerGate").getClass(), LayerGate.class);
    }
}
