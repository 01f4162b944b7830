// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which is not served: ads are not rebuilt.
// No ad can be had here: every load fails once, on the main looper, so the app goes on to its main screen.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import java.util.ArrayList;
import java.util.List;

public class GMSplashAd {
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    /**
     * The listener is dropped, so show, click and dismiss events never come, unlike the SDK.
     */
    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSplashAdLoadFail(new AdError(-1, "no ad network")));
    }

    public List<Object> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void showAd(ViewGroup container) {
    }
}
