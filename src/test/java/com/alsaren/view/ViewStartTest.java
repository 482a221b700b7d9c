/*
 * Taps entries of the title menu and checks what opens. A tap sets curMenu at once, but the switch
 * of view waits. After 19 frames the scene is still on view 2, the title, and on the 20th frame it
 * moves to view 3 with the help layer. The shop case runs on a wider landscape display and closes
 * the shop again with key 7.
 */
package com.alsaren.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.luanch.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(GameRunner.class)
public class ViewStartTest {

    // A returning player, so no tutorial stands in the way.
    private static final String RECORD = "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1";

    // The middle of title menu entry n, the box (362, 228 + 38n, 200, 38).
    private static final float X = 462;

    private static float y(int n) {
        // Entry 3, for example: 228 + 114 + 19 = 361, the vertical middle of its 38-pixel box.
        return 228 + 38 * n + 19;
    }

    @Test
    public void aTapOnHelpHighlightsItAndOpensHelpTwentyFramesLater() throws Exception {
        Player.saved("SwordsMan_data", RECORD);
        Player p = Player.start();
        MainScene scene = Player.field(p.activity, "mainScene");
        ViewStart title = Player.field(scene, "viewStart");

        p.tap(X, y(3));
        assertEquals(3, (int) Player.field(title, "curMenu"));
        p.frames(19);
        assertEquals(2, (int) Player.field(scene, "curView"));
        p.frames(1);
        assertEquals(3, (int) Player.field(scene, "curView"));
        assertEquals(ViewFight.LAYER_HELP, ViewFight.curLayer);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void aTapOnShopOpensTheShopOnAWiderDisplay() throws Exception {
        Player.saved("SwordsMan_data", RECORD);
        Player p = Player.start();
        MainScene scene = Player.field(p.activity, "mainScene");
        ViewStart title = Player.field(scene, "viewStart");

        p.tap(X, y(2)).frames(20);
        assertTrue(ViewStart.isDisplayShop);
        assertNotNull(title.startShop);

        p.key(7);
        assertFalse(ViewStart.isDisplayShop);
    }
}
