/*
 * Handles the save button in TpxsActivity. With no resultBitmap it shows a red warning dialog
 * asking the user to pick an image first. Otherwise it shows loading and starts a
 * PixelRenderThread built from sourceFile, getOutputFile and the seek bar's progress.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpxsActivity;
import app.net.AppUtils2;

import java.io.File;

public final class TpxsSaveListener implements View.OnClickListener {
    public final TpxsActivity activity;

    public TpxsSaveListener(TpxsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.resultBitmap == null) {
            j.y.a.g_2 dialog = j.y.a.g_2.a(activity);
            dialog.d("温馨提示");
            dialog.c("请先选择图片");
            dialog.b(Color.parseColor("#F44336"));
            dialog.e();
        } else {
            AppUtils2.showLoading(activity);
            File file = activity.getOutputFile();
            // The thread is stored in renderThread and is given the activity's handler.
            activity.renderThread = activity.new PixelRenderThread(activity.handler, activity.sourceFile, file, activity.seekBar.getProgress());
            activity.renderThread.start();
        }
    }
}
