/*
 * Base class for the image tool screens. Subclasses call setUpScreen from onCreate, start
 * pickIntent with request 101 or 102, and get each usable result through onPicked.
 * onActivityResult filters and decodes the picked file before that hook runs, so subclasses only
 * ever see a path and a bitmap that are both present.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.ralverel.tool.utils.FileUtil;

import app.util.ViewUtils;

/**
 * What the local image tools' screens share: the system bars, the toolbar with its title and back arrow, the image
 * picker (pickIntent, requests 101 and 102) and the picked picture on screen.
 */
public abstract class ImageToolActivity extends AppCompatActivity {
    /**
     * Its MIME type is set in setUpScreen, so setUpScreen has to run before the intent is
     * launched.
     */
    public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
    public Bitmap selectedImage;
    /** The picture on screen (R.id.tp), which the save tasks save. */
    public ImageView imageView;
    public String savedPath;

    /** Shows the layout under the title; the toolbar's arrow runs back, or goes back when back is null. */
    protected void setUpScreen(int layout, String title, View.OnClickListener back) {
        ViewUtils.setupToolScreen(this, layout, title, back != null ? back : (View v) -> onBackPressed());
        pickIntent.setType("image/*");
        // This is null when the layout has no R.id.tp, and such a screen needs its own onPicked.
        imageView = findViewById(R.id.tp);
    }

    /**
     * Hands a picture picked with request 101 or 102 to onPicked, with its file path and the picture decoded to
     * about 1024 x 1024; cancelled picks and files that are no picture are left out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != 101 && requestCode != 102) || resultCode != RESULT_OK || data == null) {
            return;
        }
        // When several pictures come back, only the first item is used.
        Uri uri = data.getClipData() != null ? data.getClipData().getItemAt(0).getUri() : data.getData();
        String path = FileUtil.convertUriToFilePath(getApplicationContext(), uri);
        // A path that can't be resolved gives no bitmap, and neither case reaches onPicked.
        Bitmap picked = path == null ? null : FileUtil.decodeSampleBitmapFromPath(path, 1024, 1024);
        if (picked != null) {
            onPicked(requestCode, path, picked);
        }
    }

    /** Takes the picked picture as the selected one and shows it. */
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        selectedImage = picked;
        imageView.setImageBitmap(picked);
    }
}
