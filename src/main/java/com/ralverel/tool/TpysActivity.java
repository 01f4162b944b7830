/*
 * Shows a picked picture with its file size. onPicked stores the file and bitmap in public fields,
 * which TpysCompressListener can read along with qualitySeekBar. formatSize turns byte counts into
 * the size line. Compressor is a configurable writer: set its public fields, then call compress,
 * which decodes a reduced copy of the file and writes it to destinationPath.
 */
package com.ralverel.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.anime.toolbox.R;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.utils.MediaScanner;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import app.listeners.PickFileClickListener;
import app.listeners.TpysBackClickListener;
import app.listeners.TpysCompressListener;

/**
 * 图片压缩: the picked file written again at the quality of the seek bar (TpysCompressListener), its size shown
 * before and after.
 */
public class TpysActivity extends ImageToolActivity {
    public Bitmap selectedBitmap;
    public File sourceFile;
    public File compressedFile;
    public DiscreteSeekBar qualitySeekBar;
    public ImageView previewImage;
    public TextView sizeText;
    public MediaScanner mediaScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tpys, "图片压缩", new TpysBackClickListener(this));
        // previewImage is the same view as the inherited imageView, not a second one.
        previewImage = imageView;
        sizeText = findViewById(R.id.size);
        qualitySeekBar = findViewById(R.id.seekbar1);
        findViewById(R.id.xztp).setOnClickListener(new PickFileClickListener(this));
        findViewById(R.id.bctp).setOnClickListener(new TpysCompressListener(this));
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        // onPicked does not call super; this screen shows the picture itself and keeps the file
        // for its size and for compression.
        sourceFile = new File(path);
        selectedBitmap = picked;
        previewImage.setImageBitmap(picked);
        // File.length() is 0 for a missing file, which shows as "0 B".
        sizeText.setText(String.format("Size : %s", formatSize(sourceFile.length())));
    }

    /** The byte count in the largest unit that keeps it at 1 or more, e.g. 1536 -> "1.5 KB". */
    public String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        double value = size;
        // The loop stops at GB, so 2 TB shows "2,048 GB". Values under 1024, including negatives,
        // stay in bytes.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Keeps at most one decimal and groups thousands: 5,242,880 gives "5 MB" and 1,300,000
        // gives "1.2 MB".
        return new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
    }

    /**
     * Writes a picture file again: scaled down (by halves) while it stays at least maxWidth x maxHeight, in
     * compressFormat at quality, as fileName (else the source's name) in destinationPath.
     */
    public static class Compressor {
        /**
         * Defaults that a caller may change before calling compress, which reads them on each
         * call.
         */
        public int maxWidth = 612;
        public int maxHeight = 816;
        public int quality = 80;
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        public String fileName;
        public String destinationPath;

        /** destinationPath null: the app's cache folder "images". */
        public Compressor(Context context, String destinationPath) {
            // A null path sends output to the "images" folder under the cache directory.
            this.destinationPath = destinationPath != null ? destinationPath : context.getCacheDir().getPath() + "/images";
        }

        public File compress(File file) throws IOException {
            Bitmap bitmap = FileUtil.decodeSampleBitmapFromPath(file.getAbsolutePath(), maxWidth, maxHeight);
            // A failed decode becomes an IOException, so callers handle one failure path.
            if (bitmap == null) {
                throw new IOException("not a picture: " + file);
            }
            // With fileName null the output keeps the source's name, so two sources with the same
            // name written to one folder overwrite each other.
            File out = new File(destinationPath, fileName != null ? fileName : file.getName());
            // Creates the destination folder on first use.
            out.getParentFile().mkdirs();
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(compressFormat, quality, stream);
            }
            return out;
        }
    }
}
