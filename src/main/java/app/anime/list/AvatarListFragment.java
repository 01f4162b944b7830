/*
 * Loads a picture listing in three ways that share one parse: the first load when the view is
 * created, pull-to-refresh and load-more. Each response is cut into htmlChunks, walked with
 * itemIndex and turned into maps with img, name and url keys. Full loads clear items and set a new
 * PicAdapter over it. Load-more collects into newItems, appends them to items and reports only the
 * inserted range, relying on the adapter already sharing that list. page tracks the numbered page
 * and is rolled back when a load-more response fails.
 */
package app.anime.list;

import android.annotation.SuppressLint;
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
 * Paged picture list: the initial load and pull-to-refresh rebuild items from page 1, and
 * load-more appends the next page.
 */
public class AvatarListFragment extends Fragment {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public ProgressBar progressBar;

    /**
     * Always refers to the map most recently added to a list, so clearing it also empties that
     * list entry.
     */
    public HashMap<String, Object> currentItem = new HashMap<>();

    /**
     * Backing list of whichever adapter is current. Full loads clear and refill it, and load-more
     * extends it. This file never reassigns it, so the adapter's reference stays valid.
     */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    /**
     * Scratch list for one load-more page. Its maps are also added to items, so both lists hold
     * the same map objects.
     */
    public ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();

    /**
     * Cursor into htmlChunks. It is reset to zero before each parse and advanced once per loop
     * pass, so it stays equal to the loop counter.
     */
    public int itemIndex;

    /**
     * Replaced by a new list on every parse, so the clear() calls before each parse only empty the
     * previous list.
     */
    public ArrayList<String> htmlChunks = new ArrayList<>();

    /**
     * Last page fetched. Refresh sets it back to 1, and load-more increments it before building
     * the URL.
     */
    public int page = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv);
        // Keeps up to 9999 scrolled-off rows cached instead of recycled, so rows are seldom
        // rebound.
        recyclerView.setItemViewCacheSize(9999);
        refreshLayout = view.findViewById(R.id.srl);
        progressBar = view.findViewById(R.id.progressbar);
        // The same check guards the initial load, refresh and load-more, so while it holds,
        // nothing is fetched.
        if (!AppUtils2.isFastClick()) {
            // The first page's file name has no page suffix, unlike the numbered pages that
            // load-more builds.
            j.q.a.a request = j.q.a.a.f(getContext(), "https://m.woyaogexing.com/touxiang/fengjing/index.html");
            request.d("Charset", "UTF-8");
            // onResponse gets the page text or an error. A non-null error is rethrown so that
            // fetch and parse failures reach the same catch.
            request.k = new j.q.a.d.c() {
                @Override
                public void onResponse(String response, Exception error) {
                    try {
                        if (error != null) throw error;
                        // State from any earlier load is dropped first, so rows are rebuilt rather
                        // than appended.
                        currentItem.clear();
                        htmlChunks.clear();
                        items.clear();
                        // Split on the same marker that opens the block, giving one chunk per
                        // picture entry.
                        htmlChunks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(response, "<div class=\"m-pic-list\">", "</ul>").split("<div class=\"m-pic-list\">")));
                        itemIndex = 0;
                        // Example: four chunks give four passes with itemIndex 0 to 3 and four
                        // maps in items.
                        for (int i = 0; i < htmlChunks.size(); i++) {
                            currentItem = new HashMap<>();
                            // Prefixing "http:" turns a value starting with "//" into an absolute
                            // URL.
                            currentItem.put("img", "http:".concat(AppUtils2.substringBetween(htmlChunks.get(itemIndex), "data-src=\"", "\"")));
                            // name is the first title attribute in the chunk, and url joins the
                            // site root with the chunk's first anchor href.
                            currentItem.put("name", AppUtils2.substringBetween(htmlChunks.get(itemIndex), "title=\"", "\""));
                            currentItem.put("url", "https://m.woyaogexing.com".concat(AppUtils2.substringBetween(htmlChunks.get(itemIndex),"<a href=\"", "\"")));
                            items.add(currentItem);
                            advanceIndex(AvatarListFragment.this);
                        }
                        // Each full load installs a new adapter over the same items list that
                        // load-more later extends.
                        recyclerView.setAdapter(new PicAdapter(items));
                        recyclerView.getAdapter().notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // The progress bar is hidden and the list shown even on failure, so the
                        // spinner does not stay up after an error.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ViewUtils.showAlert(getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
                    }
                }
            };
            request.h();
        }
        // Refresh repeats the first load and resets page, so the next load-more asks for page 2
        // again.
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                if (!AppUtils2.isFastClick()) {
                    // The reset happens before any response, so it stands even if this request
                    // later fails.
                    page = 1;
                    j.q.a.a request = j.q.a.a.f(getContext(), "https://m.woyaogexing.com/touxiang/fengjing/index.html");
                    request.d("Charset", "UTF-8");
                    request.k = new j.q.a.d.c() {
                        @Override
                        public void onResponse(String response, Exception error) {
                            // Runs before the try, so it happens even when parsing throws.
                            refreshLayout.finishRefresh(false);
                            try {
                                if (error != null) throw error;
                                currentItem.clear();
                                htmlChunks.clear();
                                items.clear();
                                htmlChunks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(response, "<div class=\"m-pic-list\">", "</ul>").split("<div class=\"m-pic-list\">")));
                                itemIndex = 0;
                                for (int i = 0; i < htmlChunks.size(); i++) {
                                    currentItem = new HashMap<>();
                                    currentItem.put("img", "http:".concat(AppUtils2.substringBetween(htmlChunks.get(itemIndex), "data-src=\"", "\"")));
                                    currentItem.put("name", AppUtils2.substringBetween(htmlChunks.get(itemIndex), "title=\"", "\""));
                                    currentItem.put("url", "https://m.woyaogexing.com".concat(AppUtils2.substringBetween(htmlChunks.get(itemIndex),"<a href=\"", "\"")));
                                    items.add(currentItem);
                                    advanceIndex(AvatarListFragment.this);
                                }
                                // A new adapter over the same items list, as in the first load.
                                recyclerView.setAdapter(new PicAdapter(items));
                                recyclerView.getAdapter().notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // Unlike the first load, this catch leaves the progress bar and
                                // list visibility as they were and only shows the alert.
                                ViewUtils.showAlert(getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
                            }
                        }
                    };
                    request.h();
                }
            }
        });
        // Load-more fetches the next numbered page and appends its rows without replacing the
        // adapter.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                if (!AppUtils2.isFastClick()) {
                    // Incremented before the request, so from page 1 the first load-more fetches
                    // index_2.html.
                    page = page + 1;
                    // The URL is a fixed prefix, then the page number, then the ".html" suffix.
                    // Example: page 3 puts 3 between them.
                    j.q.a.a request = j.q.a.a.f(getContext(), new StringBuilder("https://m.woyaogexing.com/touxiang/fengjing/index_").append(page).append(".html").toString());
                    request.d("Charset", "UTF-8");
                    request.k = new j.q.a.d.c() {
                        @Override
                        public void onResponse(String response, Exception error) {
                            // Called before the try, so the footer is finished after both success
                            // and failure, always with false.
                            refreshLayout.finishLoadMore(false);
                            try {
                                if (error != null) throw error;
                                htmlChunks.clear();
                                // Only this page's rows are collected here. items keeps the
                                // earlier pages, and the range below depends on newItems holding
                                // just this page.
                                newItems.clear();
                                htmlChunks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(response, "<div class=\"m-pic-list\">", "</ul>").split("<div class=\"m-pic-list\">")));
                                itemIndex = 0;
                                // Same parse as a full load. Only the target list differs.
                                for (int i = 0; i < htmlChunks.size(); i++) {
                                    currentItem = new HashMap<>();
                                    currentItem.put("img", "http:".concat(AppUtils2.substringBetween(htmlChunks.get(itemIndex), "data-src=\"", "\"")));
                                    currentItem.put("name", AppUtils2.substringBetween(htmlChunks.get(itemIndex), "title=\"", "\""));
                                    currentItem.put("url", "https://m.woyaogexing.com".concat(AppUtils2.substringBetween(htmlChunks.get(itemIndex),"<a href=\"", "\"")));
                                    newItems.add(currentItem);
                                    advanceIndex(AvatarListFragment.this);
                                }
                                // The adapter shares this list, so appending is enough for new
                                // rows to be read without a new adapter.
                                items.addAll(newItems);
                                // Range start is the old size. Example: 20 existing plus 20 new
                                // gives items.size() 40, so the start is 20 and the count is 20.
                                // An adapter must already have been set by a full load.
                                recyclerView.getAdapter().notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // Rolls page back so the next load-more asks for the same page.
                                // Example: page 3 fails, page returns to 2, and the next attempt
                                // fetches 3 again. A failure inside the loop leaves items
                                // untouched, because the append comes after it.
                                page = page - 1;
                                ViewUtils.showAlert(getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
                            }
                        }
                    };
                    request.h();
                }
            }
        });
    }

    /**
     * Holds the list it was given by reference, so changes to the fragment's items show through
     * this adapter.
     */
    public class PicAdapter extends RecyclerView.Adapter {

        public ArrayList<HashMap<String, Object>> items;

        // Outer fragment, used by DetailClickListener
        final AvatarListFragment fragment = AvatarListFragment.this;

        public PicAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        /**
         * The second parameter is the view type despite its name. It is ignored because every row
         * uses one layout, and lint's null-root warning is silenced for the inflate below.
         */
        @NonNull
        @Override
        @SuppressLint("InflateParams")
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root layout params are not applied, so width MATCH_PARENT
            // and height WRAP_CONTENT are set explicitly below.
            View view = inflater.inflate(R.layout.item_txdq, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = ((PicViewHolder) holder).itemView;
            MaterialCardView cardView = view.findViewById(R.id.cardview1);
            TextView name = view.findViewById(R.id.txt1);
            ImageView img = view.findViewById(R.id.tp1);
            // Both the name and the image come from the adapter's own list at this position.
            name.setText((CharSequence) items.get(position).get("name"));
            com.bumptech.glide.Glide.with(AvatarListFragment.this.getContext()).load(items.get(position).get("img")).into(img);
            // The listener captures this bind's position, which stays correct only until the list
            // changes under the row.
            cardView.setOnClickListener(new DetailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PicViewHolder extends RecyclerView.ViewHolder {

            public PicViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Post-increment returns the old value, and every caller ignores it.
     */
    public static int advanceIndex(AvatarListFragment fragment) {
        return fragment.itemIndex++;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false. The child views are looked up in onViewCreated, which runs after
        // this view is returned.
        return inflater.inflate(R.layout.txdq5_fragment, container, false);
    }
}
