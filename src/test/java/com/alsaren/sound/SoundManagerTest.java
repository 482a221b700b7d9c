/*
 * Drives a fight through key presses and watches the music through the Robolectric SoundPool
 * shadow and the sound manager's streamIds map. The stage music starts looping when the fight
 * opens, and its stream entry is cleared on the exit to stage select. Re-entering the same stage
 * plays it again as a second recorded playback.
 */
package com.alsaren.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.SwordsMan.R;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSoundPool;

import sound.SoundManager;

@RunWith(GameRunner.class)
public class SoundManagerTest {

    @Test
    public void theFightMusicPlaysFromTheStartUntilTheFightIsLeft() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true).key(23).key(23).frames(2); // a fight
        ShadowSoundPool pool = shadowOf((SoundPool) Player.field(SoundManager.getInstance(), "soundPool"));
        SparseIntArray streams = Player.field(SoundManager.getInstance(), "streamIds");
        assertEquals(1, pool.getResourcePlaybacks(R.raw.bgm01).size());
        // A loop value of -1 is SoundPool's setting for looping until stopped.
        assertEquals(-1, pool.getResourcePlaybacks(R.raw.bgm01).get(0).loop); // music loops
        assertNotEquals(0, streams.get(R.raw.bgm01));

        p.key(7).key(21).key(23).frames(2); // quit dialog, exit to the stage select
        assertEquals(1, ViewFight.curLayer);
        // SparseIntArray.get gives 0 for a key that is missing too, so 0 here means no live stream
        // is recorded for the track.
        assertEquals(0, streams.get(R.raw.bgm01));

        p.key(23).frames(2); // the same stage again: the music starts again
        assertEquals(4, ViewFight.curLayer);
        assertEquals(2, pool.getResourcePlaybacks(R.raw.bgm01).size());
        assertNotEquals(0, streams.get(R.raw.bgm01));
    }
}
