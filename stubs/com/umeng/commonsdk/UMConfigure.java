// No-op stand-in for Umeng analytics (com.umeng): the served SDK's bytecode fails the JVM's verifier under
// Robolectric, and analytics are not rebuilt.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Empty here; Umeng's init starts its SDK.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
