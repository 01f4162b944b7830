package app.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SaveImageCallback extends j.e.a.q.k.g_2 {
    public final SaveDialogOkListener okListener;

    public SaveImageCallback(SaveDialogOkListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void b(@NonNull Object resource, @Nullable j.e.a.q.l.b transition) {
        Bitmap resourceInstance = (Bitmap) resource;
        new Thread(new ImageSaveTask(this, resourceInstance)).start();
    }
}
