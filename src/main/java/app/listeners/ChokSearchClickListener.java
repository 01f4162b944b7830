/*
 * Starts a keyword search from the search button. Empty input shows an error on the input layout
 * and sends nothing. Otherwise, unless the click comes too soon after the last one, the loading
 * dialog is shown and a request is made with ChokDetailCallback attached.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.ralverel.tool.Sou2Activity;

import app.net.AppUtils2;
import app.util.ViewUtils;

public final class ChokSearchClickListener implements View.OnClickListener {
	public final Sou2Activity activity;

	public ChokSearchClickListener(Sou2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (ViewUtils.isEmpty(activity.keywordInput)) {
			activity.keywordLayout.setError("请输入关键字");
			activity.keywordLayout.setErrorEnabled(true);
		} else {
			// Nothing is sent while isFastClick() is true, so loading shows only when a request
			// follows.
			if (!AppUtils2.isFastClick()) {
				AppUtils2.showLoading(activity);

				// Uri.encode keeps spaces and non-ASCII characters intact inside the query string.
				j.q.a.a request = j.q.a.a.f(activity, "https://www.chok8.com/vodsearch/-------------.html?wd=" + Uri.encode(activity.keywordInput.getText().toString()) + "&submit=");
				request.d("Charset", "UTF-8");
				request.k = new ChokDetailCallback(activity);
				request.h();
			}
		}
	}
}
