/*
 * Handles a tap on a category chip in Mhys1Activity. It restyles all four chips so chipFirst is
 * highlighted and the others are plain. Then, unless AppUtils2 reports a fast repeated click, it
 * shows the loading dialog and requests page 1 of the listing with a ChokListResponseHandler
 * attached. The prefix and page it writes to the activity are shared state that later page loads
 * can reuse.
 */
package app.listeners;

import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;

import app.net.AppUtils2;

/** 电影分类切换监听器 */
public final class MovieCategoryListener implements View.OnClickListener {
    public final Mhys1Activity activity;
    /**
     * All four chips must be non-null, because each click rewrites the background and text color
     * of every one.
     */
    public final Chip chipFirst, chipSecond, chipThird, chipFourth;

    public MovieCategoryListener(Mhys1Activity activity, Chip chipFirst, Chip chipSecond, Chip chipThird, Chip chipFourth) {
        this.activity = activity;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.chipFourth = chipFourth;
    }

    @Override
    public void onClick(View v) {
        // 高亮第一个分类标签，其余标签恢复默认样式
        chipFirst.setChipBackgroundColorResource(R.color.fabColor);
        chipSecond.setChipBackgroundColorResource(R.color.itemBackColor);
        chipThird.setChipBackgroundColorResource(R.color.itemBackColor);
        chipFourth.setChipBackgroundColorResource(R.color.itemBackColor);
        // White text goes with the fabColor background and editTextColor with itemBackColor. Each
        // color is read from the activity's resources on every click.
        chipFirst.setTextColor(activity.getResources().getColor(R.color.white));
        chipSecond.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        chipThird.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        chipFourth.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        // 加载电影列表
        if (!AppUtils2.isFastClick()) {
            // showLoading runs before the request is built, and only when isFastClick() is false.
            AppUtils2.showLoading(activity);
            activity.urlPrefix = "https://www.chok8.com/vodtype/dianying-";
            // urlPrefix and page are kept on the activity; the URL is urlPrefix + page + ".html", so
            // page 1 ends in "dianying-1.html".
            activity.page = 1;
            j.q.a.a request = j.q.a.a.f(activity, activity.urlPrefix + activity.page + ".html");
            // The Charset header and the ChokListResponseHandler are set on the request before the
            // closing h() call.
            request.d("Charset", "UTF-8");
            request.k = new ChokListResponseHandler(activity);
            request.h();
        }
    }
}
