/*
 * Runs the launch screen: onCreate styles the system bars, then either shows a non-cancelable
 * privacy dialog or calls initSdks directly, depending on a stored preference. initSdks sets up
 * the mediation ad SDK when the AppHelpers.adSdkInitialized flag is false, then either loads a
 * full-screen splash ad through a SplashAdHolder or schedules a WelcomeRetryTask one second later.
 * After that it starts the Umeng analytics and a further statistics setup. startMainActivity opens
 * MainActivity and finishes this screen, and onKeyDown swallows Back and Home while the screen is
 * showing.
 */
package com.ralverel.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ralverel.tool.entity.ConfigEntity;
import com.ralverel.tool.utils.ConfigUtils;
import com.ralverel.tool.utils.Constant;
import com.ralverel.tool.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.blankj.utilcode.util.SPUtils;

import app.listeners.SplashAdCallback;
import app.listeners.WelcomeRetryTask;
import app.listeners.WelcomeSplashCallback;
import app.ads.PrivacyConfig;
import app.ads.SplashAdHolder;
import app.animation.PrivacyDialog;
import j.c.b.b4;
import j.c.b.c3;
import j.c.b.e_2;
import j.c.b.j3;
import j.c.b.l_2;
import j.c.b.n1;
import j.c.b.s2;
import j.c.b.v;
import j.c.b.x1;
import j.c.b.z;
import com.gyf.immersionbar.ImmersionBar;
import j.m.a.AppHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件启动界面
 */
public class WelcomeActivity extends AppCompatActivity {

    public static final String TAG = "anime_tool_" + WelcomeActivity.class.getSimpleName();
    /**
     * Created only in initSdks, and only when a splash id is configured, so it stays null on the
     * retry path.
     */
    public SplashAdHolder splashAdHelper;

    /**
     * Handed to SplashAdHolder together with a WelcomeSplashCallback; both are built around this
     * activity.
     */
    public GMSplashAdListener splashAdListener;
    /**
     * Filled in onCreate before either path can reach initSdks, so it is set whenever initSdks
     * runs.
     */
    public FrameLayout splashContainer;

    /**
     * Created only when the privacy preference is not true; on the direct initSdks path it stays
     * null.
     */
    public PrivacyDialog privacyDialog;

    /**
     * 初始化SDK并加载开屏广告
     */
    public final void initSdks() {
        // The flag is set only after initialize returns, so a second pass through initSdks skips
        // building and applying the config but still loads the splash ad and runs the analytics
        // setup.
        if(!AppHelpers.adSdkInitialized){
            GMConfigUserInfoForSegment configUserInfoForSegment = new GMConfigUserInfoForSegment();
            configUserInfoForSegment.setUserId("msdk-demo");
            configUserInfoForSegment.setGender("male");
            configUserInfoForSegment.setChannel("msdk-channel");
            configUserInfoForSegment.setSubChannel("msdk-sub-channel");
            configUserInfoForSegment.setAge(999);
            configUserInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");

            Map<String, String> customInfos = new HashMap<>();
            customInfos.put("aaaa", "test111");
            customInfos.put("bbbb", "test222");
            configUserInfoForSegment.setCustomInfos(customInfos);


            // jsonObject can stay null: a missing asset is caught as IOException and leaves the
            // builder empty, JSONObject then rejects that text with JSONException, and null is
            // passed to setCustomLocalConfig.
            JSONObject jsonObject = null;
            try {
                StringBuilder json = new StringBuilder();
                try (InputStream inputStream = getAssets().open("androidlocalconfig.json");
                     InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                     BufferedReader br = new BufferedReader(inputStreamReader)) {
                    String line;
                    // Lines are joined without separators; JSON whitespace between tokens is
                    // insignificant, so a multi-line file still parses.
                    while ((line = br.readLine()) != null) {
                        json.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                jsonObject = new JSONObject(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, Object> localExtra = new HashMap<>();

            localExtra.put("1111", "22222");
            localExtra.put("22222", "33333");
            localExtra.put("44444", "5555");

            GMAdConfig.Builder builder = new GMAdConfig.Builder()
                    .setAppId("YOUR_APP_ID")
                    .setAppName("二次元工具箱_android")
                    .setDebug(true);
            // deviceId stays null if the lookup throws, and that null goes to setPublisherDid.
            String deviceId = null;
            try {
                deviceId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.setPublisherDid(deviceId)
                    .setOpenAdnTest(false)
                    .setConfigUserInfoForSegment(configUserInfoForSegment)
                    .setPangleOption(new GMPangleOption.Builder()
                            .setIsPaid(false)
                            // activity的theme
                            .setTitleBarTheme(1)
                            .setAllowShowNotify(true)
                            .setAllowShowPageWhenScreenLock(true)
                            .setDirectDownloadNetworkType(4, 3)
                            .setIsUseTextureView(true)
                            .setNeedClearTaskReset()
                            .setKeywords("")
                            .build())
                    .setGdtOption(new GMGdtOption.Builder()
                            .setWxInstalled(false)
                            .setOpensdkVer(null)
                            .setSupportH265(false)
                            .setSupportSplashZoomout(false)
                            .build()
                    )
                    // 配置个性化开关
                    .setPrivacyConfig(new PrivacyConfig())
                    .setLocalExtra(localExtra)
                    .setCustomLocalConfig(jsonObject);
            GMMediationAdSdk.initialize(this, builder.build());
            AppHelpers.adSdkInitialized = true;
        }
        // A null config and an empty gromore_splash_id both end up on the same delayed
        // WelcomeRetryTask. It is built with this activity and posted to a Handler on the calling
        // thread's looper, so it runs after 1000 ms.
        ConfigEntity configEntity = ConfigUtils.getConfig();
        if(configEntity != null){
            if(!TextUtils.isEmpty(configEntity.gromore_splash_id)){
                splashAdListener = new SplashAdCallback(this);
                splashAdHelper = new SplashAdHolder(this, false, new WelcomeSplashCallback(this), splashAdListener);
                // splashAd must be assigned before the next two statements, which both read it
                // from the holder.
                splashAdHelper.splashAd = new GMSplashAd(this, configEntity.gromore_splash_id);
                // The ad reports to the holder's adListener rather than directly to
                // splashAdListener.
                splashAdHelper.splashAd.setAdSplashListener(splashAdHelper.adListener);
                // The image size is the full screen width and height of the holder's activity. The
                // load waits at most 4000 ms.
                GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                        .setImageAdSize(UIUtils.getScreenWidth(splashAdHelper.activity), UIUtils.getScreenHeight(splashAdHelper.activity))
                        .setTimeOut(4000)
                        .setSplashButtonType(1)
                        .setDownloadType(1)
                        .setForceLoadBottom(splashAdHelper.enabled)
                        .setBidNotify(true)
                        .setSplashShakeButton(true)
                        .build();
                PangleNetworkRequestInfo networkRequestInfo = new PangleNetworkRequestInfo("YOUR_APP_ID", "YOUR_SPLASH_CODE_ID");
                // The load result goes to the holder's loadCallback, not to this activity.
                splashAdHelper.splashAd.loadAd(adSlot, networkRequestInfo, splashAdHelper.loadCallback);
            } else {
                final Handler handler = new Handler();
                final Runnable runnable = new WelcomeRetryTask(this);
                handler.postDelayed(runnable, 1000);
            }
        } else {
            final Handler handler = new Handler();
            final Runnable runnable = new WelcomeRetryTask(this);
            handler.postDelayed(runnable, 1000);
        }
        //初始化友盟
        UMConfigure.init(this, Constant.umengAppkey, Utils.getAPPChannel(), UMConfigure.DEVICE_TYPE_PHONE,null);
        // AUTO mode makes MobclickAgent collect page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //初始化百度统计
        b4.a();
        b4.c = true;
        // The channel is read again here; a null or empty value only logs a warning and is still
        // assigned below.
        String CHANNEL = Utils.getAPPChannel();
        if(!z.a(this)){
            if(CHANNEL==null||CHANNEL.equals("")){
                j3.a.b(6, "[WARNING] The channel you have set is empty");
            }
            l_2.o().a_4.l = CHANNEL;
            // Both preference entries are written synchronously with commit() and only for a
            // non-empty channel, so an earlier stored channel stays in place when the current one
            // is empty.
            if((CHANNEL!=null)&&(!CHANNEL.equals(""))){
                this.getSharedPreferences("__Baidu_Stat_SDK_SendRem", Context.MODE_PRIVATE).
                        edit().putString("setchannelwithcodevalue",CHANNEL).commit();
                this.getSharedPreferences("__Baidu_Stat_SDK_SendRem",Context.MODE_PRIVATE).
                        edit().putBoolean("setchannelwithcode",true).commit();
            }
            e_2.f().e(this);
        }
        // This block needs z.b to return true for this activity and that string, and the same
        // z.a(this) check as above to be false.
        if(z.b(this,
                "autoTrace(...)")&&!z.a(this)){
            String autoTraceKey = l_2.o().e(this);
            // An empty key skips the whole setup and logs a warning instead.
            if(!TextUtils.isEmpty(autoTraceKey)){
                n1.a = true;
                x1 config = x1.G;
                config.v = autoTraceKey;
                config.w=false;
                // The static field z.a, separate from the z.a(Context) method, is set true after
                // the first pass, so the model assignment below happens once.
                if (!z.a) {
                    v autoTraceModel = v.TRACK_ALL;
                    if(!c3.b.a) {
                        s2.y.f = autoTraceModel;
                    }
                    z.a = true;
                }
                e_2.f().e(this);
            }else
                j3.a.b(6, "[WARNING] AppKey is invalid, auto trace will do not take effect");
        }
    }

    /**
     * 启动主页面
     */
    public static void startMainActivity(WelcomeActivity welcomeActivity) {
        // Static, with the activity passed in explicitly. Calling finish() after startActivity
        // removes the welcome screen from the back stack, so Back from MainActivity does not
        // return here.
        Intent intent = new Intent();
        intent.setClass(welcomeActivity, MainActivity.class);
        welcomeActivity.startActivity(intent);
        welcomeActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        splashContainer = findViewById(R.id.splash_container);
        // The options are collected on the ImmersionBar instance and take effect only when init()
        // is called.
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.fitsSystemWindows(true);
        systemBars.statusBarColor(R.color.appbarColor);
        systemBars.navigationBarColor(R.color.backgroundColor);
        systemBars.autoDarkModeEnable(true);
        systemBars.statusBarDarkFont(true, 0.2F);
        systemBars.init();
        // The preference defaults to false, so the dialog appears whenever "show_privary" has not
        // been stored as true. On that path initSdks runs only from the dialog's agree button.
        if(!SPUtils.getInstance().getBoolean("show_privary", false)){
            // The dialog's callback receives this activity, so the dialog's outcome is handled
            // against this instance.
            privacyDialog = new PrivacyDialog(this, R.style.Dialog_Alert_App);
            privacyDialog.callback = new PrivacyCallback(this);
            // Because the dialog is not cancelable, Back or a touch outside cannot dismiss it, and
            // the screen waits for the dialog's answer.
            privacyDialog.setCancelable(false);
            privacyDialog.show();
        } else {
            // This path is taken only when "show_privary" has been stored as true.
            initSdks();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁用back、Home按钮
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Returning true marks the key as handled, so super is skipped. Any other key code
                // reaches the default handling.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The privacy dialog's answer goes back to this screen: agreeing runs initSdks, disagreeing finishes it.
     */
    public static class PrivacyCallback implements PrivacyDialog.Callback {
        /**
         * Stored at construction so the dialog's answer can be applied to this specific activity.
         */
        public final WelcomeActivity activity;

        public PrivacyCallback(WelcomeActivity activity) {
            this.activity = activity;
        }
    }

}
