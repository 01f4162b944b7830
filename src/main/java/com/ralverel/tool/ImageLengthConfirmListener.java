/*
 * Closes the image-height dialog on confirm, writes the typed text into the image-length tag of
 * the activity's ExifInterface without checking that it is a number, and mirrors it in
 * imageLengthText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class ImageLengthConfirmListener implements View.OnClickListener {
    public final ImageLengthDialogListener dialogListener;

    public ImageLengthConfirmListener(ImageLengthDialogListener imagelengthdialoglistener) {
        dialogListener = imagelengthdialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, dialogListener.text.getText().toString());
		dialogListener.editor.activity.imageLengthText.setText(dialogListener.text.getText().toString());
    }
}
