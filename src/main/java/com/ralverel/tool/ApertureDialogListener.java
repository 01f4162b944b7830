/*
 * Wires the aperture dialog's buttons once the dialog is shown. Confirm goes to an
 * ApertureConfirmListener built on this object, which reads its editor, dialog and text fields.
 * Cancel goes to a DialogDismissListener for the same dialog.
 */
package com.ralverel.tool;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogDismissListener;

import com.google.android.material.textfield.TextInputEditText;

public class ApertureDialogListener implements DialogInterface.OnShowListener {
    public final ApertureEditor editor;
    public final AlertDialog dialog;
    public final TextInputEditText text;

    public ApertureDialogListener(ApertureEditor editor, AlertDialog alertdialog, TextInputEditText editText) {
        this.editor = editor;
        dialog = alertdialog;
        text = editText;
    }

    @Override
    public void onShow(DialogInterface d) {
        // getButton returns null until the dialog has been created, and show() creates it, so the
        // lookup has to wait for this callback.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(new ApertureConfirmListener(this));
        negativeButton.setOnClickListener(new DialogDismissListener(dialog));
    }
}
