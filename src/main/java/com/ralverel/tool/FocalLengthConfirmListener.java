/*
 * Closes the focal-length dialog on confirm, writes the field's text unchanged into the
 * focal-length tag of the activity's ExifInterface, and mirrors it in focalLengthText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class FocalLengthConfirmListener implements View.OnClickListener {
    public final FocalLengthDialogListener dialogListener;

    public FocalLengthConfirmListener(FocalLengthDialogListener focallengthdialoglistener) {
        dialogListener = focallengthdialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, dialogListener.text.getText().toString());
		dialogListener.editor.activity.focalLengthText.setText(dialogListener.text.getText().toString());
    }
}
