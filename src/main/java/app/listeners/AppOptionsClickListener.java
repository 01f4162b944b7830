/*
 * Opens an options dialog for one row of the app list adapter, titled with that app's name and
 * offering four actions: copy its package name to the clipboard, start the activity's
 * ExtractApkTask, send its APK file to another app, or open the system app-details settings page.
 * The row's position is written to the activity's selectedPosition before the dialog is built.
 * Each row gets its own listener holding the adapter and the position. Every action looks the app
 * up again in owner.apps by that position at the moment it is chosen.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ralverel.tool.AppActivity;

import java.io.File;
import java.util.Objects;

public class AppOptionsClickListener implements View.OnClickListener {

    public final AppActivity.AppListAdapter owner;
    /**
     * Index into owner.apps for the row that was bound. The list must still hold an entry at this
     * index when a dialog action runs, because that is when the entry is read.
     */
    public final int position;

    public AppOptionsClickListener(AppActivity.AppListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is stored as soon as the row is tapped, so it names the last row tapped even if the
        // dialog is then cancelled.
        owner.activity.selectedPosition = position;
        // 创建对话框构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        // 设置对话框标题
        builder.setTitle(owner.apps.get(position).getAppName());

        // 定义选项数组
        final String[] items = {"复制包名", "提取安装包", "分享Apk", "软件详情"};

        // 设置选项列表
        builder.setItems(items, new DialogInterface.OnClickListener() {
            // Each choice is matched by comparing items[which] with a label string. Renaming an
            // entry in the items array therefore also needs the matching equals check changed.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 处理复制包名选项
                if (items[which].equals("复制包名")) {
                    // 获取应用上下文
                    Activity activity = owner.activity;
                    activity.getApplicationContext();
                    // 获取剪贴板管理服务
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 定义剪贴板内容
                    ClipData clip = ClipData.newPlainText("clipboard", owner.apps.get(position).getAppPackageName());
                    // 将内容设置到剪贴板
                    clipboard.setPrimaryClip(clip);
                    j.y.a.g_2 message = j.y.a.g_2.a(owner.activity);
                    message.d("复制成功");
                    message.c("已将软件包名" + "复制到剪切板");
                    message.b(0xff4caf50);
                    message.e();
                }
                // 处理提取安装包选项
                if (items[which].equals("提取安装包")) {
                    // ExtractApkTask is an inner class of the activity, hence the
                    // owner.activity.new qualifier. No arguments are passed to execute().
                    owner.activity.new ExtractApkTask().execute();
                }
                // 处理分享Apk选项
                if (items[which].equals("分享Apk")) {
                    Activity activity = owner.activity;
                    File temp_file = new File(owner.apps.get(position).getApkPath());
                    Objects.requireNonNull(activity);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The wildcard MIME type lets any app that handles ACTION_SEND for arbitrary
                    // types receive the file.
                    shareIntent.setType("*/*");
                    Uri shareFileUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareFileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".apkextract", temp_file);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        shareFileUri = Uri.fromFile(temp_file);
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                    activity.startActivity(shareIntent);
                }
                // 处理软件详情选项
                if (items[which].equals("软件详情")) {
                    Intent localIntent = new Intent();
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The settings screen takes a package: URI built from the package name, for
                    // example package:com.example.app.
                    Uri uri = Uri.fromParts("package", owner.apps.get(position).getAppPackageName(), null);
                    localIntent.setData(uri);
                    owner.activity.startActivity(localIntent);
                }
            }
        });

        // 设置取消按钮
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // 显示对话框
        Dialog dialog = builder.create();
        // requestWindowFeature only works before the window content is set, so it has to run
        // before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width is changed after show(). Dividing before multiplying floors the result, e.g. a
        // 1082 px wide screen gives 1082/5 = 216, and 216*4 = 864 px.
        dialog.show();

        // 获取对话框窗口属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 设置宽度为屏幕宽度的80%
        params.width = (owner.activity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
        // 设置高度为包装内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置到对话框窗口
        dialog.getWindow().setAttributes(params);
    }
}
