package com.alsaren.layer;

import static org.junit.Assert.assertEquals;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerIntensifyTest {

    /** Weapon upgrade from a fight (key 6): magic and soul are spent, a shortage opens its popup. */
    @Test
    public void upgradeSpendsMagicAndSoulAndShowsTheShortage() throws Exception {
        Player.saved("myGold", "7");
        Player.saved("SwordsMan_data", "400|4|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true);
        p.key(23).frames(3).key(23).frames(5).key(13).frames(2);
        assertEquals(7, ViewFight.curLayer);
        LayerIntensify layer = Player.field(Player.field(Player.field(p.activity, "mainScene"), "viewFight"), "layerIntensify");

        p.key(23); // level 1 -> 2 costs 120 magic and 4 soul
        assertEquals(2, Var.playerWeaponLevel);
        assertEquals("280|0|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|2", Player.record("SwordsMan_data"));

        p.frames(5).key(23).key(23); // close the new-skill tip; 2 -> 3 needs 7 soul
        assertEquals(LayerIntensify.STATE_NOTENOUGH_SOUL, (int) Player.field(layer, "iDisplayType"));
        assertEquals(2, Var.playerWeaponLevel);

        p.key(23); // buy 10 soul for 7 gold
        assertEquals(0, NetInterface.myGold);
        assertEquals("0", Player.record("myGold"));
        assertEquals(10, Var.item[1]);

        p.key(23).key(23); // close the tip; 2 -> 3 costs 210 magic and 7 soul
        assertEquals(3, Var.playerWeaponLevel);
        assertEquals("70|3|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|3", Player.record("SwordsMan_data"));

        p.frames(5).key(23).key(23); // 3 -> 4 needs 340 magic
        assertEquals(LayerIntensify.STATE_NOTENOUGH_MAGIC, (int) Player.field(layer, "iDisplayType"));
        p.key(23); // buying 500 magic needs 13 gold
        assertEquals(LayerIntensify.PROP_BUY_FAIL_STATE, (int) Player.field(layer, "iDisplayType"));
        assertEquals(70, Var.item[0]);
        assertEquals(3, Var.playerWeaponLevel);
    }
}
