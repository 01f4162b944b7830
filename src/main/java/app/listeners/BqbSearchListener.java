/*
 * Sends a keyword search to the dbbqb JSON search API when clicked and hands the reply to
 * BqbListCallback. An empty keyword only shows a toast, and a click that isFastClick flags does
 * nothing.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;

import com.ralverel.tool.BqbActivity;
import com.ralverel.tool.utils.CustomToask;
import app.net.AppUtils2;

public final class BqbSearchListener implements View.OnClickListener {
    public final BqbActivity activity;

    public BqbSearchListener(BqbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.keywordInput.getText().toString().isEmpty()) {
            CustomToask.showToast("请输入关键字");
        } else if (!AppUtils2.isFastClick()) {
            AppUtils2.showLoading(activity);
            // a new search starts its pull-up pages again after its first page
            activity.offset = activity.startOffset;
            // The keyword is URI-encoded so spaces and Chinese characters survive in the query
            // string, and the first page starts at startOffset.
            j.q.a.a request = j.q.a.a.f(activity, "https://www.dbbqb.com/api/search/json?start=" + activity.startOffset + "&w=" + Uri.encode(activity.keywordInput.getText().toString()));
            request.d("Charset", "UTF-8");
            request.d("User-Agent", WebSettings.getDefaultUserAgent(activity));
            request.k = new BqbListCallback(activity);
            request.h();
        }
    }
}
