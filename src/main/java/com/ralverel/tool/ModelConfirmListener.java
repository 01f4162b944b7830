/*
 * Closes the model dialog on confirm, writes the typed text as is into the model tag of the
 * activity's ExifInterface, and mirrors it in modelText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class ModelConfirmListener implements View.OnClickListener {
    public final ModelDialogListener dialogListener;

    public ModelConfirmListener(ModelDialogListener modeldialoglistener) {
        dialogListener = modeldialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_MODEL, dialogListener.text.getText().toString());
		dialogListener.editor.activity.modelText.setText(dialogListener.text.getText().toString());
    }
}
