/*
 * Copies a wallpaper image out of WallpaperManager into a timestamped PNG, registers it with the
 * media scanner and reports the saved path. A confirm click checks the API level and shows the
 * shared loading dialog. A worker thread then reads and decodes the wallpaper, saves it through
 * AppUtils2.saveBitmap and scans the result. The static AppUtils2.loadingDialog and
 * AppUtils2.savedPath are shared with the scan callback, which dismisses the loading dialog and
 * shows the success alert; a failed save dismisses it directly.
 */
package app.net;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import app.util.ViewUtils;

/**
 * Saves the current home or lock-screen wallpaper as a PNG on a background thread. The choice
 * comes from the static selectedValue.
 */
public class WallpaperSaveListener implements DialogInterface.OnClickListener {
    /**
     * Used on the UI thread, from the worker thread and in the scan callback, for
     * WallpaperManager, broadcasts and alerts.
     */
    public final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // WallpaperManager.getWallpaperFile exists from API 24, so older systems only get the red
        // "not supported" alert.
        if (Build.VERSION.SDK_INT >= 24) {
            // Only the exact strings for home and lock wallpaper act; any other selection returns
            // without showing the loading dialog.
            if (AppUtils2.selectedValue.equals("桌面壁纸")) {
                // Once shown, the loading dialog is dismissed on both outcomes below: in the scan
                // callback on success, or directly when saving fails.
                AppUtils2.showLoading(this.activity);
                // Reading, decoding and writing the image all happen off the UI thread.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Activity activity = WallpaperSaveListener.this.activity;
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                                ParcelFileDescriptor wallpaperFile;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    // getWallpaperFile returns null when no such wallpaper is
                                    // configured or access is not permitted; the call below then
                                    // throws, and the bitmap becomes null.
                                    wallpaperFile = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                                } else {
                                    wallpaperFile = null;
                                }
                                Bitmap wallpaperBitmap;
                                try {
                                    wallpaperBitmap = BitmapFactory.decodeFileDescriptor(wallpaperFile.getFileDescriptor());
                                    // The descriptor is only needed for decoding and is closed
                                    // right after it.
                                    wallpaperFile.close();
                                } catch (Exception e) {
                                    wallpaperBitmap = null;
                                }
                                // The file name combines the "Image-" prefix, a time in HH-mm-ss
                                // form and ".png". With that pattern 14:05:09 formats as 14-05-09,
                                // so two saves in the same second share the same time part.
                                StringBuilder builder = ViewUtils.newBuilder("Image-");
                                String savedPath = AppUtils2.saveBitmap(activity, wallpaperBitmap, "/桌面壁纸/",
                                        ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), builder, ".png"));
                                // Stored statically because the scan callback shows
                                // AppUtils2.savedPath rather than this local, so it displays
                                // whatever path was stored last.
                                AppUtils2.savedPath = savedPath;
                                // A null path is the failure case: the loading dialog closes and
                                // no message is shown.
                                if (savedPath != null) {
                                    MediaScannerConnection.scanFile(
                                            WallpaperSaveListener.this.activity,
                                            new String[]{savedPath},
                                            null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    // After the scan completes, a media-scan broadcast
                                                    // for the returned uri is sent as well.
                                                    Intent intent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                                    WallpaperSaveListener.this.activity.sendBroadcast(intent);
                                                    // The loading dialog closes only here, once the file
                                                    // is scanned and before the success alert opens.
                                                    AppUtils2.loadingDialog.dismiss();
                                                    j.y.a.g_2 alert = j.y.a.g_2.a(WallpaperSaveListener.this.activity);
                                                    // The alert gets the success title, the "saved to"
                                                    // prefix, the stored path and the color #4CAF50.
                                                    ViewUtils.showDialogMessage(ViewUtils.prepareDialog(alert, "保存成功", "已保存到："), AppUtils2.savedPath, alert, "#4CAF50");
                                                }
                                            }
                                    );
                                } else {
                                    AppUtils2.loadingDialog.dismiss();
                                }
                            }
                        }
                ).start();
            }
            // Mirrors the home branch, using FLAG_LOCK and the lock-wallpaper folder; it runs only
            // when the selection matches exactly.
            if (AppUtils2.selectedValue.equals("锁屏壁纸")) {
                AppUtils2.showLoading(this.activity);
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Activity activity = WallpaperSaveListener.this.activity;
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                                ParcelFileDescriptor wallpaperFile;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    // For FLAG_LOCK, getWallpaperFile returns null when no
                                    // lock-specific wallpaper is configured, instead of returning
                                    // the home image, so the bitmap ends up null.
                                    wallpaperFile = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
                                } else {
                                    wallpaperFile = null;
                                }
                                Bitmap wallpaperBitmap;
                                try {
                                    wallpaperBitmap = BitmapFactory.decodeFileDescriptor(wallpaperFile.getFileDescriptor());
                                    wallpaperFile.close();
                                } catch (Exception e) {
                                    wallpaperBitmap = null;
                                }
                                StringBuilder builder = ViewUtils.newBuilder("Image-");
                                String savedPath = AppUtils2.saveBitmap(activity, wallpaperBitmap, "/锁屏壁纸/",
                                        ViewUtils.appendDateAndSuffix(new SimpleDateFormat("HH-mm-ss"), builder, ".png"));
                                AppUtils2.savedPath = savedPath;
                                if (savedPath != null) {
                                    MediaScannerConnection.scanFile(
                                            WallpaperSaveListener.this.activity,
                                            new String[]{savedPath},
                                            null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Intent intent = ViewUtils.newIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                                    WallpaperSaveListener.this.activity.sendBroadcast(intent);
                                                    AppUtils2.loadingDialog.dismiss();
                                                    j.y.a.g_2 alert = j.y.a.g_2.a(WallpaperSaveListener.this.activity);
                                                    ViewUtils.showDialogMessage(ViewUtils.prepareDialog(alert, "保存成功", "已保存到："), AppUtils2.savedPath, alert, "#4CAF50");
                                                }
                                            }
                                    );
                                } else {
                                    AppUtils2.loadingDialog.dismiss();
                                }
                            }
                        }
                ).start();
            }
        } else {
            // Below API 24, a title, the not-supported message and the #F44336 color are set on
            // the alert before e is called.
            j.y.a.g_2 alert = j.y.a.g_2.a(this.activity);
            alert.d("温馨提示");
            alert.c("抱歉，你的系统版本不支持提取壁纸");
            alert.b(Color.parseColor("#F44336"));
            alert.e();
        }
    }

    public WallpaperSaveListener(Activity activity) {
        this.activity = activity;
    }
}
