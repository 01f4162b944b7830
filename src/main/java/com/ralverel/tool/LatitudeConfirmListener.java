/*
 * Closes the latitude dialog on confirm, converts the typed degree text with toExifCoordinate, and
 * stores the result in the GPS latitude tag.
 */
package com.ralverel.tool;

import android.media.ExifInterface;
import android.view.View;

public class LatitudeConfirmListener implements View.OnClickListener {
    public final LatitudeDialogListener dialogListener;

    public LatitudeConfirmListener(LatitudeDialogListener latitudedialoglistener) {
        dialogListener = latitudedialoglistener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.dialog.dismiss();
		// The tag gets the converted rational string, but latitudeText below keeps the raw typed
		// text. An empty field converts to null, and text without the ° and ′ marks converts to
		// "1".
		dialogListener.editor.activity.exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, ZpxxActivity.toExifCoordinate(dialogListener.editor.activity,dialogListener.text.getText().toString()));	
		dialogListener.editor.activity.latitudeText.setText(dialogListener.text.getText().toString());
	}
}
