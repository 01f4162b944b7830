/*
 * Makes a hidden picture from two pictures the user picks, one under each of two request codes.
 * The picker shared from ImageToolActivity hands each decoded picture to onPicked, which shows it
 * in its own view and sets the matching ready flag. The button listeners receive this activity and
 * work from its public views and flags.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.anime.toolbox.R;

import app.listeners.HideLaunchListener;
import app.listeners.HideSelectClickListener;
import app.listeners.HideStartClickListener;

/**
 * 隐藏图制作: the first picture (request 101) shows on a white background, the second (request 102) on a black one;
 * the start button makes the picture that holds both and saves it, with its progress on progress_bar.
 */
public class HideActivity extends ImageToolActivity {
    public static int status;
    public ImageView firstImageView;
    public ImageView secondImageView;
    public boolean sourceReady;
    public boolean targetReady;
    public boolean resultReady;
    public boolean saveEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_hide, "隐藏图制作", null);
        firstImageView = findViewById(R.id.image1);
        secondImageView = findViewById(R.id.image2);
        findViewById(R.id.xztp).setOnClickListener(new HideLaunchListener(this));
        findViewById(R.id.xztp2).setOnClickListener(new HideSelectClickListener(this));
        findViewById(R.id.bctp).setOnClickListener(new HideStartClickListener(this));
    }

    @Override
    protected void onPicked(int requestCode, String path, Bitmap picked) {
        // Only requests 101 and 102 reach this method, so the else branch is request 102. Unlike
        // the base method, it never sets selectedImage or the shared imageView.
        if (requestCode == 101) {
            firstImageView.setImageBitmap(picked);
            sourceReady = true;
        } else {
            secondImageView.setImageBitmap(picked);
            targetReady = true;
        }
    }
}
