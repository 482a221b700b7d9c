/*
 * Draws a Picture built from a resource path onto a blank 640 by 530 image and compares it with
 * the same resource loaded through ImageUnit. The widths must match and the pixel at (1, 1) must
 * be equal in both. That pixel must also be nonzero, so a draw that leaves the screen blank cannot
 * pass.
 */
package com.alsaren.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PictureTest {

    @Test
    public void aPictureNamedByItsResourceDrawsThatImage() throws Exception {
        Player.start();
        Picture pic = new Picture("/layer_rank/rank.png");
        Image screen = Image.createImage(640, 530);
        pic.render(screen.getLGraphics());

        Image rank = ImageUnit.getImageFromRes("/layer_rank/rank.png");
        assertEquals(rank.getWidth(), pic.getWidth());
        assertEquals(rank.getBitmap().getPixel(1, 1), screen.getBitmap().getPixel(1, 1));
        assertNotEquals(0, screen.getBitmap().getPixel(1, 1));
    }
}
