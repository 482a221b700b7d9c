/*
 * Opens the fight's item selector and performs two boxes, one by keys and one by tap. Key 23 opens
 * it on box 3, and two presses of 21 step back to box 1. Key 23 then performs that box: the hero
 * enters the skill-ready state with the first skill, and the first cooldown slot starts. After 90
 * frames, a tap on box 2 selects and performs the second skill in one step.
 */
package com.alsaren.xclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.layer.LayerFight;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class SelectBoxManagerTest {

    @Test
    public void theTappedOrChosenItemBoxIsSelectedAndPerformed() throws Exception {
        // Owns the dash skill (item 2) and the wind skill (item 3).
        Player.saved("SwordsMan_data", "2|2|1|1|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        LayerFight fight = Player.field(Player.field(Player.field(p.activity, "mainScene"), "viewFight"), "layerFight");
        SelectBoxManager selector = Player.field(fight, "_sbManager");
        int[] cooldown = LaunchAndriod.getInstance().skillCD_Key_index;

        p.key(23); // the selector opens on box 3
        assertEquals(3, selector.getSelectBoxIndex());
        p.key(21).key(21).key(23); // two boxes back: box 1, the dash skill
        assertEquals(1, selector.getSelectBoxIndex());
        assertEquals(SpriteHero.ACTION_SKILL_READY, SpriteHero.curActionState);
        assertEquals(SpriteHero.ACTION_SKILL_01, SpriteHero.getInstance().iAttackSkillIndex);
        assertTrue(cooldown[0] > 0);

        p.frames(90).tap(161, 469); // item box 2: the wind skill
        assertEquals(2, selector.getSelectBoxIndex());
        assertEquals(SpriteHero.ACTION_SKILL_READY, SpriteHero.curActionState);
        assertEquals(SpriteHero.ACTION_SKILL_02, SpriteHero.getInstance().iAttackSkillIndex);
        assertTrue(cooldown[1] > 0);
        // Layer 4 is still the fight: performing a box does not leave it.
        assertEquals(4, ViewFight.curLayer);
    }
}
