/*
 * Handles the dialog button that confirms the save or share choice. It reads the option the
 * activity stored in selectedOption. For the save option it shows the loading indicator and runs
 * BqbSaveRunnable on a new thread. For the share option it first deletes the previous share file
 * and then runs BqbShareRunnable on a new thread.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ImageView;

import app.net.AppUtils2;
import com.ralverel.tool.BqbActivity;
import com.ralverel.tool.utils.FileUtil;

public final class BqbSaveDialogListener implements DialogInterface.OnClickListener {
    public final BqbActivity.BqbAdapter owner;
    public final ImageView imageView;
    public final int position;

    public BqbSaveDialogListener(BqbActivity.BqbAdapter owner, ImageView imageView, int position) {
        this.owner = owner;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // The button index is ignored and the choice comes only from selectedOption, so the
        // activity must have set that field before this runs. One string value matches at most one
        // of the two checks.
        if (owner.activity.selectedOption.equals("保存到本地")) {
            AppUtils2.showLoading(owner.activity);
            new Thread(new BqbSaveRunnable(owner, imageView, position)).start();
        }
        if (owner.activity.selectedOption.equals("分享图片")) {
            AppUtils2.showLoading(owner.activity);
            // Any exception from deleting the old share file is ignored, so the share still
            // starts.
            try {
                FileUtil.deleteFile(owner.activity.shareFilePath);
            } catch (Exception ignored) {
            }
            new Thread(new BqbShareRunnable(owner, position)).start();
        }
    }
}
