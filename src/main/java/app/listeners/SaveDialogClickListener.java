/*
 * Positive-button handler of the item options dialog. Once storage permission is granted, it shows
 * the loading dialog and asks Glide for the chosen item's "img" entry as a Bitmap, which is
 * delivered to a BitmapLoadCallback.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

import com.ralverel.tool.utils.PermissionUtils;

public class SaveDialogClickListener implements DialogInterface.OnClickListener {
    public final ItemOptionsListener listener;

    public SaveDialogClickListener(ItemOptionsListener itemOptionsListener) {
        this.listener = itemOptionsListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // If permission is not granted yet, the click does nothing more.
        if (PermissionUtils.requestStoragePermission(this.listener.holder.activity)) {
            AppUtils2.showLoading(this.listener.holder.activity);
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this.listener.holder.activity).asBitmap();
            ItemOptionsListener options = this.listener;
            // The item is found by the position held in the originating listener; toString()
            // throws if the item has no "img" entry.
            com.bumptech.glide.RequestBuilder loadRequest = request.load(options.holder.items.get(options.position).get("img").toString());
            loadRequest.into(new BitmapLoadCallback(this));
        }
    }
}
