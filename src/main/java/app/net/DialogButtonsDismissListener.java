/*
 * Makes both the positive and the negative button of an alert dialog simply dismiss it. The
 * listeners are set in onShow because getButton returns null until the dialog has been shown.
 * Setting a View click listener on a button replaces the dialog's own button handling, so any
 * builder listener for these buttons no longer runs.
 */
package app.net;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class DialogButtonsDismissListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogButtonsDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Button positive = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogButtonsDismissListener.this.dialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogButtonsDismissListener.this.dialog.dismiss();
            }
        });
    }
}
