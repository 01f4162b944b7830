package com.ralverel.tool.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralverel.tool.mApplication;

public class Utils {
    /**
     * The channel the build was published on (manifest meta-data UMENG_CHANNEL), or "" when none is set.
     */
    public static String getAPPChannel() {
        try {
            ApplicationInfo info = mApplication.context.getPackageManager()
                    .getApplicationInfo(mApplication.context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
