/*
 * Closes the exposure dialog on confirm, writes the typed text as is into the exposure-time tag of
 * the activity's ExifInterface, and shows the same text in exposureText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class ExposureConfirmListener implements View.OnClickListener {
    public final ExposureDialogListener dialogListener;

    public ExposureConfirmListener(ExposureDialogListener exposuredialoglistener) {
        dialogListener = exposuredialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, dialogListener.text.getText().toString());
		dialogListener.editor.activity.exposureText.setText(dialogListener.text.getText().toString());
    }
}
