/*
 * Opens a small action dialog for one image row whose only choice is saving locally. Confirming
 * hands over to SaveDialogOkListener, which reads this listener's holder and position; cancelling
 * only dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.TxxqActivity;

public class TxxqSaveDialogListener implements View.OnClickListener {
    public final TxxqActivity.ImageListHolder holder;
    public final int position;

    public TxxqSaveDialogListener(TxxqActivity.ImageListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.activity);
        builder.setTitle("操作");
        // The choice handler is empty because the single option is preselected at index 0, so
        // confirming always means save.
        builder.setSingleChoiceItems(new String[]{"保存到本地"}, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
            }
        });
        builder.setPositiveButton("确定", new SaveDialogOkListener(this)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The width is set after show(), once the dialog's window exists, to four fifths of the
        // screen. Example: 1080 px gives 1080 / 5 = 216, times 4 = 864.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (this.holder.activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
        dialog.getWindow().setAttributes(attributes);
    }
}
