package com.ralverel.tool;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * AlertDialog.getButton returns null before the dialog is shown, so click handlers can only be
 * attached from this callback. It serves two dialogs: the browser's download prompt and
 * TpwzActivity's text dialog.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final DownloadPrompt prompt;
    public final AlertDialog dialog;
    public final String url;
    public final String contentDisposition;
    public final String mimetype;
    public final EditDialogOpener opener;
    public final TextInputEditText text;
    public final TextInputLayout layout;

    public DialogShowListener(DownloadPrompt prompt, AlertDialog dialog, String url, String contentDisposition, String mimetype){
        this.prompt = prompt;
        this.dialog = dialog;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.opener = null;
        this.text = null;
        this.layout = null;
    }

    public DialogShowListener(EditDialogOpener opener, AlertDialog alertDialog,
            TextInputEditText tiet, TextInputLayout til) {
        this.opener = opener;
        dialog = alertDialog;
        text = tiet;
        layout = til;
        this.prompt = null;
        this.url = null;
        this.contentDisposition = null;
        this.mimetype = null;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (opener != null) {
            positiveButton.setOnClickListener(new ConfirmClickListener(this));
            negativeButton.setOnClickListener(new CancelClickListener(this));
            return;
        }
        // Each handler gets this listener, so it can reach the dialog, the url and, through
        // prompt, the activity.
        positiveButton.setOnClickListener(new DownloadConfirmListener(this));
        negativeButton.setOnClickListener(new CopyLinkListener(this));
    }
}
