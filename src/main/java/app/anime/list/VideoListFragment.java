/*
 * Shows a grid of videos that is filled by scraping HTML list pages. onViewCreated finds the
 * views, wires four category chips and the refresh and load-more listeners, and sends the first
 * request. Its inline callback parses the page into row maps and installs a VideoAdapter. The
 * public fields are shared working state that ReplaceResponseCallback and AppendResponseCallback
 * overwrite, so the callbacks and the adapter all work on the same items list. VideoAdapter binds
 * each map to an item_video row and opens the detail screen through ItemClickListener.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import j.q.a.a;
import j.q.a.d.c;
import app.net.AppUtils2;
import app.util.ViewUtils;

public class VideoListFragment extends Fragment {
	public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
	public ProgressBar progressBar;
	/**
	 * Parse cursor that stays equal to the loop counter while a page is turned into rows.
	 */
	public int itemIndex;
	public HashMap<String, Object> currentItem = new HashMap<>();
	/**
	 * The rows on screen. The adapters built here and in the callbacks hold this same list, so
	 * changes made to it in place reach the display.
	 */
	public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	/**
	 * Holds only the rows parsed by the latest load-more; its size gives the count for the
	 * inserted range.
	 */
	public ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
	public ArrayList<String> rawItems = new ArrayList<>();
	/**
	 * Starts at 1. AppendResponseCallback decrements it when a load fails.
	 */
	public int page = 1;
	public String baseUrl = "http://www.97kpz.com/guochan/index";
	
	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.mhys3_fragment, viewGroup, false);
	}
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(@NonNull final View root, final Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		recyclerView = root.findViewById(R.id.rv);
		// A cache this large keeps almost every bound row view alive instead of rebinding it while
		// scrolling.
		recyclerView.setItemViewCacheSize(9999);
		refreshLayout = root.findViewById(R.id.srl);
		progressBar = root.findViewById(R.id.progressbar);
		Chip chip1 = root.findViewById(R.id.chip1);
		Chip chip2 = root.findViewById(R.id.chip2);
		Chip chip3 = root.findViewById(R.id.chip3);
		Chip chip4 = root.findViewById(R.id.chip4);
		Chip chip5 = root.findViewById(R.id.chip5);
		Chip chip6 = root.findViewById(R.id.chip6);
		// Each chip listener gets its own chip first and the other three after it. chip5 and chip6
		// are looked up but get no listener here.
		chip1.setOnClickListener(new FirstChipListener(this, chip1, chip2, chip3, chip4));
		chip2.setOnClickListener(new SecondChipListener(this, chip2, chip1, chip3, chip4));
		chip3.setOnClickListener(new ThirdChipListener(this, chip3,chip2,chip1,chip4));
		chip4.setOnClickListener(new FourthChipListener(this, chip4, chip2,chip3,chip1));
		// The first page is requested only when isFastClick returns false. Otherwise no request is
		// made here and no adapter is set.
		if (!(AppUtils2.isFastClick())) {
			Context context = getContext();
			a req = ViewUtils.buildRequest(new StringBuilder(), baseUrl, ".html", context, "Charset", "UTF-8");
			req.k = new c() {
				@Override
				public void onResponse(String response, Exception e) {
					// A failed request clears nothing: the catch hides the progress bar, shows the
					// list and says so.
					try {
						if (e != null) throw e;
						currentItem.clear();
						rawItems.clear();
						items.clear();
						// The outer cut takes the list block, the inner cut starts after the first
						// list-item marker, and the split leaves one HTML fragment per video.
						rawItems = new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(response,
						"<ul class=\"stui-vodlist clearfix\">",
						"text-center clearfix\">"),
						"<li class=\"col-md-6 col-sm-4 col-xs-3\">",
						"<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
						itemIndex = 0;
						for (int i = 0; i < rawItems.size(); i++) {
							currentItem = new HashMap<>();
							currentItem.put("img", AppUtils2.substringBetween(
							rawItems.get(
							itemIndex),
							"data-original=\"",
							"\""));
							currentItem.put("name", AppUtils2.substringBetween(
							rawItems.get(
							itemIndex),
							"title=\"",
							"\""));
							currentItem.put("episode", AppUtils2.substringBetween(
							rawItems.get(
							itemIndex),
							"<span class=\"pic-text text-right\">",
							"</span>"));
							currentItem.put("other", AppUtils2.substringBetween(
							rawItems.get(
							itemIndex),
							"<p class=\"text text-overflow text-muted hidden-xs\">",
							"</p>"));
							// The href value has the site root put in front of it before it is
							// stored as url.
							currentItem.put("url", "http://www.97kpz.com".concat(AppUtils2.substringBetween(
							rawItems.get(
							itemIndex),
							"href=\"",
							"\"")));
							items.add(currentItem);
							itemIndex++;
						}
						// The adapter is created over the items field, so later in-place changes
						// to items reach it.
						recyclerView.setAdapter(new VideoAdapter(items));
						recyclerView.getAdapter().notifyDataSetChanged();
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					}catch (Exception err) {
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						ViewUtils.showAlert(getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
					}
				}
			};
			req.h();
		}
		refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
		refreshLayout.setOnLoadMoreListener(new PageLoadMoreListener(this));
	}
	
	/** Moves the parse cursor on to the next raw entry; returns the index it had. */
	public static int advanceIndex(VideoListFragment fragment) {
		// Example: with itemIndex at 3 this returns 3 and leaves 4 in the field.
		return fragment.itemIndex++;
	}
	
	public class VideoAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> items;
		
		final VideoListFragment fragment = VideoListFragment.this;
		
		public VideoAdapter(final ArrayList<HashMap<String, Object>> items) {
			this.items = items;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
			LayoutInflater _inflater = (LayoutInflater) ViewUtils.getSystemService(viewGroup, Context.LAYOUT_INFLATER_SERVICE);
			// Inflating without a parent drops the layout params of the XML root. The next lines
			// therefore set full width and content height by hand.
			View _v = _inflater.inflate(R.layout.item_video, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new VideoHolder(_v);
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
			View view = ((VideoHolder) holder).itemView;
			MaterialCardView cardview1 = view.findViewById(R.id.cardview1);
			MaterialCardView cardview2 = view.findViewById(R.id.cardview2);
			ImageView imageview1 = view.findViewById(R.id.imageview1);
			TextView textview1 = view.findViewById(R.id.textview1);
			TextView textview2 = view.findViewById(R.id.textview2);
			TextView textview3 = view.findViewById(R.id.textview3);
			// The image url is read from the fragment's items, while the texts come from the
			// adapter's list. Both are the same list when the adapter is built from the items
			// field, as the callbacks here do.
			Glide.with(VideoListFragment.this.getContext()).load(VideoListFragment.this.items.get(i).get("img")).into(imageview1);
			textview1.setText((CharSequence) items.get(i).get("name"));
			textview2.setText((CharSequence) items.get(i).get("episode"));
			textview3.setText((CharSequence) items.get(i).get("other"));
			// Taps go to cardview1, while cardview2 is passed as the shared element. The listener
			// also keeps the bound position i.
			cardview1.setOnClickListener(new ItemClickListener(this, cardview2, i));
		}
		
		
		public class VideoHolder extends RecyclerView.ViewHolder {
			public VideoHolder(final View v) {
				super(v);
			}
		}
	}
	
}
