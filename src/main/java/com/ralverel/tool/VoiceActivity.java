/*
 * Screen that manages a folder of voice clips under the app's external storage directory and shows
 * whether storage and overlay permissions are granted and whether a number is saved under the "qq"
 * key. On creation it lists the clip folder, filling it from a bundled zip asset when it is empty,
 * then wires the buttons and asks for both permissions; the permission callback recolors the
 * status cards. Imported audio arrives in onActivityResult with request code 101, is copied into
 * the same folder, and the count text is refreshed. VoiceAdapter binds rows from maps whose "name"
 * key holds a file path.
 */
package com.ralverel.tool;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.utils.DataTools;
import com.ralverel.tool.utils.FileUtil;

import app.util.ViewUtils;
import app.listeners.VoicePermissionCallback;
import app.listeners.QqPttCopyClickListener;
import j.n.a.d;
import j.n.a.g_2;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VoiceActivity extends AppCompatActivity {
    public boolean flag = false;
    /**
     * Clip files found in onCreate, newest first; the import path recounts into a local list and
     * leaves this field as it is.
     */
    public List<File> voiceFiles;
    /**
     * Content picker for audio, configured in onCreate to allow several selections; its results
     * come back under request code 101.
     */
    public Intent audioPickIntent = new Intent(Intent.ACTION_GET_CONTENT);
    public DataTools dataTools;
    public TextView countText, storageStatusText, overlayStatusText, qqStatusText;
    public MaterialCardView overlayCard, storageCard, qqCard;
    public Button tutorialButton, storageButton, overlayButton, bindQqButton, importButton;
    public ImageView storageIcon, overlayIcon, qqIcon;
    /**
     * Preferences file "qq"; its "qq" key holds the saved number, and a missing key reads as the
     * placeholder "无", which the code treats as unbound.
     */
    public SharedPreferences prefs;
    public HashMap<String, Object> voiceMap = new HashMap<>();
    public ArrayList<HashMap<String, Object>> voiceList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        // Status bar and navigation bar settings collect on the builder and take effect at init().
        ImmersionBar systemBar = ImmersionBar.with(this);
        systemBar.fitsSystemWindows(true);
        systemBar.statusBarColor(R.color.appbarColor);
        systemBar.navigationBarColor(R.color.backgroundColor);
        systemBar.autoDarkModeEnable(true);
        systemBar.statusBarDarkFont(true, 0.2F);
        systemBar.init();
        // The 11 passed here matches the request code handled first in onActivityResult.
        dataTools = new DataTools(this, 11);
        prefs = getSharedPreferences("qq", Context.MODE_PRIVATE);

        // 初始化视图
        Toolbar toolbar = findViewById(R.id.toolbar);
        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        TextView cctv1 = findViewById(R.id.cctv1);
        storageStatusText = findViewById(R.id.cctv2);
        TextView xfctv1 = findViewById(R.id.xfctv1);
        overlayStatusText = findViewById(R.id.xfctv2);
        storageCard = findViewById(R.id.card1);
        overlayCard = findViewById(R.id.card2);
        storageButton = findViewById(R.id.button1);
        overlayButton = findViewById(R.id.button2);
        storageIcon = findViewById(R.id.ccimg);
        overlayIcon = findViewById(R.id.xfcimg);
        qqStatusText = findViewById(R.id.qqtv2);
        qqCard = findViewById(R.id.card3);
        bindQqButton = findViewById(R.id.button3);
        tutorialButton = findViewById(R.id.button4);
        importButton = findViewById(R.id.button5);
        qqIcon = findViewById(R.id.qqimg);
        countText = findViewById(R.id.yytv2);

        // 设置 Toolbar
        toolbar.setTitle("QQ变音");
        // The toolbar's navigation icon is shown as up, and its click, set below, calls
        // onBackPressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // 设置导入Intent
        audioPickIntent.setType("audio/*");
        // With several picks the result carries ClipData, and with one pick only getData(), which
        // is why onActivityResult handles the two cases separately.
        audioPickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // 加载语音文件
        voiceFiles = listVoiceFiles(FileUtil.getAppExternalStorageDir(this).concat("/QQ语音/"));
        // On a first run the folder is empty, so the bundled zip is unpacked into it and the
        // folder is listed again; if unpacking throws, the empty list stays and the count shows 0.
        if (voiceFiles.size() == 0) {
            try {
                extractAssetZip("QQ语音.zip", FileUtil.getAppExternalStorageDir(this).concat("/QQ语音/"));
                voiceFiles = listVoiceFiles(FileUtil.getAppExternalStorageDir(this).concat("/QQ语音/"));
            } catch (IOException e) {
            }
        }
        // Count text is built as 共N条音频, for example 共12条音频 for twelve files.
        countText.setText(ViewUtils.newBuilder("共").append(voiceFiles.size() + "条音频").toString());

        // 设置点击事件
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());

        // Both status buttons rerun the same request for both permissions, not just the one their
        // card shows.
        storageButton.setOnClickListener((view) -> requestPermissions());

        overlayButton.setOnClickListener((view) -> requestPermissions());

        // Binding dialog: asks for a number, saves it under "qq", and refreshes the "qq" card with
        // the same two branches as the startup check below.
        bindQqButton.setOnClickListener((view) -> {
            AlertDialog dialog = ViewUtils.createDialog(
                    new AlertDialog.Builder(view.getContext()), "绑定", null, "取消", null);
            dialog.setTitle("绑定QQ");
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
            dialog.setView(dialogView);
            TextInputLayout inputLayout = dialogView.findViewById(R.id.textInputLayout);
            TextInputEditText editText = dialogView.findViewById(R.id.editText);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any edit clears the error that was raised for an empty entry.
                    inputLayout.setErrorEnabled(false);
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {}
            });

            // The buttons get their handlers once the dialog is shown. A positive tap with an
            // empty field keeps the dialog open and shows an error, because the replaced handler
            // does not dismiss.
            dialog.setOnShowListener(d -> {
                Button btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnOk.setOnClickListener(v -> {
                    if (ViewUtils.isEmpty(editText)) {
                        inputLayout.setError("请输入QQ号");
                        inputLayout.setErrorEnabled(true);
                    } else {
                        dialog.dismiss();
                        // commit() writes synchronously, so the read just below sees the new
                        // value; the unbound branch runs only if the entered text is exactly the
                        // placeholder "无".
                        prefs.edit().putString("qq", editText.getText().toString()).commit();

                        if (prefs.getString("qq", "无").equals("无")) {
                            // -769226 marks the unbound state and -11751600 the bound one; the
                            // same pair colors the permission cards.
                            qqCard.setStrokeColor(-769226);
                            qqStatusText.setText("未绑定QQ");
                            bindQqButton.setVisibility(View.VISIBLE);
                            qqIcon.setVisibility(View.GONE);
                        } else {
                            qqCard.setStrokeColor(-11751600);
                            qqStatusText.setText(prefs.getString("qq", "无"));
                            bindQqButton.setText("切换QQ");
                            qqIcon.setVisibility(View.VISIBLE);
                        }
                    }
                });
                btnCancel.setOnClickListener(v -> dialog.dismiss());
            });

            dialog.show();
            // As in the tutorial dialog, the width is set after show(), to four fifths of the
            // screen width.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
            dialog.getWindow().setAttributes(lp);
        });

        tutorialButton.setOnClickListener(new TutorialListener(this));

        importButton.setOnClickListener((view) -> {
            // Request code 101 sends the picked audio to the import branch of onActivityResult.
            startActivityForResult(audioPickIntent, 101);
        });

        // Same g_2 calls with the same two permission names as requestPermissions, but the result
        // goes to VoicePermissionCallback instead of the card-updating callback.
        fab.setOnClickListener((view) -> {
            g_2 permissionUtil =
                    new g_2(VoiceActivity.this);
            permissionUtil.c(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            permissionUtil.c(Manifest.permission.SYSTEM_ALERT_WINDOW);
            permissionUtil.d(new VoicePermissionCallback(VoiceActivity.this));
        });

        // 初始化QQ绑定状态
        if (prefs.getString("qq", "无").equals("无")) {
            qqCard.setStrokeColor(-769226);
            qqStatusText.setText("未绑定QQ");
            bindQqButton.setVisibility(View.VISIBLE);
            qqIcon.setVisibility(View.GONE);
        } else {
            qqCard.setStrokeColor(-11751600);
            qqStatusText.setText(prefs.getString("qq", "无"));
            bindQqButton.setText("切换QQ");
            qqIcon.setVisibility(View.VISIBLE);
        }
        // Called last, after every card, text and icon field is looked up, since its callback
        // writes to them.
        requestPermissions();
    }

    /**
     * Passes both permission names to a g_2 instance along with an anonymous d whose onGranted
     * recolors the storage and overlay cards.
     */
    public void requestPermissions() {
        g_2 permissionUtil = new g_2(VoiceActivity.this);
        permissionUtil.c(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        permissionUtil.c(Manifest.permission.SYSTEM_ALERT_WINDOW);
        permissionUtil.d(new d() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // Each permission is judged only by whether it is in the granted list. Present
                // sets the bound color, hides the request button and shows the icon; absent
                // reverses all three.
                if (granted.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    storageCard.setStrokeColor(-11751600);
                    storageStatusText.setText("已获取储存权限");
                    storageButton.setVisibility(View.GONE);
                    storageIcon.setVisibility(View.VISIBLE);
                } else {
                    storageCard.setStrokeColor(-769226);
                    storageStatusText.setText("未获取储存权限");
                    storageButton.setVisibility(View.VISIBLE);
                    storageIcon.setVisibility(View.GONE);
                }

                if (granted.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    overlayCard.setStrokeColor(-11751600);
                    overlayStatusText.setText("已获取悬浮窗权限");
                    overlayButton.setVisibility(View.GONE);
                    overlayIcon.setVisibility(View.VISIBLE);
                } else {
                    overlayCard.setStrokeColor(-769226);
                    overlayStatusText.setText("未获取悬浮窗权限");
                    overlayButton.setVisibility(View.VISIBLE);
                    overlayIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean quick) {
                // When quick is true, the denied list is handed to the static g_2.e with this
                // activity; otherwise nothing happens.
                if (quick) g_2.e(VoiceActivity.this, denied);
            }
        });
    }

    /**
     * Adapter over maps whose "name" entry holds a file path; each row shows the file name, and a
     * tap on its card goes to a QqPttCopyClickListener built with this adapter and the row
     * position.
     */
    public class VoiceAdapter extends RecyclerView.Adapter {
        public VoiceActivity activity = VoiceActivity.this;
        public ArrayList<HashMap<String, Object>> items;

        public VoiceAdapter(ArrayList<HashMap<String, Object>> items) { this.items = items; }

        public class VoiceViewHolder extends RecyclerView.ViewHolder {
            public VoiceViewHolder(View v) { super(v); }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the XML root's layout params are dropped; full width
            // and wrapped height are set here explicitly.
            View view = ((LayoutInflater) ViewUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_voice, null);
            view.setLayoutParams(
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new VoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            View view = holder.itemView;
            final FrameLayout card = view.findViewById(R.id.card1);
            ((TextView) view.findViewById(R.id.text1))
                    .setText(new File(items.get(pos).get("name").toString()).getName());
            // A new listener on every bind carries the current position, so a recycled row points
            // at the item it now shows.
            card.setOnClickListener(new QqPttCopyClickListener(this, pos));
        }

        @Override
        public int getItemCount() { return items.size(); }
    }

    /**
     * Collects every regular file under path at any depth, then orders the files by lastModified,
     * newest first.
     */
    public static List<File> listVoiceFiles(String path) {
        List<File> files = new ArrayList<>();
        collectFiles(path, files);
        if (files.size() > 0) {
            // 按修改时间倒序
            Collections.sort(files, (f1, f2) -> {
                // Returns 1 when f1 is older, so a file modified at 200 comes before one at 100;
                // equal times keep their order because Collections.sort is stable.
                return f1.lastModified() < f2.lastModified() ? 1 :
                        f1.lastModified() == f2.lastModified() ? 0 : -1;
            });
        }
        return files;
    }

    /**
     * Depth-first walk that appends files to the given list and returns that same list; a path
     * that is not a directory adds nothing.
     */
    public static List<File> collectFiles(String path, List<File> files) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    collectFiles(f.getAbsolutePath(), files);
                } else {
                    files.add(f);
                }
            }
        }
        return files;
    }

    /**
     * Unpacks a zip from the app's assets into outputPath, creating that folder first and
     * processing entries in stream order.
     */
    public void extractAssetZip(String zipName, String outputPath) throws IOException {
        File outDir = new File(outputPath);
        if (!outDir.exists()) outDir.mkdirs();

        InputStream is = getAssets().open(zipName);
        ZipInputStream zipIn = new ZipInputStream(is);
        ZipEntry entry = zipIn.getNextEntry();
        // The 1 MiB buffer copies each entry in chunks; read returns -1 at the end of the current
        // entry, not of the archive, so the inner loop ends once per file.
        byte[] buffer = new byte[1024 * 1024];
        int read;

        while (entry != null) {
            if (entry.isDirectory()) {
                // mkdir creates only the last level, so a nested directory entry needs its parent
                // made by an earlier entry.
                File dir = new File(ViewUtils.newBuilder(outputPath).append(File.separator).append(entry.getName()).toString());
                if (!dir.exists()) dir.mkdir();
            } else {
                File file = new File(ViewUtils.newBuilder(outputPath).append(File.separator).append(entry.getName()).toString());
                // An existing file is left as it is; getNextEntry skips the unread bytes, so clips
                // from an earlier run are never overwritten.
                if (!file.exists()) {
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    while ((read = zipIn.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                }
            }
            entry = zipIn.getNextEntry();
        }
        // Closing the zip stream also closes the underlying asset stream.
        zipIn.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // DataTools asked for the Android/data folder (Android 11 on): keep the grant for later copies
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Import branch; with a null intent the path list stays empty, and no copy or banner
        // follows.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<>();
            if (data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        paths.add(FileUtil.convertUriToFilePath(getApplicationContext(), item.getUri()));
                    }
                } else {
                    paths.add(FileUtil.convertUriToFilePath(getApplicationContext(), data.getData()));
                }
            }

            // Every returned path is copied; one the picker could not resolve is skipped. The
            // banner names the last copy, and none shows when nothing was copied.
            String dst = null;
            for (String path : paths) {
                if (path == null) continue;
                // The copy keeps the source name, so /sdcard/Download/a.mp3 lands as a.mp3 inside
                // the QQ语音 folder.
                dst = FileUtil.getAppExternalStorageDir() + "/QQ语音/" + new File(path).getName();
                FileUtil.copyFile(path, dst);
            }

            if (dst != null) {
                // The alert gets the success text, the last destination path and the bound color
                // through d, c and b before e() is called.
                j.y.a.g_2 alert = j.y.a.g_2.a(this);
                alert.d("导入成功");
                alert.c(dst);
                alert.b(-11751600);
                alert.e();
            }

            // 更新语音文件列表
            List<File> files = listVoiceFiles(FileUtil.getAppExternalStorageDir().concat("/QQ语音/"));
            countText.setText(ViewUtils.newBuilder("共").append(files.size() + "条音频").toString());
        }
    }
}
