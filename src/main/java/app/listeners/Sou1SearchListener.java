/*
 * Search button handler. An empty keyword puts an error on the input layout. Otherwise it shows
 * the shared loading dialog and requests the search page for the encoded keyword, storing a
 * SearchResponseCallback in the request's k before calling h.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.ralverel.tool.Sou1Activity;

import app.util.ViewUtils;
import app.net.AppUtils2;

public final class Sou1SearchListener implements View.OnClickListener {
    public final Sou1Activity activity;

    public Sou1SearchListener(Sou1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ViewUtils.isEmpty(activity.textInput)) {
            activity.inputLayout.setError("请输入影片关键字");
            activity.inputLayout.setErrorEnabled(true);
        } else if (!AppUtils2.isFastClick()) {
            AppUtils2.showLoading(activity);
            // The keyword is appended to the query string encoded.
            j.q.a.a request = j.q.a.a.f(activity, "http://www.zitv.cc/vodsearch/-------------.html?wd=" + Uri.encode(activity.textInput.getText().toString()) + "&submit=");
            request.d("Charset", "UTF-8");
            request.k = new SearchResponseCallback(activity);
            request.h();
        }
    }
}
