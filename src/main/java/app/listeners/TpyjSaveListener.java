/*
 * Starts saving the rounded image in TpyjActivity. With no selectedImage it shows a red prompt
 * dialog. Otherwise it shows the loading dialog and hands the work to SaveRoundImageTask on a new
 * thread.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpyjActivity;

import app.net.AppUtils2;

/** TpyjActivity 处理按钮点击监听器 */
public final class TpyjSaveListener implements View.OnClickListener {
    public final TpyjActivity activity;

    public TpyjSaveListener(TpyjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedImage == null) {

            j.y.a.g_2 messageDialog = j.y.a.g_2.a(activity);
            messageDialog.d("温馨提示");
            messageDialog.c("请先选择图片");
            messageDialog.b(Color.parseColor("#F44336"));
            messageDialog.e();
        } else {
            AppUtils2.showLoading(activity);
            // Each tap starts its own Thread, so repeated taps start separate tasks.
            new Thread(new SaveRoundImageTask(activity)).start();
        }
    }
}
