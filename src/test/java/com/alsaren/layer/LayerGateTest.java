package com.alsaren.layer;

import static org.junit.Assert.assertEquals;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LayerGateTest {

    @Test
    public void flickToTheLeftMovesToTheNextStageCard() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start();
        p.key(23).frames(1);
        assertEquals(ViewFight.LAYER_GATE, ViewFight.curLayer);
        assertEquals(1, LayerGate.selectIndex);

        // Ends on the card: were the flick also taken as a tap, the stage would start.
        p.touch(600, 230, 300, 230).frames(7);
        assertEquals(2, LayerGate.selectIndex);
        assertEquals(ViewFight.LAYER_GATE, ViewFight.curLayer);
    }
}
