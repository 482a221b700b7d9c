/*
 * Replays an already cleared stage 1 to a win and checks the music, score and unlocking. The save
 * has stage 1 passed, so stage 2 starts highlighted and the test steps back to stage 1. It fights
 * until the cattle boss appears, then expects bgm02 to be playing and bgm01 stopped. After the win
 * it expects the win result, the treasure hunt layer, and passGate still 1 both in Var and in
 * field 7 of the save.
 */
package com.alsaren.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.layer.LayerGate;
import com.alsaren.luanch.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;

import sound.SoundManager;

@RunWith(GameRunner.class)
public class ViewResultWinTest {

    @Test
    public void replayingStageOneTheBossIsBeatenAndTheWinShownWithoutUnlockingMore() throws Exception {
        // Stage 1 cleared before (passGate 1, best 500), weapon level 6, ten potions.
        Player.saved("SwordsMan_data", "2|2|1|0|10|0|0|1|100|500|0|0|0|0|0|0|0|0|1|6");
        Player p = Player.start().dialog(true).key(23).frames(2);
        MainScene scene = Player.field(p.activity, "mainScene");
        assertEquals(2, LayerGate.selectIndex); // the next stage is highlighted
        p.key(22).frames(7).key(23).frames(2); // back to stage 1, play it
        assertEquals(1, Var.curGate);
        assertEquals(1, Var.curDiffcult);

        p.fight(2500, () -> LayerEnemy.getInstance().spriteCattle != null); // on to column 130
        assertNotNull(LayerEnemy.getInstance().spriteCattle);
        SparseIntArray music = Player.field(SoundManager.getInstance(), "streamIds");
        assertTrue(shadowOf((SoundPool) Player.field(SoundManager.getInstance(), "soundPool")).wasResourcePlayed(R.raw.bgm02));
        assertNotEquals(0, music.get(R.raw.bgm02));
        // A 0 from get means no stream of bgm01 is recorded, so the first track is not left
        // playing under the boss music.
        assertEquals(0, music.get(R.raw.bgm01));

        p.winStage().frames(2);
        assertEquals(4, (int) Player.field(scene, "curView"));
        assertTrue((boolean) Player.field(Player.field(scene, "viewResult"), "isWin"));
        // Strictly greater: the boss's 5000 plus whatever the fight before it scored.
        assertTrue(Var.curScore > 5000); // the boss alone is worth 5000

        p.key(23).frames(2); // "next"
        assertEquals(8, ViewFight.curLayer); // the treasure hunt
        assertEquals(1, Var.passGate); // a stage won before unlocks nothing new
        assertEquals("1", Player.record("SwordsMan_data").split("\\|")[7]);
    }
}
