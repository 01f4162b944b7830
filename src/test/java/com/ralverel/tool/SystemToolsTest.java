/*
 * Drives each system tool from the main screen under Robolectric and checks what a user would see:
 * dialogs, the alert banner, the clipboard, started intents, and the shell command left in
 * AppUtils2.command or AppUtils2.commands. Every test begins with openMain, which clears those
 * static command fields and builds a fresh MainActivity. A test then opens a tool by name with
 * open, starts any activity it asked for with started, and drives dialogs with chooseItem and
 * clickPositive. Each of these idles the main looper so that posted work has run before the
 * assertions. Outcomes that depend on root go through assertRootCommand, which accepts either the
 * recorded command or the no-root banner.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.utils.ShellUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import app.net.AppUtils2;

/**
 * The system tools, each opened from the home grid's name. The root tools run their command through su where
 * it works (this machine) and show the no-root alert where it doesn't (CI): the checks accept either outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemToolsTest {

    /**
     * The fresh main screen from openMain. Every tool is opened from it, and assertRootCommand
     * reads the no-root banner from its window.
     */
    private MainActivity main;

    /**
     * Runs before each test and stops it unless the shell check returns nonzero, which is read as
     * none of dumpsys, wm or settings being found. A tool's command run through su therefore
     * cannot reach a real Android shell.
     */
    @Before
    public void openMain() {
        // the Android commands these tools run must fail here, wherever su works: never change the host
        assertTrue("an Android command exists on this host", ShellUtils.execCommand("command -v dumpsys || command -v wm || command -v settings", true) != 0);
        // These fields are static, so they outlive a test within the same JVM. Clearing them keeps
        // an earlier test's command from satisfying this test's assertion.
        AppUtils2.command = null;
        AppUtils2.commands.clear();
        main = Tools.main();
    }

    /**
     * Opens a tool by name, as the home grid does, then idles so that dialogs or activity starts
     * posted by openName exist before the test looks for them.
     */
    private void open(String name) {
        AppUtils2.openName(main, name);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tools.next fails unless the last intent main started names this class. The idle lets work
     * that the new screen posted during setup run.
     */
    private <T extends Activity> T started(Class<T> type) {
        T activity = Tools.next(main, type);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The alert banner's title and text, or null when none shows. */
    private static String banner(Activity activity) {
        // The banner is found by its view tag anywhere under the decor view. Its direct children
        // are cast to TextView, so it must hold only text views, the title first.
        ViewGroup banner = activity.getWindow().getDecorView().findViewWithTag("alerter");
        if (banner == null) {
            return null;
        }
        // Each child's text gets a trailing newline and trim drops the last one. A banner with
        // title A and text B therefore reads as "A\nB", the form the assertions compare against.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < banner.getChildCount(); i++) {
            text.append(((TextView) banner.getChildAt(i)).getText()).append('\n');
        }
        return text.toString().trim();
    }

    /** With root the command was run; without, the alert says so. */
    private void assertRootCommand(String command, String lastRun) {
        // The root check decides which outcome is expected, so the same test passes on a host
        // where su works and on one where it does not.
        if (ShellUtils.checkRootPermission()) {
            assertEquals(command, lastRun);
        } else {
            // Without root only the banner's prefix on main's window is checked, so the rest of
            // the message may vary.
            assertTrue(banner(main).startsWith("无Root权限"));
        }
    }

    private static String clipboard(Context context) {
        // Takes the text of the first item in the primary clip, so the test must have copied
        // something before calling this.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void chooseItem(AlertDialog dialog, int position) {
        // With a null view, performItemClick runs the list's item click listener for that
        // position, as tapping the row would; the position doubles as the id.
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AlertDialog's own buttons hand their click to the listener through the main looper. */
    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a package with the package manager shadow. The label is its non-localized label,
     * and apkPath, as sourceDir, is the location the extract and share tests expect to be used.
     */
    private PackageInfo install(String packageName, String label, String apkPath) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apkPath;
        shadowOf(main.getPackageManager()).installPackage(info);
        return info;
    }

    /** Opens 应用管理 and the options of the app with this package name. */
    private AppActivity openAppOptions(String packageName) {
        open("应用管理");
        AppActivity apps = started(AppActivity.class);
        int row = 0;
        // A linear search through the activity's app list. If the package is absent the index runs
        // past the end and get throws, so install must come first.
        while (!apps.apps.get(row).getAppPackageName().equals(packageName)) {
            row++;
        }
        RecyclerView list = apps.recyclerView;
        // Scrolling and idling lay the row out, so findViewHolderForAdapterPosition returns a
        // holder rather than null for a row that was off screen.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap opens the app's options dialog. The tests read its items as 0 copy package name,
        // 1 extract APK, 2 share, 3 app details.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return apps;
    }

    @Test
    public void appManagerExtractsTheTappedAppsApk() throws IOException {
        // A real file with known bytes, so the extracted copy can be compared byte for byte.
        File apk = File.createTempFile("base", ".apk");
        Files.write(apk.toPath(), "APK".getBytes());
        install("com.example.demo", "演示应用", apk.getPath());
        // Running AsyncTask work on the calling thread makes the extraction finish inside
        // chooseItem, so the file and the banner can be checked straight away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppActivity apps = openAppOptions("com.example.demo");
        chooseItem((AlertDialog) ShadowDialog.getLatestDialog(), 1);

        // Expected under the external files folder, in 提取安装包, named by the app's label plus .apk.
        File copy = new File(apps.getExternalFilesDir(null), "提取安装包/演示应用.apk");
        assertEquals("APK", new String(Files.readAllBytes(copy.toPath())));
        assertEquals("提取成功\n已保存到：" + copy.getPath(), banner(apps));
        // The loading dialog must not still be showing once the copy is done.
        assertFalse(AppUtils2.loadingDialog.isShowing());
    }

    @Test
    public void anUnreadableApkIsReportedNotExtracted() {
        // A sourceDir that does not exist makes reading the APK fail.
        install("com.example.gone", "已删除", "/nonexistent/base.apk");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppActivity apps = openAppOptions("com.example.gone");
        chooseItem((AlertDialog) ShadowDialog.getLatestDialog(), 1);

        assertEquals("提取失败\n无法读取该软件的安装包", banner(apps));
        // On failure no copy may be left behind under the label's name.
        assertFalse(new File(apps.getExternalFilesDir(null), "提取安装包/已删除.apk").exists());
    }

    @Test
    public void theOtherAppOptionsActOnTheTappedApp() throws IOException {
        File apk = File.createTempFile("base", ".apk");
        // An empty file: for sharing only its path matters.
        install("com.example.demo", "演示应用", apk.getPath());
        AppActivity apps = openAppOptions("com.example.demo");
        chooseItem((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        assertEquals("com.example.demo", clipboard(apps));

        // selectedPosition is the row whose options were last opened. Tapping it again brings up a
        // fresh options dialog for the next choice.
        apps.recyclerView.findViewHolderForAdapterPosition(apps.selectedPosition).itemView.performClick();
        chooseItem((AlertDialog) ShadowDialog.getLatestDialog(), 2);
        Intent share = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is com.anime.toolbox.apkextract and the path is root followed by the APK's
        // canonical path. Comparing canonically keeps a temp folder reached through a symlink from
        // breaking the match.
        assertEquals("content://com.anime.toolbox.apkextract/root" + apk.getCanonicalPath(), uri.toString());

        apps.recyclerView.findViewHolderForAdapterPosition(apps.selectedPosition).itemView.performClick();
        chooseItem((AlertDialog) ShadowDialog.getLatestDialog(), 3);
        Intent details = shadowOf(apps).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // Details are asked for through a package: URI naming the tapped app.
        assertEquals("package:com.example.demo", details.getDataString());
    }

    @Test
    public void wifiListStartsEmptyAndCopiesAHandedNetworksPassword() {
        open("WIFI密码查看");
        WifiActivity wifi = started(WifiActivity.class);
        // Nothing is read into the list here, so it opens with zero rows.
        assertEquals(0, wifi.adapter.getItemCount());

        // Entries are maps keyed name and pass. One is added by hand and the adapter notified, and
        // the idle lays out its row.
        HashMap<String, Object> network = new HashMap<>();
        network.put("name", "家里的WiFi");
        network.put("pass", "12345678");
        wifi.entries.add(network);
        wifi.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        wifi.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 1 of the network's dialog copies its password.
        chooseItem((AlertDialog) ShadowDialog.getLatestDialog(), 1);

        assertEquals("12345678", clipboard(wifi));
        assertEquals("复制成功\n已将密码复制到剪切板", banner(wifi));
    }

    @Test
    public void emptyFolderCleanupOpensWithItsButtonThatDoesNothingYet() {
        open("空文件夹清理");
        LajiActivity laji = started(LajiActivity.class);
        // Cleared so that a dialog left over from opening the screen is not taken for one shown by
        // the button.
        ShadowDialog.reset();
        // performClick returns true only when a click listener is attached, so the button is wired
        // even though no dialog and no activity follow.
        assertTrue(laji.settingsHolder.cleanButton.performClick());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(laji).getNextStartedActivity());
    }

    @Test
    public void batteryLevelNeedsAValueThenSetsIt() {
        open("电量伪装");
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        TextInputLayout layout = sheet.findViewById(R.id.battery_level_layout);
        sheet.findViewById(R.id.battery_set).performClick();
        // An empty value keeps the sheet open and sets the error on the layout.
        assertEquals("请输入电量值", layout.getError().toString());
        assertTrue(sheet.isShowing());

        ((TextInputEditText) sheet.findViewById(R.id.battery_level)).setText("50");
        // Typing clears the error by itself, before any further tap.
        assertFalse(layout.isErrorEnabled());
        sheet.findViewById(R.id.battery_set).performClick();
        assertFalse(sheet.isShowing());
        // The typed value is placed in single quotes in the command.
        assertRootCommand("dumpsys battery set level '50'", AppUtils2.command);
    }

    @Test
    public void batteryResetRestoresTheRealLevel() {
        open("电量伪装");
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.battery_reset).performClick();
        assertFalse(sheet.isShowing());
        // Reset sends a fixed command with no value and closes the sheet.
        assertRootCommand("dumpsys battery reset", AppUtils2.command);
    }

    @Test
    public void dpiSetsTheChosenDensity() {
        // 确定 alone keeps the screen's density (160 here, which the list lacks)
        open("DPI修改");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        clickPositive(dialog);
        // Expects the screen's own density in the command.
        assertRootCommand("wm density 160", AppUtils2.command);

        open("DPI修改");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 5 of the density list is expected to give 440.
        chooseItem(dialog, 5);
        clickPositive(dialog);
        assertFalse(dialog.isShowing());
        assertRootCommand("wm density 440", AppUtils2.command);
    }

    @Test
    public void barsDialogHasAChoiceBeforeAnyTap() {
        open("隐藏状态栏/导航栏");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no tap the positive button uses the preselected first choice, the status-bar one.
        clickPositive(dialog);
        assertRootCommand("settings put global policy_control immersive.status=*", AppUtils2.command);

        open("隐藏状态栏/导航栏");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 is expected to set the policy to null.
        chooseItem(dialog, 3);
        clickPositive(dialog);
        assertRootCommand("settings put global policy_control null", AppUtils2.command);
    }

    @Test
    public void animationScalesNeedAllThreeValues() {
        open("动画速度调控");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) dialog.findViewById(R.id.window_scale)).setText("0.5");
        // Only the window field is filled. The error lands on the transition field, not on the
        // filled window field, and the dialog stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("输入不能为空", ((TextInputLayout) dialog.findViewById(R.id.transition_scale_layout)).getError());
        assertNull(((TextInputLayout) dialog.findViewById(R.id.window_scale_layout)).getError());
        assertTrue(dialog.isShowing());

        ((TextInputEditText) dialog.findViewById(R.id.transition_scale)).setText("0.75");
        ((TextInputEditText) dialog.findViewById(R.id.animator_scale)).setText("1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Each scale is its own command, so the list is joined with newlines, and an empty list
        // becomes null for the no-root branch. The expected order is animator, transition, window.
        String last = AppUtils2.commands.isEmpty() ? null : String.join("\n", AppUtils2.commands);
        assertRootCommand("settings put global animator_duration_scale '1'\n"
                + "settings put global transition_animation_scale '0.75'\n"
                + "settings put global window_animation_scale '0.5'", last);
    }

    @Test
    public void fontSizeIsWrittenWhenTheSliderIsLetGo() {
        open("系统字体大小");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Slider slider = dialog.findViewById(R.id.font_scale);
        // The slider opens at 1.0.
        assertEquals(1.0f, slider.getValue(), 0.001f);
        // A down and an up at the slider's last pixel, on its vertical middle, act as a tap at the
        // right end. That moves the value to 2.0, and the value is expected to be written on
        // release.
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));

        assertEquals(2.0f, slider.getValue(), 0.001f);
        // Read back with a default of 0, so 2.0 can only come from the tool having written it.
        assertEquals(2.0f, Settings.System.getFloat(main.getContentResolver(), Settings.System.FONT_SCALE, 0f), 0.001f);
    }

    @Test
    public void fontSizeWithoutWriteSettingsAsksForIt() {
        // MODE_ERRORED for OP_WRITE_SETTINGS on this app's uid takes away its write-settings
        // access.
        shadowOf((AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Cleared so that only a dialog from this open would count.
        ShadowDialog.reset();
        open("系统字体大小");
        // No font dialog shows; instead the write-settings screen for this package is started.
        assertNull(ShadowDialog.getLatestDialog());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }
}
