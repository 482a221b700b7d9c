/*
 * Hosts the game on Android: it boots the scene, turns touches, the back key and accelerometer
 * shakes into scene input, and switches the fight music on pause and resume. It also runs the
 * in-app purchase flow, the agreement dialog, analytics events and a banner ad. onCreate must run
 * before purchases, because it sets the static purchase object and the paycode and product count.
 * onMain then fills the static instance, builds the scene and the ad view and reads the screen
 * size. Most helpers reach this activity through getInstance, so they depend on onMain having run.
 */
package com.alsaren.luanch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.mm.IAPHandler;
import com.mm.IAPListener;
import com.umeng.analytics.MobclickAgent;
import com.alsaren.SwordsMan.R;
import com.alsaren.common.Var;
import com.alsaren.layer.LayerEnemy;
import com.alsaren.layer.LayerGate;
import com.alsaren.layer.LayerShop;
import com.alsaren.unit.GKey;
import com.alsaren.view.ViewFight;

import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.loon.framework.android.game.LGameAndroid2DActivity;

import sound.SoundManager;

/**
 * One activity instance is published through _instance, so static members and nested classes can
 * call back into it.
 */
public class LaunchAndriod extends LGameAndroid2DActivity {

    private final static String APPID = "YOUR_MM_APPID";

    private final static String APPKEY = "YOUR_MM_APPKEY";
    private static final String LEASE_PAYCODE1 = "YOUR_PAYCODE_1";//计费点
    private static final String LEASE_PAYCODE2 = "YOUR_PAYCODE_2";
    private static final String LEASE_PAYCODE3 = "YOUR_PAYCODE_3";

    /**
     * Preference keys in the "data" file, checked before the built-in paycodes and product count
     * are used as defaults.
     */
    private static final String PAYCODE = "Paycode";//读取计费点
    private static final String PRODUCTNUM = "ProductNUM";


    /**
     * Default product count when nothing is stored under PRODUCTNUM.
     */
    private static final int PRODUCT_NUM = 1;//商品个数

    /**
     * Set in onCreate and shared statically, so orderCommon can place orders without an activity
     * reference.
     */
    public static Purchase purchase;//支付类
    private IAPListener mListener;//支付监听
    /**
     * Static, and overwritten by every orderCharge branch, so orderCommon reuses whichever paycode
     * was chosen last.
     */
    private static String mPaycode;
    private static int mProductNum;
    /**
     * Base game resolution handed to maxScreen in onMain.
     */
    public static final int pixelsW = 640;
    public static final int pixelsH = 530;

    //输入状态 - 是否挥刀
    public static boolean g_isInputSlash = false;
    /**
     * Real screen size in pixels; it stays 0 until onMain reads the display metrics.
     */
    public static int disPlayW = 0;
    public static int disPlayH = 0;
    /**
     * Assigned first thing in onMain; getInstance returns null before that.
     */
    private static LaunchAndriod _instance = null;

    public static LaunchAndriod getInstance() {
        return _instance;
    }


    @Override
    public void onGamePaused() {
        // Picks the track with the same test as onGameResumed, so the track stopped here is the
        // one resumed there: bgm02 while any of the three enemy sprites exists, bgm01 otherwise.
        if (ViewFight.curLayer == ViewFight.LAYER_FIGHT) {
            if (LayerEnemy.getInstance().spriteCattle != null ||
                    LayerEnemy.getInstance().spriteMud != null ||
                    LayerEnemy.getInstance().spriteLion != null) {
                SoundManager.getInstance().stopSound(R.raw.bgm02);
            } else {
                SoundManager.getInstance().stopSound(R.raw.bgm01);
            }
        }
    }

    private MainScene mainScene;

    @Override
    public void onMain() {
        // Set before anything else so callbacks fired during setup can already use getInstance.
        _instance = this;
        // The game is laid out at 640x530 and scaled to fill the screen through LMode.Fill.
        maxScreen(pixelsW, pixelsH);
        this.initialization(true, LMode.Fill);
        this.setFPS(30);
        this.setShowFPS(false);
        this.setShowMemory(false);
        this.setShowLogo(false);


        // The scene is started before it is set and shown, so it is running by the time it
        // appears.
        this.mainScene = new MainScene();
        mainScene.start();
        this.setScreen(mainScene);
        this.showScreen();
        // Called after showScreen; addContentView then layers the ad on top of the game view.
        initBaiduGuanggao();
        // Shaking slashes only where onGameEnd unregisters the listener again.
        checkIsHuaweiBox();
        // defaultAccelerometer was chosen by checkIsHuaweiBox, and it is non-null whenever
        // IS_HUAWEI_BOX is true.
        if (IS_HUAWEI_BOX) {
            sensorManager.registerListener(this, defaultAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        }

        //判断手机分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // Physical pixels, which differ from the 640x530 game size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        disPlayW = dm.widthPixels;    //手机屏的宽度
        disPlayH = dm.heightPixels;    //手机屏的高度
    }


    // 技能CD Time计时计数器
    public int[] skillCD_Key_index = new int[5];
    public int[] skillCD_Key_MaxTime = {660, 990, 1980, 3960};

    /**
     * 游戏结束
     */
    public void onGameEnd() {
        // Same condition as the registration in onMain, so the listener is only removed when it
        // was added.
        if (IS_HUAWEI_BOX && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // finish alone would leave the process alive; System.exit ends it right after.
        this.finish();
        System.exit(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result of super is ignored, and the method always returns false whatever key it
        // gets.
        super.onKeyDown(keyCode, event);

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_BACK) {
                // The back key reaches the scene as digit 0, so the scene decides what back does.
                mainScene.keyPressed(GKey.KEY_DIGIT_0);
            }
        }


        return false;
    }


    private SensorManager sensorManager;
    private Sensor defaultAccelerometer = null;
    public static boolean IS_HUAWEI_BOX = false;

    /**
     * Of all accelerometers, picks the one with the largest maximum range, starting from the
     * default one, and flags the device when that sensor's vendor contains the marker string.
     */
    private void checkIsHuaweiBox() {
        //获取系统的传感器管理服务
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取当前传感器类型所支持的所有传感器
        List<Sensor> dlist = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //最大波动范围
        float maxRange = defaultSensor == null ? 0 : defaultSensor.getMaximumRange();  // null on a device without one

        for (Sensor sensor : dlist) {
            // Strict comparison: on a tie the sensor found earlier is kept.
            if (maxRange < sensor.getMaximumRange()) {
                defaultSensor = sensor;
                maxRange = sensor.getMaximumRange();
            }
        }
        defaultAccelerometer = defaultSensor;
        if (null != defaultAccelerometer && defaultAccelerometer.getVendor().contains("huawei-vihome")) {
            // Only ever set to true here; nothing in this method clears it.
            IS_HUAWEI_BOX = true;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //传感器的类型
        int sensorType = event.sensor.getType();
        //加速度可分为三个方向的
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER: {

                // Only the x value goes to checkIsSlash; y and z are read but not used to detect a
                // slash.
                if (checkIsSlash(x, y, z)) {
                    mainScene.keyPressed(GKey.KEY_OK_MOTION);
                }
            }
            break;

            default:
                break;
        }

    }

    @Override
    public void onGameResumed() {
        // Mirrors onGamePaused: outside the fight layer no music is restarted.
        if (ViewFight.curLayer == ViewFight.LAYER_FIGHT) {
            if (LayerEnemy.getInstance().spriteCattle != null ||
                    LayerEnemy.getInstance().spriteMud != null ||
                    LayerEnemy.getInstance().spriteLion != null) {
                SoundManager.getInstance().playSound(R.raw.bgm02);
            } else {
                SoundManager.getInstance().playSound(R.raw.bgm01);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session start and end for the analytics agent follow the activity's own resume and
        // pause.
        MobclickAgent.onResume(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //最大最小轴位置以及重力感应识别参数
    private float _minInput = 0.0f;
    private float _maxInput = 0.0f;

    /**
     * Detects a slash from x-axis swings. It tracks the lowest and highest x seen, and each time
     * RootGameCanvas.EveryMilliSecond(66) is true it reports a slash if that spread was over 10,
     * then starts a new window.
     */
    private boolean checkIsSlash(float x, float y, float z) {
        boolean _bResult = false;
        // The verdict covers the window that just closed; the current sample is then counted in
        // the new one.
        if (RootGameCanvas.EveryMilliSecond(66)) {
            if ((_maxInput - _minInput) > 10.0f) {
                _bResult = true;
            }

            _minInput = 0.0f;
            _maxInput = 0.0f;
        }
        // Example of a window: x=4 gives max 4, and the fix-up below sets min 4; x=-7 then gives
        // min -7. The spread is 11, above 10, so the next tick returns true.
        if (x < _minInput) {
            _minInput = x;
        }
        if (x > _maxInput) {
            _maxInput = x;
        }

        // Both bounds start at 0, so a one-sided first sample would leave 0 as a bound; copying
        // the other bound makes that first sample seed both. A real reading of exactly 0 is also
        // treated as unset.
        if (_minInput == 0.0f) {
            _minInput = _maxInput;
        }
        if (_maxInput == 0.0f) {
            _maxInput = _minInput;
        }
        return _bResult;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("调用了onTouchEvent");
        return super.onTouchEvent(event);
    }

    public boolean isShowJoyStick = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Cleared on every touch that reaches the activity, before it is routed.
        g_isInputSlash = false;

        // While the joystick shows, touches go straight to the scene and skip the normal view
        // dispatch, including the ad view.
        if (isShowJoyStick) {
            return mainScene.onTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Lets code that took over touches still hand an event to the normal dispatch.
     */
    public boolean dispatchTouchEventForSuper(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private ProgressDialog mProgressDialog;//初始化进度提示框

    /**
     * Builds the dialog only when none exists; onCreate already builds one, so this normally just
     * shows that dialog.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        // The isShowing check keeps a second show call from acting on a dialog already visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    //记录用户协议是否已同意
    private SharedPreferences eula;
    private SharedPreferences.Editor eulaEditor;

    private Context context;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Only SIM_STATE_READY counts as having a SIM; otherwise the fixed id "nosimcard" is
        // stored.
        if (simState()) {
            Var.userId = getIMEI();
        } else {
            Var.userId = "nosimcard";
        }
        // Shows the agreement dialog on every start until the user accepts it.
        showHM();
        setTitle(getResources().getString(R.string.app_name)
                + "(APPID:" + APPID + ")");

        //初始化进度提示框
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");
        context = this;
        //读取计费点，读取商品个数等
        IAPHandler iapHandler = new IAPHandler(this);
        mPaycode = readPaycode1();
        mProductNum = readProductNUM();
        mListener = new IAPListener(this, iapHandler);

        purchase = Purchase.getInstance();
        // A failure here is only logged, and init is still attempted.
        try {
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // If init throws, onCreate returns before the progress dialog is shown.
        try {
            purchase.init(context, mListener);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog();

    }

    //计费点
    private String readPaycode1() {
        // Mode 0 is a private preferences file. The three readers share the key PAYCODE and differ
        // only in the default, so a stored value overrides all three paycodes alike.
        String paycode = this.getSharedPreferences("data", 0).getString(PAYCODE, LEASE_PAYCODE1);
        return paycode;
    }

    private String readPaycode2() {
        String paycode = this.getSharedPreferences("data", 0).getString(PAYCODE, LEASE_PAYCODE2);
        return paycode;
    }

    private String readPaycode3() {
        String paycode = this.getSharedPreferences("data", 0).getString(PAYCODE, LEASE_PAYCODE3);
        return paycode;
    }

    //支付商品个数
    private int readProductNUM() {
        // Falls back to PRODUCT_NUM, 1, when nothing is stored.
        int num = this.getSharedPreferences("data", 0).getInt(PRODUCTNUM, PRODUCT_NUM);
        return num;
    }


    /**
     * Reads the "shown" flag from the "eula" preferences, and only when it is false does it show a
     * dialog that cannot be cancelled.
     */
    public void showHM() {
        eula = getSharedPreferences("eula", 0);
        boolean eulaShown = eula.getBoolean("shown", false);
        if (!eulaShown) {

            String title = getString(R.string.app_name);
            String message = "这是魔幻骑士1.2.0\n\n使用说明\n\n        " +
                    "本游戏只有玩家手机具有SIM卡时，积分榜与道具功能才能正常使用。\n        " +
                    "本游戏道具通过移动MM收费，将在游戏启动时发送申请短信，该短息不收取信息费用。\n        " +
                    "本游戏具有积分排行榜，每次通过一个关卡都能获得相应积分。\n        " +
                    "为了玩家有更好的游戏体验，请在具有WIFI或者良好信号的条件下游戏，以便获取更多积分！。" +
                    "(连接WIFI启动游戏时会自动检查更新)";
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.agree,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                            /*启动游戏*/
                                    eulaEditor = eula.edit();
                                    eulaEditor.putBoolean("shown", true);
                                    eulaEditor.commit();
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton(R.string.reject,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {/*退出游戏*/
                                    // Rejecting closes the activity without saving the flag, so
                                    // the dialog returns on the next start.
                                    finish();
                                }
                            });

            builder.create().show();
        }

    }

    /**
     * Callbacks the game can use to drive the banner ad.
     */
    public interface BaiduGGListener {
        void onShowBaiduGuanggao();

        void onBaiduGuanggao();
    }

    ;
    /**
     * Default listener; only onBaiduGuanggao acts, and onShowBaiduGuanggao does nothing.
     */
    public static class MyBaiduGGListener implements BaiduGGListener {

        @Override
        public void onShowBaiduGuanggao() {

        }

        @Override
        public void onBaiduGuanggao() {
            // Shows or hides the ad according to Var.isShowAD. onMain has run initBaiduGuanggao,
            // so adView exists.
            if (Var.isShowAD) {
                LaunchAndriod.getInstance().showBaiduGuanggao();
            } else {
                LaunchAndriod.getInstance().removeBaiduGuanggao();
            }

        }

    }


    ;

    /**
     * Records a "recharge" event, then orders the product that LayerShop.cur_CHARGE_TYPE selects,
     * using the shared listener.
     */
    public void charge() {
        //显示商品支付窗体

        MobclickAgent.onEvent(getInstance(), "recharge");
        orderCharge(this, mListener);


    }

    /**
     * Orders with the paycode and product count already stored, so onCreate must have set purchase
     * first. Errors are printed, not thrown.
     */
    public static void orderCommon(Context context, OnPurchaseListener mListener) {
        try {
            purchase.order(context, mPaycode, mProductNum, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch sets the app info again, reads its own paycode and orders mProductNum units.
     * Only after the order call returns does it log its own event, "charge1" to "charge3".
     */
    public void orderCharge(Context context, OnPurchaseListener mListener) {

        try {
            // A charge type outside the three cases places no order and logs no event.
            switch (LayerShop.cur_CHARGE_TYPE) {
                case LayerShop.CHARGE_ONE:
                    purchase.setAppInfo(APPID, APPKEY);
                    mPaycode = readPaycode1();
                    purchase.order(context, mPaycode, mProductNum, mListener);
                    MobclickAgent.onEvent(getInstance(), "charge1");

                    break;
                case LayerShop.CHARGE_TWO:

                    purchase.setAppInfo(APPID, APPKEY);
                    mPaycode = readPaycode2();

                    purchase.order(context, mPaycode, mProductNum, mListener);
                    MobclickAgent.onEvent(getInstance(), "charge2");

                    break;
                case LayerShop.CHARGE_THREE:
                    purchase.setAppInfo(APPID, APPKEY);
                    mPaycode = readPaycode3();
                    purchase.order(context, mPaycode, mProductNum, mListener);
                    MobclickAgent.onEvent(getInstance(), "charge3");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The subscriber id is read only for logging; the device id is what gets returned.
     */
    public String getIMEI() {
        String IMEI;
        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = mTelephonyMgr.getSubscriberId();
        IMEI = mTelephonyMgr.getDeviceId();

        Log.i("IMSI", "" + imsi);
        Log.i("IMEI", "" + IMEI);
        return IMEI;
    }


    /**
     * Returns true only for a ready SIM, so a PIN- or PUK-locked SIM also counts as none.
     */
    public boolean simState() {
        boolean ii = false;
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                System.out.println("no sim card");
                ii = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN: //状态未知
                System.out.println("no sim card");
                ii = false;
                break;
            // These cases leave ii false without logging.
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                break;
            case TelephonyManager.SIM_STATE_READY:
                ii = true;
                System.out.println("sim card");
                break;
            default:
                break;
        }
        return ii;
    }


    /**
     * True when Wi-Fi or the mobile network is connected or still connecting.
     */
    public boolean isHaveNet() {
        ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);  //获取系统的连接服务

        NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  // null on a device without that radio
        boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();  // 判断Wifi网是否连接状态
        boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        boolean netok = false;

        // The non-short-circuit | evaluates both booleans, which are already computed, so the
        // result matches ||.
        if (wifi | internet) {                                                                // 返回是否在连接wifi或者是internet
            System.out.println("连了！");
            netok = true;
        } else {
            System.out.println("没连！");
            netok = false;
        }
        return netok;
    }


    public void addGuangGao() {

    }


    /**
     * Ends a timed analytics event for the current stage and difficulty. Stages 1 to 3 and
     * difficulties 1 to 3 map to barriersTime(stage-1)*3+difficulty; for example, stage 2 at
     * difficulty 3 ends barriersTime6. Any other pair ends nothing.
     */
    public void umengTimeEndEvent() {
        if (LayerGate.iCurrentStage == 1 && LayerGate.iCurrentDiffcult == 1) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime1");

        }
        if (LayerGate.iCurrentStage == 1 && LayerGate.iCurrentDiffcult == 2) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime2");

        }
        if (LayerGate.iCurrentStage == 1 && LayerGate.iCurrentDiffcult == 3) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime3");

        }
        if (LayerGate.iCurrentStage == 2 && LayerGate.iCurrentDiffcult == 1) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime4");

        }
        if (LayerGate.iCurrentStage == 2 && LayerGate.iCurrentDiffcult == 2) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime5");

        }
        if (LayerGate.iCurrentStage == 2 && LayerGate.iCurrentDiffcult == 3) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime6");

        }
        if (LayerGate.iCurrentStage == 3 && LayerGate.iCurrentDiffcult == 1) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime7");

        }
        if (LayerGate.iCurrentStage == 3 && LayerGate.iCurrentDiffcult == 2) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime8");

        }
        if (LayerGate.iCurrentStage == 3 && LayerGate.iCurrentDiffcult == 3) {
            MobclickAgent.onEventEnd(getInstance(), "barriersTime9");

        }
    }

    public LinearLayout adLayout;
    public AdView adView;

    public void initBaiduGuanggao() {

        // The key array is set before the AdView is constructed.
        AdSettings.setKey(new String[]{"baidu", "中 国 "});
        adView = new AdView(this);


        //adview view
        adLayout = new LinearLayout(this);
        adLayout.addView(adView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Wrap-content and horizontally centered, added over the existing content rather than
        // replacing it.
        addContentView(adLayout, params);


        // The listener only logs ad and video events; it does not change visibility.
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
                Log.w("", "onAdClick " + info.toString());
            }

            public void onVideoStart() {

                Log.w("", "onVideoStart");
            }

            public void onVideoFinish() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoClickAd() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoClickClose() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoClickReplay() {
                Log.w("", "onVideoFinish");
            }

            public void onVideoError() {
                Log.w("", "onVideoFinish");
            }

        });


    }

    /**
     * adView exists only after initBaiduGuanggao, so calling this before onMain would fail.
     */
    public void showBaiduGuanggao() {

        adView.setVisibility(View.VISIBLE);
        System.out.println("显示出！！~");
    }

    ;

    /**
     * GONE also frees the space the ad took in its layout.
     */
    public void removeBaiduGuanggao() {
        adView.setVisibility(View.GONE);
        System.out.println("除掉了！！~");
    }

    ;


}
