/*
 * Divides the reference bitmap's colour by each handled pixel's colour channel by channel, scales
 * the result to 255, and writes it as an opaque pixel into a row-major array.
 */
package pixel.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class DivideBlendHandler implements BitmapPixelUtil.PixelColorHandler{
    public final Bitmap source; // 参考图像
    public final int[] pixels; // 目标像素数组
    public final int width;

    public DivideBlendHandler(Bitmap source, int[] pixels, int width) {
        this.source = source;
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        int p = source.getPixel(x, y);
        int ro = Color.red(p);
        int go = Color.green(p);
        int bo = Color.blue(p);
        // Equals 255*ro/r truncated: r=100 and ro=50 give 255/2.0 = 127.5, stored as 127. Output
        // alpha is always 255.
        int rd = (int) (255.0f / ((float)r / ro));
        int gd = (int) (255.0f / ((float)g / go));
        int bd = (int) (255.0f / ((float)b / bo));
        p = Color.argb(255, rd, gd, bd);
        pixels[y * width + x] = p;
    }
}
