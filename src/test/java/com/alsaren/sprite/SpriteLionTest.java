/*
 * Exercises the lion boss on its own rather than through a key-driven fight. After Player.start,
 * the test builds a lion, forces isStartAction and renders it frame by frame onto an off-screen
 * 640 by 530 bitmap. One case pins the skill roll to the hand slam and expects that killing the
 * lion mid-shake clears isShake. The other lets the death run until the body vanishes, then
 * compares the body's drawn pixels before and after clearPic and reInitPic.
 */
package com.alsaren.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** The gate 3 boss, the lion, once it has started acting in a running game. */
@RunWith(GameRunner.class)
public class SpriteLionTest {

    private static SpriteLion lion() {
        Player.start();
        SpriteLion lion = new SpriteLion(400, 150);
        lion.isStartAction = true;
        return lion;
    }

    @Test
    public void killedWhileSkillOneShakesTheScreenTheShakingStops() {
        SpriteLion lion = lion();
        Graphics g = new Graphics(Bitmap.createBitmap(640, 530, Bitmap.Config.ARGB_8888));
        ReflectionHelpers.setField(lion, "randomSkill", 10); // a roll under 30: skill 1, the hand slam
        // The 200-frame cap keeps the loop finite; if the shake never starts, the assert below
        // fails instead of the test hanging.
        for (int i = 0; i < 200 && !lion.isShake; i++) {
            lion.render(g);
        }
        assertTrue(lion.isShake);

        lion.Dead();
        for (int i = 0; i < 60; i++) {
            lion.render(g);
        }
        assertFalse(lion.isShake);
    }

    @Test
    public void theVanishedBodyIsStillDrawnAfterTheImagesAreReloaded() {
        SpriteLion lion = lion();
        Graphics g = new Graphics(Bitmap.createBitmap(640, 530, Bitmap.Config.ARGB_8888));
        lion.Dead();
        for (int i = 0; i < 300 && !lion.isDispear; i++) {
            lion.render(g);
        }
        assertTrue(lion.isDispear);
        int before = bodyPixels(lion);
        assertTrue(before > 0);

        lion.clearPic(); // the fight leaves for another screen and comes back
        lion.reInitPic();
        assertEquals(before, bodyPixels(lion));
    }

    /** Drawn pixels of the dead body left of the head, on a fresh screen. */
    private static int bodyPixels(SpriteLion lion) {
        Bitmap b = Bitmap.createBitmap(640, 530, Bitmap.Config.ARGB_8888);
        lion.render(new Graphics(b));
        int n = 0;
        // Math.max keeps the scan inside the bitmap when the lion stands within 60 pixels of the
        // left edge, since getPixel throws on a negative x.
        for (int x = Math.max(0, lion.posX - 60); x < lion.posX; x++) {
            for (int y = lion.posY + 90; y < lion.posY + 176; y++) {
                if (Color.alpha(b.getPixel(x, y)) != 0) {
                    n++;
                }
            }
        }
        return n;
    }
}
