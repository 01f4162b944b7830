/*
 * Handles splash ad events for WelcomeActivity. Click and show are only logged under
 * WelcomeActivity.TAG. Dismiss, skip and show failure each log and then call
 * WelcomeActivity.startMainActivity.
 */
package app.listeners;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.ralverel.tool.WelcomeActivity;

/**
 * 开屏广告回调
 */
public class SplashAdCallback implements GMSplashAdListener {

    public final WelcomeActivity activity;

    public SplashAdCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        Log.d(WelcomeActivity.TAG, "onAdClicked");
    }

    @Override
    public void onAdDismiss() {
        Log.d(WelcomeActivity.TAG, "onAdDismiss");
        // Dismiss, skip and failure share this exit, so if more than one fires for the same ad,
        // startMainActivity runs once per event.
        WelcomeActivity.startMainActivity(activity);
    }

    @Override
    public void onAdShow() {
        Log.d(WelcomeActivity.TAG, "onAdShow");
    }

    /**
     * An ad that can't be shown leads to the main screen, as dismiss and skip do.
     */
    @Override
    public void onAdShowFail(AdError adError) {
        Log.d(WelcomeActivity.TAG, "onAdShowFail");
        WelcomeActivity.startMainActivity(activity);
    }

    @Override
    public void onAdSkip() {
        Log.d(WelcomeActivity.TAG, "onAdSkip");
        WelcomeActivity.startMainActivity(activity);
    }
}
