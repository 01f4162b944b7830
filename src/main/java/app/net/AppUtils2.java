package app.net;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.BizhiActivity;
import com.ralverel.tool.BqbActivity;
import com.ralverel.tool.DayNewsActivity;
import com.ralverel.tool.KstjActivity;
import com.ralverel.tool.TxdqActivity;
import com.ralverel.tool.WytpActivity;
import com.ralverel.tool.WzbzActivity;
import com.ralverel.tool.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's shared helpers: opening a tool by its home-grid name, copying a name, tab styling, text
 * cutting, the one loading dialog and the request gate, saving a bitmap, the download sheet, and the
 * values that dialogs hand on to their buttons.
 */
public class AppUtils2 {

    /** The one loading dialog: showLoading puts it up, the request callbacks dismiss it. */
    public static Dialog loadingDialog;
    /** The entry last chosen in a single-choice dialog; that dialog's buttons read it. */
    public static String selectedValue;
    /** The shell command about to be run. */
    public static String command;
    /** Shell commands to be run together. */
    public static List<String> commands = new ArrayList<>();
    /** Where the last picture was saved. */
    public static String savedPath;
    /** The last JSON answer read into a map. */
    public static HashMap<String, Object> shortUrlResult;

    /**
     * Opens the tool that the home grid shows under this name; a name with no tool opens nothing.
     */
    public static void openName(Activity activity, String name) {
        switch (name) {
            // text and encoding tools
            // daily and fun tools
            // local image tools
            // online image tools
            case "壁纸大全":
                activity.startActivity(new Intent(activity, BizhiActivity.class));
                break;
            case "头像大全":
                activity.startActivity(new Intent(activity, TxdqActivity.class));
                break;
            case "王者荣耀图集":
                activity.startActivity(new Intent(activity, WzbzActivity.class));
                break;
            case "网页图片提取":
                activity.startActivity(new Intent(activity, WytpActivity.class));
                break;
            case "快手图集下载":
                activity.startActivity(new Intent(activity, KstjActivity.class));
                break;
            case "表情包搜索":
                activity.startActivity(new Intent(activity, BqbActivity.class));
                break;
            case "每日60秒早报":
                activity.startActivity(new Intent(activity, DayNewsActivity.class));
                break;
            case "提取手机壁纸": {
                // reading the wallpaper file and writing the copy need storage access
                new j.n.a.g_2(activity).c(Manifest.permission.MANAGE_EXTERNAL_STORAGE).d(new PermissionDeniedListener(activity));
                String[] wallpapers = {"桌面壁纸", "锁屏壁纸"};
                selectedValue = wallpapers[0];
                new AlertDialog.Builder(activity).setTitle("提取手机壁纸")
                        .setSingleChoiceItems(wallpapers, 0, new ItemSelectListener(wallpapers))
                        .setPositiveButton("确定", new WallpaperSaveListener(activity))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            // online text and web tools
            // system tools
            default:
                break;
        }
    }

    /** Copies a tool's name to the clipboard. */
    public static void copyName(Context context, String name) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("name", name));
        Toast.makeText(context, "已复制：" + name, Toast.LENGTH_SHORT).show();
    }

    /** Puts the text on the clipboard under the label. */
    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Gives a view a filled background with rounded corners (radii in dp: top left, top right, bottom right,
     * bottom left) that ripples when touched.
     */
    public static void styleTab(Context context, View view, int fillColor, int rippleColor,
                                int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setCornerRadii(new float[]{topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
                bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null));
    }

    /**
     * The text after the first open marker up to the next close marker; "" when the text is null or
     * either marker is missing, so a page that changed gives empty fields instead of an exception.
     */
    public static String substringBetween(String text, String open, String close) {
        if (text == null) {
            return "";
        }
        int start = text.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = text.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return text.substring(start, end);
    }

    /**
     * The request gate: true (skip the request) while the loading dialog of an earlier request is
     * still up. A screen that loads without the dialog is never held back, so each page's first
     * load goes out.
     */
    public static boolean isFastClick() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /** Puts up the loading dialog over this screen, in place of one still showing. */
    public static void showLoading(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    /** Shows a result in a dialog whose button copies it. */
    public static void showResult(final Activity activity, String title, final String text) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyText(activity, "result", text);
                        Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    /**
     * Saves the bitmap as a PNG named fileName in subDir of the app's storage folder; the file's
     * path, or null when there is no bitmap or it can't be written.
     */
    public static String saveBitmap(Activity activity, Bitmap bitmap, String subDir, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(FileUtil.getAppExternalStorageDir(activity) + subDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Offers the file at url for download in a sheet: the name can be changed, the button fetches
     * it into subDir of the app's storage folder and shows the progress.
     */
    public static void download(Context context, String url, String subDir, String fileName) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        dialog.setContentView(view);
        TextInputLayout nameLayout = view.findViewById(R.id.download_name_layout);
        TextInputEditText nameInput = view.findViewById(R.id.download_name);
        Button button = view.findViewById(R.id.download_button);
        ProgressBar progressBar = view.findViewById(R.id.download_progress);
        nameInput.setText(fileName);
        button.setOnClickListener(new DownloadClickListener(nameInput, nameLayout, button, progressBar, subDir, url,
                dialog, context));
        dialog.show();
    }
}
