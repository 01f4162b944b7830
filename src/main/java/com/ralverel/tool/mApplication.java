/*
 * Runs once when the process starts, before any screen. It stores itself and its application
 * context in static fields, initialises the utility library, applies the saved night mode and
 * assigns the two request filters.
 */
package com.ralverel.tool;

import android.app.Application;
import android.content.Context;

import com.ralverel.tool.utils.NightModeConfig;

import app.listeners.CommonParamsFilter;
import app.listeners.SignParamsFilter;

/**
 * The application: keeps itself where the rest of the app reads it, applies the stored night mode and
 * registers the request filters with the HTTP client.
 */
public class mApplication extends Application {
    public static mApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because ConfigUtils and CustomToask read context.
        instance = this;
        context = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
        NightModeConfig.getInstance().applyNightMode(this);
        // requests to the app's own server carry the signed headers and the common parameters
        j.q.a.a.headerInterceptor = new SignParamsFilter(this);
        j.q.a.a.parameterInterceptor = new CommonParamsFilter(this);
    }
}
