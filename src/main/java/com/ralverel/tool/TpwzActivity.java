/*
 * Lets the user pick an image, previews it, and turns it into a text-based image on a background
 * thread that reports back through a main-thread handler. onActivityResult stores the first picked
 * file in sourceFile, which getOutputFile needs to name the output. An image must therefore be
 * picked before a conversion or a success message. The text comes from the edit dialog and is
 * mirrored in contentText. The render thread posts PNG bytes, or null on failure, as message 1;
 * the handler then shows a result alert, closes the shared loading dialog and has the saved file
 * scanned.
 */
package com.ralverel.tool;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.utils.MediaScanner;
import com.ralverel.tool.utils.Utils;

import com.gyf.immersionbar.ImmersionBar;
import j.y.a.g_2;
import app.listeners.BackgroundColorClickListener;
import app.listeners.PickImageClickListener;
import app.listeners.ConvertClickListener;
import app.net.AppUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpwzActivity extends AppCompatActivity {
    /**
     * Configured in onCreate for any image type with multiple selection allowed; results are only
     * handled for request code 101.
     */
    public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
    public MaterialButton selectButton;
    public MaterialButton saveButton;
    public ImageView imageView;
    public Bitmap resultBitmap;
    public MediaScanner mediaScanner;
    public TextRenderThread renderThread;
    public Chip styleChip;
    public int textColor = Color.BLACK;
    public File sourceFile;
    public MaterialCardView editCard;
    /**
     * Null until the edit dialog's confirm succeeds, and that click only stores non-empty text.
     */
    public String text;
    public TextView contentText;
    public DiscreteSeekBar seekBar;
    public static final int DEFAULT_INDEX = 0;

    public TpwzActivity() {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Builds the output path from the picked file's name inside a fixed folder under the app
     * storage directory. For example, a picked a.jpg maps to <app dir>/图片文字化/a.jpg, so converting
     * the same file again overwrites it. Returns null when the folder is missing and cannot be
     * created; sourceFile must already be set.
     */
    public final File getOutputFile() {
        File parentDir = new File(FileUtil.getAppExternalStorageDir() + File.separator + "图片文字化");
        if (!parentDir.exists() && !parentDir.mkdirs()) return null;
        String imageName = sourceFile.getName();
        return new File(parentDir, imageName);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpwz);
        ImmersionBar styler = ImmersionBar.with(this);
        styler.fitsSystemWindows(true);
        styler.statusBarColor(R.color.appbarColor);
        styler.navigationBarColor(R.color.backgroundColor);
        styler.autoDarkModeEnable(true);
        styler.statusBarDarkFont(true, 0.2f);
        styler.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("图片文字化");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener((View v) -> {
                onBackPressed();
            });
        //设置为图片选择类型
        pickIntent.setType("image/*");
        // 允许多选
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        selectButton = findViewById(R.id.xztp);
        saveButton = findViewById(R.id.bctp);
        imageView = findViewById(R.id.tp);
        styleChip = findViewById(R.id.chip2);
        editCard = findViewById(R.id.edit);
        contentText = findViewById(R.id.nr);
        seekBar = findViewById(R.id.seekbar1);
        // Each control gets a listener that receives this activity, which gives it access to these
        // public fields.
        editCard.setOnClickListener(new EditDialogOpener(this));
        selectButton.setOnClickListener(new PickImageClickListener(this));
        saveButton.setOnClickListener(new ConvertClickListener(this));
        styleChip.setOnClickListener(new BackgroundColorClickListener(this));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled picks, are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // 判断是否是选择一张图片 还是多张图片
            ArrayList<String> list = new ArrayList<>();
            if (data != null) {
                // Multiple selections arrive as ClipData; a single selection arrives only as the
                // data URI.
                if (data.getClipData() != null) {
                    // 获取多张图片
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) { // 选择了多张图片
                        // 获取图片的Uri
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri imageUri = item.getUri();
                        String fileFromSdk = FileUtil.convertUriToFilePath(getApplicationContext(), imageUri);
                        list.add(fileFromSdk);
                    }
                } else {
                    // 获取单张图片
                    list.add(FileUtil.convertUriToFilePath(getApplicationContext(),
                                                           data.getData()));
                }
            }
            // A result without data picks nothing.
            if (list.isEmpty()) return;
            // Only the first picked path is used, even when several were selected; the save button
            // becomes visible once something is picked.
            saveButton.setVisibility(View.VISIBLE);
            sourceFile = new File(list.get(0));
            // The preview is decoded sampled against 1024 x 1024 to limit memory, while the render
            // thread decodes the full file itself.
            resultBitmap = FileUtil.decodeSampleBitmapFromPath(list.get(0), 1024, 1024);
            imageView.setImageBitmap(resultBitmap);
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    byte[] bytes = (byte[]) msg.obj;
                    // Null bytes mean the render or the write failed; the alert reports failure in
                    // red and the loading dialog is closed.
                    if (bytes == null) {
                        g_2 alert = g_2.a(TpwzActivity.this);
                        alert.d("提示");
                        alert.c("转换失败");
                        alert.b(Color.parseColor("#F44336"));
                        alert.e();
                        AppUtils2.loadingDialog.dismiss();
                    } else {
                        // Shows the rendered PNG from the posted bytes rather than rereading the
                        // saved file.
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        g_2 alert = g_2.a(TpwzActivity.this);
                        alert.d("转换成功");
                        // getOutputFile recomputes the path from sourceFile, so it matches the
                        // file the thread wrote only if no new image was picked in between.
                        alert.c("已保存到：" + getOutputFile().getAbsolutePath());
                        alert.b(Color.parseColor("#4CAF50"));
                        alert.e();
                        AppUtils2.loadingDialog.dismiss();
                        // The scanner is created on the first success and reused afterwards.
                        if (mediaScanner == null) {
                            mediaScanner = new MediaScanner(TpwzActivity.this);
                        }
                        // Asks the scanner to index the saved path as an image.
                        mediaScanner.scanFile(getOutputFile().getAbsolutePath(), "image/*");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    // Renders the text image, writes it as PNG and posts the bytes (null on failure) to the handler
    public class TextRenderThread extends Thread{
        /**
         * These fields hold the inputs given at construction, so later reassignments of the
         * activity's fields do not affect a running render.
         */
        public File sourceFile;
        public File outputFile;
        public String text;
        public int textSize;
        public int textColor;
        public Handler handler;
        public TextRenderThread(Handler handler, File sourceFile, File outputFile,
            int textColor, String text, int textSize){
            this.handler = handler;
            this.sourceFile = sourceFile;
            this.outputFile = outputFile;
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
        }
        @Override
        public void run() {
            // Decodes the full-resolution source, not the sampled preview, before passing it with
            // color, text and size to Utils.getTextBitmap.
            Bitmap originalBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
            Bitmap resultBitmap = Utils.getTextBitmap(originalBitmap, textColor, text, textSize);
            FileOutputStream fos = null;
            ByteArrayOutputStream bos = null;
            byte[] bytes=null;
            try {
                fos = new FileOutputStream(outputFile);
                bos = new ByteArrayOutputStream();
                // For PNG the quality argument is ignored because the format is lossless; the same
                // bytes go to the file and to the handler.
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bytes = bos.toByteArray();
                fos.write(bytes, 0, bytes.length);
                fos.flush();
            } catch (Exception e) {
                // Any failure while writing discards the bytes, so the handler reports failure
                // even if part of the file was written.
                bytes = null;
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failing close of one does not skip
                // the other.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Message 1 is sent in every case; its object is the bytes or null.
            handler.sendMessage(handler.obtainMessage(1, bytes));
        }
    }
}
