package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import app.anime.list.VideoListFragment;
import app.anime.list.VarietyListFragment;
import app.anime.list.AnimeListFragment;
import app.anime.list.VideoTabsFragment;
import app.anime.list.VodListFragment;
import app.net.AppUtils2;

/**
 * The video page (MainActivity's second tab), its detail screens and the player. The 97kpz pages come
 * from LocalWeb; the https requests (the resolver) go there too and get no page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** The pages; any other "index" page is a two-title list named after its path. */
    private LocalWeb web;

    @Before
    public void localServer() throws Exception {
        AppUtils2.loadingDialog = null;
        // the device's player stand-in knows every stream: a minute long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        web = new LocalWeb();
        web.otherwise = path -> path.contains("/index") ? listPage(path.substring(1) + " 1", path.substring(1) + " 2") : null;
    }

    @After
    public void stopServer() throws Exception {
        web.close();
    }

    /** A 97kpz list page in the markup the list callbacks cut. */
    private static String listPage(String... names) {
        StringBuilder sb = new StringBuilder("<html><body><ul class=\"stui-vodlist clearfix\">");
        for (int i = 0; i < names.length; i++) {
            sb.append("<li class=\"col-md-6 col-sm-4 col-xs-3\"><div class=\"stui-vodlist__box\">")
                    .append("<a class=\"stui-vodlist__thumb\" href=\"/v/").append(i + 1).append(".html\" title=\"")
                    .append(names[i]).append("\" data-original=\"/upload/").append(i + 1).append(".jpg\">")
                    .append("<span class=\"pic-text text-right\">更新至").append(i + 1).append("集</span></a>")
                    .append("<p class=\"text text-overflow text-muted hidden-xs\">动漫/日本/2023</p></div></li>");
        }
        return sb.append("</ul><ul class=\"stui-page text-center clearfix\"><li>1</li></ul></body></html>").toString();
    }

    private static String episodePage(String link) {
        return "<script>var now=base64decode(\""
                + Base64.encodeToString(link.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\");</script>";
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        Fragment page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoTabsFragment).findFirst().get();
        return type.cast(page.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    private MainActivity openVideoPage() {
        MainActivity main = Tools.main();
        assertTrue("the lists load only when the video tab is opened", web.requests.stream().noneMatch(r -> r.startsWith("GET http:")));
        main.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ArrayList<HashMap<String, Object>> episodes(String... nameUrl) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < nameUrl.length; i += 2) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("name", nameUrl[i]);
            row.put("url", nameUrl[i + 1]);
            list.add(row);
        }
        return list;
    }

    @Test
    public void videoTabListsEachCategoryAndATitlePlaysItsEpisode() throws Exception {
        web.page("/play/1-1.html", episodePage("http://media.test/1/index.m3u8"));
        MainActivity main = openVideoPage();
        AnimeListFragment anime = tab(main, AnimeListFragment.class);
        Tools.waitFor(() -> anime.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, anime.progressBar.getVisibility());
        RecyclerView.ViewHolder first = Tools.row(anime.recyclerView, 0);
        assertEquals("dm/index.html 1", text(first, R.id.textview1));
        assertEquals("更新至1集", text(first, R.id.textview2));
        assertEquals("动漫/日本/2023", text(first, R.id.textview3));
        // the other three tabs load their own categories
        Tools.waitFor(() -> tab(main, VarietyListFragment.class).videos.size() == 2
                && tab(main, VodListFragment.class).items.size() == 2 && tab(main, VideoListFragment.class).items.size() == 2);
        assertEquals("zy/index.html 2", tab(main, VarietyListFragment.class).videos.get(1).get("name"));
        assertEquals("dongzuo/index.html 1", tab(main, VodListFragment.class).items.get(0).get("name"));
        assertEquals("guochan/index.html 1", tab(main, VideoListFragment.class).items.get(0).get("name"));

        first.itemView.findViewById(R.id.cardview1).performClick();
        YsxqActivity detail = Tools.next(main, YsxqActivity.class);
        assertEquals("dm/index.html 1", detail.getIntent().getStringExtra("name"));
        assertEquals("/upload/1.jpg", detail.getIntent().getStringExtra("img"));
        assertEquals("http://www.97kpz.com/v/1.html", detail.getIntent().getStringExtra("url"));
        assertEquals("dm/index.html 1", ((TextView) detail.findViewById(R.id.ysxq_name)).getText().toString());

        detail.recyclerView.setAdapter(detail.new YsxqItemList(episodes("第1集", "http://www.97kpz.com/play/1-1.html")));
        Tools.row(detail.recyclerView, 0).itemView.performClick();
        assertTrue(AppUtils2.loadingDialog.isShowing());
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        PlayerActivity player = Tools.next(detail, PlayerActivity.class);
        assertEquals("http://media.test/1/index.m3u8", player.getIntent().getStringExtra("url"));
        assertEquals("dm/index.html 1-第1集", ((Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.videoView.isPlaying());
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://media.test/1/index.m3u8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFilmCategoryReplacesTheListAndLoadMoreAppendsItsNextPage() throws Exception {
        MainActivity main = openVideoPage();
        VodListFragment films = tab(main, VodListFragment.class);
        Tools.waitFor(() -> films.items.size() == 2);
        // a chip starts its category at page 1 again, whatever page the last one reached
        loadMoreKeepsTheEarlierPage(main, films, "dongzuo/index");
        films.getView().findViewById(R.id.chip2).performClick();
        assertEquals(View.GONE, films.recyclerView.getVisibility());
        Tools.waitFor(() -> films.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals("xiju/index.html 1", films.items.get(0).get("name"));

        loadMoreKeepsTheEarlierPage(main, films, "xiju/index");
        loadMoreKeepsTheEarlierPage(main, tab(main, AnimeListFragment.class), "dm/index");
        loadMoreKeepsTheEarlierPage(main, tab(main, VideoListFragment.class), "guochan/index");
        loadMoreKeepsTheEarlierPage(main, tab(main, VarietyListFragment.class), "zy/index");
    }

    @Test
    public void aFailedLoadKeepsTheRowsAndSaysSo() throws Exception {
        web.otherwise = path -> path.contains("guochan") ? null : listPage("甲", "乙");
        MainActivity main = openVideoPage();
        VideoListFragment series = tab(main, VideoListFragment.class);
        AnimeListFragment anime = tab(main, AnimeListFragment.class);
        Tools.waitFor(() -> anime.items.size() == 2 && tab(main, VarietyListFragment.class).videos.size() == 2
                && tab(main, VodListFragment.class).items.size() == 2 && ImageToolTesting.banner(main).contains("加载失败"));
        assertEquals(View.GONE, series.progressBar.getVisibility());
        assertEquals(View.VISIBLE, series.recyclerView.getVisibility());
        assertEquals(0, series.items.size());
        // a chip's page and a refresh that fail leave the rows as they were
        web.otherwise = path -> null;
        main.getWindow().getDecorView().findViewWithTag("alerter").performClick();
        series.getView().findViewById(R.id.chip2).performClick();
        Tools.waitFor(() -> ImageToolTesting.banner(main).contains("加载失败"));
        assertEquals(View.VISIBLE, series.recyclerView.getVisibility());
        main.getWindow().getDecorView().findViewWithTag("alerter").performClick();
        SmartRefreshLayout animeRefresh = anime.getView().findViewById(R.id.srl);
        animeRefresh.autoRefresh();
        Tools.waitFor(() -> ImageToolTesting.banner(main).contains("加载失败"));
        assertEquals(2, anime.recyclerView.getAdapter().getItemCount());
        assertEquals("乙", anime.items.get(1).get("name"));
        // a pull-up that fails asks for the same page again on the next one
        main.getWindow().getDecorView().findViewWithTag("alerter").performClick();
        Tools.waitFor(animeRefresh::autoLoadMore);
        Tools.waitFor(() -> ImageToolTesting.banner(main).contains("加载失败"));
        web.otherwise = path -> listPage("丙");
        Tools.waitFor(animeRefresh::autoLoadMore);
        Tools.waitFor(() -> anime.items.size() == 3);
        assertTrue(web.requests.get(web.requests.size() - 1).contains("/dm/index2.html"));
    }

    /** Pulls up the tab's two-title list: page 2 is appended, and the first page's last card still opens its title. */
    private static void loadMoreKeepsTheEarlierPage(MainActivity main, Fragment tab, String page) throws Exception {
        RecyclerView list = tab.getView().findViewById(R.id.rv);
        // once the layout is idle again (a load it finished a moment ago is still folding)
        Tools.waitFor(((SmartRefreshLayout) tab.getView().findViewById(R.id.srl))::autoLoadMore);
        Tools.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(page + "2.html 2", text(Tools.row(list, 3), R.id.textview1));
        Tools.row(list, 1).itemView.findViewById(R.id.cardview1).performClick();
        assertEquals(page + ".html 2", Tools.next(main, YsxqActivity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void anEpisodeTheResolverCannotReachOpensInTheBrowser() throws Exception {
        web.page("/play/2-1.html", episodePage("http://video.test/watch/2.html"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YsxqActivity.class)
                .putExtra("name", "甲").putExtra("img", "/upload/2.jpg").putExtra("url", "http://www.97kpz.com/v/2.html");
        YsxqActivity detail = Robolectric.buildActivity(YsxqActivity.class, intent).setup().get();
        detail.recyclerView.setAdapter(detail.new YsxqItemList(episodes("第1集", "http://www.97kpz.com/play/2-1.html")));
        Tools.row(detail.recyclerView, 0).itemView.performClick();
        // not a media file: the resolver is asked (https, no page here), then the browser gets the link
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        Browser1Activity browser = Tools.next(detail, Browser1Activity.class);
        assertEquals("http://video.test/watch/2.html", browser.getIntent().getStringExtra("url"));
        assertEquals("http://video.test/watch/2.html", shadowOf(browser.webManager.c.l).getLastLoadedUrl());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        // an episode page that can't be had: the dialog closes and nothing opens
        detail.recyclerView.setAdapter(detail.new YsxqItemList(episodes("第2集", "http://www.97kpz.com/play/2-2.html")));
        Tools.row(detail.recyclerView, 0).itemView.performClick();
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void chokAndZitvEpisodesPlayWhatTheirPagesGive() throws Exception {
        web.page("/play/3-1.html", "<script type=\"text/javascript\">var player_aaaa={\"url\":\"http://media.test/3.mp4\"}</script>");
        web.page("/play/3-2.html", "<html>no player here</html>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ysxq2Activity.class)
                .putExtra("name", "乙").putExtra("img", "/upload/3.jpg").putExtra("url", "http://www.chok8.com/v/3.html");
        Ysxq2Activity chok = Robolectric.buildActivity(Ysxq2Activity.class, intent).setup().get();
        chok.recyclerView.setAdapter(chok.new EpisodeHolder(episodes(
                "第1集", "http://www.chok8.com/play/3-1.html", "第2集", "http://www.chok8.com/play/3-2.html")));
        Tools.row(chok.recyclerView, 1).itemView.performClick();
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        assertNull(shadowOf(chok).getNextStartedActivity());
        Tools.row(chok.recyclerView, 0).itemView.performClick();
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        assertEquals("乙-第1集", Tools.next(chok, PlayerActivity.class).getIntent().getStringExtra("title"));

        Intent zitv = new Intent(RuntimeEnvironment.getApplication(), Ysxq1Activity.class)
                .putExtra("name", "丙").putExtra("url", "http://www.zitv.cc/v/4.html");
        Ysxq1Activity direct = Robolectric.buildActivity(Ysxq1Activity.class, zitv).setup().get();
        assertEquals(View.GONE, direct.findViewById(R.id.ysxq_card).getVisibility());
        direct.recyclerView.setAdapter(direct.new EpisodeListHolder(episodes("HD", "http://media.test/4.m3u8")));
        Tools.row(direct.recyclerView, 0).itemView.performClick();
        PlayerActivity player = Tools.next(direct, PlayerActivity.class);
        assertEquals("http://media.test/4.m3u8", player.getIntent().getStringExtra("url"));
        assertEquals("丙-HD", player.getIntent().getStringExtra("title"));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
