/*
 * Click handler that closes the given alert dialog; EventSummaryClickListener attaches it to a
 * dialog's negative button.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	public DialogDismissClickListener(final AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
