/*
 * Checks shake control on a device set up as huawei-vihome. The activity registers for the
 * accelerometer. During a fight, a swing of x from -6 to 6 makes the hero attack, while a tilt
 * from 2 to 8 does not. The shake helper feeds pairs of samples frame by frame and stops once the
 * hero attacks. A second test starts without an accelerometer and still reaches the title.
 */
package com.alsaren.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alsaren.GameRunner;
import com.alsaren.Player;
import com.alsaren.sprite.SpriteHero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(GameRunner.class)
public class ShakeTest {

    @Test
    public void onAHuaweiBoxAShakeSlashes() throws Exception {
        Player.saved("SwordsMan_data", "2|2|1|0|0|0|0|0|100|0|0|0|0|0|0|0|0|0|1|1");
        Player.device(true, "huawei-vihome");
        Player p = Player.launch();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The activity itself must be listening to the accelerometer before any shake can be sent.
        assertTrue(shadow.hasListener(p.activity, accelerometer));

        p.dialog(true).key(23).key(23).frames(5); // a fight
        SpriteHero hero = SpriteHero.getInstance();
        assertFalse(hero.isAttacking);
        // A spread of 8 - 2 = 6 over six frames leaves the hero not attacking.
        shake(p, shadow, accelerometer, 2f, 8f); // a tilt, x spread 6: no slash
        assertFalse(hero.isAttacking);
        // A spread of 6 - (-6) = 12 does set isAttacking, so the slash needs a spread above 6, no
        // more than 12.
        shake(p, shadow, accelerometer, -6f, 6f); // a swing, x spread 12
        assertTrue(hero.isAttacking);
    }

    @Test
    public void aDeviceWithoutAnAccelerometerStartsTheGame() throws Exception {
        // A null second argument gives a device with no accelerometer, and start-up must still
        // reach the title, curView 2.
        Player.device(true, null);
        Player p = Player.launch();
        MainScene scene = Player.field(p.activity, "mainScene");
        assertEquals(2, (int) Player.field(scene, "curView"));
    }

    /** Accelerometer samples with x going from one value to the other, twice a frame for 6 frames. */
    private static void shake(Player p, ShadowSensorManager shadow, Sensor sensor, float x1, float x2) {
        // At most six frames of two samples each; the loop ends once the hero attacks.
        for (int i = 0; i < 6 && !SpriteHero.getInstance().isAttacking; i++) {
            for (float x : new float[] {x1, x2}) {
                // y stays 0 and z at 9.8, so only x changes between samples.
                shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensor).setValues(new float[] {x, 0f, 9.8f}).build());
            }
            p.frames(1);
        }
    }
}
