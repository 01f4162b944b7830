/*
 * Sets up the 打字板 screen from activity_dzb with a null title; back is handled by DzbBackListener,
 * which receives the activity.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.DzbBackListener;

import app.util.ViewUtils;

/**
 * 打字板: the app holds only this screen's back listener, so the screen is its toolbar.
 */
public class DzbActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_dzb, null, new DzbBackListener(this));
    }
}
