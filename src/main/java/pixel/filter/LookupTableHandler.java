/*
 * Maps each handled pixel's red, green and blue through one shared table into a row-major array,
 * keeping alpha.
 */
package pixel.filter;

import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class LookupTableHandler implements BitmapPixelUtil.PixelColorHandler{
    public final int[] pixels; // 目标像素数组
    public final int width;
    public final int[] lookup;

    public LookupTableHandler(int[] pixels, int width, int[] lookup) {
        this.pixels = pixels;
        this.width = width;
        this.lookup = lookup;
    }

    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        // Channel values index lookup directly, so it must hold an entry for each value passed in.
        int p = Color.argb(a, lookup[r], lookup[g], lookup[b]);
        pixels[y * width + x] = p;
    }
}
