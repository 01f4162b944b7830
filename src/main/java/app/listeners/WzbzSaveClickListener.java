/*
 * Shows an action dialog with the single option "保存到本地" for the image at index in the adapter's
 * items; OK hands off to WzbzConfirmClickListener, which reads holder and index back, and Cancel
 * dismisses.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WzbzActivity;

public class WzbzSaveClickListener implements View.OnClickListener {
    public final WzbzActivity.ImageAdapter holder;
    public final int index;

    public WzbzSaveClickListener(WzbzActivity.ImageAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        builder.setTitle("操作");
        String[] options = new String[]{"保存到本地"};
        builder.setSingleChoiceItems(options, 0, (dialog, which) -> {

        });
        builder.setPositiveButton("确定", new WzbzConfirmClickListener(this)).setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        Dialog dia = builder.create();
        dia.show();
        WindowManager.LayoutParams params = dia.getWindow().getAttributes();
        // Integer division runs before the cast: 1080 / 5 * 4 = 864, and a 1084-pixel screen gives
        // 216 * 4 = 864 as well.
        params.width = (int) (holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4);  // 设置宽度为屏幕宽度的80%
        dia.getWindow().setAttributes(params);
    }

}
