package com.alsaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.luanch.LaunchAndriod;
import com.alsaren.luanch.MainScene;
import com.alsaren.sprite.SpriteHero;
import com.alsaren.unit.GameSprite;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** Plays the game as a player does: keys, taps and frames sent to the running activity. */
public class Player {

    public ActivityController<LaunchAndriod> controller;
    public LaunchAndriod activity;
    private long lastFrame;

    /**
     * The device as the host sets it up: a SIM with a device id, a network, and an accelerometer
     * by the given vendor, or none for a null vendor.
     */
    public static void device(boolean sim, String vendor) {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(sim ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setSubscriberId("460000000000001");
        if (vendor == null) {
            return;
        }
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ReflectionHelpers.setField(sensor, "mVendor", vendor);
        shadowOf(sensor).setMaximumRange(19.6f);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
    }

    /** A record the game saved in an earlier start, as a returning player has it. */
    public static void saved(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("records", 0).edit().putString(key, value).commit();
    }

    public static String record(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("records", 0).getString(key, null);
    }

    /** A field of the running game, such as the scene's current view. */
    public static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    /** Starts the game on a device with a SIM, as the launcher does. */
    public static Player start() {
        device(true, "robolectric");
        return launch();
    }

    public static Player launch() {
        Player p = new Player();
        p.controller = Robolectric.buildActivity(LaunchAndriod.class).setup();
        p.activity = p.controller.get();
        p.frames(1);
        return p;
    }

    /** Runs n frames of the game, at most one every 33 ms of the wall clock, as on a device. */
    public Player frames(int n) {
        while (--n >= 0) {
            long wait = lastFrame + 33 - System.currentTimeMillis();
            if (wait > 0) {
                // Thread.sleep: Robolectric's SystemClock.sleep would also advance the looper clock.
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            lastFrame = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34));
        }
        return this;
    }

    /** A key down and up, then one frame so that the game takes it. */
    public Player key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        return frames(1);
    }

    /** A tap at a point of the game's 640x530 screen, then one frame. */
    public Player tap(float x, float y) {
        return touch(x, y, x, y);
    }

    /** A finger put down at one point and lifted at another of the 640x530 screen, then one frame. */
    public Player touch(float x1, float y1, float x2, float y2) {
        View v = content();
        float sx = v.getWidth() / 640f, sy = v.getHeight() / 530f;
        long t = SystemClock.uptimeMillis();
        send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * sx, y1 * sy, 0));
        if (x1 != x2 || y1 != y2) {
            send(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2 * sx, (y1 + y2) / 2 * sy, 0));
        }
        send(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2 * sx, y2 * sy, 0));
        return frames(1);
    }

    private void send(MotionEvent e) {
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Plays the running fight, at most max frames or until done: runs right (dashing on open
     * ground), strikes the nearest enemy, barrier or boss within reach after turning to face it
     * (with jump attacks, key 19, at one above his head), and drinks a potion (key 12) below half
     * health. Slingers, whom the sword cannot hurt, are left behind.
     */
    public Player fight(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            SpriteHero h = SpriteHero.getInstance();
            GameSprite foe = nearestFoe(h);
            int d = foe == null ? Integer.MAX_VALUE : foe.posX + foe.iWidth / 2 - h.posX;
            int action = SpriteHero.curActionState;
            if (h.iHealth < 50 && Var.item[4] > 0 && i % 10 == 0) {
                key(12);
            } else if (Math.abs(d) < 140) {
                key((d < 0) != (h.curMoveWay == 4) && h.isAnimationEnd ? (d < 0 ? 21 : 22)
                        : foe.posY + foe.iHeight < 240 ? 19 : 233);
            } else if (action != SpriteHero.ACTION_DASH && (Math.abs(d) > 250 || action != SpriteHero.ACTION_RUN)) {
                key(22);
            } else {
                frames(1);
            }
        }
        return this;
    }

    /** Plays the running fight to the result screen (about 1700 frames at weapon level 6). */
    public Player winStage() {
        MainScene scene = field(activity, "mainScene");
        return fight(3000, () -> (int) field(scene, "curView") == 4);
    }

    /** Runs right into the first enemies and lets them kill the hero (about 1100 frames in stage 3). */
    public Player die() {
        key(22);
        for (int i = 0; i < 2500 && !SpriteHero.getInstance().isDead; i++) {
            frames(1);
        }
        return this;
    }

    /** The nearest foe on screen that the hero can strike, or null. */
    private static GameSprite nearestFoe(SpriteHero h) {
        LayerEnemy le = LayerEnemy.getInstance();
        java.util.List<GameSprite> foes = new java.util.ArrayList<>();
        for (int i = 0; i < le.curSpriteEnemy; i++) {
            if (le.spriteEnemy[i] != null && !le.spriteEnemy[i].isDead && le.spriteEnemy[i].roleType != 3) {
                foes.add(le.spriteEnemy[i]);
            }
        }
        for (int i = 0; i < le.curSpriteBarrier; i++) {
            if (!le.spriteBarrier[i].isDispearing && !le.spriteBarrier[i].isStartDispearingAnimation) {
                foes.add(le.spriteBarrier[i]);
            }
        }
        // A boss shows its health bar, and can be worn down, once it has started acting.
        if (le.spriteCattle != null && le.spriteCattle.isStartAction && !le.spriteCattle.isDead) foes.add(le.spriteCattle);
        if (le.spriteMud != null && le.spriteMud.isStartAction && !le.spriteMud.isDead) foes.add(le.spriteMud);
        if (le.spriteLion != null && le.spriteLion.isStartAction && !le.spriteLion.isDead) foes.add(le.spriteLion);
        GameSprite best = null;
        for (GameSprite f : foes) {
            if (f.bVisible && (best == null || Math.abs(f.posX + f.iWidth / 2 - h.posX) < Math.abs(best.posX + best.iWidth / 2 - h.posX))) {
                best = f;
            }
        }
        return best;
    }

    /** The agreement dialog's button: agree or reject. */
    public Player dialog(boolean agree) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                ((AlertDialog) d).getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
        return frames(1);
    }

    public View content() {
        return activity.findViewById(android.R.id.content);
    }

    /** What the screen shows, as a bitmap. */
    public Bitmap screen() {
        View v = content();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    public Player shot(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }

    /** Plays steps such as "agree key:20 tap:362,240 wait:20 shot:title.png". */
    public Player play(String steps) throws Exception {
        for (String step : steps.trim().split("\\s+")) {
            String[] s = step.split(":", 2);
            switch (s[0]) {
                case "key": key(Integer.parseInt(s[1])); break;
                case "tap": String[] xy = s[1].split(","); tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
                case "wait": frames(Integer.parseInt(s[1])); break;
                case "agree": dialog(true); break;
                case "reject": dialog(false); break;
                case "shot": shot(s[1]); break;
                case "": break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
        }
        return this;
    }
}
