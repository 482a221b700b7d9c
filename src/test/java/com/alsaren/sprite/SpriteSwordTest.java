/*
 * Checks where the sword sprite is placed and which images it keeps, after Player.start has loaded
 * the image tables. Each changeAction is followed by setRorate(false), the facing-left case. The
 * first test expects each attack frame to put the sword at the hand point minus that frame's
 * deltaX and deltaY. The second switches from idle to an action without a sword and expects none
 * of img, imgL or imgR to hold a closed image.
 */
package com.alsaren.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.xclass.ImageData;
import com.alsaren.xclass.ImageDataArray;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The sword at the hero's hand, in a running game. */
@RunWith(GameRunner.class)
public class SpriteSwordTest {

    @Test
    public void facingLeftTheSwordFollowsTheHandOnEveryFrame() {
        Player.start();
        SpriteSword sword = new SpriteSword(0, 0);
        sword.changeAction(SpriteHero.ACTION_ATTACK_02); // eight frames
        sword.setRorate(false);
        ImageData[] frames = ImageDataArray.getInstance().getAttack02_Sword_Array();
        assertEquals(8, frames.length);
        for (int f = 0; f < frames.length; f++) {
            sword.setCurFrame(f);
            sword.setHandXY(300, 300);
            // A frame with deltaX 40, for example, must give posX 260 for a hand at x 300.
            assertEquals("frame " + f, 300 - frames[f].deltaX, sword.posX);
            assertEquals("frame " + f, 300 - frames[f].deltaY, sword.posY);
        }
    }

    @Test
    public void anUnlistedActionLeavesNoReleasedImageBehind() {
        Player.start();
        SpriteSword sword = new SpriteSword(0, 0);
        sword.changeAction(SpriteHero.ACTION_IDLE);
        sword.setRorate(false);
        sword.changeAction(15); // no sword for this action
        sword.setRorate(false);
        for (String name : new String[] {"img", "imgL", "imgR"}) {
            Image held = Player.field(sword, name);
            assertTrue(name + " is a released image", held == null || !held.isClose());
        }
    }
}
