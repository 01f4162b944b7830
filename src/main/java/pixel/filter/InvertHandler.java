/*
 * Writes the colour negative of each handled pixel, channel by channel, into a row-major array,
 * keeping its alpha.
 */
package pixel.filter;

import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class InvertHandler implements BitmapPixelUtil.PixelColorHandler{
    public final int[] pixels; // 目标像素数组
    public final int width;

    public InvertHandler(int[] pixels, int width) {
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        // Example: r=30 becomes 225, and 0 becomes 255.
        int p = Color.argb(a, 255 - r, 255 - g, 255 - b);
        pixels[y * width + x] = p;
    }
}
