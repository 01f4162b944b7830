/*
 * Replaces the activity's item list with a fresh result set: it closes the shared loading dialog,
 * parses the JSON array into maps and installs a new adapter over that list. Any failure shows the
 * load-failed alert.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.BqbActivity;

import app.net.AppUtils2;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BqbListCallback extends j.q.a.d.c {
    public final BqbActivity activity;

    public BqbListCallback(BqbActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception exception) {
        AppUtils2.loadingDialog.dismiss();
        try {
            // Rethrowing the transport error sends it to the same alert as a parse failure.
            if (exception != null) throw exception;
            activity.items = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            activity.recyclerView.setAdapter(activity.new BqbAdapter(activity.items));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception error) {
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
