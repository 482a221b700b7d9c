package com.alsaren.layer;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.Var;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.view.ViewFight;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ZzScratchJ5Test {
    @Test
    public void t() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player p = Player.start();
        p.dialog(true);
        p.key(23).frames(2).shot("/tmp/s/gate.png");
        p.key(23).frames(3).shot("/tmp/s/fight.png");
        MainScene scene = Player.field(p.activity, "mainScene");
        Object vf = Player.field(scene, "viewFight");
        System.out.println("XX curLayer=" + ViewFight.curLayer + " lf=" + Player.field(vf, "layerFight"));
        SpriteHero h = SpriteHero.getInstance();
        System.out.println("XX action=" + h.curAction + " hp=" + h.iHealth + " score=" + Var.curScore + " cd=" + LaunchAndriod.getInstance().skillCD_Key_index[0]);
        p.key(8);
        System.out.println("XX action=" + h.curAction + " skill=" + h.iAttackSkillIndex + " score=" + Var.curScore + " cd=" + LaunchAndriod.getInstance().skillCD_Key_index[0]);
        p.frames(5).shot("/tmp/s/skill.png");
        System.out.println("XX action=" + h.curAction + " skill=" + h.iAttackSkillIndex + " score=" + Var.curScore + " cd=" + LaunchAndriod.getInstance().skillCD_Key_index[0]);
        p.key(12).frames(2).shot("/tmp/s/shop.png");
        vf = Player.field(scene, "viewFight");
        LayerShop ls = Player.field(vf, "layerShop");
        System.out.println("XX curLayer=" + ViewFight.curLayer + " shop=" + ls);
    }
}
