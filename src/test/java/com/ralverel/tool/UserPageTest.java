package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.anime.toolbox.R;
import com.ralverel.tool.activity.PrivaryActivity;
import com.ralverel.tool.fragment.UserFragment;
import com.ralverel.tool.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The user page, MainActivity's third tab: update check and download, update log, the QQ card and links.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    private static final String LABEL = "\u3010\ud835\udde4\u7fa41234567\u4e0b\u8f7d\u7834\u89e3\u65b0\u7248\u3011";
    private MainActivity main;
    private UserFragment page;

    @Before
    public void openUserPage() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        main = Tools.main();
        tap(main.findViewById(R.id.tab3));
        assertEquals(2, main.viewPager.getCurrentItem());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                page = (UserFragment) fragment;
            }
        }
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog showUpdateForVersion2(String url) {
        page.config.version_code = 2;
        main.config.update_url = url;
        main.config.update_content = "修复了一些问题";
        tap(main.findViewById(R.id.check_update));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theNewestVersionIsSaidToBeNewest() {
        tap(main.findViewById(R.id.check_update));
        assertEquals("您已经是最新版本啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionDownloadsAndInstalls() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (LocalWeb ignored = new LocalWeb().page("/app.apk", "new apk")) {
            AlertDialog dialog = showUpdateForVersion2("http://example.com/app.apk");
            assertTrue(dialog.isShowing());
            assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
            Button button = dialog.findViewById(R.id.update_button);
            assertEquals(LABEL, button.getText().toString());

            button.performClick();
            assertEquals("请稍等", button.getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_progress).getVisibility());
            Tools.waitFor(() -> "安装".contentEquals(button.getText()));
            File apk = new File(FileUtil.getAppExternalStorageDir(), "二次元工具箱.apk");
            assertEquals("new apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            assertEquals(View.GONE, dialog.findViewById(R.id.update_progress).getVisibility());
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.anime.toolbox.provider/app/%E4%BA%8C%E6%AC%A1%E5%85%83%E5%B7%A5%E5%85%B7%E7%AE%B1.apk",
                    install.getDataString());

            // 退出 leaves the app
            tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void withoutTheCameraGrantTheUpdateAsksForItFirst() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        AlertDialog update = showUpdateForVersion2("http://127.0.0.1:9/app.apk");
        Button button = update.findViewById(R.id.update_button);
        tap(button);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask != update && ask.isShowing());
        assertEquals(LABEL, button.getText().toString());
        assertFalse(new File(FileUtil.getAppExternalStorageDir(), "二次元工具箱.apk").exists());
    }

    @Test
    public void theUpdateLogShowsTheServersText() throws Exception {
        try (LocalWeb ignored = new LocalWeb().page("/api/config/update.txt", "2.0 新增夜间模式")) {
            tap(main.findViewById(R.id.update_log));
            Tools.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog log = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("2.0 新增夜间模式", ((TextView) log.findViewById(android.R.id.message)).getText().toString());
            tap(log.getButton(AlertDialog.BUTTON_NEGATIVE));
            assertFalse(log.isShowing());
        }
    }

    @Test
    public void theQqCardAsksTheNameApiForTheKeptNumber() throws Exception {
        com.ralverel.tool.utils.SPUtils.put("qq", "10001");
        try (LocalWeb web = new LocalWeb().page("/qqname/", "{\"name\":\"小明\",\"imgurl\":\"https://q.example/a.png\"}")) {
            MainActivity again = Tools.main();
            TextView nick = again.findViewById(R.id.qq_nick);
            Tools.waitFor(() -> "示例昵称".contentEquals(nick.getText()));
            assertTrue(web.requests.contains("GET https://tenapi.cn/qqname/?qq=10001"));
        }
        // without a group key in the config the group row is hidden
        assertEquals(View.GONE, main.findViewById(R.id.qq_group).getVisibility());
    }

    @Test
    public void theLinksOpenTheirScreens() {
        tap(main.findViewById(R.id.personal_privacy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivaryActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("show_type", 0));
        tap(main.findViewById(R.id.agreement));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("show_type", 0));
        tap(main.findViewById(R.id.feedback));
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("https://feedback.example/survey", feedback.getStringExtra("url"));
        // the drawer's survey
        tap(main.findViewById(R.id.nav_survey));
        assertEquals("https://wj.qq.com/s2/8719219/d497/", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }
}
