/*
 * Runs a keyword search from the search button. Empty input shows an error on the input layout,
 * and nothing is sent. Otherwise, unless the click comes too soon after the last one, the loading
 * dialog is shown and a request is made with SearchResponseHandler attached.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.ralverel.tool.SouActivity;

import app.net.AppUtils2;
import app.util.ViewUtils;

public final class SourceSearchClickListener implements View.OnClickListener {
	public final SouActivity activity;

	public SourceSearchClickListener(SouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (ViewUtils.isEmpty(activity.keywordInput)) {
			activity.keywordLayout.setError("请输入关键字");
			activity.keywordLayout.setErrorEnabled(true);
		} else {
			// A click that comes too soon sends nothing and does not show the loading dialog.
			if (!AppUtils2.isFastClick()) {
				AppUtils2.showLoading(activity);

				// The keyword goes in encoded. Only the first results page is requested.
				j.q.a.a request = j.q.a.a.f(activity, "http://www.97kpz.com/search.php?page=1&searchword=" + Uri.encode(activity.keywordInput.getText().toString()) + "&searchtype=");
				request.d("Charset", "UTF-8");
				request.k = new SearchResponseHandler(activity);
				request.h();
			}
		}
	}
}
