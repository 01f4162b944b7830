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
        j.e.a.h_2<Bitmap> request = j.e.a.b.f(this.listener.holder.activity).d();
        j.e.a.h_2 loadRequest = request.z(this.listener.holder.items.get(this.listener.position).get("img"));
        loadRequest.w(new SaveImageCallback(this), null, loadRequest, j.e.a.s.e_2.a);
    }
}
