/*
 * OK handler for the Wzbz save dialog: it shows the loading dialog and has Glide load the "img"
 * value of the item at the stored index as a bitmap, delivering it to a WzbzImageTarget.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.net.AppUtils2;

public class WzbzConfirmClickListener implements DialogInterface.OnClickListener {
    public final WzbzSaveClickListener outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils2.showLoading(outer.holder.activity);
        com.bumptech.glide.RequestBuilder<Bitmap> req = com.bumptech.glide.Glide.with(outer.holder.activity).asBitmap().load(outer.holder.items.get(outer.index).get("img"));
        req.into(new WzbzImageTarget(this));
    }

    public WzbzConfirmClickListener(WzbzSaveClickListener wzbzSaveClickListener) {
        this.outer = wzbzSaveClickListener;
    }
}
