/*
 * Builds the tools home page, where every tool is a name in a grid. It shows a combined grid of
 * all eight category arrays, one grid per category and a game grid, each collapsible under a
 * header whose state is a boolean in the "sp" preferences. A tap passes the tool's name to
 * AppUtils2.openName and a long press to copyName. Both look the name up by position in the same
 * array given to that grid's adapter. A favourites list read from a JSON file in the app's
 * external storage folder fills a RecyclerView. All setup runs in onCreateView in order: find
 * grids, fill adapters, restore header states, attach header listeners, load favourites, then the
 * button.
 */
package app.anime.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.widget.GridViewOnScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.net.AppUtils2;
import app.listeners.grid.StringGridAdapter;
import app.util.ViewUtils;
import common.ads.AdContainer;

public class HomeFragment extends Fragment {
    public ExtendedFloatingActionButton fab;
    public RecyclerView recycler;
    public AdContainer bannerHolder;
    /**
     * Concatenation of the eight category arrays in fixed order. It is cleared and rebuilt on each
     * onCreateView.
     */
    public List<String> allItems = new ArrayList<>();

    /**
     * Keys used here: "all", "1" to "8" and "game", each true when that group is expanded.
     */
    public SharedPreferences prefs;

    /**
     * grid1 to grid8 hold the eight category arrays in declaration order, dailyTools to funTools.
     * allGrid holds all of them.
     */
    public GridViewOnScrollView allGrid, grid1, grid2, grid3, grid4, grid5, grid6, grid7, grid8;
    public GridViewOnScrollView gameGrid;
    /**
     * Headers and arrows pair with grids by suffix, so toggle3 and arrow3 belong to grid3.
     */
    public LinearLayout toggleAll, toggle1, toggle2, toggle3, toggle4, toggle5, toggle6, toggle7, toggle8, toggleGame;
    public ImageView arrowAll, arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7, arrow8, arrowGame;

    /**
     * Array order is what a tap resolves, since a grid position is an index here. Reordering
     * changes both the grid and the combined grid.
     */
    public static final String[] dailyTools = new String[]{"每日60秒早报", "疫情数据", "刻度尺", "指南针", "水平仪", "量角器",
            "Google翻译", "网页获源", "短网址生成", "简易画板", "LED滚动字幕", "打字板", "时间屏幕", "蓝奏云直链解析", "历史上的今天", "亲戚称呼计算"};

    public static final String[] systemTools = new String[]{"应用管理", "电量伪装", "DPI修改", "高级重启", "隐藏状态栏/导航栏",
            "WIFI密码查看", "动画速度调控", "振动器", "提取手机壁纸", "屏幕坏点检测", "查看设备信息", "空文件夹清理", "系统字体大小", "系统界面调节工具"};

    public static final String[] imageTools = new String[]{"二维码生成", "照片信息修改", "图片水印", "图片取色", "九宫格切图", "纯色图制作",
            "隐藏图制作", "图片文字化", "图片像素化", "图片压缩", "图片转黑白", "毛玻璃图片生成", "LowPoly图片生成", "壁纸大全", "头像大全",
            "圆角图片生成", "图片转素描图", "王者荣耀图集"};

    public static final String[] textTools = new String[]{"古诗词查询", "成语词典", "字典查询", "好好说话(缩写查询)", "表情包搜索"};

    public static final String[] qqTools = new String[]{"QQ变音", "QQ临时会话", "搜索隐藏QQ", "王者荣耀最低战力地区查询", "QQ单项好友管理"};

    public static final String[] videoTools = new String[]{"图片取直链", "视频提取音频", "BiliBili封面提取", "短视频解析/去水印", "快手图集下载",
            "网页图片提取"};

    public static final String[] encodeTools = new String[]{"摩斯电码", "Base64加解密", "RC4加解密", "数字转上下标", "特殊文本生成", "迷你英文生成",
            "UTF-8转码", "进制转换"};

    public static final String[] funTools = new String[]{"舔狗日记", "随机笑话", "支付宝到账音效", "拆字", "随机一文",
            "随机数生成", "做决定/转盘"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.page2_fragment, container, false);

        allGrid = (GridViewOnScrollView) v.findViewById(R.id.grid_all);
        grid1 = (GridViewOnScrollView) v.findViewById(R.id.grid1);
        grid2 = (GridViewOnScrollView) v.findViewById(R.id.grid2);
        grid3 = (GridViewOnScrollView) v.findViewById(R.id.grid3);
        grid4 = (GridViewOnScrollView) v.findViewById(R.id.grid4);
        grid5 = (GridViewOnScrollView) v.findViewById(R.id.grid5);
        grid6 = (GridViewOnScrollView) v.findViewById(R.id.grid6);
        grid7 = (GridViewOnScrollView) v.findViewById(R.id.grid7);
        grid8 = (GridViewOnScrollView) v.findViewById(R.id.grid8);
        gameGrid = v.findViewById(R.id.grid_game);

        // The view may be recreated on the same instance; avoid duplicating entries
        allItems.clear();
        // The category order sets the combined grid's positions. dailyTools has 16 names at 0 to
        // 15, so systemTools starts at 16 and position 16 opens 应用管理.
        allItems.addAll(Arrays.asList(dailyTools));
        allItems.addAll(Arrays.asList(systemTools));
        allItems.addAll(Arrays.asList(imageTools));
        allItems.addAll(Arrays.asList(textTools));
        allItems.addAll(Arrays.asList(qqTools));
        allItems.addAll(Arrays.asList(videoTools));
        allItems.addAll(Arrays.asList(encodeTools));
        allItems.addAll(Arrays.asList(funTools));

        // Copied into a plain array because the adapter and listeners take String[]. The same
        // array goes to both so positions agree.
        String[] itemsArray = new String[allItems.size()];
        for (int i = 0; i < allItems.size(); i++) {
            itemsArray[i] = allItems.get(i);
        }
        allGrid.setAdapter(new StringGridAdapter(getContext(), itemsArray));
        grid1.setAdapter(new StringGridAdapter(getContext(), dailyTools));
        grid2.setAdapter(new StringGridAdapter(getContext(), systemTools));
        grid3.setAdapter(new StringGridAdapter(getContext(), imageTools));
        grid4.setAdapter(new StringGridAdapter(getContext(), textTools));
        grid5.setAdapter(new StringGridAdapter(getContext(), qqTools));
        grid6.setAdapter(new StringGridAdapter(getContext(), videoTools));
        grid7.setAdapter(new StringGridAdapter(getContext(), encodeTools));
        grid8.setAdapter(new StringGridAdapter(getContext(), funTools));

        // Each click listener gets exactly the array its grid's adapter shows. A mismatched array
        // would open a different tool, or index past its end.
        allGrid.setOnItemClickListener(new ItemClickListener(itemsArray));
        grid1.setOnItemClickListener(new ItemClickListener(dailyTools));
        grid2.setOnItemClickListener(new ItemClickListener(systemTools));
        grid3.setOnItemClickListener(new ItemClickListener(imageTools));
        grid4.setOnItemClickListener(new ItemClickListener(textTools));
        grid5.setOnItemClickListener(new ItemClickListener(qqTools));
        grid6.setOnItemClickListener(new ItemClickListener(videoTools));
        grid7.setOnItemClickListener(new ItemClickListener(encodeTools));
        grid8.setOnItemClickListener(new ItemClickListener(funTools));

        // Long presses use the same pairing of grid and array as taps.
        allGrid.setOnItemLongClickListener(new ItemLongClickListener(itemsArray));
        grid1.setOnItemLongClickListener(new ItemLongClickListener(dailyTools));
        grid2.setOnItemLongClickListener(new ItemLongClickListener(systemTools));
        grid3.setOnItemLongClickListener(new ItemLongClickListener(imageTools));
        grid4.setOnItemLongClickListener(new ItemLongClickListener(textTools));
        grid5.setOnItemLongClickListener(new ItemLongClickListener(qqTools));
        grid6.setOnItemLongClickListener(new ItemLongClickListener(videoTools));
        grid7.setOnItemLongClickListener(new ItemLongClickListener(encodeTools));
        grid8.setOnItemLongClickListener(new ItemLongClickListener(funTools));

        // SharedPreferences init
        prefs = getContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        // ImageViews
        arrowAll = (ImageView) v.findViewById(R.id.img_all);
        // The arrows are fetched before the state restore below, which rotates them.
        arrow1 = (ImageView) v.findViewById(R.id.img1);
        arrow2 = (ImageView) v.findViewById(R.id.img2);
        arrow3 = (ImageView) v.findViewById(R.id.img3);
        arrow4 = (ImageView) v.findViewById(R.id.img4);
        arrow5 = (ImageView) v.findViewById(R.id.img5);
        arrow6 = (ImageView) v.findViewById(R.id.img6);
        arrow7 = (ImageView) v.findViewById(R.id.img7);
        arrow8 = (ImageView) v.findViewById(R.id.img8);
        arrowGame = (ImageView) v.findViewById(R.id.img_game);

        // Initial visibility and arrow rotation
        prefs.edit().putBoolean("all", false).commit();
        // Group 1
        if (prefs.getBoolean("1", true)) {
            // A missing key reads as true, so on first run every category opens. The last angle of
            // each pair is the arrow's resting angle: 90 open, 0 closed. Unlike "all", which was
            // just forced to false, these flags survive from the last session.
            grid1.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow1, "rotation", new float[]{0f, 90f}, 0);
            // Writes back the value just resolved, so the default becomes a stored entry. commit()
            // writes synchronously on this thread.
            prefs.edit().putBoolean("1", true).commit();
        } else {
            grid1.setVisibility(View.GONE);
            ViewUtils.animate(arrow1, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("1", false).commit();
        }
        // Group 2
        if (prefs.getBoolean("2", true)) {
            grid2.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow2, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("2", true).commit();
        } else {
            grid2.setVisibility(View.GONE);
            ViewUtils.animate(arrow2, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("2", false).commit();
        }
        // Group 3
        if (prefs.getBoolean("3", true)) {
            grid3.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow3, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("3", true).commit();
        } else {
            grid3.setVisibility(View.GONE);
            ViewUtils.animate(arrow3, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("3", false).commit();
        }
        // Group 4
        if (prefs.getBoolean("4", true)) {
            grid4.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow4, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("4", true).commit();
        } else {
            grid4.setVisibility(View.GONE);
            ViewUtils.animate(arrow4, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("4", false).commit();
        }
        // Group 5
        if (prefs.getBoolean("5", true)) {
            grid5.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow5, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("5", true).commit();
        } else {
            grid5.setVisibility(View.GONE);
            ViewUtils.animate(arrow5, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("5", false).commit();
        }
        // Group 6
        if (prefs.getBoolean("6", true)) {
            grid6.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow6, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("6", true).commit();
        } else {
            grid6.setVisibility(View.GONE);
            ViewUtils.animate(arrow6, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("6", false).commit();
        }
        // Group 7
        if (prefs.getBoolean("7", true)) {
            grid7.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow7, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("7", true).commit();
        } else {
            grid7.setVisibility(View.GONE);
            ViewUtils.animate(arrow7, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("7", false).commit();
        }
        // Group 8
        if (prefs.getBoolean("8", true)) {
            grid8.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrow8, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("8", true).commit();
        } else {
            grid8.setVisibility(View.GONE);
            ViewUtils.animate(arrow8, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("8", false).commit();
        }
        // Game group
        if (prefs.getBoolean("game", true)) {
            // The game group follows the same restore pattern under the key "game". gameGrid gets
            // no adapter or item listeners in this method.
            gameGrid.setVisibility(View.VISIBLE);
            ViewUtils.animate(arrowGame, "rotation", new float[]{0f, 90f}, 0);
            prefs.edit().putBoolean("game", true).commit();
        } else {
            gameGrid.setVisibility(View.GONE);
            ViewUtils.animate(arrowGame, "rotation", new float[]{90f, 0f}, 0);
            prefs.edit().putBoolean("game", false).commit();
        }

        // Toggle header clicks
        toggleAll = (LinearLayout) v.findViewById(R.id.bt_all);
        // Header layouts are assigned before the listeners below are created.
        toggle1 = (LinearLayout) v.findViewById(R.id.bt1);
        toggle2 = (LinearLayout) v.findViewById(R.id.bt2);
        toggle3 = (LinearLayout) v.findViewById(R.id.bt3);
        toggle4 = (LinearLayout) v.findViewById(R.id.bt4);
        toggle5 = (LinearLayout) v.findViewById(R.id.bt5);
        toggle6 = (LinearLayout) v.findViewById(R.id.bt6);
        toggle7 = (LinearLayout) v.findViewById(R.id.bt7);
        toggle8 = (LinearLayout) v.findViewById(R.id.bt8);
        toggleGame = (LinearLayout) v.findViewById(R.id.bt_game);

        // Listeners are paired with headers by position, so bt4 uses TextToolsToggleListener.
        toggleAll.setOnClickListener(new AllToggleListener(this));
        // Each listener receives this fragment, whose grid, arrow and prefs fields are public and
        // already assigned at this point.
        toggle1.setOnClickListener(new DailyToolsToggleListener(this));
        toggle2.setOnClickListener(new SystemToolsToggleListener(this));
        toggle3.setOnClickListener(new ImageToolsToggleListener(this));
        toggle4.setOnClickListener(new TextToolsToggleListener(this));
        toggle5.setOnClickListener(new QqToolsToggleListener(this));
        toggle6.setOnClickListener(new VideoToolsToggleListener(this));
        toggle7.setOnClickListener(new EncodeToolsToggleListener(this));
        toggle8.setOnClickListener(new FunToolsToggleListener(this));
        toggleGame.setOnClickListener(new GameToggleClickListener(this));

        // Favourites: the names kept in <app dir>/.功能收藏 (a JSON list of {"name": ...}); the
        // card shows only while it holds one.
        recycler = v.findViewById(R.id.recycler);
        // A vertical list, one favourite per row.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Wraps the favourites card. It is made visible only when at least one favourite loads;
        // otherwise it keeps the visibility set in the layout.
        bannerHolder = new AdContainer(v.findViewById(R.id.sc_card));
        // Stays null if parsing fails or Gson yields null, as it does for empty input. Only
        // JsonSyntaxException is caught; other failures from reading the file propagate.
        ArrayList<HashMap<String, Object>> favourites = null;
        try {
            favourites = new Gson().fromJson(FileUtil.readFile(FileUtil.getAppExternalStorageDir().concat("/.功能收藏")),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            // a damaged file shows no favourites
        }
        // Null or empty sets no adapter, so the list stays blank and the card is not revealed.
        if (favourites != null && !favourites.isEmpty()) {
            recycler.setAdapter(new ItemAdapter(favourites));
            bannerHolder.view.setVisibility(View.VISIBLE);
        }

        // FAB
        fab = (ExtendedFloatingActionButton) v.findViewById(R.id.fab);
        // The listener receives this fragment, whose public fields it can reach.
        fab.setOnClickListener(new FabClickListener(this));

        // The inflated page is returned with all grids, headers and the favourites list already
        // wired.
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only defers to the superclass.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Opens a tool from a grid tap. The tapped position i indexes names, which must be the array
     * backing that grid's adapter.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        public String[] names = new String[0];

        public ItemClickListener(String[] strings) {
            this.names = strings;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            AppUtils2.openName(HomeFragment.this.getActivity(), this.names[i]);
        }
    }

    /**
     * Copies a tool's name on long press, indexing names the same way as the tap listener.
     */
    public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public String[] names = new String[0];

        public ItemLongClickListener(String[] strings) {
            this.names = strings;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
            AppUtils2.copyName(HomeFragment.this.getContext(), this.names[i]);
            // Returning true marks the long press as handled, so the grid does not also treat it
            // as a click.
            return true;
        }
    }

    /**
     * Shows each loaded favourite as a button labelled with its "name" value. The list is the one
     * parsed in onCreateView and is not changed here.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        /**
         * Exposes the outer fragment to the row listeners, which receive this adapter.
         */
        public final HomeFragment fragment = HomeFragment.this;
        public ArrayList<HashMap<String, Object>> items;

        public ItemAdapter(ArrayList<HashMap<String, Object>> hashMaps) {
            this.items = hashMaps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent drops the root layout params from the XML. They are set
            // here instead: MATCH_PARENT width and WRAP_CONTENT height.
            View inflate = ((LayoutInflater) ViewUtils.getSystemService(viewGroup, Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_sc, null);
            inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Each "name" value must be a JSON string. Gson maps other JSON values to types the
            // CharSequence cast rejects.
            Button button = (Button) ((ItemViewHolder) viewHolder).itemView.findViewById(R.id.button1);
            button.setText((CharSequence) this.items.get(i).get("name"));
            // New listeners are made per bind, each holding the position i of that bind.
            button.setOnClickListener(new NameClickListener(this, i));
            button.setOnLongClickListener(new NameLongClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            // One row per map in the parsed list.
            return this.items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View view) {
                super(view);
            }
        }
    }
}
