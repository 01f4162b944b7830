/*
 * Closes a dialog held by either a TutorialDialogListener or a DialogShowListener. The dialog is
 * read from that listener at construction, so the listener's dialog must already be assigned by
 * then.
 */
package com.ralverel.tool;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog's cancel button: only closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(TutorialDialogListener listener) {
        this.dialog = listener.dialog;
    }

    public CancelClickListener(DialogShowListener listener) {
        this.dialog = listener.dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
