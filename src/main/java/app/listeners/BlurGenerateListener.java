/*
 * Handles the generate button of BlurActivity: with no selected image it shows a red warning
 * dialog asking the user to pick an image first; otherwise it shows the loading indicator and runs
 * SaveBlurBitmapTask on a new background thread.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.BlurActivity;
import app.net.AppUtils2;

public final class BlurGenerateListener implements View.OnClickListener {
    public final BlurActivity activity;

    public BlurGenerateListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectedImage == null) {
            j.y.a.g_2 dialog = j.y.a.g_2.a(activity);
            dialog.d("温馨提示");
            dialog.c("请先选择图片");
            dialog.b(Color.parseColor("#F44336"));
            dialog.e();
        } else {
            AppUtils2.showLoading(activity);
            new Thread(new SaveBlurBitmapTask(activity)).start();
        }
    }
}
