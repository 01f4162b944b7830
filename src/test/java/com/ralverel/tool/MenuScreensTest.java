/*
 * Tests the screens reached from the main screen's toolbar menu, each opened by fromMenu using its
 * menu title. Pages come from LocalWeb, which is made fresh before each test and closed after it;
 * page() maps a path to a body, otherwise answers paths with no registered page, and requests
 * records every call. Small builders write list pages in the markup the screens parse, so one name
 * in the input can be followed to a row, a card text and the extras of the detail screen it opens.
 * Screens that load show AppUtils2.loadingDialog, and waitForLoading waits for that dialog to
 * close before the results are checked.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.net.AppUtils2;
import app.sniff.SniffingVideo;
import app.sniff.VideoSniffer;

/**
 * The screens MainActivity's toolbar menu starts. Pages, http and https, come from LocalWeb.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Set to a new LocalWeb in localServer and closed in stopServer, so no page registered in one
     * test is served in the next.
     */
    private LocalWeb web;

    @Before
    public void localServer() throws Exception {
        // The loading dialog is a static field. Resetting it lets a test prove that a rejected
        // input never created one.
        AppUtils2.loadingDialog = null;
        // Every media source is reported as 60000 ms long with no preparation delay, so the player
        // can start at once and isPlaying can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        web = new LocalWeb();
    }

    @After
    public void stopServer() throws Exception {
        web.close();
    }

    private static void waitForLoading() throws InterruptedException {
        // The dialog must be showing at the call, which proves the action started a load. The wait
        // then ends only once the load has finished and dismissed it.
        assertTrue(AppUtils2.loadingDialog.isShowing());
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
    }

    /** Opens the main screen and picks the toolbar menu entry with this title. */
    private static <T extends Activity> T fromMenu(String title, Class<T> type) {
        // Each menu item whose title equals the given text is performed, then Tools.next supplies
        // the started screen as the given type. Screens with a toolbar must also show the same
        // title, which ties each menu entry to the screen it opens.
        MainActivity main = Tools.main();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals is used because menu titles are CharSequences that need not be String
            // instances.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        T screen = Tools.next(main, type);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Some screens have no view with this toolbar id, and for them the title check is skipped.
        if (toolbar != null) {
            assertEquals(title, toolbar.getTitle().toString());
        }
        return screen;
    }

    private static String text(View parent, int id) {
        // The cast assumes the id names a TextView. Any other view type throws ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Every text on the window, banners included. */
    private static String screenTexts(View view) {
        // Walks the view tree depth-first and joins every TextView's text, one per line. Text in a
        // banner added to the decor view is found the same way as text in the layout.
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(screenTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static ArrayList<HashMap<String, Object>> rows(String... keyValue) {
        // Arguments are read as key, value pairs into one map. For example rows("name", "丙",
        // "url", "u") gives a list holding one row {name=丙, url=u}. An odd count throws at
        // keyValue[i + 1].
        HashMap<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValue.length; i += 2) {
            row.put(keyValue[i], keyValue[i + 1]);
        }
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        list.add(row);
        return list;
    }

    /** A chok8 list page (the browser's categories and its search) in the markup the callbacks cut. */
    private static String chokPage(String... names) {
        // For name i (counting from 0), the card links to /vod/<name>.html, its picture is
        // /pic/<i>.jpg, the episode text is 第<i+1>集 and the cast line is 主演<i>. So chokPage("丁",
        // "戊") gives a first card with 第1集, 主演0 and /pic/0.jpg, as asserted later.
        StringBuilder sb = new StringBuilder("<ul class=\"stui-vodlist clearfix\">");
        for (int i = 0; i < names.length; i++) {
            sb.append("<li class=\"col-md-7 col-sm-4 col-xs-3\"><a href=\"/vod/").append(names[i]).append(".html\" title=\"")
                    .append(names[i]).append("\" data-original=\"/pic/").append(i).append(".jpg\">")
                    .append("<span class=\"pic-text text-right\">第").append(i + 1).append("集</span></a>")
                    .append("<p class=\"text text-overflow text-muted hidden-xs\">主演").append(i).append("</p></li>");
        }
        return sb.append("</ul>").toString();
    }

    private static String kpzSearchPage(int count, String... names) {
        // The count is written into the sentence that reports how many films matched. Each name
        // links to /v/<name>.html with picture /up/<name>.jpg and fixed HD, genre, region and year
        // texts. The trailing page list always has one page.
        StringBuilder sb = new StringBuilder("<p>共有“" + count + "”部影片</p><ul class=\"stui-vodlist__media col-pd clearfix\">");
        for (String name : names) {
            sb.append("<li class=\"active top-line-dot clearfix\"><a class=\"v-thumb\" href=\"/v/").append(name)
                    .append(".html\" title=\"").append(name).append("\" data-original=\"/up/").append(name)
                    .append(".jpg\"><span class=\"pic-text text-right\">HD</span></a><p><span>类型：</span>动作")
                    .append("<span>地区：</span>美国<span>年份：</span>2020</span></p></li>");
        }
        return sb.append("</ul><ul class=\"stui-page text-center clearfix\"><li>1</li></ul>").toString();
    }

    @Test
    public void kpzSearchListsTheFilmsFoundAndATitleOpensItsDetail() throws Exception {
        web.page("/search.php", kpzSearchPage(2, "甲", "乙"));
        SouActivity sou = fromMenu("97kpz影视搜索", SouActivity.class);
        sou.findViewById(R.id.search_button).performClick();
        // An empty keyword is refused before anything loads, so no loading dialog was ever
        // created.
        assertEquals("请输入关键字", sou.keywordLayout.getError().toString());
        assertNull(AppUtils2.loadingDialog);

        sou.keywordInput.setText("甲");
        sou.findViewById(R.id.search_button).performClick();
        waitForLoading();
        // The keyword is sent percent-encoded as UTF-8, with page=1 and an empty searchtype.
        assertTrue(web.requests.toString(), web.requests.contains("GET http://www.97kpz.com/search.php?page=1&searchword=%E7%94%B2&searchtype="));
        RecyclerView.ViewHolder second = Tools.row(sou.resultList, 1);
        assertEquals("乙", text(second.itemView, R.id.textview1));
        assertEquals("HD", text(second.itemView, R.id.textview2));
        // The row's third text joins the genre, region and year spans with slashes.
        assertEquals("动作/美国/2020", text(second.itemView, R.id.textview3));
        second.itemView.findViewById(R.id.cardview1).performClick();
        YsxqActivity detail = Tools.next(sou, YsxqActivity.class);
        // The detail link is the site host with the card's relative href appended. The picture
        // address is passed on still relative.
        assertEquals("http://www.97kpz.com/v/乙.html", detail.getIntent().getStringExtra("url"));
        assertEquals("/up/乙.jpg", detail.getIntent().getStringExtra("img"));
    }

    @Test
    public void kpzSearchWithNoFilmHidesTheListAndSaysSo() throws Exception {
        web.page("/search.php", kpzSearchPage(0));
        SouActivity sou = fromMenu("97kpz影视搜索", SouActivity.class);
        sou.keywordInput.setText("无");
        sou.findViewById(R.id.search_button).performClick();
        waitForLoading();
        // A count of 0 hides the result list instead of showing it empty.
        assertEquals(View.GONE, sou.resultList.getVisibility());
        // The failure text is looked for across the whole window, because it may be shown outside
        // the activity's layout.
        assertTrue(screenTexts(sou.getWindow().getDecorView()).contains("搜索失败"));
    }

    @Test
    public void zitvSearchAsksForAKeywordAndAResultOpensItsDetail() throws Exception {
        // The page closes the list with </div> rather than </ul>, and the card text has no link or
        // title.
        web.page("/vodsearch/-------------.html", "<ul class=\"stui-vodlist clearfix\"><li class=\"clearfix\">丙</li></div>");
        Sou1Activity sou = fromMenu("zitv影视搜索", Sou1Activity.class);
        sou.findViewById(R.id.search_button).performClick();
        assertEquals("请输入影片关键字", sou.inputLayout.getError().toString());

        sou.textInput.setText("丙");
        sou.findViewById(R.id.search_button).performClick();
        waitForLoading();
        // The empty submit field is still sent as a parameter after the encoded keyword.
        assertTrue(web.requests.toString(), web.requests.contains("GET http://www.zitv.cc/vodsearch/-------------.html?wd=%E4%B8%99&submit="));
        // the callback's blank end markers leave one nameless card, which opens nothing
        assertEquals(1, sou.results.size());
        Tools.row(sou.recyclerView, 0).itemView.findViewById(R.id.cardview1).performClick();
        assertNull(shadowOf(sou).getNextStartedActivity());

        // The inner adapter is built on the screen (sou.new) with a row that has a name and a
        // link. This shows that a card carrying both opens the detail screen.
        sou.recyclerView.setAdapter(sou.new ResultAdapter(rows("name", "丙", "url", "http://www.zitv.cc/v/5.html")));
        Tools.row(sou.recyclerView, 0).itemView.findViewById(R.id.cardview1).performClick();
        Ysxq1Activity detail = Tools.next(sou, Ysxq1Activity.class);
        assertEquals("丙", detail.getIntent().getStringExtra("name"));
        assertEquals("http://www.zitv.cc/v/5.html", detail.getIntent().getStringExtra("url"));
    }

    @Test
    public void chokSearchListsItsCardsAndACardOpensItsDetail() throws Exception {
        web.page("/vodsearch/-------------.html", chokPage("丁", "戊"));
        Sou2Activity sou = fromMenu("chok8影视搜索", Sou2Activity.class);
        sou.findViewById(R.id.search_button).performClick();
        assertEquals("请输入关键字", sou.keywordLayout.getError().toString());

        // The & in the keyword must be encoded as %26, as the next assertion shows, or it would
        // split the query into another parameter.
        sou.keywordInput.setText("Tom&Jerry");
        sou.findViewById(R.id.search_button).performClick();
        waitForLoading();
        assertTrue(web.requests.toString(), web.requests.contains("GET https://www.chok8.com/vodsearch/-------------.html?wd=Tom%26Jerry&submit="));
        RecyclerView.ViewHolder first = Tools.row(sou.recyclerView, 0);
        // Both cards of the page are in the adapter.
        assertEquals(2, sou.recyclerView.getAdapter().getItemCount());
        assertEquals("丁", text(first.itemView, R.id.textview1));
        assertEquals("第1集", text(first.itemView, R.id.textview2));
        assertEquals("主演0", text(first.itemView, R.id.textview3));
        first.itemView.findViewById(R.id.cardview1).performClick();
        Ysxq2Activity detail = Tools.next(sou, Ysxq2Activity.class);
        assertEquals("https://www.chok8.com/vod/丁.html", detail.getIntent().getStringExtra("url"));
        assertEquals("/pic/0.jpg", detail.getIntent().getStringExtra("img"));
    }

    @Test
    public void chokBrowserLoadsFilmsOnOpenAndPagesOnInTheChosenCategory() throws Exception {
        // each category page lists two titles named after its address
        web.otherwise = path -> path.startsWith("/vodtype/") ? chokPage(path.substring(9) + "甲", path.substring(9) + "乙") : null;
        Mhys1Activity chok = fromMenu("chok8影视", Mhys1Activity.class);
        // Opening the screen loads the film category's first page without a tap.
        Tools.waitFor(() -> chok.items.size() == 2);
        assertTrue(web.requests.toString(), web.requests.contains("GET https://www.chok8.com/vodtype/dianying-1.html"));
        // The pull-up asks for page 2 of the same category and appends its two cards, so the count
        // goes from 2 to 4.
        chok.refreshLayout.autoLoadMore();
        Tools.waitFor(() -> chok.items.size() == 4);
        assertEquals(4, chok.recyclerView.getAdapter().getItemCount());
        assertEquals("dianying-2.html乙", chok.items.get(3).get("name"));
        // the earlier page's last card keeps its title
        Tools.row(chok.recyclerView, 1).itemView.findViewById(R.id.cardview1).performClick();
        Ysxq2Activity detail = Tools.next(chok, Ysxq2Activity.class);
        assertEquals("dianying-1.html乙", detail.getIntent().getStringExtra("name"));
        assertEquals("https://www.chok8.com/vod/dianying-1.html乙.html", detail.getIntent().getStringExtra("url"));

        // the anime chip's category is the one load-more goes on with
        chok.findViewById(R.id.chip4).performClick();
        waitForLoading();
        assertEquals("dongman-1.html甲", chok.items.get(0).get("name"));
        // the first load-more's footer has gone back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chok.refreshLayout.autoLoadMore();
        Tools.waitFor(() -> chok.items.size() == 4);
        // The item at index 3 comes from page 2 of the anime category, so load-more follows the
        // chip that was chosen last.
        assertEquals("dongman-2.html乙", chok.items.get(3).get("name"));
    }

    @Test
    public void chokBrowserKeepsItsCardsWhenACategoryFailsAndAPullUpWhileLoadingEnds() throws Exception {
        web.page("/vodtype/dianying-1.html", chokPage("甲", "乙"));
        Mhys1Activity chok = fromMenu("chok8影视", Mhys1Activity.class);
        Tools.waitFor(() -> chok.items.size() == 2);
        // a pull-up while a category loads asks for nothing and gives its footer back
        AppUtils2.showLoading(chok);
        chok.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the refresh layout is back to None, so the pull-up was closed rather
        // than left spinning.
        assertEquals(RefreshState.None, chok.refreshLayout.getState());
        // The dialog is dismissed by hand, because no load owns it and would close it.
        AppUtils2.loadingDialog.dismiss();
        // the variety page is not there: the films stay and the screen says so
        chok.findViewById(R.id.chip3).performClick();
        waitForLoading();
        // The two film cards are still listed after the failure.
        assertEquals(2, chok.recyclerView.getAdapter().getItemCount());
        assertEquals("乙", chok.items.get(1).get("name"));
        assertTrue(screenTexts(chok.getWindow().getDecorView()).contains("加载失败"));
    }

    @Test
    public void tvChannelPlaysUnderItsName() {
        TvActivity tv = fromMenu("电视直播", TvActivity.class);
        // Nothing is listed until channels are loaded, so a one-row adapter is set by hand.
        assertEquals(0, tv.recyclerView.getAdapter().getItemCount());
        tv.recyclerView.setAdapter(tv.new TvItemList(rows("name", "CCTV-1", "url", "http://media.test/cctv1.m3u8")));
        Tools.row(tv.recyclerView, 0).itemView.performClick();
        PlayerActivity player = Tools.next(tv, PlayerActivity.class);
        assertEquals("http://media.test/cctv1.m3u8", player.getIntent().getStringExtra("url"));
        // The channel's name is passed to the player as its title, next to the stream address.
        assertEquals("CCTV-1", player.getIntent().getStringExtra("title"));
    }

    @Test
    public void videoPageParsesItsAddressIntoThePlayerAndAReplyWithoutStreamPlaysNothing() throws Exception {
        // The parsing page's reply has no iframe, so there is no stream to play.
        web.page("/", "<html>no stream</html>");
        VideoActivity video = fromMenu("网页视频解析", VideoActivity.class);
        // The address loaded into the screen's web view is the one the parse button sends.
        video.web.c.l.loadUrl("http://v.test/play/1.html");
        video.findViewById(R.id.video_parse).performClick();
        waitForLoading();
        // The page address is sent percent-encoded as the url parameter.
        assertTrue(web.requests.toString(), web.requests.contains("GET https://qimihe.com/?url=http%3A%2F%2Fv.test%2Fplay%2F1.html"));
        assertNull(shadowOf(video).getNextStartedActivity());

        // The new reply holds an iframe whose src carries the stream after url=. The player gets
        // that stream and, as its title, the page address.
        web.page("/", "<iframe src=\"/m3u8-dp.php?url=http://media.test/1.m3u8\"></iframe>");
        video.findViewById(R.id.video_parse).performClick();
        waitForLoading();
        PlayerActivity player = Tools.next(video, PlayerActivity.class);
        assertEquals("http://media.test/1.m3u8", player.getIntent().getStringExtra("url"));
        assertEquals("http://v.test/play/1.html", player.getIntent().getStringExtra("title"));
    }

    @Test
    public void songPlaysWithItsLyricPausesAndOffersItsDownload() throws Exception {
        // Song details and the lyric are served from two separate paths. Both requests must be
        // made before the title and playback can be checked.
        web.page("/newh5/singles/songinfoandlrc",
                "{\"data\":{\"songinfo\":{\"songName\":\"星\",\"artist\":\"月\",\"url\":\"http://media.test/123.mp3\"}}}");
        web.page("/v1/kuwo/lyric", "{\"lyric_str\":\"[00:01.00]第一句\"}");
        MusicActivity music = fromMenu("音乐搜索器", MusicActivity.class);
        // The rows carry MUSICRID "MUSIC_123". The requests below use only 123, so the prefix is
        // dropped before the id is sent.
        music.recyclerView.setAdapter(music.new SongAdapter(rows("MUSICRID", "MUSIC_123", "SONGNAME", "星", "ARTIST", "月")));
        RecyclerView.ViewHolder song = Tools.row(music.recyclerView, 0);
        assertEquals("月", text(song.itemView, R.id.song_artist));
        song.itemView.performClick();
        waitForLoading();
        // The lyric request can come after the loading dialog closes, so it is awaited on its own.
        Tools.waitFor(() -> web.requests.stream().anyMatch(r -> r.contains("/v1/kuwo/lyric?rid=123")));
        assertTrue(web.requests.toString(), web.requests.stream().anyMatch(r -> r.contains("/newh5/singles/songinfoandlrc?musicId=123&")));
        // Runs the posted updates that set the title and start playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星", music.titleView.getText().toString());
        assertTrue(music.mediaPlayer.isPlaying());

        // The play button toggles playback: here it pauses and switches to the play icon.
        music.playButton.performClick();
        assertFalse(music.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_twotone_play_circle_filled_24, shadowOf(music.playButton.getDrawable()).getCreatedFromResId());
        music.downloadButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The download sheet offers the file name as song, hyphen, artist, with the .mp3
        // extension.
        assertEquals("星-月.mp3", text(sheet.getWindow().getDecorView(), R.id.download_name));

        music.findViewById(R.id.music_bar).performClick();
        // The bottom sheet animates open. One second of looper time lets it reach STATE_EXPANDED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, music.sheetBehavior.getState());
        music.findViewById(R.id.music_home).performClick();
        // The home button goes back by starting MainActivity rather than only finishing this
        // screen.
        assertEquals(MainActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noteOpensTheEditorWhoseButtonsRunTheEditorScript() {
        NoteActivity note = fromMenu("笔记", NoteActivity.class);
        note.findViewById(R.id.note_open).performClick();
        Note1Activity editor = Tools.next(note, Note1Activity.class);
        // the editor page has loaded
        shadowOf(editor.editor).getWebViewClient().onPageFinished(editor.editor, "file:///android_asset/editor.html");
        editor.findViewById(R.id.note_bold).performClick();
        // Each format button evaluates a javascript: call on the editor's RE object. The last
        // evaluated script shows which call was made.
        assertEquals("javascript:RE.setBold();", shadowOf(editor.editor).getLastEvaluatedJavascript());
        editor.findViewById(R.id.note_strike).performClick();
        assertEquals("javascript:RE.setStrikeThrough();", shadowOf(editor.editor).getLastEvaluatedJavascript());
    }

    @Test
    public void jstcClosesOnItsButton() {
        JstcActivity jstc = fromMenu("Jstc", JstcActivity.class);
        jstc.findViewById(R.id.jstc_close).performClick();
        // The close button finishes the screen.
        assertTrue(jstc.isFinishing());
    }

    @Test
    public void snifferTakesAVideoAddressAndTheOneALinkCarries() {
        // Three resources with empty bodies differ only in the content type served. This shows
        // that the sniffer decides by the type as well as by the extension.
        web.page("/a.mp4", "video/mp4", new byte[0]);
        web.page("/b.m3u8", "application/vnd.apple.mpegurl", new byte[0]);
        web.page("/c.mp4", "text/html", new byte[0]);
        SniffingVideo direct = new VideoSniffer().sniff(null, "http://media.test/a.mp4");
        // A link ending in .mp4 is recognised by its suffix, which sets pseudoType and isSuffix.
        assertEquals("mp4", direct.pseudoType);
        assertTrue(direct.isSuffix);
        // A link carrying another address in its url parameter yields that inner address, with the
        // type taken from the reply's content type.
        SniffingVideo carried = new VideoSniffer().sniff(null, "http://v.test/jump?url=http://media.test/b.m3u8");
        assertEquals("http://media.test/b.m3u8", carried.url);
        assertEquals("application/vnd.apple.mpegurl", carried.type);
        // An .mp4 path served as text/html is rejected, so the reply's type overrides the
        // extension.
        assertNull(new VideoSniffer().sniff(null, "http://media.test/c.mp4"));
    }
}
