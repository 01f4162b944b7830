package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

import com.ralverel.tool.utils.PermissionUtils;

/**
 * Handles the confirm button: loads the item's full image so it can be saved.
 */
public class SaveDialogClickListener implements DialogInterface.OnClickListener {
    public final ItemOptionsListener listener;

    public SaveDialogClickListener(ItemOptionsListener itemOptionsListener) {
        this.listener = itemOptionsListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Nothing happens unless the storage permission check returns true.
        if (PermissionUtils.requestStoragePermission(this.listener.holder.this$0)) {
            AppUtils2.showLoading(this.listener.holder.this$0);
            j.e.a.h_2<Bitmap> request = j.e.a.b.f(this.listener.holder.this$0).d();
            ItemOptionsListener options = this.listener;
            // The item map must have an "img" entry, otherwise toString() throws
            // NullPointerException.
            j.e.a.h_2 loadRequest = request.z(options.holder.items.get(options.position).get("img").toString());
            loadRequest.w(new BitmapLoadCallback(this), null, loadRequest, j.e.a.s.e_2.a);
        }
    }
}
