/*
 * Keeps the activity, ad unit id and load callback given at construction, and turns each loadAd
 * call into a new GMInterstitialFullAd load that reports to that same callback. The ad field
 * always refers to the object made by the latest call.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * The main screen's interstitial ad: loadAd asks for one under the ad unit, and the load callback
 * hears when it is loaded and cached. Like SplashAdHolder, ad is null until the first load.
 */
public class InterstitialAdHolder {
  public Activity activity;
  public String adUnitId;
  public GMInterstitialFullAd ad;
  public GMInterstitialFullAdLoadCallback loadCallback;

  public InterstitialAdHolder(Activity activity, String adUnitId, GMInterstitialFullAdLoadCallback loadCallback) {
    this.activity = activity;
    this.adUnitId = adUnitId;
    this.loadCallback = loadCallback;
  }

  public void loadAd() {
    ad = new GMInterstitialFullAd(activity, adUnitId);
    ad.loadAd(loadCallback);
  }
}
