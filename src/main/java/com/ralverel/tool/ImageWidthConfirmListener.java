/*
 * Closes the image-width dialog on confirm, writes the typed text into the image-width tag of the
 * activity's ExifInterface without checking that it is a number, and mirrors it in imageWidthText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class ImageWidthConfirmListener implements View.OnClickListener {
    public final ImageWidthDialogListener dialogListener;

    public ImageWidthConfirmListener(ImageWidthDialogListener imagewidthdialoglistener) {
        dialogListener = imagewidthdialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, dialogListener.text.getText().toString());
		dialogListener.editor.activity.imageWidthText.setText(dialogListener.text.getText().toString());
    }
}
