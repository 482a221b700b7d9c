package com.alsaren.sprite;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The gate 2 boss, the mud ogre, once it has started acting in a running game. */
@RunWith(GameRunner.class)
public class SpriteMudTest {

    @Test
    public void aSkillRollOfZeroStillEndsInAStrike() {
        Player.start();
        SpriteMud mud = new SpriteMud(400, 150);
        mud.isStartAction = true;
        Graphics g = new Graphics(Bitmap.createBitmap(640, 530, Bitmap.Config.ARGB_8888));
        Random random = Var.random;
        // With this seed the skill roll is 0 (skill 1), then the target roll, then 84 if the boss
        // rolls again.
        Var.random = new Random(271);
        try {
            boolean struck = false;
            for (int i = 0; i < 400 && !struck; i++) {
                mud.render(g);
                struck = mud.curAction == SpriteMud.BOSS_ATTACK1;
            }
            assertTrue("the boss stays in action " + mud.curAction, struck);
        } finally {
            Var.random = random;
        }
    }
}
