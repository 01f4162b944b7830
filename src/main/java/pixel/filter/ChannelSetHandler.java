/*
 * Writes each handled pixel into a row-major array with its red value reused as alpha, discarding
 * the incoming alpha.
 */
package pixel.filter;

import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class ChannelSetHandler implements BitmapPixelUtil.PixelColorHandler{
    public final int[] pixels; // 目标像素数组
    public final int width;

    public ChannelSetHandler(int[] pixels, int width) {
        this.pixels = pixels;
        this.width = width;
    }

    // 红色通道同时作为透明度
    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        // Example: r=0 gives a fully transparent pixel and r=255 a fully opaque one.
        int p = Color.argb(r,r,g,b);
        pixels[y * width + x] = p;
    }
}
