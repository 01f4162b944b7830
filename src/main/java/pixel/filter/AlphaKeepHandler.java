/*
 * Copies each handled pixel's colour into a row-major pixel array, taking its alpha from the
 * reference bitmap at the same coordinates.
 */
package pixel.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class AlphaKeepHandler implements BitmapPixelUtil.PixelColorHandler{
    public final Bitmap source; // 参考图像
    public final int[] pixels; // 目标像素数组
    public final int width;

    public AlphaKeepHandler(Bitmap source, int[] pixels, int width) {
        this.source = source;
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        final int p = source.getPixel(x, y);
        // The incoming a is dropped. source must cover every x,y handled, since getPixel rejects
        // coordinates outside the bitmap.
        pixels[y * width + x] = Color.argb(Color.alpha(p), r, g, b);
    }
}
