/*
 * Checks the fight's skill keys. Tapping an owned skill's slot starts it, adds 300 to the score
 * and sets that slot's cooldown to 660. Pressing it again while the cooldown runs does nothing.
 * Healing with no potions opens the fight shop on the potion prop type instead of healing.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerSkillTest {

    @Test
    public void ownedSkillFiresAndCoolsDownMissingOneOpensTheShopOnIt() throws Exception {
        // A returning player who owns the dash skill (item 2) but has no potions (item 4).
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        assertEquals(4, ViewFight.curLayer);
        // The array is held by reference, so later reads see the cooldown count down.
        int[] cooldown = LaunchAndriod.getInstance().skillCD_Key_index;

        // The tap lands on the first skill slot, whose cooldown is element 0.
        p.tap(52, 469); // skill slot 1
        assertEquals(SpriteHero.ACTION_SKILL_READY, SpriteHero.curActionState);
        assertEquals(SpriteHero.ACTION_SKILL_01, SpriteHero.getInstance().iAttackSkillIndex);
        assertEquals(300, Var.curScore);
        assertEquals(660, cooldown[0]);

        // Five frames later key 8 is ignored: the cooldown is below 660 but still above 600, and
        // the score stays at 300.
        p.frames(5).key(8); // again while it cools down: nothing
        assertTrue(cooldown[0] < 660 && cooldown[0] > 600);
        assertEquals(300, Var.curScore);

        // With 0 of item 4, the heal key opens the shop as layer 3 instead.
        p.key(12).frames(1); // heal, with no potion
        assertEquals(3, ViewFight.curLayer);
        MainScene scene = Player.field(p.activity, "mainScene");
        LayerShop shop = Player.field(Player.field(scene, "viewFight"), "layerShop");
        // The shop opens on prop type 2, and the potion count is still 0.
        assertEquals(2, (int) Player.field(shop, "curPropType"));
        assertEquals(0, Var.item[4]);
    }
}
