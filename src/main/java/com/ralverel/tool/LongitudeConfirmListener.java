/*
 * Closes the longitude dialog on confirm, converts the typed degree text with toExifCoordinate,
 * and stores the result in the GPS longitude tag.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class LongitudeConfirmListener implements View.OnClickListener {
    public final LongitudeDialogListener dialogListener;

    public LongitudeConfirmListener(LongitudeDialogListener longitudedialoglistener) {
        dialogListener = longitudedialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		// The tag gets the converted rational string, but longitudeText below keeps the raw typed
		// text. An empty field converts to null, and text without the ° and ′ marks converts to
		// "1".
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, ZpxxActivity.toExifCoordinate(dialogListener.editor.activity,dialogListener.text.getText().toString()));	
		dialogListener.editor.activity.longitudeText.setText(dialogListener.text.getText().toString());
	}
}
