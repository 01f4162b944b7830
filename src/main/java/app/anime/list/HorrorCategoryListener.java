/*
 * Handles a tap on a category chip in VodListFragment by hiding the list behind the progress bar,
 * recolouring the six chips and loading the first page of a fixed category. That category's
 * address and page number are written into the host's baseUrl and page fields, so a later
 * pull-to-refresh in PullRefreshListener reloads the same category.
 */
package app.anime.list;

import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import app.net.AppUtils2;
import app.util.ViewUtils;

public final class HorrorCategoryListener implements android.view.View.OnClickListener {
	
	public final VodListFragment host;
	public final Chip chipOne;
	public final Chip chipTwo;
	public final Chip chipThree;
	public final Chip chipFour;
	public final Chip chipFive;
	public final Chip chipSix;
	
	public HorrorCategoryListener(final VodListFragment host, final Chip chipOne, final Chip chipTwo, final Chip chipThree, final Chip chipFour, final Chip chipFive, final Chip chipSix) {
		this.host = host;
		this.chipOne = chipOne;
		this.chipTwo = chipTwo;
		this.chipThree = chipThree;
		this.chipFour = chipFour;
		this.chipFive = chipFive;
		this.chipSix = chipSix;
	}
	
	@Override
	public final void onClick(View _view) {
		// The list stays hidden and the progress bar stays shown until VodCategoryCallback fills
		// the list again.
		host.recyclerView.setVisibility((android.view.View.GONE));
		host.progressBar.setVisibility((android.view.View.VISIBLE));
		// The highlight colour always goes to chipOne, and the rest are reset to the item
		// background, whichever chip was tapped.
		chipOne.setChipBackgroundColorResource(R.color.fabColor);
		chipTwo.setChipBackgroundColorResource(R.color.itemBackColor);
		chipThree.setChipBackgroundColorResource(R.color.itemBackColor);
		chipFour.setChipBackgroundColorResource(R.color.itemBackColor);
		chipFive.setChipBackgroundColorResource(R.color.itemBackColor);
		chipSix.setChipBackgroundColorResource(R.color.itemBackColor);
		chipTwo.setTextColor(ViewUtils.applyTextColor(host.getResources(), R.color.white, chipOne, host,R.color.editTextColor));
		chipThree.setTextColor(host.getResources().getColor(R.color.editTextColor));
		chipFive.setTextColor(ViewUtils.applyTextColor(host.getResources(), R.color.editTextColor, chipFour, host,R.color.editTextColor));
		chipSix.setTextColor(host.getResources().getColor(R.color.editTextColor));
		// Rapid repeat taps are filtered here, so they still recolour the chips but do not start a
		// second request.
		if (!AppUtils2.isFastClick()) {
			host.baseUrl = "http://www.97kpz.com/kongbu/index";
			host.page = 1;
			j.q.a.a kbRequest = ViewUtils.buildRequest(new StringBuilder(), host.baseUrl, ".html", host.getContext(), "Charset", "UTF-8");
			kbRequest.k = new VodCategoryCallback(host);
			kbRequest.h();
		}
	}
	
}
