/*
 * Lets the user pick an image, previews it, and pixelates it on a background thread that reports
 * back through a main-thread handler. The first picked file goes into sourceFile, which
 * getOutputFile uses to name the result in its own folder. An image must therefore be picked
 * before a conversion or its success message. The render thread writes a PNG and posts its bytes,
 * or null on failure, as message 1. The handler then shows a result alert, closes the shared
 * loading dialog and has the saved file scanned.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.utils.MediaScanner;
import com.ralverel.tool.utils.Utils;

import com.gyf.immersionbar.ImmersionBar;
import j.y.a.g_2;
import app.listeners.TpxsPickImageListener;
import app.listeners.TpxsSaveListener;
import app.net.AppUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpxsActivity extends AppCompatActivity {
    /**
     * Set up in onCreate for any image type with multiple selection allowed; onActivityResult only
     * reacts to request code 101.
     */
    public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
    public MaterialButton selectButton;
    public MaterialButton saveButton;
    public ImageView imageView;
    public Bitmap resultBitmap;
    public MediaScanner mediaScanner;
    public PixelRenderThread renderThread;
    public File sourceFile;
    public DiscreteSeekBar seekBar;
    public static final int DEFAULT_INDEX = 0;

    public TpxsActivity() {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Keeps the picked file's name inside a fixed folder under the app storage directory, so
     * photo.png becomes <app dir>/图片像素化/photo.png and a repeat conversion overwrites it. Returns
     * null if the folder is missing and cannot be made; sourceFile must be set first.
     */
    public final File getOutputFile() {
        File parentDir = new File(FileUtil.getAppExternalStorageDir() + File.separator + "图片像素化");
        if (!parentDir.exists() && !parentDir.mkdirs()) return null;
        String imageName = sourceFile.getName();
        return new File(parentDir, imageName);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpxs);
        ImmersionBar styler = ImmersionBar.with(this);
        styler.fitsSystemWindows(true);
        styler.statusBarColor(R.color.appbarColor);
        styler.navigationBarColor(R.color.backgroundColor);
        styler.autoDarkModeEnable(true);
        styler.statusBarDarkFont(true, 0.2f);
        styler.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("图片像素化");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null because the toolbar was installed as the action bar just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        //设置为图片选择类型
        pickIntent.setType("image/*");
        // 允许多选
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        selectButton = findViewById(R.id.xztp);
        saveButton = findViewById(R.id.bctp);
        imageView = findViewById(R.id.tp);
        seekBar = findViewById(R.id.seekbar1);
        // Both listeners receive this activity, which gives them its public fields and views.
        selectButton.setOnClickListener(new TpxsPickImageListener(this));
        saveButton.setOnClickListener(new TpxsSaveListener(this));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through untouched.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // 判断是否是选择一张图片 还是多张图片
            ArrayList<String> list = new ArrayList<>();
            if (data != null) {
                // Several selected images come as ClipData; a single one comes only as the data
                // URI.
                if (data.getClipData() != null) {
                    // 获取多张图片
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) { // 选择了多张图片
                        // 获取图片的Uri
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri imageUri = item.getUri();
                        String fileFromSdk = FileUtil.convertUriToFilePath(getApplicationContext(),
                                                                           imageUri);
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
            // Only the first path is kept even if more were picked; the save button is shown once
            // an image exists.
            saveButton.setVisibility(View.VISIBLE);
            sourceFile = new File(list.get(0));
            // The preview is sampled against 1024 x 1024, while the render thread decodes the full
            // file on its own.
            resultBitmap = FileUtil.decodeSampleBitmapFromPath(list.get(0), 1024, 1024);
            imageView.setImageBitmap(resultBitmap);
        }
    }
    /**
     * Created with the activity on the main thread, so this Handler runs handleMessage there and
     * may update views.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    byte[] bytes = (byte[]) msg.obj;
                    // Null bytes signal a failed render or write; the red alert reports it and the
                    // loading dialog is closed.
                    if (bytes == null) {
                        g_2 alert = g_2.a(TpxsActivity.this);
                        alert.d("提示");
                        alert.c("转换失败");
                        alert.b(Color.parseColor("#F44336"));
                        alert.e();
                        AppUtils2.loadingDialog.dismiss();
                    } else {
                        // Displays the result decoded from the posted PNG bytes instead of reading
                        // the file back.
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        g_2 alert = g_2.a(TpxsActivity.this);
                        alert.d("转换成功");
                        // The path is rebuilt from sourceFile, so it names the written file only
                        // while no other image has been picked.
                        alert.c("已保存到：" + getOutputFile().getAbsolutePath());
                        alert.b(Color.parseColor("#4CAF50"));
                        alert.e();
                        AppUtils2.loadingDialog.dismiss();
                        // Created lazily on the first success and kept for later scans.
                        if (mediaScanner == null) {
                            mediaScanner = new MediaScanner(TpxsActivity.this);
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
    // Renders the pixelated image, writes it as PNG and posts the bytes (null on failure) to the handler
    public class PixelRenderThread extends Thread{
        public File sourceFile;
        public File outputFile;
        public int blockSize;
        public Handler handler;
        /**
         * Starts at 0, but the constructor sets 1, so run takes the block path unless mode is set
         * back to 0 before the thread runs.
         */
        public int mode = 0;
        public PixelRenderThread(Handler handler, File sourceFile, File outputFile, int blockSize) {
            this.handler = handler;
            this.sourceFile = sourceFile;
            this.outputFile = outputFile;
            this.blockSize = blockSize;
            this.mode = 1;
        }
        @Override
        public void run() {
            // Decodes the full-resolution source file, not the sampled preview.
            Bitmap originalBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
            FileOutputStream fos = null;
            ByteArrayOutputStream bos = null;
            byte[] bytes=null;
            Bitmap resultBitmap;
            // Mode 0 calls the text renderer with color 0, no text and blockSize as the size; any
            // other value uses the block renderer.
            if (mode == 0){
                resultBitmap = Utils.getTextBitmap(originalBitmap, 0, null, blockSize);
            } else {
                resultBitmap = Utils.getBlockBitmap(originalBitmap, blockSize);
            }
            try {
                fos = new FileOutputStream(outputFile);
                bos = new ByteArrayOutputStream();
                // PNG ignores the quality value because it is lossless; the one byte array is
                // written to the file and also posted.
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bytes = bos.toByteArray();
                fos.write(bytes, 0, bytes.length);
                fos.flush();
            } catch (Exception e) {
                // Any failure while writing drops the bytes, so the handler shows failure even if
                // part of the file exists.
                bytes = null;
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so one failing close does not prevent the
                // other.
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
            // Message 1 is posted whether rendering succeeded or not, carrying the bytes or null.
            handler.sendMessage(handler.obtainMessage(1, bytes));
        }
    }
}
