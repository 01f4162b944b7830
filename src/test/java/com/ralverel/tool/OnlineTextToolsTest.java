/*
 * Drives the online text tools through the home screen's open-by-name path under Robolectric, with
 * a LocalWeb instance answering the HTTP requests the tools make. Each test opens a tool and fills
 * in its dialog or bottom sheet. It then waits until the shared loading dialog in AppUtils2 closes
 * and checks the request line recorded in web.requests and the dialog that followed. latest()
 * idles the main looper before reading ShadowDialog, so dialog work posted to the main thread runs
 * before the newest dialog is taken.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.AutoFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.List;

import app.net.AppUtils2;

/** The online text tools of the home grid, each opened from the main screen as a tap on its name does. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTextToolsTest {

    /**
     * Built fresh for each test by Tools.main(); it is the context for opening tools and for
     * looking up the clipboard.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        // Preferences are cleared before the main screen starts, so each test begins without
        // values stored by an earlier one.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        main = Tools.main();
        // The reset comes after Tools.main(), so dialogs shown while the main screen started are
        // never returned by latest().
        ShadowDialog.reset();
    }

    private static Dialog latest() {
        // Idling first runs anything posted to the main thread, such as a dialog shown from a
        // request callback, before the newest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // Reads the platform message view, so this only works for dialogs built with a plain
        // message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private String clipboard() {
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip holds the text the tool copied; with nothing copied
        // getPrimaryClip gives null and the test fails here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The input dialog of 短网址生成 after choosing the service at position. */
    private AlertDialog shortenerInput(int service) {
        AppUtils2.openName(main, "短网址生成");
        AlertDialog choice = (AlertDialog) latest();
        // For 0 no row is clicked and the dialog's initial choice stands; passing 2, for example,
        // clicks the third row.
        if (service > 0) {
            choice.getListView().performItemClick(null, service, service);
        }
        // Confirming the choice opens the address input dialog, which latest() then returns.
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return (AlertDialog) latest();
    }

    @Test
    public void shortenerSendsTheTypedAddressToTheChosenServiceAndShowsTheShortOne() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            web.page("/api/dwz.php", "{\"code\":200,\"url\":{\"url_short\":\"https://is.gd/Ab1\"}}");
            AlertDialog input = shortenerInput(0);
            // An empty field sets an error and keeps the dialog open, and no request is sent.
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("请输入网址", ((TextInputLayout) input.findViewById(R.id.textInputLayout)).getError());
            assertTrue(input.isShowing());

            ((TextView) input.findViewById(R.id.editText)).setText("https://example.com/a?b=1&c=2");
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            // The typed address is percent-encoded as one query value, so ':', '/', '?', '=' and
            // '&' become %3A, %2F, %3F, %3D and %26, and its inner b=1&c=2 is not split into extra
            // parameters.
            assertEquals("GET https://api.oioweb.cn/api/dwz.php?type=1&url=https%3A%2F%2Fexample.com%2Fa%3Fb%3D1%26c%3D2",
                    web.requests.get(0));
            Dialog result = latest();
            assertEquals("https://is.gd/Ab1", message(result));
            ((AlertDialog) result).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("https://is.gd/Ab1", clipboard());
        }
    }

    @Test
    public void shortenerShowsTheSuoImAnswerAsItCame() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            // This service answers with plain text rather than JSON, and the result dialog shows
            // that text unchanged.
            web.page("/api.htm", "http://suo.im/5x");
            AlertDialog input = shortenerInput(2);
            ((TextView) input.findViewById(R.id.editText)).setText("http://example.com/");
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            assertEquals("GET http://api.suolink.cn/api.htm?url=http%3A%2F%2Fexample.com%2F&key=YOUR_SUOLINK_API_KEY", web.requests.get(0));
            assertEquals("http://suo.im/5x", message(latest()));
        }
    }

    /** The sheet of 好好说话 or 蓝奏云直链解析, with text typed and its button tapped. */
    private BottomSheetDialog query(String tool, String text) {
        AppUtils2.openName(main, tool);
        BottomSheetDialog sheet = (BottomSheetDialog) latest();
        ((TextView) sheet.findViewById(R.id.textInputEditText)).setText(text);
        // button1 submits the sheet; callers then check the validation error or wait for the
        // request.
        sheet.findViewById(R.id.button1).performClick();
        return sheet;
    }

    @Test
    public void abbreviationGuessesShowAsChipsThatCopyOnLongPress() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            web.page("/api/nbnhhsh/guess", "[{\"name\":\"yyds\",\"trans\":[\"永远的神\",\"永远滴神\"]}]");
            BottomSheetDialog sheet = query("好好说话(缩写查询)", "yyds");
            // With text present the sheet closes at once while the request runs.
            assertFalse(sheet.isShowing());
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            assertEquals("POST https://lab.magiconch.com/api/nbnhhsh/guess text=yyds", web.requests.get(0));
            // The guesses appear in a new dialog, one chip per entry of trans in the flow layout.
            AutoFlowLayout flow = latest().findViewById(R.id.flow1);
            assertEquals(2, flow.getChildCount());
            TextView second = flow.getChildAt(1).findViewById(R.id.chip);
            assertEquals("永远滴神", second.getText().toString());
            // A long press, not a tap, copies the chip's text.
            second.performLongClick();
            assertEquals("永远滴神", clipboard());
        }
    }

    @Test
    public void anUnknownAbbreviationOrAnEmptyFieldShowsNoGuesses() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            // An entry with no trans is how an unknown abbreviation comes back.
            web.page("/api/nbnhhsh/guess", "[{\"name\":\"qzxv\"}]");
            BottomSheetDialog empty = query("好好说话(缩写查询)", "");
            assertEquals("请输入内容", ((TextInputLayout) empty.findViewById(R.id.textInputLayout)).getError());
            assertTrue(empty.isShowing());
            // typing again clears the error
            ((TextView) empty.findViewById(R.id.textInputEditText)).setText("q");
            // Typing turns the error off entirely rather than only clearing its text.
            assertFalse(((TextInputLayout) empty.findViewById(R.id.textInputLayout)).isErrorEnabled());
            // button2 dismisses the sheet without sending anything.
            empty.findViewById(R.id.button2).performClick();
            assertFalse(empty.isShowing());

            query("好好说话(缩写查询)", "qzxv");
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            // No result dialog followed, so the newest dialog is still the loading one.
            assertSame(AppUtils2.loadingDialog, latest());
        }
    }

    @Test
    public void lanzouLinkParsingShowsTheDirectLinkOrNothingWhenTheServiceFails() throws Exception {
        // No page is registered yet, so the first query gets no answer.
        try (LocalWeb web = new LocalWeb()) {
            BottomSheetDialog empty = query("蓝奏云直链解析", "");
            assertEquals("请输入网址", ((TextInputLayout) empty.findViewById(R.id.textInputLayout)).getError());

            query("蓝奏云直链解析", "https://www.lanzoui.com/iAbc");
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            assertEquals("GET https://api.vvhan.com/api/lz?url=https%3A%2F%2Fwww.lanzoui.com%2FiAbc", web.requests.get(0));
            assertSame("no answer (404): the loading dialog closes, no result", AppUtils2.loadingDialog, latest());

            // Once the page is registered, the same query succeeds and the dialog shows the
            // download field.
            web.page("/api/lz", "{\"success\":true,\"download\":\"https://developer.lanzoug.com/file/a.apk\"}");
            query("蓝奏云直链解析", "https://www.lanzoui.com/iAbc");
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            Dialog result = latest();
            assertNotSame(AppUtils2.loadingDialog, result);
            assertEquals("https://developer.lanzoug.com/file/a.apk", message(result));
        }
    }

    /** Hands the screen's list one row and taps it. */
    private static void tapRow(RecyclerView list, List<HashMap<String, Object>> items, String key, String value) {
        // Each row map holds the single key that the tested screen's click handler reads.
        HashMap<String, Object> row = new HashMap<>();
        row.put(key, value);
        items.add(row);
        list.getAdapter().notifyDataSetChanged();
        // Measuring and laying out at a fixed 480 by 800 binds the new row into a child view;
        // without it getChildAt(0) would have no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
    }

    @Test
    public void todayInHistoryShowsAnEventsSummary() {
        DayActivity day = Tools.open(main, "历史上的今天", DayActivity.class);
        // The summary in gk has leading spaces and a trailing newline, which the dialog shows
        // trimmed.
        tapRow(day.recyclerView, day.items, "gk", "  1949年10月1日，中华人民共和国成立。\n");
        AlertDialog dialog = (AlertDialog) latest();
        assertEquals("1949年10月1日，中华人民共和国成立。", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPoemOpensItsDetailPageWhichLoadsIt() {
        GscActivity list = Tools.open(main, "古诗词查询", GscActivity.class);
        tapRow(list.recyclerView, list.items, "id", "1024");
        Intent detail = shadowOf(list).getNextStartedActivity();
        String url = detail.getStringExtra("url");
        // The URL doubles as the failure message, and the id must sit between '&' separators as a
        // whole parameter.
        assertTrue(url, url.contains("&id=1024&"));
        GsxqActivity page = Robolectric.buildActivity(GsxqActivity.class, detail).setup().get();
        // The detail page must load exactly the URL it was started with.
        assertEquals(url, shadowOf(page.web.c.l).getLastLoadedUrl());
    }

    @Test
    public void dictionaryPlaysARowsPronunciationAndReleasesThePlayer() {
        String voice = "http://127.0.0.1/voice/hao3.mp3";
        // Registering media info lets the shadow player prepare this source, with a 600 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(600, 0));
        AppUtils2.openName(main, "字典查询");
        ActivityController<ZdActivity> screen = Robolectric.buildActivity(ZdActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ZdActivity zd = screen.get();
        tapRow(zd.recyclerView, zd.items, "voices", voice);
        // Idling lets the asynchronous prepare finish so that playback starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(zd.mediaPlayer.isPlaying());
        // Destroying the screen must release the player, leaving it in the END state.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(zd.mediaPlayer).getState());
    }
}
