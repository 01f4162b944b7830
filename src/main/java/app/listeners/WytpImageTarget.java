/*
 * Receives the bitmap that Glide loads for WytpSaveConfirmListener and hands it to
 * SaveWebImageTask on a new thread, which keeps that work off the main thread where Glide delivers
 * onResourceReady. The cast to Bitmap depends on the request having been built with asBitmap().
 */
package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WytpImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final WytpSaveConfirmListener listener;

    // 构造方法
    public WytpImageTarget(WytpSaveConfirmListener listener) {
        this.listener = listener;
    }

    // 图片加载完成时回调
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        // 获取Bitmap对象
        Bitmap bitmap = (Bitmap) resource;
        // 创建线程
        new Thread(new SaveWebImageTask(this, bitmap)).start();
    }
}
