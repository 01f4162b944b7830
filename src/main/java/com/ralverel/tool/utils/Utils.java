/*
 * Unrelated static helpers: app metadata (channel, version code), device and network descriptions,
 * two bitmap effects that sample a source image on a grid of cells, and a launcher for
 * BrowserActivity. Neither bitmap helper changes the source: getTextBitmap draws onto a new
 * canvas, and getBlockBitmap rewrites a copy of the pixels and builds a new bitmap from it.
 */
package com.ralverel.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ralverel.tool.mApplication;

public class Utils {
    /**
     * The channel the build was published on (manifest meta-data UMENG_CHANNEL), or "" when none is set.
     */
    public static String getAPPChannel() {
        try {
            // Without GET_META_DATA the returned metaData would stay null.
            ApplicationInfo info = mApplication.context.getPackageManager()
                    .getApplicationInfo(mApplication.context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf also covers a numeric channel value, which the manifest parser
                // stores as a number rather than as text.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The app's version code, or 0 when it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The kind of network in use: "wifi", "mobile", "other" or "none". */
    public static String getWifiPara(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that isn't connected all
        // give "none".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Ethernet, VPN and any other type report "other".
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    /** The device's maker, model and Android version, e.g. "Xiaomi MI 9 Android 11". */
    public static String getPhoneInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * The picture redrawn on the background colour from cells of size pixels: each cell shows the
     * next character of text (in turn) in the colour of the cell's centre, or a dot of that colour
     * when there is no text.
     */
    public static Bitmap getTextBitmap(Bitmap source, int backgroundColor, String text, int size) {
        // Sizes under 1 become 1 so that the loops always move forward.
        int cell = Math.max(1, size);
        int width = source.getWidth();
        int height = source.getHeight();
        // The whole source is copied once into an int array, row by row, so pixel (x, y) is
        // pixels[y * width + x].
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(cell);
        paint.setTextAlign(Paint.Align.CENTER);
        boolean hasText = text != null && !text.isEmpty();
        int index = 0;
        for (int y = 0; y < height; y += cell) {
            for (int x = 0; x < width; x += cell) {
                // The sample point is the cell centre, clamped for the partial cells at the right
                // and bottom edges: width 100 and cell 30 give cells at x 0, 30, 60 and 90, and
                // the last one samples x 99 instead of 105.
                int centreX = Math.min(x + cell / 2, width - 1);
                int centreY = Math.min(y + cell / 2, height - 1);
                paint.setColor(pixels[centreY * width + centreX]);
                if (hasText) {
                    // Characters cycle through the text and carry over from row to row: with "ab"
                    // and three cells per row, the first row reads a b a and the second b a b.
                    String ch = String.valueOf(text.charAt(index % text.length()));
                    index++;
                    // the text's baseline sits so that the character is centred in the cell
                    canvas.drawText(ch, x + cell / 2f, y + cell / 2f - (paint.descent() + paint.ascent()) / 2, paint);
                } else {
                    // Each dot's diameter equals the cell size, so neighbouring dots touch.
                    canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell / 2f, paint);
                }
            }
        }
        return result;
    }

    /** The picture as a mosaic: each block of block x block pixels takes the colour of its centre. */
    public static Bitmap getBlockBitmap(Bitmap source, int block) {
        int cell = Math.max(1, block);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y += cell) {
            for (int x = 0; x < width; x += cell) {
                // The block colour is read before the block is overwritten. Each clamped centre
                // lies inside its own block, and blocks are visited in order, so no sample comes
                // from a block already painted.
                int color = pixels[Math.min(y + cell / 2, height - 1) * width + Math.min(x + cell / 2, width - 1)];
                for (int by = y; by < Math.min(y + cell, height); by++) {
                    for (int bx = x; bx < Math.min(x + cell, width); bx++) {
                        pixels[by * width + bx] = color;
                    }
                }
            }
        }
        // createBitmap(int[], ...) builds a new, immutable bitmap from the array.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Opens the url in the app's own browser screen. */
    public static void gotoInternalBrowser(Activity activity, String url) {
        // The url is passed to BrowserActivity under the extra key "url".
        Intent intent = new Intent(activity, com.ralverel.tool.BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
