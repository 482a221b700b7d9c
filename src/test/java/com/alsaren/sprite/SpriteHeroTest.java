package com.alsaren.sprite;

import static org.junit.Assert.assertEquals;

import com.alsaren.GameRunner;
import com.alsaren.Player;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The hero, played with the keys in a running fight. */
@RunWith(GameRunner.class)
public class SpriteHeroTest {

    @Test
    public void attackDuringADashIsADashAttack() {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1"); // weapon level 1: dashes
        Player p = Player.start().dialog(true).key(23).key(23).frames(2);
        p.key(22).key(22); // right twice: a dash
        assertEquals(SpriteHero.ACTION_DASH, SpriteHero.curActionState);
        p.frames(2); // the dash is under way
        assertEquals(SpriteHero.ACTION_DASH, SpriteHero.curActionState);
        p.key(233);
        assertEquals(SpriteHero.ACTION_DASHATTACK, SpriteHero.curActionState);
    }
}
