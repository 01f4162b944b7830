/*
 * Runs when the save dialog is confirmed. It shows a loading indicator and asks Glide to load the
 * selected row's "img" entry as a Bitmap, then hands the result to SaveImageCallback.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

public class SaveDialogOkListener implements DialogInterface.OnClickListener {
    public final TxxqSaveDialogListener listener;

    public SaveDialogOkListener(TxxqSaveDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        AppUtils2.showLoading(this.listener.holder.activity);
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this.listener.holder.activity).asBitmap();
        // The row comes from the outer listener's position, and its "img" value is whatever
        // Glide's load accepts.
        com.bumptech.glide.RequestBuilder loadRequest = request.load(this.listener.holder.items.get(this.listener.position).get("img"));
        loadRequest.into(new SaveImageCallback(this));
    }
}
