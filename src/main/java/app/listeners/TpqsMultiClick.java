/*
 * Adapts MultiClick to TpqsActivity: each onClick it receives is passed straight to the activity's
 * handleClick.
 */
package app.listeners;

import com.ralverel.tool.TpqsActivity;
import com.ralverel.tool.utils.MultiClick;

public class TpqsMultiClick extends MultiClick {
	
	private final TpqsActivity activity;
	
	public TpqsMultiClick(final TpqsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick() {
		activity.handleClick();
	}
}
