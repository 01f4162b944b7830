/*
 * Bundles the host activity, an enabled flag and the load and display callbacks for one splash ad.
 * All of these fields are public and mutable, and the constructor leaves splashAd null.
 */
package app.ads;

import app.util.ViewUtils;
import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class SplashAdHolder {
  public Activity activity;
  /**
   * Built once when the class loads, from the fixed prefix followed by the simple name
   * SplashAdHolder.
   */
  public static final String TAG = ViewUtils.newBuilder("TMediationSDK_DEMO_").append(SplashAdHolder.class.getSimpleName()).toString();
  public boolean enabled = false;
  public GMSplashAd splashAd;
  public GMSplashAdListener adListener;
  public GMSplashAdLoadCallback loadCallback;

  public SplashAdHolder(Activity activity,boolean enabled, GMSplashAdLoadCallback loadCallback, GMSplashAdListener adListener) {
    this.activity = activity;
    this.enabled = enabled;
    this.loadCallback = loadCallback;
    this.adListener = adListener;
  }
  
}
