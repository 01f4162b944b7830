/*
 * Switches Mhys1Activity to the variety (zongyi) category. It recolours the four chips so chipOne
 * stands out, then shows loading, resets paging and requests the first page with MhysLoadCallback.
 * The urlPrefix and page it sets are shared activity state, and Mhys1LoadMoreListener later reads
 * them to fetch further pages of this category.
 */
package app.listeners;

import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;
import app.net.AppUtils2;

public final class Mhys1VarietyListener implements View.OnClickListener {
    public final Mhys1Activity activity;
    public final Chip chipOne;
    public final Chip chipTwo;
    public final Chip chipThree;
    public final Chip chipFour;

    public Mhys1VarietyListener(Mhys1Activity activity, Chip chipOne, Chip chipTwo, Chip chipThree, Chip chipFour) {
        this.activity = activity;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
    }

    @Override
    public final void onClick(View view) {
        // Highlight the selected chip and reset the others
        chipOne.setChipBackgroundColorResource(R.color.fabColor);
        chipTwo.setChipBackgroundColorResource(R.color.itemBackColor);
        chipThree.setChipBackgroundColorResource(R.color.itemBackColor);
        chipFour.setChipBackgroundColorResource(R.color.itemBackColor);
        chipOne.setTextColor(activity.getResources().getColor(R.color.white));
        chipTwo.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        chipThree.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        chipFour.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        // The chips are recoloured before this check, so a too-fast click still moves the
        // highlight without reloading the list.
        if (AppUtils2.isFastClick()) return;
        AppUtils2.showLoading(activity);
        activity.urlPrefix = "https://www.chok8.com/vodtype/zongyi-";
        // With page reset to 1, the first request ends in zongyi-1.html, and the next load-more
        // increments page to 2.
        activity.page = 1;
        j.q.a.a request = j.q.a.a.f(activity, activity.urlPrefix + String.valueOf(activity.page) + ".html");
        request.d("Charset", "UTF-8");
        request.k = new MhysLoadCallback(activity);
        request.h();
    }
}
