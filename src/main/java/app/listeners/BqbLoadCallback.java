package app.listeners;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.BqbActivity;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BqbLoadCallback extends j.q.a.d.c {
    public final BqbActivity activity;

    public BqbLoadCallback(BqbActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception exception) {
        try {
            if (exception != null) throw exception;
            activity.refreshLayout.finishLoadMore(false);
            activity.pageItems = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            activity.items.addAll(activity.pageItems);
            // The inserted range starts at the old list size. With 100 items after adding a 20-item
            // page, it covers positions 80 to 99.
            activity.recyclerView.getAdapter().notifyItemRangeInserted(activity.items.size() - activity.pageItems.size(), activity.pageItems.size());
        } catch (Exception error) {
            // the page is asked for again on the next pull-up
            activity.refreshLayout.finishLoadMore(false);
            activity.offset -= 100;
            ViewUtils.showAlert(activity, "加载失败", "请检查网络后重试", 0xFFF44336);
        }
    }
}
