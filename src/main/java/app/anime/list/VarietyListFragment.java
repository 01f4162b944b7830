/*
 * Shows one category list as cards. onViewCreated finds the RecyclerView, the refresh layout and
 * the progress bar. Then, unless AppUtils2.isFastClick() returns true, it passes the first-page
 * address to j.q.a.a.f with an anonymous callback in k; that callback rebuilds rawItems and videos
 * and sets a VideoAdapter. Pull-to-refresh and load-more go to VideoRefreshListener and
 * VideoLoadMoreListener, which share the same page counter. VideoAdapter binds each map to a card
 * and passes taps on the outer card to VideoCardClickListener.
 */
package app.anime.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * Scrapes the list page into maps with keys img, name, episode, other and url, and shows them as
 * cards. FirstPageCallback and NextPageCallback read and write the public fields below.
 */
public class VarietyListFragment extends Fragment {


    /**
     * The framework uses the public no-argument constructor to recreate the fragment.
     */
    public VarietyListFragment() {
    }

    /**
     * The three views are null until onViewCreated assigns them, which happens before any request
     * is started.
     */
    public RecyclerView videoList;
    public SmartRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    /**
     * The index into rawItems that the parse loop reads; it is set to 0 before each parse and
     * raised once per item.
     */
    public int itemIndex;
    /**
     * The map being filled; after a parse it is the same object as the last entry of videos.
     */
    public HashMap<String, Object> currentItem = new HashMap<>();
    /**
     * The list object is handed to VideoAdapter and later appended to in place. Replacing it with
     * a new list would leave the adapter showing the old one.
     */
    public ArrayList<HashMap<String, Object>> videos = new ArrayList<>();
    /**
     * Holds only the items of the latest next page before they are appended to videos.
     */
    public ArrayList<HashMap<String, Object>> newVideos = new ArrayList<>();
    /**
     * Holds one html chunk per item from the latest parse. Each parse replaces it with a new list
     * rather than refilling it.
     */
    public ArrayList<String> rawItems = new ArrayList<>();
    /**
     * The last page number requested. VideoLoadMoreListener raises it before building the next
     * address, and VideoRefreshListener sets it back to 1.
     */
    public int page = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onViewCreated once the hierarchy
        // exists.
        return inflater.inflate(R.layout.mhys4_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoList = view.findViewById(R.id.rv);
        // A cache of 9999 keeps almost every bound item view instead of recycling it, trading
        // memory for fewer rebinds.
        videoList.setItemViewCacheSize(9999);
        // refreshLayout carries both the pull-to-refresh and the load-more gestures, which are
        // wired at the end of this method.
        refreshLayout = view.findViewById(R.id.srl);
        loadingBar = view.findViewById(R.id.progressbar);

        // When requests are blocked, the progress bar stays visible and the list stays empty. The
        // refresh listeners below are still attached.
        if (!AppUtils2.isFastClick()) {
            j.q.a.a vodRequest = j.q.a.a.f(getContext(), "http://www.97kpz.com/zy/index.html");
            vodRequest.d("Charset", "UTF-8");
            // As an anonymous inner class, the callback writes the fragment's fields directly,
            // instead of through an owner reference like the separate callback classes.
            vodRequest.k = new j.q.a.d.c() {
                @Override
                public void onResponse(String res, Exception error) {
                    try {
                        // Throwing a passed-in error skips the clearing below, so a failed fetch
                        // keeps the rows already shown.
                        if (error != null) throw error;
                        // The lists are cleared before refilling, so a repeated response does not
                        // stack duplicate items.
                        currentItem.clear();
                        rawItems.clear();
                        videos.clear();
                        // cut out the list markup and split it into one chunk per item
                        rawItems = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(res, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
                        itemIndex = 0;
                        // The inner cut starts after the first item marker, so the split yields
                        // one chunk per item. For example, three markers give three chunks,
                        // indexes 0 to 2. itemIndex moves in step with repeat.
                        for (int repeat = (int) (0); repeat < (int) (rawItems.size()); repeat++) {
                            // A fresh map is needed for each item. Reusing one map would make
                            // every entry the same object, holding the last item.
                            currentItem = new HashMap<>();
                            // img is read from the data-original attribute of the chunk, not from
                            // src.
                            currentItem.put("img", AppUtils2.substringBetween(rawItems.get((int) (itemIndex)), "data-original=\"", "\""));
                            currentItem.put("name", AppUtils2.substringBetween(rawItems.get((int) (itemIndex)), "title=\"", "\""));
                            currentItem.put("episode", AppUtils2.substringBetween(rawItems.get((int) (itemIndex)), "<span class=\"pic-text text-right\">", "</span>"));
                            currentItem.put("other", AppUtils2.substringBetween(rawItems.get((int) (itemIndex)), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                            // href is relative to the site, so the host is put in front to form
                            // the stored url.
                            currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(rawItems.get((int) (itemIndex)), "href=\"", "\"")));
                            videos.add(currentItem);
                            itemIndex++;
                        }
                        // The adapter keeps a reference to videos itself, not a copy.
                        videoList.setAdapter(new VideoAdapter(videos));
                        videoList.getAdapter().notifyDataSetChanged();
                        loadingBar.setVisibility(View.GONE);
                        videoList.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // On failure the list is shown again whatever it holds, and an alert is
                        // raised.
                        loadingBar.setVisibility(View.GONE);
                        videoList.setVisibility(View.VISIBLE);
                        ViewUtils.showAlert(getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
                    }
                }
            };
            vodRequest.h();
        }
        // Both listeners are attached whether or not the first request was sent, so a pull-down
        // can still load page 1 later.
        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        // Load-more raises page first, for example from 1 to 2, and then requests the page whose
        // path ends in index2.html.
        refreshLayout.setOnLoadMoreListener(new VideoLoadMoreListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * As an inner class it reaches the enclosing fragment as well as its own items; the fragment's
     * getContext() feeds Glide in onBindViewHolder.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        public ArrayList<HashMap<String, Object>> items;

        final VarietyListFragment fragment = VarietyListFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater _inflater = (LayoutInflater) ViewUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root layout params from the XML. That is why
            // full width and wrap height are set explicitly below.
            View child = _inflater.inflate(R.layout.item_video, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            );
            child.setLayoutParams(lp);
            return new VideoViewHolder(child);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Child views are found on every bind, since VideoViewHolder keeps nothing but
            // itemView.
            View view = ((VideoViewHolder) holder).itemView;
            MaterialCardView cardview1 = (MaterialCardView) view.findViewById(R.id.cardview1);
            MaterialCardView cardview2 = (MaterialCardView) view.findViewById(R.id.cardview2);
            ImageView imageview = view.findViewById(R.id.imageview1);
            TextView title = view.findViewById(R.id.textview1);
            TextView episode = view.findViewById(R.id.textview2);
            TextView other = view.findViewById(R.id.textview3);
            com.bumptech.glide.Glide.with(getContext()).load(videos.get(position).get("img")).into(imageview);
            // Values are cast to CharSequence, which holds because the parse loop stores strings.
            // A null value leaves the TextView empty.
            title.setText((CharSequence) items.get((int) (position)).get("name"));
            episode.setText((CharSequence) items.get((int) (position)).get("episode"));
            other.setText((CharSequence) items.get((int) (position)).get("other"));
            // Only cardview1 gets a click listener; it is given the adapter, cardview2 and this
            // row's position.
            cardview1.setOnClickListener(new VideoCardClickListener(this, cardview2, position));
        }

        @Override
        public int getItemCount() {
            // The count follows the list given to the constructor.
            return items.size();
        }

        /**
         * items is stored as given, so the adapter reads the caller's list directly.
         */
        public VideoAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public VideoViewHolder(View v) {
                super(v);
            }
        }
    }

}
