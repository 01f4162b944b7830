/*
 * On click, shows the shared loading dialog and requests a fixed update text file. Before calling
 * h, it stores in the request's k an UpdateLogCallback that also receives the clicked view.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.MainActivity;

import app.net.AppUtils2;

public final class UpdateCheckListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils2.showLoading(activity);
        j.q.a.a request = j.q.a.a.f(activity, "http://203.0.113.10:82/api/config/update.txt");
        request.d("Charset", "UTF-8");
        request.k = new UpdateLogCallback(activity, v);
        request.h();
    }
}
