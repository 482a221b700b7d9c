/*
 * Fights until a killed enemy leaves a visible item with a positive count, then steers the hero to
 * it and checks the pickup. visibleDrop scans only the first nGameComponents entries of the item
 * manager's array. The walk loop sends a direction key only when the hero is not already running
 * toward the item; otherwise it advances one frame. It stops once the item is hidden or after 300
 * steps.
 */
package com.alsaren.xclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.sprite.SpriteItem;

import org.junit.Test;
import org.junit.runner.RunWith;

import sound.SoundManager;

@RunWith(GameRunner.class)
public class ItemManagerTest {

    @Test
    public void aDropFromAKilledEnemyIsPickedUpAndCounted() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);

        SpriteItem[] drop = new SpriteItem[1];
        p.fight(1500, () -> (drop[0] = visibleDrop()) != null); // until a killed enemy drops something
        assertNotNull(drop[0]);
        // Magic items are counted in Var.item[0], any other kind in Var.item[1].
        int slot = drop[0].itemType == SpriteItem.ITEM_MAGIC ? 0 : 1;
        int count = drop[0].itemCount, before = Var.item[slot];
        assertTrue(count > 0);

        SpriteHero h = SpriteHero.getInstance();
        for (int i = 0; i < 300 && drop[0].bVisible; i++) { // walks to it
            // The item's centre picks the side: 21 when the centre lies at a smaller x than the
            // hero's posX, 22 otherwise.
            int way = drop[0].posX + drop[0].iWidth / 2 < h.posX ? 21 : 22;
            // curMoveWay 4 goes with key 21 here, so a key is resent only when the hero is not
            // running or is running the other way.
            if (SpriteHero.curActionState != SpriteHero.ACTION_RUN || (way == 21) != (h.curMoveWay == 4)) {
                p.key(way);
            } else {
                p.frames(1);
            }
        }
        assertFalse(drop[0].bVisible);
        assertEquals(0, drop[0].itemCount);
        assertTrue(Var.item[slot] >= before + count);
        assertTrue(shadowOf((SoundPool) Player.field(SoundManager.getInstance(), "soundPool")).wasResourcePlayed(R.raw.get_item));
    }

    private static SpriteItem visibleDrop() {
        ItemManager items = ItemManager.getInstance();
        SpriteItem[] all = Player.field(items, "itemComponents");
        for (int i = 0, n = Player.field(items, "nGameComponents"); i < n; i++) {
            if (all[i].bVisible && all[i].itemCount > 0) {
                return all[i];
            }
        }
        return null;
    }
}
