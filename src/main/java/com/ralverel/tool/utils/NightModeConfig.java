/*
 * Stores a night-mode flag in its own preferences file and turns it into AppCompat's default night
 * mode for the app. setNightMode writes the flag, applyNightMode reads and applies it, and
 * getInstance hands out one shared object, made on first use.
 */
package com.ralverel.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Keeps the night-mode choice across launches; the app applies it when it starts.
 */
public class NightModeConfig {
    private static final String FILE_NAME = "night_mode";
    private static final String KEY = "night_mode";
    private static NightModeConfig instance;

    public static synchronized NightModeConfig getInstance() {
        if (instance == null) {
            instance = new NightModeConfig();
        }
        return instance;
    }

    /** Stores the choice at once: the switches end the process right after. */
    public void setNightMode(Context context, boolean night) {
        // commit, unlike apply, returns only after the write to disk, so the value survives the
        // process ending right afterwards.
        preferences(context).edit().putBoolean(KEY, night).commit();
    }

    /** Applies the stored choice to the whole app; without one the app follows the system. */
    public void applyNightMode(Context context) {
        SharedPreferences preferences = preferences(context);
        // contains tells "never chosen" apart from a stored false; in the first case the default
        // mode is left alone.
        if (preferences.contains(KEY)) {
            AppCompatDelegate.setDefaultNightMode(preferences.getBoolean(KEY, false)
                    ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
