/*
 * Reacts to the splash ad load result for WelcomeActivity. On failure it logs the error code, the
 * message and any load infos, then moves on to the main activity. On success it logs the eCPM
 * details, shows the ad in splashContainer and increments the "mob" counter kept in SPUtils. A
 * timeout does nothing in this callback.
 */
package app.listeners;

import android.util.Log;

import com.anime.toolbox.R;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.ralverel.tool.WelcomeActivity;
import com.ralverel.tool.mApplication;
import app.ads.SplashAdHolder;

public class WelcomeSplashCallback implements GMSplashAdLoadCallback {
    public final WelcomeActivity activity;

    public WelcomeSplashCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so a timeout neither logs anything nor starts the main activity from here.
     */
    @Override
    public void onAdLoadTimeout() {
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        Logger.e("广告加载失败");
        Log.d(WelcomeActivity.TAG, adError.message);
        Log.e(WelcomeActivity.TAG, "load splash ad error : " + adError.code + ", " + adError.message);
        // splashAd is checked first, and its load infos are logged only when it exists.
        if (activity.splashAdHelper.splashAd != null) {
            Log.d(WelcomeActivity.TAG, "ad load infos: " + activity.splashAdHelper.splashAd.getAdLoadInfoList());
        }
        // Failure always continues to the main activity, so startup goes on without an ad.
        WelcomeActivity.startMainActivity(activity);
    }

    @Override
    public void onSplashAdLoadSuccess() {
        Logger.e("广告加载成功");
        Log.e(WelcomeActivity.TAG, "load splash ad success ");
        SplashAdHolder splashAdHelper = activity.splashAdHelper;
        if (splashAdHelper.splashAd != null) {
            GMAdEcpmInfo showEcpm = splashAdHelper.splashAd.getShowEcpm();
            if (showEcpm != null) {
                // R.string.show_info is formatted with the network rit id, the adapter name and
                // the pre-eCPM of the shown ad.
                String showInfo = mApplication.instance.getResources().getString(R.string.show_info, showEcpm.getAdNetworkRitId(), showEcpm.getAdnName(), showEcpm.getPreEcpm());
                Logger.e(SplashAdHolder.TAG, showInfo);
            }
            if (splashAdHelper.splashAd != null) {
                Log.d(SplashAdHolder.TAG, "ad load infos: " + splashAdHelper.splashAd.getAdLoadInfoList());
            }
        }
        activity.splashAdHelper.splashAd.showAd(activity.splashContainer);
        // The counter is read and written back plus one, so a stored 3 becomes 4 after each
        // successful load.
        int i = com.blankj.utilcode.util.SPUtils.getInstance().getInt("mob");
        com.blankj.utilcode.util.SPUtils.getInstance().put("mob", i + 1);
    }
}
