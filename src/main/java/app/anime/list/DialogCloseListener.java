/*
 * Closes the AlertDialog it was built with whenever the view it is attached to is clicked, for use
 * as a button's listener.
 */
package app.anime.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseListener implements android.view.View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public DialogCloseListener(final AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View _view) {
		dialog.dismiss();
	}
	
}
