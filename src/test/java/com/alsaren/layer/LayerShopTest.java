/*
 * Checks buying from the shop opened from the title. A purchase takes gold from both
 * NetInterface.myGold and the saved myGold and adds to the saved stock. Buying at the stock limit
 * only shows the info state. An item dearer than the gold left fails and changes nothing.
 */
package com.alsaren.layer;

import static org.junit.Assert.assertEquals;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.NetInterface;
import com.alsaren.common.Var;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerShopTest {

    /** Title shop: potions bought with gold and saved; a full stock and too little gold buy nothing. */
    @Test
    public void buyingTakesGoldAndRespectsLimits() throws Exception {
        Player.saved("myGold", "20");
        Player.saved("SwordsMan_data", "2|2|1|0|79|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true);
        p.key(20).key(20).key(23).frames(2);
        // The shop lives on the title view here, not on the fight view.
        LayerShop shop = Player.field(Player.field(Player.field(p.activity, "mainScene"), "viewStart"), "startShop");

        // Potions are 10 for 12 gold, so 20 - 12 = 8 gold is left, and save field 4 goes from 79
        // to 89.
        p.key(22).key(22).key(23).frames(3).key(23); // potions: 10 for 12 gold
        assertEquals(LayerShop.PROP_BUY_SUCCESS_STATE, shop.curState);
        assertEquals(8, NetInterface.myGold);
        assertEquals("8", Player.record("myGold"));
        assertEquals("2|2|1|0|89|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1", Player.record("SwordsMan_data"));

        // The same purchase again at 89 stops at PROP_INFO_SHOW_STATE, with both stock and gold
        // unchanged.
        p.key(23).frames(3).key(23).frames(3).key(23); // 89 potions: at the limit
        assertEquals(LayerShop.PROP_INFO_SHOW_STATE, shop.curState);
        assertEquals(89, Var.item[4]);
        assertEquals(8, NetInterface.myGold);

        // With 8 gold, the 18-gold item fails, item 5 stays 0 and the saved gold is still 8.
        p.key(22).frames(3).key(23).frames(3).key(23); // angry blade costs 18 gold
        assertEquals(LayerShop.PROP_BUY_FAIL_STATE, shop.curState);
        assertEquals(0, Var.item[5]);
        assertEquals("8", Player.record("myGold"));
    }
}
