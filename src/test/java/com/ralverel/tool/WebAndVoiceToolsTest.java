package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.listeners.QqPttCopyClickListener;
import app.net.AppUtils2;

/** 网页获源, the built-in browser and QQ变音, opened from the main screen as a tap on the tool's name does. */
@RunWith(RobolectricTestRunner.class)
public class WebAndVoiceToolsTest {

    private MainActivity main;

    @Before
    public void openMain() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        ShadowEnvironment.addExternalDir("sdcard");
        main = Tools.main();
        ShadowDialog.reset();
    }

    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String clipboard(Context context) {
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void pageSourceShowsTheTypedAddressesResponse() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            web.page("/page.html", "<html><body>你好</body></html>");
            WyhyActivity wyhy = Tools.open(main, "网页获源", WyhyActivity.class);
            wyhy.findViewById(R.id.fab).performClick();
            assertEquals("请输入网址", wyhy.inputLayout.getError());

            wyhy.urlInput.setText("http://example.com/page.html");
            assertFalse(wyhy.inputLayout.isErrorEnabled());
            wyhy.findViewById(R.id.fab).performClick();
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
            assertEquals("GET http://example.com/page.html", web.requests.get(0));
            assertEquals("<html><body>你好</body></html>", wyhy.responseText.getText().toString());

            wyhy.webCard.performClick();
            Intent browser = shadowOf(wyhy).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("https://app.xiaomi.com/details?id=top.webcat.editor", browser.getStringExtra("url"));
        }
    }

    @Test
    public void browserLoadsItsUrlCopiesItAndAsksBeforeADownload() {
        String url = "http://example.com/";
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(main, BrowserActivity.class).putExtra("url", url)).setup().get();
        WebView webView = browser.webManager.c.l;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        browser.chromeClient.onReceivedTitle(webView, "Example Domain");
        assertEquals("Example Domain", browser.toolbar.getTitle().toString());

        shadowOf(browser).clickMenuItem(1);
        assertEquals(url, clipboard(browser));

        String file = "http://example.com/files/report.pdf";
        shadowOf(webView).getDownloadListener().onDownloadStart(file, "", null, "application/pdf", 10);
        AlertDialog prompt = latest();
        assertEquals(file, ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(file, clipboard(browser));

        shadowOf(webView).getDownloadListener().onDownloadStart(file, "", null, "application/pdf", 10);
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().endsWith("/report.pdf"));

        // no page to go back to: back closes the browser
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void voiceChangerBindsAQqNumberAndItsTutorialCloses() {
        VoiceActivity voice = Tools.open(main, "QQ变音", VoiceActivity.class);
        assertEquals("未绑定QQ", voice.qqStatusText.getText().toString());

        voice.bindQqButton.performClick();
        AlertDialog bind = latest();
        bind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入QQ号", ((TextInputLayout) bind.findViewById(R.id.textInputLayout)).getError());
        ((TextView) bind.findViewById(R.id.editText)).setText("10001");
        bind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(bind.isShowing());
        assertEquals("10001", voice.qqStatusText.getText().toString());
        assertEquals("切换QQ", voice.bindQqButton.getText().toString());

        voice.tutorialButton.performClick();
        AlertDialog tutorial = latest();
        assertTrue(tutorial.isShowing());
        tutorial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(tutorial.isShowing());
    }

    @Test
    public void importingCopiesEveryPickedClipAndAPickWithNoDataNone() throws Exception {
        File a = new File(main.getCacheDir(), "a.amr");
        File b = new File(main.getCacheDir(), "b.amr");
        Files.write(a.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), "b".getBytes(StandardCharsets.UTF_8));
        VoiceActivity voice = Tools.open(main, "QQ变音", VoiceActivity.class);
        voice.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals("共0条音频", voice.countText.getText().toString());
        ClipData both = ClipData.newRawUri("", Uri.fromFile(a));
        both.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent picked = new Intent();
        picked.setClipData(both);
        voice.onActivityResult(101, Activity.RESULT_OK, picked);
        assertEquals("共2条音频", voice.countText.getText().toString());
    }

    @Test
    public void belowAndroid11ACopyWithNoRecordingTodayCopiesNothing() {
        VoiceActivity voice = Tools.open(main, "QQ变音", VoiceActivity.class);
        HashMap<String, Object> clip = new HashMap<>();
        clip.put("name", new File(main.getCacheDir(), "猫叫.amr").getPath());
        ArrayList<HashMap<String, Object>> clips = new ArrayList<>();
        clips.add(clip);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            new QqPttCopyClickListener(voice.new VoiceAdapter(clips), 0).onClick(voice.countText);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void theFloatingWindowPutsTheChosenClipInPlaceOfTodaysQqRecording() throws Exception {
        AppOpsManager appOps = (AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        File clip = new File(FileUtil.getAppExternalStorageDir() + "/QQ语音/猫叫.amr");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "meow".getBytes(StandardCharsets.UTF_8));
        Date now = new Date();
        File recording = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mobileqq/Tencent/MobileQQ/10001/ptt/"
                + new SimpleDateFormat("yyyyMM").format(now) + "/" + Integer.parseInt(new SimpleDateFormat("dd").format(now)) + "/rec.amr");
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        RuntimeEnvironment.getApplication().getSharedPreferences("qq", 0).edit().putString("qq", "10001").commit();

        VoiceActivity voice = Tools.open(main, "QQ变音", VoiceActivity.class);
        assertEquals("共1条音频", voice.countText.getText().toString());
        assertEquals("已获取悬浮窗权限", voice.overlayStatusText.getText().toString());
        voice.findViewById(R.id.fab).performClick();
        WindowManager windows = (WindowManager) voice.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shown = org.robolectric.shadow.api.Shadow.extract(windows);
        View window = shown.getViews().get(shown.getViews().size() - 1);
        RecyclerView list = window.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("猫叫.amr", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        list.getChildAt(0).findViewById(R.id.card1).performClick();
        for (int i = 0; i < 100 && !new String(Files.readAllBytes(recording.toPath()), StandardCharsets.UTF_8).equals("meow"); i++) {
            Thread.sleep(20);
        }
        assertArrayEquals("meow".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(recording.toPath()));

        window.findViewById(R.id.shut).performClick();
        assertFalse(shown.getViews().contains(window));
        assertFalse(voice.flag);
    }
}
