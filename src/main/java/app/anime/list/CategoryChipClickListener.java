/*
 * Handles a tap on a category chip. The list is hidden behind the progress bar, chipFab takes the
 * highlight colours and the five other chips are reset. Unless AppUtils2.isFastClick() reports a
 * rapid repeat, the owning VodListFragment's baseUrl and page are reset, and a request for the
 * first page is built with a VodCategoryCallback attached. The fragment's paging listener later
 * builds its requests from these same baseUrl and page fields.
 */
package app.anime.list;

import android.content.Context;
import android.view.View;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;

import app.net.AppUtils2;

// Category chip: highlights the chosen chip and loads the first page of its category
public final class CategoryChipClickListener implements View.OnClickListener {

        /**
         * Fragment whose recyclerView, progressBar, baseUrl and page fields this listener changes.
         */
        public final VodListFragment owner;

        /**
         * Always gets the fabColor background and white text, whichever view was clicked, since
         * onClick ignores its argument.
         */
        public final Chip chipFab;

        public final Chip chipSecond;

        public final Chip chipThird;

        public final Chip chipFourth;

        public final Chip chipFifth;

        public final Chip chipSixth;

        public CategoryChipClickListener(VodListFragment owner, Chip chipFab, Chip chipSecond, Chip chipThird, Chip chipFourth, Chip chipFifth, Chip chipSixth) {

            this.owner = owner;
            this.chipFab = chipFab;
            this.chipSecond = chipSecond;
            this.chipThird = chipThird;
            this.chipFourth = chipFourth;
            this.chipFifth = chipFifth;
            this.chipSixth = chipSixth;
        }

        @Override

        public final void onClick(View view) {

            // Visibility and chip colours change before the isFastClick() check, so they apply
            // whether or not a request is sent.
            owner.recyclerView.setVisibility(View.GONE);
            owner.progressBar.setVisibility(View.VISIBLE);
            chipFab.setChipBackgroundColorResource(R.color.fabColor);
            chipSecond.setChipBackgroundColorResource(R.color.itemBackColor);
            chipThird.setChipBackgroundColorResource(R.color.itemBackColor);
            chipFourth.setChipBackgroundColorResource(R.color.itemBackColor);
            chipFifth.setChipBackgroundColorResource(R.color.itemBackColor);
            chipSixth.setChipBackgroundColorResource(R.color.itemBackColor);
            chipFab.setTextColor(owner.getResources().getColor(R.color.white));
            chipSecond.setTextColor(owner.getResources().getColor(R.color.editTextColor));
            chipThird.setTextColor(owner.getResources().getColor(R.color.editTextColor));
            chipFourth.setTextColor(owner.getResources().getColor(R.color.editTextColor));
            chipFifth.setTextColor(owner.getResources().getColor(R.color.editTextColor));
            chipSixth.setTextColor(owner.getResources().getColor(R.color.editTextColor));
            owner.getContext();
            if (!AppUtils2.isFastClick()) {
                // Stored without the .html suffix so PagedLoadListener can put a page number
                // before it, e.g. page 2 gives index2.html.
                owner.baseUrl = "http://www.97kpz.com/aiqing/index";
                // Back to 1 so the next load-more raises it to 2.
                owner.page = 1;
                Context context = owner.getContext();
                j.q.a.a request = j.q.a.a.f(context, owner.baseUrl + ".html");
                request.d("Charset", "UTF-8");
                // The callback is attached to the request before h() is called on it.
                request.k = new VodCategoryCallback(owner);
                request.h();
            }

        }

    }
