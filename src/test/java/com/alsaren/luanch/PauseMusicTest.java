/*
 * Checks that pausing the activity in a fight stops the fight music and resuming plays it again.
 * It reads SoundManager's private SoundPool and its stream id map, and counts plays through the
 * Robolectric shadow's list of playbacks.
 */
package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.SwordsMan.R;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

import sound.SoundManager;

@RunWith(GameRunner.class)
public class PauseMusicTest {

    /** Leaving the app during a fight stops the fight music; coming back plays it again. */
    @Test
    public void leavingAFightStopsItsMusicAndComingBackRestartsIt() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start().dialog(true);
        p.key(23).frames(2).key(23).frames(3);
        assertEquals(4, ViewFight.curLayer);
        SoundManager sound = SoundManager.getInstance();
        SoundPool pool = Player.field(sound, "soundPool");
        SparseIntArray streams = Player.field(sound, "streamIds");
        // Entering the fight has played bgm01 once.
        assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.bgm01).size());

        p.controller.pause();
        // After pause, streamIds gives 0 for bgm01, the same value get returns for a missing key.
        assertEquals(0, streams.get(R.raw.bgm01));

        p.controller.resume();
        // Playbacks add up over the test, so 2 means resume played the track one more time.
        assertEquals(2, shadowOf(pool).getResourcePlaybacks(R.raw.bgm01).size());
    }
}
