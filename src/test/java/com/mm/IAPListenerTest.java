/*
 * Checks the purchase dialogs and a recharge that is ordered but never paid. The first case takes
 * the progress dialog shown during start and expects it already closed. The second starts with 3
 * gold and tries a 5-gold item, so the shop falls into the buy-failed state. There it picks the
 * third charge and confirms. It then expects one order for that charge's paycode and no payment:
 * gold and the saved myGold stay 3, and the shop returns to its info state.
 */
package com.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.common.NetInterface;
import com.alsaren.layer.LayerShop;
import com.alsaren.luanch.MainScene;
import com.alsaren.view.ViewStart;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(GameRunner.class)
public class IAPListenerTest {

    @Test
    public void thePleaseWaitDialogClosesByItself() throws Exception {
        Player.start();
        ProgressDialog wait = null;
        // If several progress dialogs were shown, the last one is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                wait = (ProgressDialog) d;
            }
        }
        assertNotNull(wait);
        assertFalse(wait.isShowing());
    }

    @Test
    public void aRechargeFromTheBuyFailedDialogOrdersTheChosenChargeUnpaid() throws Exception {
        Player.saved("SwordsMan_data", "0|0|0|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player.saved("myGold", "3");
        Player p = Player.start();
        MainScene scene = Player.field(p.activity, "mainScene");
        ViewStart title = Player.field(scene, "viewStart");

        // Title -> shop -> dash skill (5 gold) -> confirm -> OK: not enough gold.
        p.key(20).key(20).key(23).key(23).frames(3).key(23);
        LayerShop shop = title.startShop;
        assertEquals(LayerShop.PROP_BUY_FAIL_STATE, shop.curState);

        p.tap(447, 231); // the third charge
        assertEquals(3, LayerShop.cur_CHARGE_TYPE);
        p.key(23);
        Purchase purchase = Purchase.getInstance();
        // The order is polled for because it may be placed some frames after the key; the loop is
        // capped at 60 frames.
        for (int i = 0; i < 60 && purchase.getLastPaycode() == null; i++) {
            p.frames(1);
        }
        assertEquals("YOUR_PAYCODE_3", purchase.getLastPaycode());
        assertEquals(1, purchase.getLastCount());
        p.frames(2);
        assertFalse(NetInterface.isPaymentSucess);
        assertEquals(3, NetInterface.myGold);
        assertEquals("3", Player.record("myGold"));
        assertEquals(LayerShop.PROP_INFO_SHOW_STATE, shop.curState);
        p.key(7);
        assertFalse(ViewStart.isDisplayShop);
    }
}
