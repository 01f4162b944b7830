/*
 * Tests the online image tools, each opened from the home screen by its tool name through
 * Tools.open or AppUtils2.openName. Pictures are small solid-colour PNGs served by LocalWeb, and a
 * saved file is found through the paths handed to the media scanner. It is then decoded so its
 * colour can be compared with the one served. Rows are placed in a screen's own items list by
 * hand, then tapped, and the test answers the option dialogs that follow. Glide is torn down and
 * the server closed after each test, so no load from one test reaches the next.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.entity.ShortVideoEntity;
import com.ralverel.tool.utils.FileUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.CopyVideoUrlListener;
import app.listeners.ShortVideoDownloadClickListener;
import app.net.AppUtils2;
import app.net.SaveParent;

/**
 * The online image tools, each opened from the home screen by its name: pages and pictures come
 * from LocalWeb on loopback, the files saved are read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineImageToolsTest {

    /**
     * Made before each test and closed in stop. Pages are registered by full address, so one
     * server answers every host used here.
     */
    private LocalWeb web;
    /**
     * Built fresh in start, after preferences are cleared and storage is prepared, so every tool
     * opens on a first-launch state.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Cleared and committed at once, so the preferences hold nothing from an earlier test when
        // the main screen starts.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        // The loading dialog is a static field. Resetting it lets a test assert that no load was
        // started.
        AppUtils2.loadingDialog = null;
        // Adds an external storage folder, which the save paths and the all-files checks need.
        ShadowEnvironment.addExternalDir("sdcard");
        web = new LocalWeb();
        main = Tools.main();
    }

    @After
    public void stop() throws Exception {
        // Tearing down Glide drops its shared instance and its pending loads, so a picture still
        // loading cannot arrive in the next test.
        Glide.tearDown();
        web.close();
    }

    // ---- helpers

    private static byte[] png(int color) {
        // A 6 by 4 bitmap filled with one colour is encoded as lossless PNG. Any pixel read back,
        // such as (1, 1) in colorOf, equals the colour given.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Builds a one-key row, in the shape the screens' list adapters bind.
     */
    private static HashMap<String, Object> item(String key, String value) {
        HashMap<String, Object> item = new HashMap<>();
        item.put(key, value);
        return item;
    }

    /** The list's rows once laid out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // The holder exists only once the list has laid out that position, so the test waits for
        // it before returning the row's view.
        Tools.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Puts the item in the screen's list, as the fetch the first commit lacks would, and gives its row. */
    private static View hand(RecyclerView list, ArrayList<HashMap<String, Object>> items, HashMap<String, Object> item)
            throws InterruptedException {
        // The row is added to the list the adapter reads, and then notifyDataSetChanged is called.
        // The new row is at the last index, items.size() - 1.
        items.add(item);
        list.getAdapter().notifyDataSetChanged();
        return row(list, items.size() - 1);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's positive button (its listener runs from the looper). */
    private static void ok() {
        // The positive button's listener is posted to the looper, so idling runs it before the
        // next assertion.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file saved in this folder of the app's storage, once written and handed to the media scanner. */
    private static File saved(String folder) throws InterruptedException {
        // An empty folder means the app storage folder itself. The method waits until a scanned
        // path has exactly that folder as its parent and returns the first such path, so files in
        // subfolders are not matched.
        File dir = new File(FileUtil.getAppExternalStorageDir(RuntimeEnvironment.getApplication()) + folder);
        Tools.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(p -> new File(p).getParentFile().equals(dir)));
        return new File(ShadowMediaScannerConnection.getSavedPaths().stream()
                .filter(p -> new File(p).getParentFile().equals(dir)).findFirst().get());
    }

    private static int colorOf(File file) {
        // Decodes the whole file and reads one pixel. The file must be a decodable image, or
        // decodeFile returns null and getPixel throws.
        return BitmapFactory.decodeFile(file.getPath()).getPixel(1, 1);
    }

    /** All-files access on or off (Robolectric allows it unless told). */
    private static void storage(int mode) {
        // Sets the all-files storage app-op for this app's uid and package. MODE_ERRORED makes the
        // app see access as denied, and MODE_ALLOWED grants it again.
        Context app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    // ---- the tools

    @Test
    public void wallpapersByCategorySaveAndSet() throws Exception {
        // The wallpaper served is blue, so a blue file proves the bytes came from this address.
        web.page("http://img.test/wp.png", "image/png", png(Color.BLUE));
        BizhiActivity categories = Tools.open(main, "壁纸大全", BizhiActivity.class);
        HashMap<String, Object> category = item("name", "动漫");
        // The category id is passed on to the wallpaper screen as the "id" extra, with the name as
        // "bt".
        category.put("id", "7");
        View first = hand(categories.recyclerView, categories.items, category);
        assertEquals("动漫", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("动漫", intent.getStringExtra("bt"));
        assertEquals("7", intent.getStringExtra("id"));

        // The wallpaper screen is built from the captured intent. Its action bar title shows that
        // the "bt" extra was read.
        BizhiaActivity wallpapers = Robolectric.buildActivity(BizhiaActivity.class, intent).setup().get();
        assertEquals("动漫", wallpapers.getSupportActionBar().getTitle().toString());
        hand(wallpapers.recyclerView, wallpapers.items, item("wp", "http://img.test/wp.png")).performClick();
        // Clicking list position 1 picks the second option, "保存到本地", which is stored in
        // selectedOption before the dialog is confirmed.
        dialog().getListView().performItemClick(null, 1, 1);
        assertEquals("保存到本地", wallpapers.selectedOption);
        ok();
        assertEquals(Color.BLUE, colorOf(saved("")));

        // the preselected option hands the picture to the wallpaper apps
        row(wallpapers.recyclerView, 0).performClick();
        ok();
        // The picture is downloaded before the chooser starts, so the test waits for an activity
        // to be recorded.
        Tools.waitFor(() -> shadowOf(wallpapers).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(wallpapers).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The chooser wraps an ATTACH_DATA intent whose data is the screen's wallpaperUri, so the
        // wallpaper apps receive that same Uri.
        assertEquals(wallpapers.wallpaperUri, attach.getData());
    }

    /**
     * Two sets, each with a relative link, a protocol-relative picture address and a title. Tests
     * check that the link is resolved against the site host and the picture address gets the http
     * scheme.
     */
    private static final String AVATAR_PAGE = "<ul><div class=\"m-pic-list\"><a href=\"/touxiang/1.html\">"
            + "<img data-src=\"//img.test/a.png\" title=\"晚霞\"></a></div><div class=\"m-pic-list\">"
            + "<a href=\"/touxiang/2.html\"><img data-src=\"//img.test/b.png\" title=\"海边\"></a></div></ul>";

    @Test
    public void avatarSetsListThenSaveACover() throws Exception {
        web.page("https://m.woyaogexing.com/touxiang/fengjing/index.html", AVATAR_PAGE);
        web.page("http://img.test/a.png", "image/png", png(Color.GREEN));
        TxdqActivity sets = Tools.open(main, "头像大全", TxdqActivity.class);
        RecyclerView list = sets.findViewById(R.id.rv);
        // The list is shown only after the page has been parsed. The progress bar is hidden by
        // then.
        Tools.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, sets.findViewById(R.id.progressbar).getVisibility());
        assertEquals("海边", ((TextView) row(list, 1).findViewById(R.id.txt1)).getText().toString());
        row(list, 0).performClick();
        Intent intent = shadowOf(sets).getNextStartedActivity();
        assertEquals("晚霞", intent.getStringExtra("name"));
        assertEquals("http://img.test/a.png", intent.getStringExtra("img"));
        // The set's relative href is resolved against the site's https host.
        assertEquals("https://m.woyaogexing.com/touxiang/1.html", intent.getStringExtra("url"));

        TxxqActivity set = Robolectric.buildActivity(TxxqActivity.class, intent).setup().get();
        assertEquals("晚霞", set.getSupportActionBar().getTitle().toString());
        row(set.recyclerView, 0).performClick();
        ok();
        File file = saved("/头像大全/");
        // Saved pictures are named Image- with three two-digit groups and the .png extension, so
        // the assertion matches the pattern and not a fixed name.
        assertTrue(file.getName().matches("Image-\\d\\d-\\d\\d-\\d\\d\\.png"));
        assertEquals(Color.GREEN, colorOf(file));
    }

    @Test
    public void avatarSetsLoadTheNextPageOnAPullUp() throws Exception {
        web.page("https://m.woyaogexing.com/touxiang/fengjing/index.html", AVATAR_PAGE);
        // The second page lives at index_2.html. Its first title is changed so that its rows can
        // be told apart.
        web.page("https://m.woyaogexing.com/touxiang/fengjing/index_2.html", AVATAR_PAGE.replace("晚霞", "雪山"));
        TxdqActivity sets = Tools.open(main, "头像大全", TxdqActivity.class);
        RecyclerView list = sets.findViewById(R.id.rv);
        Tools.waitFor(() -> list.getVisibility() == View.VISIBLE);
        ((SmartRefreshLayout) sets.findViewById(R.id.srl)).autoLoadMore();
        // The pull-up appends page 2's two rows after page 1's two, so the count is 4.
        Tools.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("雪山", ((TextView) row(list, 2).findViewById(R.id.txt1)).getText().toString());
        // the first page's last row keeps its set
        row(list, 1).performClick();
        // Row 1 still opens page 1's second set, so appending did not shift or replace the rows.
        assertEquals("海边", shadowOf(sets).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void avatarSetsKeepTheirRowsWhenAPullUpFailsAndRetryThatPage() throws Exception {
        web.page("https://m.woyaogexing.com/touxiang/fengjing/index.html", AVATAR_PAGE);
        TxdqActivity sets = Tools.open(main, "头像大全", TxdqActivity.class);
        RecyclerView list = sets.findViewById(R.id.rv);
        Tools.waitFor(() -> list.getVisibility() == View.VISIBLE);
        SmartRefreshLayout refresh = sets.findViewById(R.id.srl);
        // No index_2 page is registered yet, so this pull-up fails.
        refresh.autoLoadMore();
        View decor = sets.getWindow().getDecorView();
        // The failure is reported in a view tagged "alerter" added to the window, and the test
        // waits for it.
        Tools.waitFor(() -> decor.findViewWithTag("alerter") != null);
        // The two rows from page 1 are kept after the failure.
        assertEquals(2, list.getAdapter().getItemCount());
        web.page("https://m.woyaogexing.com/touxiang/fengjing/index_2.html", AVATAR_PAGE.replace("晚霞", "雪山"));
        // autoLoadMore returns false while a load is still closing. Waiting until it returns true
        // starts exactly one retry.
        Tools.waitFor(refresh::autoLoadMore);
        // The retry asks for page 2 again instead of skipping it, so the new rows arrive as the
        // third and fourth.
        Tools.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("雪山", ((TextView) row(list, 2).findViewById(R.id.txt1)).getText().toString());
    }

    @Test
    public void kingOfGloryWallpaperSaves() throws Exception {
        web.page("http://img.test/w.png", "image/png", png(Color.YELLOW));
        // The picture address is handed in through the row's "img" key.
        WzbzActivity wzbz = Tools.open(main, "王者荣耀图集", WzbzActivity.class);
        hand(wzbz.recyclerView, wzbz.items, item("img", "http://img.test/w.png")).performClick();
        ok();
        assertEquals(Color.YELLOW, colorOf(saved("")));

        // Back finishes the screen rather than only closing a dialog.
        Tools.back(wzbz);
        assertTrue(wzbz.isFinishing());
    }

    @Test
    public void webPagePicturesAreListedAndSaved() throws Exception {
        // One picture has a protocol-relative address and the other an absolute one. Only the
        // https form of the first is served, so a successful save shows how that address was
        // resolved.
        web.page("http://page.test/gallery.html", "<p><img src=\"//img.test/a.png\"><img src=\"http://img.test/b.png\"></p>");
        web.page("https://img.test/a.png", "image/png", png(Color.RED));
        WytpActivity wytp = Tools.open(main, "网页图片提取", WytpActivity.class);
        wytp.textInputEditText.setText("http://page.test/gallery.html");
        wytp.findViewById(R.id.fetch).performClick();
        // The adapter may not be set before the page is parsed, so the wait checks for null before
        // counting.
        Tools.waitFor(() -> wytp.recyclerView.getAdapter() != null && wytp.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("http://img.test/b.png", wytp.itemList.get(1).get("img"));
        ImageView picture = row(wytp.recyclerView, 0).findViewById(R.id.picture);
        // The row's picture is loaded without blocking, so the test waits for a drawable before
        // tapping.
        Tools.waitFor(() -> picture.getDrawable() != null);
        row(wytp.recyclerView, 0).performClick();
        ok();
        assertEquals(Color.RED, colorOf(saved("/网页图片提取/")));
        // The protocol-relative address was given the https scheme when it was saved.
        assertEquals("https://img.test/a.png", wytp.imageUrl);
    }

    @Test
    public void webPageToolAsksForAnAddressAndShowsNothingForAPageThatFails() throws Exception {
        WytpActivity wytp = Tools.open(main, "网页图片提取", WytpActivity.class);
        // An empty address is refused with a field error before any loading dialog is made.
        wytp.findViewById(R.id.fetch).performClick();
        assertEquals("请输入网页链接", ((TextInputLayout) wytp.findViewById(R.id.textInputLayout)).getError().toString());
        assertNull(AppUtils2.loadingDialog);

        // This page is not registered, so the fetch fails.
        wytp.textInputEditText.setText("http://page.test/missing.html");
        wytp.findViewById(R.id.fetch).performClick();
        assertTrue(AppUtils2.loadingDialog.isShowing());
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        // After a failed fetch the loading dialog is closed and the list stays empty.
        assertEquals(0, wytp.itemList.size());
    }

    @Test
    public void kuaishouPictureSavesOnceStorageIsGranted() throws Exception {
        web.page("http://img.test/k.png", "image/png", png(Color.CYAN));
        KstjActivity kstj = Tools.open(main, "快手图集下载", KstjActivity.class);
        hand(kstj.recyclerView, kstj.items, item("img", "http://img.test/k.png")).performClick();
        // Access is denied after the option dialog is open but before it is confirmed, so the
        // check happens when the picture is about to be saved.
        storage(AppOpsManager.MODE_ERRORED);
        ok();
        // without all-files access it explains and asks instead of saving
        assertEquals("权限申请", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(AppUtils2.loadingDialog);

        // Once access is granted again, the same row saves into a folder nested two levels inside
        // the app storage folder.
        storage(AppOpsManager.MODE_ALLOWED);
        row(kstj.recyclerView, 0).performClick();
        ok();
        assertEquals(Color.CYAN, colorOf(saved("/二次元工具箱/快手图集下载/")));
    }

    @Test
    public void stickerSearchListsPagesAndSavesAndShares() throws Exception {
        byte[] sticker = png(Color.MAGENTA);
        // Search results are paged by the start parameter: the first page starts at 0, and the
        // pull-up asks for start=100. Each path in the reply is fetched from the image host.
        web.page("https://www.dbbqb.com/api/search/json?start=0&w=%E7%8C%AB", "application/json",
                "[{\"path\":\"a.png\"},{\"path\":\"b.png\"}]".getBytes());
        web.page("https://www.dbbqb.com/api/search/json?start=100&w=%E7%8C%AB", "application/json",
                "[{\"path\":\"c.png\"}]".getBytes());
        web.page("https://image.dbbqb.com/a.png", "image/png", sticker);
        BqbActivity bqb = Tools.open(main, "表情包搜索", BqbActivity.class);
        bqb.findViewById(R.id.search).performClick();
        // An empty keyword only shows a toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        bqb.keywordInput.setText("猫");
        bqb.findViewById(R.id.search).performClick();
        Tools.waitFor(() -> bqb.recyclerView.getAdapter().getItemCount() == 2);
        bqb.refreshLayout.autoLoadMore();
        // The second page's one result is appended to the first two.
        Tools.waitFor(() -> bqb.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("c.png", bqb.items.get(2).get("path"));

        // the sticker dialog's texts are blank in the first commit: the chosen option is set here
        row(bqb.recyclerView, 0).performClick();
        bqb.selectedOption = "保存到本地";
        ok();
        // savedFilePath is set when saving starts. The test waits until that exact path has also
        // been handed to the media scanner.
        Tools.waitFor(() -> bqb.savedFilePath != null && ShadowMediaScannerConnection.getSavedPaths().contains(bqb.savedFilePath));
        // The saved bytes equal the served bytes, so the sticker is written as downloaded and not
        // decoded and encoded again.
        assertArrayEquals(sticker, Files.readAllBytes(new File(bqb.savedFilePath).toPath()));
        assertTrue(bqb.savedFilePath.contains("/表情包搜索/"));

        row(bqb.recyclerView, 0).performClick();
        bqb.selectedOption = "分享图片";
        ok();
        Tools.waitFor(() -> shadowOf(bqb).peekNextStartedActivity() != null);
        // Sharing starts a chooser that wraps the send intent. Its stream Uri comes from the app's
        // own content authority and points at a copy stored at shareFilePath.
        Intent send = shadowOf(bqb).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.anime.toolbox.bqbshare", shared.getAuthority());
        assertArrayEquals(sticker, Files.readAllBytes(new File(bqb.shareFilePath).toPath()));
    }

    @Test
    public void aFailedStickerSearchLeavesAnEmptyGridAndANewSearchStartsAtTheFirstPage() throws Exception {
        BqbActivity bqb = Tools.open(main, "表情包搜索", BqbActivity.class);
        bqb.keywordInput.setText("狗");
        // A leftover offset from an earlier search is set before the new search.
        bqb.offset = 300;
        bqb.findViewById(R.id.search).performClick();
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        // The extra looper time lets the list update that follows the closed loading dialog run
        // before the grid is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, bqb.recyclerView.getAdapter().getItemCount());
        // A new search resets the offset to 0, even though this search fails because no page is
        // registered.
        assertEquals(0, bqb.offset);
        // The failed request itself was already made with start=0 and the encoded keyword.
        assertTrue(web.requests.get(web.requests.size() - 1).endsWith("start=0&w=%E7%8B%97"));
    }

    @Test
    public void dailyNewsPictureSaves() throws Exception {
        web.page("http://img.test/news.png", "image/png", png(Color.BLACK));
        DayNewsActivity news = Tools.open(main, "每日60秒早报", DayNewsActivity.class);
        // Tapping a report row saves it at once, with no option dialog to confirm.
        hand(news.recyclerView, news.items, item("img", "http://img.test/news.png")).performClick();
        assertEquals(Color.BLACK, colorOf(saved("/每日60秒早报/")));

        Tools.back(news);
        assertTrue(news.isFinishing());
    }

    @Test
    public void phoneWallpaperIsSavedAndAMissingLockWallpaperSavesNothing() throws Exception {
        // The gray PNG is decoded and set as the home-screen wallpaper only (FLAG_SYSTEM), so no
        // lock-screen wallpaper exists.
        Bitmap home = BitmapFactory.decodeByteArray(png(Color.GRAY), 0, png(Color.GRAY).length);
        WallpaperManager.getInstance(main).setBitmap(home, null, true, WallpaperManager.FLAG_SYSTEM);
        AppUtils2.openName(main, "提取手机壁纸");
        // The first option of the tool's dialog is the home-screen wallpaper, and it is
        // preselected, so ok() saves it.
        assertEquals("桌面壁纸", dialog().getListView().getAdapter().getItem(0));
        ok();
        assertEquals(Color.GRAY, colorOf(saved("/桌面壁纸/")));

        AppUtils2.openName(main, "提取手机壁纸");
        // Position 1 picks the lock-screen wallpaper, which was never set.
        dialog().getListView().performItemClick(null, 1, 1);
        ok();
        Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        // File.listFiles returns null when the folder does not exist. Nothing was saved, and the
        // folder was never created.
        assertNull(new File(FileUtil.getAppExternalStorageDir(main) + "/锁屏壁纸/").listFiles(File::isFile));
    }

    @Test
    public void shortVideoAndCoverResultPiecesWorkOnWhatTheyAreHanded() throws Exception {
        // The latest dialog is noted so the test can show that opening the next two tools adds
        // none.
        Dialog before = ShadowDialog.getLatestDialog();
        AppUtils2.openName(main, "短视频解析/去水印");
        AppUtils2.openName(main, "BiliBili封面提取");
        // These two names start no activity and open no dialog from the home screen, so their
        // result pieces are exercised directly below.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());

        ShortVideoEntity video = new ShortVideoEntity();
        video.data = new ShortVideoEntity.Data();
        video.data.url = "http://video.test/v.mp4";
        View button = new View(main);
        // The copy listener puts the entity's data.url on the clipboard as its first item. The
        // clicked view is not used for the value.
        new CopyVideoUrlListener(video).onClick(button);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://video.test/v.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The download listener opens a bottom sheet dialog for the same entity.
        new ShortVideoDownloadClickListener(video).onClick(button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        web.page("http://img.test/cover.png", "image/png", png(Color.WHITE));
        // SaveParent is used as a Glide bitmap target. Once the bitmap arrives it writes the
        // picture into the cover-extraction folder, where the white file is read back.
        Glide.with(main).asBitmap().load("http://img.test/cover.png").into(new SaveParent(main));
        assertEquals(Color.WHITE, colorOf(saved("/BiliBili封面提取/")));
    }
}
