package com.ralverel.tool;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps itself where the rest of the app reads it.
 */
public class mApplication extends Application {
    public static mApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
    }
}
