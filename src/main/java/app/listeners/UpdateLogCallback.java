/*
 * Shows update-log text. When the response arrives, it dismisses the shared loading dialog and
 * builds an AlertDialog with the text as its message. It then attaches the two button listeners
 * once the dialog is shown and sizes the window to four fifths of the screen in both directions.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivity;

import app.anime.list.DialogCloseListener;
import app.anime.list.DialogDismissListener;
import app.net.AppUtils2;

/**
 * 更新日志回调
 */
public class UpdateLogCallback extends j.q.a.d.c {

    public final MainActivity activity;
    public final View view;

    public UpdateLogCallback(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResponse(String response, Exception exception) {
        // The loading dialog is dismissed before the try, so it closes even if building the dialog
        // throws. The response is shown as received.
        AppUtils2.loadingDialog.dismiss();
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(view.getContext())
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null)
                    .create();
            alertDialog.setTitle("更新日志");
            alertDialog.setMessage(response);
            // The null listeners given to the builder only make the buttons appear. The real
            // listeners are attached in onShow because the buttons exist only after show.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    positiveButton.setOnClickListener(new DialogCloseListener(alertDialog));
                    negativeButton.setOnClickListener(new DialogDismissListener(alertDialog));
                }
            });
            alertDialog.show();
            // Window attributes are changed after show(). Integer division comes first, so a
            // 1080x2340 screen gives 1080/5*4 = 864 by 2340/5*4 = 1872 pixels.
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
            params.height = activity.getResources().getDisplayMetrics().heightPixels / 5 * 4;
            alertDialog.getWindow().setAttributes(params);
        } catch (Exception ignored) {
        }
    }
}
