/*
 * Loads config.json from the assets on every call and maps it to ConfigEntity with Gson; nothing
 * is cached.
 */
package com.ralverel.tool.utils;

import com.google.gson.Gson;
import com.ralverel.tool.entity.ConfigEntity;
import com.ralverel.tool.mApplication;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's config, which ships as the asset config.json.
 */
public class ConfigUtils {
    /**
     * The config, or null when it is missing or can't be read.
     */
    public static ConfigEntity getConfig() {
        // Needs mApplication.context, set in the application's onCreate; the reader is closed even
        // when parsing fails.
        try (Reader reader = new InputStreamReader(mApplication.context.getAssets().open("config.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ConfigEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
