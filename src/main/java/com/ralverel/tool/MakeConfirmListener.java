/*
 * Closes the maker dialog on confirm, writes the typed text as is into the make tag of the
 * activity's ExifInterface, and mirrors it in makeText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class MakeConfirmListener implements View.OnClickListener {
    public final MakeDialogListener dialogListener;

    public MakeConfirmListener(MakeDialogListener makedialoglistener) {
        dialogListener = makedialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_MAKE, dialogListener.text.getText().toString());
		dialogListener.editor.activity.makeText.setText(dialogListener.text.getText().toString());
    }
}
