/*
 * Sets up the film list screen. onViewCreated finds the list, the refresh layout and the progress
 * bar, and wires one listener per category chip. It then hands baseUrl and ".html" to
 * ViewUtils.buildRequest, sets VodCategoryCallback as the handler and calls h(). When
 * AppUtils2.isFastClick() returns true, that first load is skipped and nothing is fetched until
 * another listener acts. Pull-to-refresh and load-more go to PullRefreshListener and
 * PagedLoadListener, and all of these work through the public fields. The parse fields start
 * empty, with itemIndex at 0 and page at 1.
 */
package app.anime.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.ralverel.tool.VideoCardRows;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * The film tab of the video page: six category chips over one list. The chips, PullRefreshListener,
 * PagedLoadListener and the response handlers read and replace these public fields.
 */
public class VodListFragment extends Fragment {
    /**
     * Assigned in onViewCreated, so these are null before the view exists.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    /** Index of the chunk being parsed; advanceIndex moves it on once per row. */
    public int itemIndex;
    public HashMap<String, Object> currentItem = new HashMap<>();
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
    public ArrayList<String> htmlChunks = new ArrayList<>();
    /**
     * Starts at 1; the first load built in onViewCreated uses baseUrl without a page number.
     */
    public int page = 1;
    /** The chosen category without page number and ".html"; the first chip's until another is chosen. */
    public String baseUrl = "http://www.97kpz.com/dongzuo/index";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.mhys2_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        recyclerView = root.findViewById(R.id.rv);
        refreshLayout = root.findViewById(R.id.srl);
        progressBar = root.findViewById(R.id.progressbar);
        // The chips stay local; each listener keeps its own references to all six.
        Chip chip1 = root.findViewById(R.id.chip1);
        Chip chip2 = root.findViewById(R.id.chip2);
        Chip chip3 = root.findViewById(R.id.chip3);
        Chip chip4 = root.findViewById(R.id.chip4);
        Chip chip5 = root.findViewById(R.id.chip5);
        Chip chip6 = root.findViewById(R.id.chip6);
        // Each listener gets its own chip first, then the other five.
        chip1.setOnClickListener(new ActionChipListener(this, chip1, chip2, chip3, chip4, chip5, chip6));
        chip2.setOnClickListener(new DramaCategoryListener(this, chip2, chip1, chip3, chip4, chip5, chip6));
        chip3.setOnClickListener(new CategoryChipClickListener(this, chip3, chip1, chip2, chip4, chip5, chip6));
        chip4.setOnClickListener(new SciFiChipListener(this, chip4, chip1, chip2, chip3, chip5, chip6));
        chip5.setOnClickListener(new HorrorCategoryListener(this, chip5, chip1, chip2, chip3, chip4, chip6));
        chip6.setOnClickListener(new PlotCategoryListener(this, chip6, chip1, chip2, chip3, chip4, chip5));
        if (!AppUtils2.isFastClick()) {
            j.q.a.a request = ViewUtils.buildRequest(new StringBuilder(), baseUrl, ".html", getContext(), "Charset", "UTF-8");
            // The handler is stored in k before h() is called, so it is already in place when h()
            // starts.
            request.k = new VodCategoryCallback(this);
            request.h();
        }
        // Both listeners are given only the fragment and read what they need from its fields.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PagedLoadListener(this));
    }

    /** Moves the parse cursor on to the next chunk; returns the index it had. */
    public static int advanceIndex(VodListFragment fragment) {
        // Post-increment: with itemIndex at 3, this returns 3 and leaves 4.
        return fragment.itemIndex++;
    }

    /** Binds the parsed rows (img, name, episode, other, url) to item_video cards. */
    public class VodAdapter extends VideoCardRows {
        public ArrayList<HashMap<String, Object>> items;

        /**
         * Lets code that holds only the adapter reach the fragment.
         */
        final VodListFragment fragment = VodListFragment.this;

        public VodAdapter(ArrayList<HashMap<String, Object>> items) {
            super(items, "episode", "other");
            this.items = items;
        }

        @Override
        protected View.OnClickListener onTap(MaterialCardView poster, int position) {
            // Each card gets a new DetailTransitionListener holding this adapter, the poster card
            // and the row position.
            return new DetailTransitionListener(this, poster, position);
        }
    }
}
