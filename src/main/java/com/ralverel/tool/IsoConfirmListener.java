/*
 * Closes the ISO dialog on confirm, writes the typed text into the ISO speed tag of the activity's
 * ExifInterface, and shows the same text in isoText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class IsoConfirmListener implements View.OnClickListener {
    public final IsoDialogListener dialogListener;

    public IsoConfirmListener(IsoDialogListener isodialoglistener) {
        dialogListener = isodialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, dialogListener.text.getText().toString());
		dialogListener.editor.activity.isoText.setText(dialogListener.text.getText().toString());
    }
}
