/*
 * Closes the date dialog on confirm, copies the field's text unchanged into three ExifInterface
 * date tags, and shows it in dateTimeText.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class DateTimeConfirmListener implements View.OnClickListener {
    public final DateTimeDialogListener dialogListener;

    public DateTimeConfirmListener(DateTimeDialogListener datetimedialoglistener) {
        dialogListener = datetimedialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		// All three tags get the same string, so they agree after an edit even though the page was
		// loaded from TAG_DATETIME alone. An empty field writes an empty string to each.
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_DATETIME, dialogListener.text.getText().toString());
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, dialogListener.text.getText().toString());
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, dialogListener.text.getText().toString());
		dialogListener.editor.activity.dateTimeText.setText(dialogListener.text.getText().toString());

    }
}
