/*
 * Closes the aperture dialog on confirm, writes the field's text unchanged into the F-number tag
 * of the activity's shared ExifInterface, and shows the same text in fNumberText. The file itself
 * changes only when the save button runs.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class ApertureConfirmListener implements View.OnClickListener {
    public final ApertureDialogListener dialogListener;

    public ApertureConfirmListener(ApertureDialogListener aperturedialoglistener) {
        dialogListener = aperturedialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_F_NUMBER, dialogListener.text.getText().toString());
		dialogListener.editor.activity.fNumberText.setText(dialogListener.text.getText().toString());
    }
}
