/*
 * Reacts to interstitial full-screen ad load events for MainActivity by setting its
 * interstitialReady flag. Once the ad is cached, it is shown only if the activity has set
 * showInterstitial. A successful load and a load failure each call loadAd again on the activity's
 * interstitialAd holder, and a failure also clears the flag.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.anime.toolbox.R;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.ralverel.tool.MainActivity;
import com.ralverel.tool.mApplication;

public class InterstitialAdCallback implements GMInterstitialFullAdLoadCallback {
  public final MainActivity activity;

  @Override
  public void onInterstitialFullAdLoad() {
    activity.interstitialReady = true;
    Log.e(MainActivity.TAG, "load interaction ad success ! ");
    Logger.e("插全屏加载成功！");
    activity.interstitialAd.loadAd();
  }

  @Override
  public void onInterstitialFullCached() {
    activity.interstitialReady = true;
    Logger.e("onFullVideoCached....缓存成功！");
    Logger.e("插全屏缓存成功！");
    // Caching on its own displays nothing; the ad is shown only when the activity has asked for
    // it.
    if(activity.showInterstitial){
      String adLoadInfo = "";
      // Each link from the holder to the ad is null-checked, and the ad must report isReady before
      // showAd is called.
      if (activity.interstitialReady && activity.interstitialAd != null && activity.interstitialAd.ad != null && activity.interstitialAd.ad.isReady()) {
        activity.interstitialAd.ad.setAdInterstitialFullListener(activity.interstitialListener);
        activity.interstitialAd.ad.showAd(activity);
        if (activity.interstitialAd.ad != null) {
          GMAdEcpmInfo showEcpm = activity.interstitialAd.ad.getShowEcpm();
          if (showEcpm != null) {
            String showEcpmInfo = mApplication.instance.getResources().getString(R.string.show_info, showEcpm.getAdNetworkRitId(), showEcpm.getAdnName(), showEcpm.getPreEcpm());
            Logger.e("TMediationSDK_DEMO_",showEcpmInfo);
          }
        }
        // Cleared after showing, so the flag no longer reports a usable ad.
        activity.interstitialReady = false;
      }else{
        // the holder exists but its ad is missing or not ready yet
        if (activity.interstitialReady && activity.interstitialAd != null) {
          adLoadInfo = "当前广告不满足show的条件";
        }
        // adLoadInfo is still empty when the flag is false or the holder is null, so in those
        // cases an empty message is logged.
        Logger.e(adLoadInfo);
      }
    }
  }

  @Override
  public void onInterstitialFullLoadFail(@NonNull AdError adError) {
    activity.interstitialReady = false;
    Log.e(MainActivity.TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
    // A new load starts after each failure; this code sets no retry limit or delay.
    activity.interstitialAd.loadAd();
  }

  public InterstitialAdCallback(MainActivity activity) {
    this.activity = activity;
  }
}
