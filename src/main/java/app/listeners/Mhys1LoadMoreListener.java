package app.listeners;

import com.ralverel.tool.Mhys1Activity;
import app.net.AppUtils2;

public final class Mhys1LoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final Mhys1Activity activity;

    public Mhys1LoadMoreListener(Mhys1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Skipped while loading (the footer is given back), so page only grows when a request is
        // actually made.
        if (AppUtils2.isFastClick()) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        activity.page++;
        // Uses the urlPrefix set by the most recently chosen category chip.
        j.q.a.a request = j.q.a.a.f(activity, activity.urlPrefix + String.valueOf(activity.page) + ".html");
        request.d("Charset", "UTF-8");
        request.k = new MhysRefreshCallback(activity);
        request.h();
    }
}
