package com.ralverel.tool;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogDismissListener;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Attaches the button listeners once the dialog is showing, because getButton returns null before
 * then. It holds the dialog and field for the confirm listener.
 */
public class ModelDialogListener implements DialogInterface.OnShowListener {
    public final ModelEditor editor;
    public final AlertDialog dialog;
    public final TextInputEditText text;

    public ModelDialogListener(ModelEditor modelfacturer, AlertDialog alertdialog, TextInputEditText editText) {
        this.editor = modelfacturer;
        dialog = alertdialog;
        text = editText;
    }

    @Override
    public void onShow(DialogInterface d) {
        // -1 is BUTTON_POSITIVE (修改) and -2 is BUTTON_NEGATIVE (取消).
        Button button1 = dialog.getButton(-1);
        Button button2 = dialog.getButton(-2);
        button1.setOnClickListener(new ModelConfirmListener(this));
        button2.setOnClickListener(new DialogDismissListener(dialog));
    }
}
