package com.ralverel.tool;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Swaps in custom handlers for the dialog's positive and negative buttons.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final EditDialogOpener opener;
    public final AlertDialog dialog;
    public final TextInputEditText text;
    public final TextInputLayout layout;

    public DialogShowListener(EditDialogOpener opener, AlertDialog alertDialog,
            TextInputEditText tiet, TextInputLayout til) {
        this.opener = opener;
        dialog = alertDialog;
        text = tiet;
        layout = til;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getButton returns the buttons only after the dialog is shown, which is why this work is
        // done in onShow.
        Button btnConfirm = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnCancel = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnConfirm.setOnClickListener(new ConfirmClickListener(this));
        btnCancel.setOnClickListener(new CancelClickListener(this));
    }
}
