package com.ralverel.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pixel work on bitmaps.
 */
public class BitmapPixelUtil {

    /** Hears how far a long pixel job has come, from 0 to 1. */
    public interface OnProgressUpdateListener {
        void onUpdate(float progress);
    }

    /** Is handed one pixel at a time: its place and its channels. */
    public interface PixelColorHandler {
        void onHandle(int x, int y, int a, int r, int g, int b);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The hidden image: a grey picture with transparency that shows the surface picture on a white
     * background and the hidden picture on a black one. Both must be the same size. Each pixel takes
     * surface grey s' = s / 2 + 128 and hidden grey h' = h / 2, alpha = 255 - (s' - h') and grey
     * h' * 255 / alpha, so that over white it blends to s' and over black to h'.
     */
    public static Bitmap makeHideImage(Bitmap surface, Bitmap hidden, OnProgressUpdateListener listener) {
        int width = Math.min(surface.getWidth(), hidden.getWidth());
        int height = Math.min(surface.getHeight(), hidden.getHeight());
        int[] top = new int[width * height];
        int[] bottom = new int[width * height];
        surface.getPixels(top, 0, width, 0, 0, width, height);
        hidden.getPixels(bottom, 0, width, 0, 0, width, height);
        int[] result = new int[width * height];
        int reported = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int light = gray(top[index]) / 2 + 128;
                int dark = gray(bottom[index]) / 2;
                int alpha = 255 - (light - dark);
                int grey = alpha == 0 ? 0 : Math.min(255, dark * 255 / alpha);
                result[index] = Color.argb(alpha, grey, grey, grey);
            }
            int percent = (y + 1) * 100 / height;
            if (listener != null && percent != reported) {
                reported = percent;
                listener.onUpdate(percent / 100f);
            }
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int gray(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
