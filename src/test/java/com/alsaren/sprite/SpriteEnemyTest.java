package com.alsaren.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Soldiers and slingers in a running fight: where they stand after an attack ends or is cut off. */
@RunWith(GameRunner.class)
public class SpriteEnemyTest {

    private static Graphics screen() {
        return new Graphics(Bitmap.createBitmap(640, 530, Bitmap.Config.ARGB_8888));
    }

    /** Starts a fight and stands the hero at x 320; the game loop is not run after this. */
    private static SpriteHero fight() {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player.start().dialog(true).key(23).key(23).frames(2);
        SpriteHero hero = SpriteHero.getInstance();
        hero.setPosition(320, hero.posY);
        return hero;
    }

    private static SpriteEnemy enemy(int type, int x, int y) {
        SpriteEnemy e = new SpriteEnemy(x, y);
        e.roleType = type;
        e.setRoleType();
        return e;
    }

    /** Renders the enemy until its attack has started, then returns its position. */
    private static int[] untilAttackStarts(SpriteEnemy e, Graphics g) {
        for (int i = 0; i < 100 && !e.isStartAttack; i++) {
            e.render(g);
        }
        assertTrue(e.isStartAttack);
        return new int[] {e.posX, e.posY};
    }

    @Test
    public void aSoldierLeftOfTheHeroEndsItsAttackWhereItStood() {
        SpriteHero hero = fight();
        Graphics g = screen();
        SpriteEnemy soldier = enemy(2, hero.posX - 40, 200); // left of the hero, within 84
        for (int i = 0; i < 5; i++) {
            soldier.render(g); // lands on the ground
        }
        int x = soldier.posX;
        untilAttackStarts(soldier, g);
        assertEquals(x, soldier.posX); // no shift at the start
        for (int i = 0; i < 100 && soldier.isStartAttack; i++) {
            soldier.render(g);
        }
        assertFalse(soldier.isStartAttack);
        assertEquals(x, soldier.posX);
    }

    @Test
    public void aSoldierHitDuringItsAttackIsNotLeftShiftedAfterward() {
        SpriteHero hero = fight();
        Graphics g = screen();
        SpriteEnemy soldier = enemy(2, hero.posX + 60, 200); // right of the hero: shifts 84 left to strike
        for (int i = 0; i < 5; i++) {
            soldier.render(g);
        }
        int x = soldier.posX;
        untilAttackStarts(soldier, g);
        assertEquals(x - 84, soldier.posX);

        hero.keyPress(233); // the hero strikes
        soldier.hurt(5);
        assertTrue(soldier.isStartHurt);
        for (int i = 0; i < 40 && soldier.isStartHurt; i++) {
            soldier.render(g);
        }
        assertFalse(soldier.isStartAttack);
        // The knockback pushes it right, away from the hero, from where it stood.
        assertTrue("soldier at " + soldier.posX + ", stood at " + x, soldier.posX >= x);
    }

    @Test
    public void aSlingerClearedDuringItsAttackKeepsItsPlaceOnTheTower() {
        SpriteHero hero = fight();
        Graphics g = screen();
        SpriteEnemy slinger = enemy(3, hero.posX + 200, 95);
        slinger.render(g);
        int x = slinger.posX, y = slinger.posY;
        untilAttackStarts(slinger, g);
        assertEquals(x - 42, slinger.posX); // its attack pose is drawn 42 left and 25 lower
        assertEquals(y + 25, slinger.posY);

        slinger.Die(false); // as when the fight clears the enemies on screen
        slinger.render(g);
        assertFalse(slinger.isStartAttack);
        assertEquals(x, slinger.posX);
        assertEquals(y, slinger.posY);
    }
}
