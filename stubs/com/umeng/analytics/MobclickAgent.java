// No-op stand-in for Umeng analytics (com.umeng): the served SDK's bytecode fails the JVM's verifier under
// Robolectric, and analytics are not rebuilt.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * Drops the event; Umeng's agent records it.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
