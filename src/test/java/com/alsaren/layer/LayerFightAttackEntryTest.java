/*
 * Checks that both ways to attack in a fight, the on-screen Attack box and entry 0 of the item
 * selector, start an attack rather than the quit dialog.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.sprite.SpriteHero;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerFightAttackEntryTest {

    @Test
    public void theAttackEntryAttacksInsteadOfAskingToQuit() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        // dialog(true) accepts the dialog shown at start, and the two key 23 presses lead into the
        // fight.
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        LayerFight fight = Player.field(Player.field(Player.field(p.activity, "mainScene"), "viewFight"), "layerFight");
        SpriteHero hero = SpriteHero.getInstance();

        p.tap(600, 408); // the on-screen "Attack" box
        assertEquals(SpriteHero.ACTION_ATTACK_01, SpriteHero.curActionState);
        assertFalse((boolean) Player.field(fight, "isQuit"));

        // isAttacking must be false before the selector opens, so the later true can come only
        // from entry 0.
        p.frames(40); // the attack is over
        assertFalse(hero.isAttacking);
        p.key(23).key(19).key(19).key(19).key(23); // the item selector, from box 3 up to entry 0
        assertTrue(hero.isAttacking);
        assertFalse((boolean) Player.field(fight, "isQuit"));
        assertFalse((boolean) Player.field(fight, "isGamePaused"));
    }
}
