package com.ralverel.tool;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.getButton returns null before the dialog is shown, so click handlers can only be
 * attached from this callback.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final DownloadPrompt prompt;
    public final AlertDialog dialog;
    public final String url;
    public final String contentDisposition;
    public final String mimetype;

    public DialogShowListener(DownloadPrompt prompt, AlertDialog dialog, String url, String contentDisposition, String mimetype){
        this.prompt = prompt;
        this.dialog = dialog;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Each handler gets this listener, so it can reach the dialog, the url and, through
        // prompt, the activity.
        positiveButton.setOnClickListener(new DownloadConfirmListener(this));
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new CopyLinkListener(this));
    }
}
