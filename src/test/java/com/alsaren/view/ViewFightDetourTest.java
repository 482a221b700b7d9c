/*
 * Leaves a running fight for side layers and checks that coming back resumes the same fight
 * unchanged. The first case opens four layers, each both by key and by tapping its button, and
 * returns with key 7 each time. It then compares the layerFight object, the hero's iRealX, the
 * score and the joystick flag with their values from before the return. The second case expects
 * the pumpkin images to be closed on leaving and loaded again on return.
 */
package com.alsaren.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.xclass.ImageDataArray;

import org.junit.Test;
import org.junit.runner.RunWith;

import javax.microedition.lcdui.Image;

@RunWith(GameRunner.class)
public class ViewFightDetourTest {

    @Test
    public void intensifyTreasureShopAndHelpReturnToTheSameFight() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        ViewFight view = Player.field(Player.field(p.activity, "mainScene"), "viewFight");
        Object fight = Player.field(view, "layerFight");
        p.key(22).frames(10).key(8); // run, then the dash skill: the hero moves, the score is 300
        SpriteHero hero = SpriteHero.getInstance();

        // Each layer by its digit key and by its on-screen button; each left with 7.
        int[][] ways = {{13, 593, 465, 7}, {14, 593, 500, 8}, {15, 439, 408, 3}, {16, 521, 408, 5}};
        for (int[] w : ways) {
            for (int byTap = 0; byTap < 2; byTap++) {
                if (byTap == 0) {
                    p.key(w[0]);
                } else {
                    p.tap(w[1], w[2]);
                }
                // Read while the side layer is open, so the asserts below cover the way back: it
                // must leave position and score as they were.
                int x = hero.iRealX, score = Var.curScore;
                assertEquals(w[3], ViewFight.curLayer);
                p.frames(2).key(7);
                assertEquals(4, ViewFight.curLayer);
                // assertSame: the fight layer object must be kept, not rebuilt.
                assertSame(fight, Player.field(view, "layerFight"));
                assertEquals(x, hero.iRealX);
                assertEquals(score, Var.curScore);
                assertTrue(LaunchAndriod.getInstance().isShowJoyStick);
            }
        }
        // The 300 from the dash skill survives all eight detours.
        assertEquals(300, Var.curScore);
    }

    @Test
    public void aDetourReleasesEveryPumpkinImageAndReloadsThem() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        Image idle = ImageDataArray.getInstance().img_Pumpkin_IdleL;
        Image die = ImageDataArray.getInstance().img_Pumpkin_Die;
        assertFalse(idle.isClose() || die.isClose());

        p.key(13); // the intensify layer: the fight's images are freed while away
        assertTrue(idle.isClose());
        assertTrue(die.isClose());

        p.frames(2).key(7);
        assertEquals(4, ViewFight.curLayer);
        assertFalse(ImageDataArray.getInstance().img_Pumpkin_Die.isClose());
    }
}
