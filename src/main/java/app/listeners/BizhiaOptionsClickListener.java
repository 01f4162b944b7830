/*
 * Shows a two-choice action dialog for the wallpaper at index in the adapter's items, records the
 * chosen option in the activity's selectedOption, and leaves the OK button to
 * WallpaperChoiceOkListener, which reads that field back.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.BizhiaActivity;

public class BizhiaOptionsClickListener implements View.OnClickListener {
    public final BizhiaActivity.WallpaperAdapter holder;
    public final int index;

    public BizhiaOptionsClickListener(BizhiaActivity.WallpaperAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Reset on every click so the stored choice matches item 0, which is pre-checked below;
        // pressing OK without touching the list keeps this value.
        holder.activity.selectedOption = "设置为壁纸";
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        builder.setTitle("操作");
        String[] options = new String[]{"设置为壁纸", "保存到本地"};
        builder.setSingleChoiceItems(options, 0, (dialog, which) -> {
            holder.activity.selectedOption = options[which];
        });
        builder.setPositiveButton("确定", new WallpaperChoiceOkListener(this)).setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        Dialog dia = builder.create();
        dia.show();
        WindowManager.LayoutParams params = dia.getWindow().getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 5 * 4 = 864, and a
        // 1082-pixel screen also gives 864.
        params.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;  // 设置宽度为屏幕宽度的80%
        dia.getWindow().setAttributes(params);
    }

}
