/*
 * Implements j.g.b for the update row of MainActivity, holding that row's button and progress bar.
 * a() turns the row into an install button and opens the installer on the fixed APK path; b()
 * leaves the row as it is. The APK URI is built per Android version: a FileProvider content URI
 * from Android 7.0 on, a plain file URI before it.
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
import com.ralverel.tool.utils.FileUtil;

import java.io.File;

/**
 * 下载成功事件
 */
public class UpdateDownloadListener implements j.g.b {
    public final MainActivity activity;
    public final Button button;
    public final ProgressBar progressBar;

    public UpdateDownloadListener(MainActivity activity, Button button, ProgressBar progressBar) {
        this.activity = activity;
        this.button = button;
        this.progressBar = progressBar;
    }

    /**
     * Switches the button to "安装" and opens the APK at the app storage dir plus "/二次元工具箱.apk" with
     * the package installer. Failures are swallowed.
     */
    @Override
    public void a() {
        // The text changes before the install attempt, so the button reads 安装 even if opening the
        // installer fails below.
        button.setText("安装");
        // GONE also removes the bar's space from the layout, unlike INVISIBLE.
        progressBar.setVisibility(View.GONE);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 在Android 7.0之后，不能通过 file 向外传递文件,得使用FileProvider共享
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The read grant lets the installer open the content URI built below; without it
                // the receiving app could not read the file.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority, package name plus ".provider", must match a FileProvider declared
                // in the manifest, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity
                        .getPackageName() + ".provider", new File(FileUtil.getAppExternalStorageDir().concat(
                        "/二次元工具箱.apk")));
                // Both branches name the same APK path and MIME type; only the URI scheme differs,
                // content here and file in the other branch.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(FileUtil.getAppExternalStorageDir().concat("/二次元工具箱.apk"))), "application/vnd.android.package-archive");
                // setFlags replaces the flags, so this branch carries only NEW_TASK and the other
                // branch only the read grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            //跳转
            activity.startActivity(intent);
        }catch (Exception e){
        }
    }

    /**
     * Errors are ignored; the progress bar and the button keep their current state.
     */
    @Override
    public void b(j.g.a error) {

    }
}
