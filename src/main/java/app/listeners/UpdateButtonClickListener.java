/*
 * Drives a two-stage update button whose label acts as its state. With the download label, a click
 * fetches the package from config.update_url into the app's external storage folder and wires
 * callbacks that update the button and progress bar. With the install label, a click opens the
 * downloaded APK in the system package installer. Both stages use the same file name, so the
 * installer opens the file the download wrote. Nothing happens unless the permission check passes.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.entity.ConfigEntity;
import com.ralverel.tool.utils.CustomToask;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.utils.PermissionUtils;

import java.io.File;

public final class UpdateButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Button button;
    public final ProgressBar progressBar;
    public final ConfigEntity config;

    public UpdateButtonClickListener(MainActivity activity, Button button, ProgressBar progressBar, ConfigEntity config) {
        this.activity = activity;
        this.button = button;
        this.progressBar = progressBar;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Button button = this.button;
        ProgressBar progressBar = this.progressBar;
        ConfigEntity config = this.config;
        // The permission helper's result gates both branches; when it returns false the click is
        // ignored.
        if (PermissionUtils.requestneedPermission(activity)) {
            // Only an exact match with the fixed download label starts a download. The label is
            // replaced right away, so another tap cannot start a duplicate download.
            if (button.getText().toString()
                    .equals("\u3010\ud835\udde4\u7fa41234567\u4e0b\u8f7d\u7834\u89e3\u65b0\u7248\u3011")) {
                button.setText("\u8bf7\u7a0d\u7b49");
                progressBar.setVisibility(View.VISIBLE);
                String updateUrl = config.update_url;
                // The directory gets a trailing slash because the file name is passed separately.
                String dir = FileUtil.getAppExternalStorageDir().concat("/");
                j.g.n.d requestBuilder = new j.g.n.d(updateUrl, dir, "\u4e8c\u6b21\u5143\u5de5\u5177\u7bb1.apk");
                j.g.n.a request = new j.g.n.a(requestBuilder);
                request.m = new MainNoopCallback(activity);
                request.n = new MainNoopPauseListener(activity);
                // The progress updater and the download listener get the same button and progress
                // bar as this listener.
                request.k = new DownloadProgressUpdater(activity, button, progressBar);
                request.d(new UpdateDownloadListener(activity, button, progressBar));
            }
            // Install the downloaded package
            if (button.getText().toString().equals("\u5b89\u88c5")) {
                // This check runs on the same click after the download check. The label was just
                // replaced with different text, so one tap never both downloads and installs.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                                new File(FileUtil.getAppExternalStorageDir()
                                .concat("/\u4e8c\u6b21\u5143\u5de5\u5177\u7bb1.apk"))),
                                "application/vnd.android.package-archive");
                    } else {
                        // Below N a plain file Uri is allowed; setFlags replaces any flags,
                        // leaving only NEW_TASK on this path.
                        intent.setDataAndType(Uri.fromFile(new File(FileUtil.getAppExternalStorageDir()
                                .concat("/\u4e8c\u6b21\u5143\u5de5\u5177\u7bb1.apk"))),
                                "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    CustomToask.showToast("安装失败");
                }
            }
        }
    }
}
