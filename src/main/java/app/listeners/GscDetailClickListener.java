/*
 * Opens GsxqActivity for one list entry, passing a detail-page address built from the entry's "id"
 * value as the "url" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.GscActivity;
import com.ralverel.tool.GsxqActivity;

public class GscDetailClickListener implements View.OnClickListener {
	
	private final GscActivity.ItemAdapter holder;
	private final int position;
	
	public GscDetailClickListener(final GscActivity.ItemAdapter holder, final int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent();
		intent.setClass(holder.activity, GsxqActivity.class);
		// The id goes between the fixed query parameters and userCode, with no encoding applied.
		intent.putExtra("url", "https://www.chuxincw.com/scWeapp/posts/detail?&a=YOUR_APP_KEY&t=1614249786&v=1.3&p=weapp&id=" + holder.items.get(position).get("id") + "&userCode=YOUR_USER_CODE");
		holder.activity.startActivity(intent);
	}
}
