/*
 * Fetches one listing page when the view is created, unless AppUtils2.isFastClick() returns true,
 * and turns its markup into one map per video card with img, name, episode, other and url keys.
 * The parsing happens in onResponse of the handler set on the request. It cuts the page into
 * rawBlocks, walks them with itemIndex, fills items, then sets a VideoAdapter over items and swaps
 * the progress bar for the list. Pull-down and pull-up go to PageRefreshLoader and NextPageLoader,
 * which are built with this fragment, and its fields are public.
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

import app.net.AppUtils2;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Shows video cards parsed from the listing HTML of the site's index page.
 */
public class AnimeListFragment extends Fragment {

	public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
	public ProgressBar progressBar;
	/**
	 * Holds the map for the card being parsed. Each loop pass replaces it with a new map, so maps
	 * already stored in items are not overwritten.
	 */
	public HashMap<String, Object> currentItem = new HashMap<>();
	/**
	 * Rows on screen. The adapter keeps this same instance, so this file clears and refills it in
	 * place and never reassigns it.
	 */
	public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> moreItems = new ArrayList<>();
	/**
	 * One markup fragment per card. It is replaced by a new list on every parse.
	 */
	public ArrayList<String> rawBlocks = new ArrayList<>();
	/**
	 * Parse cursor into rawBlocks. It is reset to 0 before each loop and advanced once per block,
	 * so it always matches the loop counter.
	 */
	public int itemIndex;
	public int page = 1;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself. The
		// container only supplies layout params.
		View view = inflater.inflate(R.layout.mhys1_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化视图
		recyclerView = view.findViewById(R.id.rv);
		// With a cache this large, nearly every row keeps its bound view once created, trading
		// memory for fewer rebinds.
		recyclerView.setItemViewCacheSize(9999);
		refreshLayout = view.findViewById(R.id.srl);
		progressBar = view.findViewById(R.id.progressbar);
		getContext();
		// When blocked, nothing is fetched and the progress bar stays shown, but the pull
		// listeners below are still attached.
		if (!AppUtils2.isFastClick()) {
			j.q.a.a request = j.q.a.a.f(getContext(), "http://www.97kpz.com/dm/index.html");
			request.d("Charset", "UTF-8");
			// onResponse receives the page text or an exception. A non-null exception is rethrown
			// so that one catch handles fetch and parse failures alike.
			request.k = new j.q.a.d.c() {
				@Override
				public void onResponse(String response, Exception exception) {
					try {
						if (exception != null) throw exception;
						// Earlier rows and blocks are dropped first, so a reload replaces the list
						// instead of adding to it.
						currentItem.clear();
						rawBlocks.clear();
						items.clear();
						getContext();
						getContext();
						// Cut out the list section, then split on each item's opening li tag so
						// every block holds one card's markup. The inner cut starts after the
						// first li tag, so the first block is already a card.
						rawBlocks = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
						itemIndex = 0;
						// Example: three blocks give three passes that read blocks 0, 1 and 2
						// through itemIndex, and items ends with three maps.
						for (int i = 0; i < rawBlocks.size(); i++) {
							currentItem = new HashMap<>();
							getContext();
							// Every field comes from the same block, so all five keys describe one
							// card.
							currentItem.put("img", AppUtils2.substringBetween(rawBlocks.get(itemIndex), "data-original=\"", "\""));
							getContext();
							// title and href take their first match in the block, so an attribute
							// on an earlier tag in the same card wins over later ones.
							currentItem.put("name", AppUtils2.substringBetween(rawBlocks.get(itemIndex), "title=\"", "\""));
							getContext();
							currentItem.put("episode", AppUtils2.substringBetween(rawBlocks.get(itemIndex), "<span class=\"pic-text text-right\">", "</span>"));
							getContext();
							currentItem.put("other", AppUtils2.substringBetween(rawBlocks.get(itemIndex), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
							getContext();
							currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(rawBlocks.get(itemIndex), "href=\"", "\"")));
							items.add(currentItem);
							// Advances itemIndex so the next pass reads the next block. Its return
							// value is unused.
							advanceIndex(AnimeListFragment.this);
						}
						// The adapter is built over this same items list, so later in-place
						// changes only need a notify call.
						recyclerView.setAdapter(new VideoAdapter(items));
						recyclerView.getAdapter().notifyDataSetChanged();
						// The progress bar is swapped for the list only after the adapter is in
						// place.
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						// On failure the list is still revealed next to an alert, so the progress
						// bar does not stay up.
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						ViewUtils.showAlert(getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
					}
				}
			};
			request.h();
		}
		// 监听下拉事件
		refreshLayout.setOnRefreshListener(new PageRefreshLoader(this));
		// 监听上拉事件
		refreshLayout.setOnLoadMoreListener(new NextPageLoader(this));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Keeps a reference to the list it is given, not a copy. The response handlers change that
	 * list in place.
	 */
	public class VideoAdapter extends RecyclerView.Adapter {
		public ArrayList<HashMap<String, Object>> items;

		/**
		 * Exposes the enclosing fragment to anything that holds the adapter.
		 */
		final AnimeListFragment fragment = AnimeListFragment.this;

		public VideoAdapter(ArrayList<HashMap<String, Object>> param) {
			items = param;
		}

		@Override
		public int getItemCount() {
			// Counts the shared list, so in-place changes to items change the row count once a
			// notify call follows.
			return items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating without a parent drops the layout params from the XML, so they are set
			// explicitly below.
			view = inflater.inflate(R.layout.item_video, null);
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			VideoViewHolder viewHolder = new VideoViewHolder(view);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Views are looked up on every bind. The holder caches none of them.
			View view = ((VideoViewHolder)holder).itemView;
			MaterialCardView cardview1 = view.findViewById(R.id.cardview1);
			MaterialCardView cardview2 = view.findViewById(R.id.cardview2);
			ImageView imageview1 = view.findViewById(R.id.imageview1);
			TextView textview1 = view.findViewById(R.id.textview1);
			TextView textview2 = view.findViewById(R.id.textview2);
			TextView textview3 = view.findViewById(R.id.textview3);
			// The image is read from the fragment's items and the text from the adapter's. Rows
			// only match while both are the same list.
			com.bumptech.glide.Glide.with(getContext()).load(AnimeListFragment.this.items.get(position).get("img")).into(imageview1);
			textview1.setText((CharSequence) items.get(position).get("name"));
			textview2.setText((CharSequence) items.get(position).get("episode"));
			textview3.setText((CharSequence) items.get(position).get("other"));
			// 监听点击
			cardview1.setOnClickListener(new CardClickListener(this, cardview2, position));
		}

		public class VideoViewHolder extends RecyclerView.ViewHolder {
			public VideoViewHolder(View v) {
				super(v);
			}
		}
	}

	// 返回当前解析下标后自增
	public static int advanceIndex(AnimeListFragment fragment) {
		// Post-increment returns the value before the step and leaves itemIndex one higher.
		return fragment.itemIndex++;
	}
}
