/*
 * Shows short toasts with the application context, so callers need no activity.
 */
package com.ralverel.tool.utils;

import android.widget.Toast;

import com.ralverel.tool.mApplication;

/**
 * Short toasts from anywhere in the app.
 */
public class CustomToask {
    public static void showToast(String text) {
        Toast.makeText(mApplication.context, text, Toast.LENGTH_SHORT).show();
    }
}
