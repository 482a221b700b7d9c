/*
 * Checks that progress survives restarts through the "records" shared preferences. A saved record
 * string and gold are loaded into NetInterface.myGold, Var.item and Var.passGate at start. A shop
 * purchase writes them back, and a relaunch after those statics are reset reads them again.
 */
package com.alsaren.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class NetInterfaceTest {

    @Test
    public void progressSavedInOneStartIsLoadedInTheNext() throws Exception {
        // The first seven fields become Var.item and the eighth becomes Var.passGate, as the
        // asserts below check.
        Player.saved("SwordsMan_data", "20|30|1|0|0|0|0|2|100|500|600|0|0|0|0|0|0|0|1|1");
        Player.saved("myGold", "40");
        Player p = Player.start();
        assertEquals(40, NetInterface.myGold);
        assertArrayEquals(new int[] {20, 30, 1, 0, 0, 0, 0}, Var.item);
        assertEquals(2, Var.passGate);

        // Title -> shop -> wind (12 gold) -> confirm -> OK.
        p.key(20).key(20).key(23).key(22).key(23).frames(3).key(23);
        // 40 gold minus the 12 the wind costs; the purchase also raises the fourth field of the
        // record from 0 to 1.
        assertEquals("28", Player.record("myGold"));
        assertEquals("20|30|1|1|0|0|0|2|100|500|600|0|0|0|0|0|0|0|1|1", Player.record("SwordsMan_data"));

        p.key(23).key(7); // closes the success tip and the shop

        // A new process: the game's memory is gone, only the records are left.
        p.controller.pause().stop().destroy();
        // Statics outlive the activity in one JVM, so they are set to wrong values; the asserts
        // then pass only if launch reads the records.
        NetInterface.myGold = 5;
        Arrays.fill(Var.item, 0);
        Var.passGate = 0;
        Player.launch();
        assertEquals(28, NetInterface.myGold);
        assertArrayEquals(new int[] {20, 30, 1, 1, 0, 0, 0}, Var.item);
        assertEquals(2, Var.passGate);
    }

    @Test
    public void aFreshInstallWritesItsRecords() throws Exception {
        Player.start();
        // With no records saved, start still writes gold "0" and a full record of 20 fields.
        assertEquals("0", Player.record("myGold"));
        assertEquals(20, Player.record("SwordsMan_data").split("\\|").length);
    }
}
