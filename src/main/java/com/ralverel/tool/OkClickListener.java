/*
 * A click listener that dismisses the dialog held by a TutorialDialogListener.
 */
package com.ralverel.tool;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The tutorial dialog's OK button: only closes the dialog.
 */
public class OkClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public OkClickListener(TutorialDialogListener listener) {
        // Read once here, so building this before that listener's dialog is set leaves it holding
        // null.
        this.dialog = listener.dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
