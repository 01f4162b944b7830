package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WzbzImageTarget extends j.e.a.q.k.g_2 {
    public final WzbzConfirmClickListener outer;

    @Override
    public void b(@NonNull Object resource, @Nullable j.e.a.q.l.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Saving runs on a new thread, off the thread that delivered the bitmap.
        new Thread(new SaveWzbzBitmapTask(this, bitmap)).start();
    }

    public WzbzImageTarget(WzbzConfirmClickListener wzbzConfirmClickListener) {
        this.outer = wzbzConfirmClickListener;
    }
}
