/*
 * Replaces each handled pixel with the plain mean of its red, green and blue, keeping its alpha,
 * in a row-major array.
 */
package pixel.filter;

import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class GrayscaleHandler implements BitmapPixelUtil.PixelColorHandler{
    public final int[] pixels; // 目标像素数组
    public final int width;

    public GrayscaleHandler(int[] pixels, int width) {
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        // Integer division truncates: 10+20+31=61 gives 20.
        int p = (r+g+b)/3;
        pixels[y * width + x] = Color.argb(a,p,p,p);
    }
}
