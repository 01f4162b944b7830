/*
 * The static fields carry values between a dialog and its buttons: a single-choice list's listener
 * writes selectedValue on a tap and the positive button's listener reads it, so openName always
 * seeds it with the shown default before each such dialog. loadingDialog ties showLoading,
 * isFastClick and the request callbacks together: one call shows it, the gate tests it, the
 * callbacks close it. openName is the hub that maps each home-grid label either to an activity
 * start or to a dialog whose listener classes do the work.
 */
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
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.AppActivity;
import com.ralverel.tool.LajiActivity;
import com.ralverel.tool.WifiActivity;
import com.ralverel.tool.DayActivity;
import com.ralverel.tool.GscActivity;
import com.ralverel.tool.ZdActivity;
import com.ralverel.tool.ChaiActivity;
import com.ralverel.tool.ClockActivity;
import com.ralverel.tool.KdcActivity;
import com.ralverel.tool.LedActivity;
import com.ralverel.tool.QinActivity;
import com.ralverel.tool.SjywActivity;
import com.ralverel.tool.ZjdActivity;
import com.ralverel.tool.BizhiActivity;
import com.ralverel.tool.BqbActivity;
import com.ralverel.tool.DayNewsActivity;
import com.ralverel.tool.KstjActivity;
import com.ralverel.tool.TxdqActivity;
import com.ralverel.tool.WytpActivity;
import com.ralverel.tool.WzbzActivity;
import com.ralverel.tool.Base64Activity;
import com.ralverel.tool.BlurActivity;
import com.ralverel.tool.HideActivity;
import com.ralverel.tool.JzzhActivity;
import com.ralverel.tool.LowActivity;
import com.ralverel.tool.MnywActivity;
import com.ralverel.tool.MsdmActivity;
import com.ralverel.tool.NineActivity;
import com.ralverel.tool.Rc4Activity;
import com.ralverel.tool.SxbActivity;
import com.ralverel.tool.TphbActivity;
import com.ralverel.tool.TpqsActivity;
import com.ralverel.tool.TpsmActivity;
import com.ralverel.tool.TpwzActivity;
import com.ralverel.tool.TpxsActivity;
import com.ralverel.tool.TpyjActivity;
import com.ralverel.tool.TpysActivity;
import com.ralverel.tool.TswbActivity;
import com.ralverel.tool.Utf8Activity;
import com.ralverel.tool.VoiceActivity;
import com.ralverel.tool.WyhyActivity;
import com.ralverel.tool.ZpxxActivity;
import com.ralverel.tool.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util.ViewUtils;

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
        // A switch on a String compares with equals, so only the exact label text matches; a null
        // name throws NullPointerException here.
        switch (name) {
            // text and encoding tools
            case "摩斯电码":
                // Plain tools start with an explicit Intent from the calling activity, so each
                // opens on top of it in the same task.
                activity.startActivity(new Intent(activity, MsdmActivity.class));
                break;
            case "Base64加解密":
                activity.startActivity(new Intent(activity, Base64Activity.class));
                break;
            case "RC4加解密":
                activity.startActivity(new Intent(activity, Rc4Activity.class));
                break;
            case "数字转上下标":
                activity.startActivity(new Intent(activity, SxbActivity.class));
                break;
            case "特殊文本生成":
                activity.startActivity(new Intent(activity, TswbActivity.class));
                break;
            case "迷你英文生成":
                activity.startActivity(new Intent(activity, MnywActivity.class));
                break;
            case "UTF-8转码":
                activity.startActivity(new Intent(activity, Utf8Activity.class));
                break;
            case "进制转换":
                activity.startActivity(new Intent(activity, JzzhActivity.class));
                break;
            // daily and fun tools
            case "亲戚称呼计算":
                activity.startActivity(new Intent(activity, QinActivity.class));
                break;
            case "做决定/转盘":
                activity.startActivity(new Intent(activity, ZjdActivity.class));
                break;
            case "拆字":
                activity.startActivity(new Intent(activity, ChaiActivity.class));
                break;
            case "时间屏幕":
                activity.startActivity(new Intent(activity, ClockActivity.class));
                break;
            case "刻度尺":
                activity.startActivity(new Intent(activity, KdcActivity.class));
                break;
            case "LED滚动字幕":
                activity.startActivity(new Intent(activity, LedActivity.class));
                break;
            case "随机一文":
                activity.startActivity(new Intent(activity, SjywActivity.class));
                break;
            case "打字板": {
                // key sounds on or off, then the typing board (MainActivity.intent) for result 103
                String[] voices = {"开启声音", "关闭声音"};
                // The list marks index 0 as checked but its listener writes only on a tap, so the
                // first entry is stored now; otherwise 确定 would read whatever an earlier dialog
                // left in selectedValue.
                selectedValue = voices[0];
                // The choice reaches VoiceToggleListener only through selectedValue;
                // ChoiceSelectListener is given the same array the list shows, so a tapped index
                // refers to that array.
                new AlertDialog.Builder(activity, R.style.Dialog_Alert_App)
                        .setTitle("打字板")
                        .setSingleChoiceItems(voices, 0, new ChoiceSelectListener(voices))
                        .setPositiveButton("确定", new VoiceToggleListener(activity))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case "随机数生成": {
                BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.BottomSheetEdit);
                View view = View.inflate(activity, R.layout.dialog_sjs, null);
                ViewUtils.setupBottomSheet(sheet, view, R.id.design_bottom_sheet, R.drawable.bottomsheet);
                TextInputEditText min = view.findViewById(R.id.sjs_min), max = view.findViewById(R.id.sjs_max);
                TextInputLayout minLayout = view.findViewById(R.id.sjs_min_layout), maxLayout = view.findViewById(R.id.sjs_max_layout);
                // Each watcher is bound to the layout of the field it watches, so the two fields
                // are handled apart.
                min.addTextChangedListener(new InputErrorClearWatcher(minLayout));
                max.addTextChangedListener(new InputErrorClearWatcher(maxLayout));
                // The views themselves, not their current text, are passed, so the listener can
                // read what is typed when the button is pressed.
                view.findViewById(R.id.sjs_button).setOnClickListener(new RandomRangeClickListener(min, minLayout, max, maxLayout,
                        view.findViewById(R.id.sjs_count), view.findViewById(R.id.sjs_flow), activity));
                // show() comes after every watcher and listener is attached, so no input or tap
                // can arrive before they exist.
                sheet.show();
                break;
            }
            // local image tools
            case "照片信息修改":
                activity.startActivity(new Intent(activity, ZpxxActivity.class));
                break;
            case "图片取色":
                activity.startActivity(new Intent(activity, TpqsActivity.class));
                break;
            case "九宫格切图":
                activity.startActivity(new Intent(activity, NineActivity.class));
                break;
            case "隐藏图制作":
                activity.startActivity(new Intent(activity, HideActivity.class));
                break;
            case "图片像素化":
                activity.startActivity(new Intent(activity, TpxsActivity.class));
                break;
            case "图片压缩":
                activity.startActivity(new Intent(activity, TpysActivity.class));
                break;
            case "图片转黑白":
                activity.startActivity(new Intent(activity, TphbActivity.class));
                break;
            case "毛玻璃图片生成":
                activity.startActivity(new Intent(activity, BlurActivity.class));
                break;
            case "LowPoly图片生成":
                activity.startActivity(new Intent(activity, LowActivity.class));
                break;
            case "圆角图片生成":
                activity.startActivity(new Intent(activity, TpyjActivity.class));
                break;
            case "图片转素描图":
                activity.startActivity(new Intent(activity, TpsmActivity.class));
                break;
            case "图片文字化":
                activity.startActivity(new Intent(activity, TpwzActivity.class));
                break;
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
                // This builder uses the default dialog theme, unlike the typing-board dialog,
                // which passes R.style.Dialog_Alert_App.
                new AlertDialog.Builder(activity).setTitle("提取手机壁纸")
                        .setSingleChoiceItems(wallpapers, 0, new ItemSelectListener(wallpapers))
                        .setPositiveButton("确定", new WallpaperSaveListener(activity))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            // online text and web tools
            case "网页获源":
                activity.startActivity(new Intent(activity, WyhyActivity.class));
                break;
            case "QQ变音":
                activity.startActivity(new Intent(activity, VoiceActivity.class));
                break;
            case "历史上的今天":
                activity.startActivity(new Intent(activity, DayActivity.class));
                break;
            case "古诗词查询":
                activity.startActivity(new Intent(activity, GscActivity.class));
                break;
            case "字典查询":
                activity.startActivity(new Intent(activity, ZdActivity.class));
                break;
            case "短网址生成": {
                final String[] services = {"is.gd", "tinyurl.com", "suo.im"};
                // the input dialog reads the choice, which the list writes only on a tap: start on the first
                selectedValue = services[0];
                // ShortenerDpiChoiceListener is also used by the DPI dialog; each instance is
                // given the array of its own list.
                new AlertDialog.Builder(activity)
                        .setTitle("选择短网址服务")
                        .setSingleChoiceItems(services, 0, new ShortenerDpiChoiceListener(services))
                        .setPositiveButton("确定", (choice, which) -> {
                            // The input dialog is built fresh on each 确定, so nothing typed is kept
                            // between uses.
                            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit, null);
                            TextInputLayout layout = view.findViewById(R.id.textInputLayout);
                            TextInputEditText input = view.findViewById(R.id.editText);
                            layout.setHint("请输入网址");
                            input.addTextChangedListener(new InputErrorFadeWatcher(layout));
                            AlertDialog dialog = ViewUtils.createDialog(new AlertDialog.Builder(activity), "生成", null, "取消", null);
                            dialog.setTitle("短网址生成");
                            dialog.setView(view);
                            // The show listener must be set before show() below; set after it,
                            // this first showing would not call it.
                            dialog.setOnShowListener(new ShortenerDialogShowListener(dialog, input, layout, activity));
                            dialog.show();
                            // The width is changed after show(), once the window exists; the
                            // division is integer and runs first, e.g. 1082 / 5 * 4 = 216 * 4 =
                            // 864 pixels.
                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                            params.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
                            dialog.getWindow().setAttributes(params);
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            // This label has no body of its own and falls through, so both names run the same
            // block and the name test inside picks the variant.
            case "好好说话(缩写查询)":
            case "蓝奏云直链解析": {
                BottomSheetDialog sheet = new BottomSheetDialog(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_query, null);
                sheet.setContentView(view);
                TextInputLayout layout = view.findViewById(R.id.textInputLayout);
                TextInputEditText input = view.findViewById(R.id.textInputEditText);
                Button button = view.findViewById(R.id.button1);
                input.addTextChangedListener(new InputErrorFadeWatcher(layout));
                view.findViewById(R.id.button2).setOnClickListener(new DismissButtonListener(sheet));
                // The two tools share one sheet layout and differ only in hint, button text and
                // click listener.
                if (name.equals("蓝奏云直链解析")) {
                    layout.setHint("蓝奏云分享链接");
                    button.setText("解析");
                    button.setOnClickListener(new LinkParseClickListener(input, layout, sheet, activity));
                } else {
                    layout.setHint("拼音首字母缩写，如 yyds");
                    button.setText("查询");
                    button.setOnClickListener(new AbbrGuessClickListener(input, layout, sheet, activity));
                }
                sheet.show();
                break;
            }
            // system tools
            case "应用管理":
                activity.startActivity(new Intent(activity, AppActivity.class));
                break;
            case "WIFI密码查看":
                activity.startActivity(new Intent(activity, WifiActivity.class));
                break;
            case "空文件夹清理":
                activity.startActivity(new Intent(activity, LajiActivity.class));
                break;
            case "电量伪装": {
                BottomSheetDialog sheet = new BottomSheetDialog(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_battery, null);
                sheet.setContentView(view);
                TextInputLayout levelLayout = view.findViewById(R.id.battery_level_layout);
                TextInputEditText levelInput = view.findViewById(R.id.battery_level);
                levelInput.addTextChangedListener(new InputErrorClearWatcher(levelLayout));
                // Set is given the level input and its layout; reset below gets no input, only the
                // sheet and the activity.
                view.findViewById(R.id.battery_set).setOnClickListener(
                        new BatterySetLevelClickListener(levelInput, levelLayout, sheet, activity));
                view.findViewById(R.id.battery_reset).setOnClickListener(new BatteryResetClickListener(sheet, activity));
                sheet.show();
                break;
            }
            case "DPI修改": {
                String[] densities = {"240", "320", "360", "400", "420", "440", "480", "560", "640"};
                // the screen's own density is chosen at first (lit when the list has it), so 确定 alone changes nothing
                selectedValue = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
                // indexOf gives -1 when the screen's density is not in the list, e.g. 460; the
                // list then opens with nothing checked while selectedValue still holds "460".
                int current = Arrays.asList(densities).indexOf(selectedValue);
                new AlertDialog.Builder(activity)
                        .setTitle("DPI修改")
                        .setSingleChoiceItems(densities, current, new ShortenerDpiChoiceListener(densities))
                        .setPositiveButton("确定", new DensityClickListener(activity))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case "隐藏状态栏/导航栏": {
                String[] modes = {"隐藏状态栏", "隐藏导航栏", "全部隐藏", "恢复"};
                selectedValue = modes[0];
                new AlertDialog.Builder(activity)
                        .setTitle("隐藏状态栏/导航栏")
                        .setSingleChoiceItems(modes, 0, new ItemSelectListener(modes))
                        .setPositiveButton("确定", new ImmersiveModeListener(activity))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            }
            case "动画速度调控": {
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_animation_scale, null);
                TextInputLayout windowLayout = view.findViewById(R.id.window_scale_layout);
                TextInputEditText windowInput = view.findViewById(R.id.window_scale);
                TextInputLayout transitionLayout = view.findViewById(R.id.transition_scale_layout);
                TextInputEditText transitionInput = view.findViewById(R.id.transition_scale);
                TextInputLayout animatorLayout = view.findViewById(R.id.animator_scale_layout);
                TextInputEditText animatorInput = view.findViewById(R.id.animator_scale);
                windowInput.addTextChangedListener(new InputErrorClearWatcher(windowLayout));
                transitionInput.addTextChangedListener(new InputErrorClearWatcher(transitionLayout));
                animatorInput.addTextChangedListener(new InputErrorClearWatcher(animatorLayout));
                // 确定 gets no listener here; the three inputs and their layouts go to the show
                // listener, which runs when the dialog first appears.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("动画速度调控")
                        .setView(view)
                        .setPositiveButton("确定", null)
                        .setNegativeButton("取消", null)
                        .create();
                dialog.setOnShowListener(new AnimationScaleDialogListener(dialog, windowInput, windowLayout,
                        transitionInput, transitionLayout, animatorInput, animatorLayout, activity));
                dialog.show();
                break;
            }
            case "系统字体大小": {
                // Settings.System.canWrite exists only from API 23, so the version test must come
                // first; below 23 the check is skipped and the dialog opens directly.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity)) {
                    // the settings screen where the user allows it; the tool opens on the next tap
                    new j.n.a.g_2(activity).c(Manifest.permission.WRITE_SETTINGS).d(new PermissionDeniedListener(activity));
                    break;
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_font_scale, null);
                Slider slider = view.findViewById(R.id.font_scale);
                float scale = activity.getResources().getConfiguration().fontScale;
                // The current scale is rounded to one decimal, then clamped to 0.5 to 2: 1.26
                // gives Math.round(12.6) = 13, so 1.3; 2.5 stays 2.5 after rounding and is clamped
                // to 2.0; 0.3 is raised to 0.5.
                slider.setValue(Math.min(2f, Math.max(0.5f, Math.round(scale * 10) / 10f)));
                slider.addOnSliderTouchListener(new FontScaleSliderListener(activity));
                // The dialog's only button, 关闭, has no listener; the one listener given the
                // activity is the slider's touch listener.
                new AlertDialog.Builder(activity)
                        .setTitle("系统字体大小")
                        .setView(view)
                        .setPositiveButton("关闭", null)
                        .show();
                break;
            }
            default:
                break;
        }
    }

    /** Copies a tool's name to the clipboard. */
    public static void copyName(Context context, String name) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever primary clip there was; "name" is only the clip's label, the pasted
        // text is the name itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("name", name));
        Toast.makeText(context, "已复制：" + name, Toast.LENGTH_SHORT).show();
    }

    /** Puts the text on the clipboard under the label. */
    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Unlike copyName this shows no toast; showResult adds its own after calling it.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Gives a view a filled background with rounded corners (radii in dp: top left, top right, bottom right,
     * bottom left) that ripples when touched.
     */
    public static void styleTab(Context context, View view, int fillColor, int rippleColor,
                                int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // density is pixels per dp, e.g. 3.0 on a 480 dpi screen, so a 24 dp radius becomes 72 px.
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        // Each corner takes two entries, x and y radius, in the order top-left, top-right,
        // bottom-right, bottom-left, which is why every value appears twice.
        shape.setCornerRadii(new float[]{topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
                bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
        // ColorStateList.valueOf gives the ripple one colour for every state.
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
        // For text "a[b]c" with "[" and "]": indexOf gives 1, moving past the open marker gives 2,
        // the close marker is found at 3, and the result is "b".
        start += open.length();
        // The search starts after the open marker, so a close marker earlier in the text is
        // ignored.
        int end = text.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        // substring's end is exclusive, so the close marker itself is left out.
        return text.substring(start, end);
    }

    /**
     * The request gate: true (skip the request) while the loading dialog of an earlier request is
     * still up. A screen that loads without the dialog is never held back, so each page's first
     * load goes out.
     */
    public static boolean isFastClick() {
        // Only the dialog's current visibility is read; nothing here times clicks, so two taps
        // that both land after the dialog closes both pass.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /** Puts up the loading dialog over this screen, in place of one still showing. */
    public static void showLoading(Context context) {
        // The old dialog is closed first so it is not left on screen once loadingDialog stops
        // pointing to it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Touching outside doesn't close it; the back key still can, since cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        // The field is set before show(), so isFastClick sees the new dialog as soon as it is
        // showing.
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
                        // text is final and captured, so the button copies exactly the text the
                        // dialog shows.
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
        // A null bitmap returns null before any folder is created.
        if (bitmap == null) {
            return null;
        }
        // subDir is appended to the storage path as given, so it needs its own leading "/", e.g.
        // "/二次元工具箱/快手图集下载/" gives that folder under the storage dir.
        File dir = new File(FileUtil.getAppExternalStorageDir(activity) + subDir);
        // mkdirs's result is not checked; if the folder is missing, opening the stream below fails
        // with an IOException and null is returned.
        dir.mkdirs();
        // An existing file with this name is overwritten, since FileOutputStream truncates it.
        File file = new File(dir, fileName);
        // try-with-resources closes the stream on every path, including the early return inside.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect; a false from compress also gives
            // null.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            // The stack trace goes to the log; callers see only the null.
            e.printStackTrace();
            return null;
        }
        // The absolute path is what the save tasks scan and show in their dialogs.
        return file.getAbsolutePath();
    }

    /**
     * Offers the file at url for download in a sheet: the name can be changed, the button fetches
     * it into subDir of the app's storage folder and shows the progress.
     */
    public static void download(Context context, String url, String subDir, String fileName) {
        // A new sheet is made on each call; nothing from an earlier download sheet is reused.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        dialog.setContentView(view);
        TextInputLayout nameLayout = view.findViewById(R.id.download_name_layout);
        TextInputEditText nameInput = view.findViewById(R.id.download_name);
        Button button = view.findViewById(R.id.download_button);
        ProgressBar progressBar = view.findViewById(R.id.download_progress);
        // The name is only a default: the listener gets nameInput itself rather than its text, so
        // it can read an edited name; url and subDir are fixed at this call.
        nameInput.setText(fileName);
        button.setOnClickListener(new DownloadClickListener(nameInput, nameLayout, button, progressBar, subDir, url,
                dialog, context));
        dialog.show();
    }
}
