/*
 * Works on bitmaps a pixel at a time. makeHideImage chains nine filter passes, each reading one
 * bitmap through handlePixels and writing a shared int array, while PassProgress folds each pass's
 * row progress into one overall share. blur copies the pixels out and runs boxBlur between two
 * arrays, three rounds down columns and along rows.
 */
package com.ralverel.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import pixel.filter.AddBlendHandler;
import pixel.filter.AlphaKeepHandler;
import pixel.filter.ChannelSetHandler;
import pixel.filter.DivideBlendHandler;
import pixel.filter.GrayscaleHandler;
import pixel.filter.InvertHandler;
import pixel.filter.LookupTableHandler;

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
     * The hidden image: a grey picture with transparency that shows the surface picture on a white background and
     * the hidden picture on a black one, made by the pixel/filter steps. Both greyed; the surface's levels squeezed
     * into the light half (s' = 128 + s / 2), the hidden one's into the dark half (h' = h / 2); the surface
     * inverted and added to the hidden one gives the alpha a = 255 - s' + h'; the hidden one divided by the alpha
     * gives the grey h' * 255 / a; the alpha is moved into the alpha channel and kept with that grey. Over white it
     * blends to s', over black to h'. Pictures of different sizes are cut to the part they share.
     */
    public static Bitmap makeHideImage(Bitmap surface, Bitmap hidden, OnProgressUpdateListener listener) {
        // Both pictures are cut from the top-left corner to the smaller width and height.
        int width = Math.min(surface.getWidth(), hidden.getWidth());
        int height = Math.min(surface.getHeight(), hidden.getHeight());
        int[] light = new int[256];
        int[] dark = new int[256];
        // light maps 0 to 128 and 255 to 255, and dark maps 0 to 0 and 255 to 127, so the two
        // ranges never meet.
        for (int i = 0; i < 256; i++) {
            light[i] = 128 + i / 2;
            dark[i] = i / 2;
        }
        // Nine, one for each filter call below; any other count would end the reported share short
        // of 1 or past it.
        OnProgressUpdateListener progress = new PassProgress(listener, 9);
        Bitmap top = Bitmap.createBitmap(surface, 0, 0, width, height);
        Bitmap bottom = Bitmap.createBitmap(hidden, 0, 0, width, height);
        // each pass writes into p, and its bitmap takes a copy, so p serves them all
        int[] p = new int[width * height];
        top = filter(top, new GrayscaleHandler(p, width), p, progress);
        bottom = filter(bottom, new GrayscaleHandler(p, width), p, progress);
        top = filter(top, new LookupTableHandler(p, width, light), p, progress);
        bottom = filter(bottom, new LookupTableHandler(p, width, dark), p, progress);
        Bitmap inverted = filter(top, new InvertHandler(p, width), p, progress);
        // Example: surface 200 and hidden 100 give s' = 228, h' = 50, a = 77 and grey 50 * 255 /
        // 77 ≈ 165. Over white that is 165 * 77 / 255 + 178 ≈ 228, and over black ≈ 50. a stays
        // within 0 to 254.
        Bitmap alpha = filter(bottom, new AddBlendHandler(inverted, p, width), p, progress);
        Bitmap grey = filter(alpha, new DivideBlendHandler(bottom, p, width), p, progress);
        alpha = filter(alpha, new ChannelSetHandler(p, width), p, progress);
        return filter(grey, new AlphaKeepHandler(alpha, p, width), p, progress);
    }

    /** Hands each pixel of the bitmap to the handler, row by row, telling the listener (if any) the rows done. */
    public static void handlePixels(Bitmap bitmap, PixelColorHandler handler, OnProgressUpdateListener listener) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                handler.onHandle(x, y, Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
            }
            if (listener != null) {
                // Told after each row: a height of 4 gives 0.25, 0.5, 0.75 and 1, and a height of
                // 0 gives no call.
                listener.onUpdate((y + 1) / (float) height);
            }
        }
    }

    /** The bitmap run through a handler that writes into pixels (the bitmap's size), as a new bitmap. */
    public static Bitmap filter(Bitmap bitmap, PixelColorHandler handler, int[] pixels, OnProgressUpdateListener listener) {
        handlePixels(bitmap, handler, listener);
        // pixels must hold width * height values, filled by the handler before this copy is made.
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Turns the rows done in one of several passes into the share of the whole job, told once per percent. */
    private static final class PassProgress implements OnProgressUpdateListener {
        final OnProgressUpdateListener listener;
        final int passes;
        int done;
        int reported = -1;

        PassProgress(OnProgressUpdateListener listener, int passes) {
            this.listener = listener;
            this.passes = passes;
        }

        @Override
        public void onUpdate(float progress) {
            // With 9 passes, two done and half of the third gives (2 + 0.5) * 100 / 9 = 27.7, so
            // 27.
            int percent = (int) ((done + progress) * 100 / passes);
            // done grows only after percent is worked out, so a pass's last row counts it as
            // complete; the next pass's first rows give the same percent, which is not told again.
            if (progress >= 1) {
                done++;
            }
            // reported starts at -1 so that 0 is told.
            if (listener != null && percent != reported) {
                reported = percent;
                listener.onUpdate(percent / 100f);
            }
        }
    }

    /**
     * The picture blurred: three box blurs of the given radius across and down, which come close to a Gaussian
     * blur. Alpha is blurred with the colours.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[width * height];
        // Radius 0 gives a window of one, so the picture comes back as it was.
        for (int i = 0; i < 3; i++) {
            // The first call runs down each column (width lines of height pixels, a row apart)
            // into buffer. The second runs along each row back into pixels, which the next round
            // and the result read.
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One box blur along lines of the given length: line i starts at i * lineStep and its pixels are step apart;
     * the window is clamped at the ends.
     */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int radius, int lineStep, int step) {
        // Sums are divided by the full window even at the ends, because clamped edge pixels are
        // counted again rather than left out.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[start + Math.min(Math.max(i, 0), length - 1) * step];
                // >>> keeps alpha within 0 to 255, where a signed shift would turn alpha above 127
                // negative.
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = Color.argb(a / window, r / window, g / window, b / window);
                // The window slides by one: the clamped pixel at i - radius leaves and the one at
                // i + radius + 1 enters, so in the example the sums go 40, 60, 80 and the outputs
                // 13, 20, 26.
                int gone = in[start + Math.max(i - radius, 0) * step];
                int come = in[start + Math.min(i + radius + 1, length - 1) * step];
                a += (come >>> 24) - (gone >>> 24);
                r += ((come >> 16) & 0xFF) - ((gone >> 16) & 0xFF);
                g += ((come >> 8) & 0xFF) - ((gone >> 8) & 0xFF);
                b += (come & 0xFF) - (gone & 0xFF);
            }
        }
    }
}
