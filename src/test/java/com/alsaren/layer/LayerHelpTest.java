/*
 * Opens help from the title and checks it goes back to the title, after turning to its second
 * page. Then it opens help from inside a fight and checks it goes back to that same fight object
 * rather than a new one.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerHelpTest {

    /** Help from the title (two pages, back to the title) and from a fight (back to the same fight). */
    @Test
    public void helpReturnsWhereItWasOpened() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true);
        Object scene = Player.field(p.activity, "mainScene");
        // Three downs move the title cursor to help, and 23 opens it as layer 5 of ViewFight.
        p.key(20).key(20).key(20).key(23).frames(2);
        assertEquals(5, ViewFight.curLayer);
        LayerHelp help = Player.field(Player.field(scene, "viewFight"), "layerHelp");
        // Key 22 turns to the second page, curPage 1, and 23 from there returns to the title,
        // curView 2.
        p.key(22);
        assertEquals(1, (int) Player.field(help, "curPage"));
        p.key(23).frames(2);
        assertEquals(2, (int) Player.field(scene, "curView"));

        // Two presses of 23 reach a fight, where key 16 opens help over it and key 7 closes it
        // again, back to layer 4.
        p.key(23).frames(3).key(23).frames(5);
        Object fight = Player.field(Player.field(scene, "viewFight"), "layerFight");
        p.key(16).frames(2);
        assertEquals(5, ViewFight.curLayer);
        p.key(7).frames(2);
        assertEquals(4, ViewFight.curLayer);
        // assertSame shows the fight was resumed, not rebuilt.
        assertSame(fight, Player.field(Player.field(scene, "viewFight"), "layerFight"));
    }
}
