/*
 * Once the dialog is shown, gives its positive and negative buttons new click handlers, an
 * OkClickListener and a CancelClickListener, each built with this listener.
 */
package com.ralverel.tool;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class TutorialDialogListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public TutorialDialogListener(TutorialListener outer, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getButton can return null until the dialog has been created, so the handlers are
        // attached here, after show().
        final Button btnOk = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button btnCancel = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnOk.setOnClickListener(new OkClickListener(this));
        btnCancel.setOnClickListener(new CancelClickListener(this));
    }
}
