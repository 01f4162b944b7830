// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which is not served: ads are not rebuilt.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    /**
     * Empty here; the SDK initializes itself with this config.
     */
    public static void initialize(Context context, GMAdConfig config) {
    }
}
