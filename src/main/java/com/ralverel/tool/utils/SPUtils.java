/*
 * Wraps one app-wide SharedPreferences file with a type switch: put picks the typed setter from
 * the value's runtime class and saves in the background, and get picks the typed getter from the
 * default's class. A value must be read with a default of the same type it was stored with,
 * because the preferences are typed.
 */
package com.ralverel.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralverel.tool.mApplication;

/**
 * The app's settings store. It is the preferences file "qq" that MainActivity.prefs and
 * VoiceActivity.prefs also use, so the QQ number written there is read here.
 */
public class SPUtils {
    public static final String FILE_NAME = "qq";

    private static SharedPreferences preferences() {
        // Reads through mApplication.context, so that field must be set before any call.
        return mApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; anything else is stored as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Strings and any other objects are stored through String.valueOf, so a Double 1.5 is
            // stored as "1.5" and must be read back with a String default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk later, so a get right after
        // sees the new value.
        editor.apply();
    }

    /** The stored value, read as the type of the default; the default when nothing is stored. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        // A stored value of another type than the default makes the typed getter throw
        // ClassCastException, for example get("k", 0) after put("k", "5").
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default reads as a String and gives null when nothing is stored.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
