/*
 * Checks the revive offer after the hero dies in a fight. With 6 gold, the first revive costs 4
 * gold. It leaves 2 gold, both in NetInterface.myGold and in the saved myGold record. It also
 * brings the hero back to 100 health, unpauses the fight and shows the joystick again. A second
 * death with only 2 gold left opens the charge list instead. The hero stays dead and no gold is
 * taken.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.sprite.SpriteHero;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerFightReviveTest {

    @Test
    public void reviveCostsFourGoldThenTooLittleGoldShowsTheChargeList() throws Exception {
        // Stage 3 unlocked and highlighted (its soldiers hit hardest); 6 gold: one revive.
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|2|100|100|100|0|0|0|0|0|0|0|1|1");
        Player.saved("myGold", "6");
        // dialog(true) accepts the start-up dialog, and two presses of 23 go from the title
        // through the stage select into the highlighted stage.
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        // The fight layer is reached through private fields, so that its isGamePaused flag can be
        // read after the revive.
        LayerFight fight = Player.field(Player.field(Player.field(p.activity, "mainScene"), "viewFight"), "layerFight");
        SpriteHero hero = SpriteHero.getInstance();

        // The frames after death let the revive menu come up, so that the next key lands on it.
        p.die().frames(30);
        assertTrue(hero.isDead);
        p.key(23).frames(2); // "revive" is preselected
        assertEquals(2, NetInterface.myGold);
        assertEquals("2", Player.record("myGold"));
        assertFalse(hero.isDead);
        assertEquals(100, hero.iHealth);
        // The revive leaves the score at 500 here, read from Var.curScore.
        assertEquals(500, Var.curScore);
        assertFalse((boolean) Player.field(fight, "isGamePaused"));
        assertTrue(LaunchAndriod.getInstance().isShowJoyStick);

        p.die().frames(30);
        // 2 gold is less than the 4 a revive takes, so one frame later the charge list is showing
        // and both gold values still read 2.
        p.key(23).frames(1);
        assertTrue(LayerFight.isShowSelectMoney);
        assertTrue(hero.isDead);
        assertEquals(2, NetInterface.myGold);
        assertEquals("2", Player.record("myGold"));
    }
}
