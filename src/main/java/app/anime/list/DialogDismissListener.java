/*
 * Click listener that dismisses the AlertDialog passed to its constructor; its behaviour is
 * identical to DialogCloseListener's.
 */
package app.anime.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements android.view.View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public DialogDismissListener(final AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View _view) {
		dialog.dismiss();
	}
	
}
