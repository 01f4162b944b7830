package app.listeners;

import android.net.Uri;
import android.view.View;

import com.ralverel.tool.VideoActivity;

import java.util.Objects;

import app.net.AppUtils2;

/**
 * Sends the URL read from activity.web, encoded, as the url query parameter of the parser request.
 * VideoResponseCallback receives the response.
 */
public final class QimiheClickListener implements View.OnClickListener {
	
	private final VideoActivity activity;
	
	public QimiheClickListener(final VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		final VideoActivity activity = this.activity;
		Objects.requireNonNull(activity);
		// While AppUtils2.isFastClick() returns true, nothing happens and no loading dialog is
		// shown.
		if (!AppUtils2.isFastClick()) {
			AppUtils2.showLoading(activity);
			j.q.a.a r = j.q.a.a.f(activity, "https://qimihe.com/?url=" + Uri.encode(((j.p.a.f0) activity.web.c).l.getUrl()));
			r.d("Charset", "UTF-8");
			r.k = new VideoResponseCallback(activity);
			r.h();
		}
	}
}
