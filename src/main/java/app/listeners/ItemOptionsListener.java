/*
 * Builds the options dialog for one item of the KstjActivity image list. Its only option, saving
 * to local storage, takes effect when the positive button is pressed, which hands this listener
 * (adapter plus position) to SaveDialogClickListener.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.KstjActivity;

public class ItemOptionsListener implements View.OnClickListener {
    public final KstjActivity.ImageAdapter holder;
    /**
     * Index into the adapter's items; it is read only when the save is confirmed.
     */
    public final int position;

    public ItemOptionsListener(KstjActivity.ImageAdapter adapter, int i) {
        this.holder = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.activity);
        builder.setTitle("操作");
        // The choice handler is empty, so tapping the preselected option (index 0) changes
        // nothing.
        builder.setSingleChoiceItems(new String[]{"保存到本地"}, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setPositiveButton("确定", new SaveDialogClickListener(this)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        Dialog create = builder.create();
        create.show();
        WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        // The width is set after show() because the window exists only then. Division comes first,
        // so a 1080 px screen gives 216 * 4 = 864 px.
        attributes.width = (this.holder.activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
        create.getWindow().setAttributes(attributes);
    }
}
