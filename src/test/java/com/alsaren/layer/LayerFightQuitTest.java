/*
 * Checks the fight's quit dialog. Key 7 pauses the fight so the hero stops moving, and the
 * preselected resume lets him run on. Key 21 then 23 chooses exit, which drops the fight layer for
 * the gate layer, with ViewFight.curLayer at 1.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerFightQuitTest {

    @Test
    public void quitDialogResumesTheFightOrLeavesToStageSelect() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        ViewFight view = Player.field(Player.field(p.activity, "mainScene"), "viewFight");
        LayerFight fight = Player.field(view, "layerFight");
        SpriteHero hero = SpriteHero.getInstance();

        // Key 22 sets the hero running first, so an unchanged iRealX shows the pause and a larger
        // one shows the resume.
        p.key(22).frames(5).key(7).frames(1); // running, then the quit dialog
        assertTrue((boolean) Player.field(fight, "isGamePaused"));
        int x = hero.iRealX;
        p.frames(5);
        assertEquals(x, hero.iRealX); // paused: the hero stands

        p.key(23).frames(5); // resume (preselected)
        assertFalse((boolean) Player.field(fight, "isGamePaused"));
        assertTrue(hero.iRealX > x); // the fight goes on, the hero still running

        // Key 21 moves the dialog's selection from resume to exit before key 23 confirms it.
        p.key(7).key(21).key(23).frames(2); // quit dialog, exit
        assertEquals(1, ViewFight.curLayer);
        assertNull(Player.field(view, "layerFight"));
        assertNotNull(Player.field(view, "layerGate"));
    }
}
