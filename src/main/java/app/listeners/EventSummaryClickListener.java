/*
 * Shows the summary text of one list entry in an alert dialog when its row is clicked. The handler
 * reads the entry's "gk" value from the adapter's items at the stored position and builds the
 * dialog through ViewUtils. It wires both buttons once the dialog is shown, then widens the
 * window.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.DayActivity;
import app.util.ViewUtils;

public class EventSummaryClickListener implements View.OnClickListener {
	
	private final DayActivity.EventAdapter holder;
	private final int position;
	
	public EventSummaryClickListener(final DayActivity.EventAdapter holder, final int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		final AlertDialog dialog = ViewUtils.createDialog(new AlertDialog.Builder(holder.activity), "确定", null, "取消", null);
		dialog.setTitle("事件概括");
		dialog.setMessage(holder.items.get(position).get("gk").toString().trim());
		// The buttons exist only after the dialog is shown, so their listeners are set in this
		// callback rather than before show().
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(final DialogInterface di) {
				final Button dialogConfirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				final Button dialogCancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				dialogConfirmButton.setOnClickListener(new DismissAlertClickListener(dialog));
				dialogCancelButton.setOnClickListener(new DialogDismissClickListener(dialog));
			}
		});
		dialog.show();
		// Dialog takes four fifths of the screen width
		final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Dividing before multiplying truncates first: a 1080-pixel-wide screen gives 1080 / 5 * 4
		// = 864, set on the window after show().
		lp.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
		dialog.getWindow().setAttributes(lp);
	}
}
