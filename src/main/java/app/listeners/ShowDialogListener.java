/*
 * Binds the dialog's buttons once it is shown. The positive button gets a PayDialogClickListener
 * and the negative one a DonateCancelListener, and both are given the same dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivity;

/**
 * 对话框显示时绑定按钮事件
 */
public final class ShowDialogListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;

    public final AlertDialog dialog;
    public ShowDialogListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onShow(DialogInterface dialogInterface) {
        final MainActivity main = activity;
        final AlertDialog dialog = this.dialog;
        {
            // getButton yields the buttons only once the dialog exists, which is why this binding
            // runs in onShow. Setting click listeners on the buttons directly also replaces the
            // dialog's automatic dismiss on click.
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positive.setOnClickListener(new PayDialogClickListener(main, dialog));
            negative.setOnClickListener(new DonateCancelListener(dialog));
        }
    }
}
