/*
 * Handles a tap on the chip for one category in VodListFragment, following the same steps as the
 * other category chip listeners with its own category path. The list is hidden, the first chip is
 * highlighted and the other five are reset. Unless isFastClick reports a repeated tap, the host is
 * pointed at the category's first page and VodCategoryCallback handles the response.
 */
package app.anime.list;

import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import j.q.a.a;
import app.net.AppUtils2;
import app.util.ViewUtils;

public final class SciFiChipListener implements View.OnClickListener {
	
	public final VodListFragment host;
	public final Chip firstChip, secondChip, thirdChip, fourthChip, fifthChip, sixthChip;
	
	public SciFiChipListener(VodListFragment host, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip, Chip fifthChip, Chip sixthChip) {
		this.host = host;
		this.firstChip = firstChip;
		this.secondChip = secondChip;
		this.thirdChip = thirdChip;
		this.fourthChip = fourthChip;
		this.fifthChip = fifthChip;
		this.sixthChip = sixthChip;
	}
	
	@Override
	public final void onClick(final View v) {
		final var l = host;
		final var first = firstChip;
		final var second = secondChip;
		final var third = thirdChip;
		final var fourth = fourthChip;
		final var fifth = fifthChip;
		final var sixth = sixthChip;
		{
			l.recyclerView.setVisibility(View.GONE);
			l.progressBar.setVisibility(View.VISIBLE);
		}
		{
			// The first chip alone gets fabColor, so the chip that was selected before goes back
			// to itemBackColor.
			first.setChipBackgroundColorResource(R.color.fabColor);
			second.setChipBackgroundColorResource(R.color.itemBackColor);
			third.setChipBackgroundColorResource(R.color.itemBackColor);
			fourth.setChipBackgroundColorResource(R.color.itemBackColor);
			fifth.setChipBackgroundColorResource(R.color.itemBackColor);
			sixth.setChipBackgroundColorResource(R.color.itemBackColor);
		}
		{
			// The second and fifth chips take their text colour from ViewUtils.applyTextColor,
			// which also receives the first or fourth chip and the host. The third and sixth chips
			// are set directly to editTextColor.
			second.setTextColor(ViewUtils.applyTextColor(l.getResources(), R.color.white, first, l, R.color.editTextColor));
			third.setTextColor(l.getResources().getColor(R.color.editTextColor));
			fifth.setTextColor(ViewUtils.applyTextColor(l.getResources(), R.color.editTextColor, fourth, l, R.color.editTextColor));
			sixth.setTextColor(l.getResources().getColor(R.color.editTextColor));
		}
		if (!(AppUtils2.isFastClick())) {
			// The host's baseUrl must be set before buildRequest reads it. Resetting page to 1
			// makes the newly chosen category start from its first page.
			l.baseUrl = "http://www.97kpz.com/kehuan/index";
			l.page = 1;
			a req = ViewUtils.buildRequest(new StringBuilder(), l.baseUrl, ".html", l.getContext(), "Charset", "UTF-8");
			req.k = new VodCategoryCallback(l);
			req.h();
		}
	}
}
