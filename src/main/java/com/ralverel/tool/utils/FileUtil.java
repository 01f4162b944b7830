package com.ralverel.tool.utils;

import com.ralverel.tool.mApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File helpers over the app's own external storage folder.
 */
public class FileUtil {
    /** The app's folder on external storage. */
    public static String getAppExternalStorageDir() {
        File dir = mApplication.context.getExternalFilesDir(null);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes the text to the file (UTF-8), making its folder first. */
    public static void writeFile(String path, String text) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
