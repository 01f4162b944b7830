/*
 * Adds a reference bitmap's colour to each handled pixel channel by channel and writes the opaque
 * sum into a row-major pixel array.
 */
package pixel.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralverel.tool.utils.BitmapPixelUtil;

public final class AddBlendHandler implements BitmapPixelUtil.PixelColorHandler{
    public final Bitmap source; // 参考图像
    public final int[] pixels; // 目标像素数组
    public final int width;

    public AddBlendHandler(Bitmap source, int[] pixels, int width) {
        this.source = source;
        this.pixels = pixels;
        this.width = width;
    }

    // 与参考图像的颜色逐通道相加，最大为 255
    @Override
    public void onHandle(int x, int y, int a, int r, int g, int b) {
        int p = source.getPixel(x, y);
        int ro = Color.red(p);
        int go = Color.green(p);
        int bo = Color.blue(p);
        // Example: r=200 and ro=100 give 300, which is capped to 255. The incoming alpha a is
        // ignored and the output alpha is fixed at 255.
        int rd = r + ro; if(rd > 255) rd = 255;
        int gd = g + go; if(gd > 255) gd = 255;
        int bd = b + bo; if(bd > 255) bd = 255;
        p = Color.argb(255, rd, gd, bd);
        pixels[y * width + x] = p;
    }
}
