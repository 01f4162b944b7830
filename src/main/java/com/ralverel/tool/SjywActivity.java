/*
 * Shows the toolbar of its layout with a back listener; onCreate adds nothing else, so any further
 * content must come from the layout itself.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.SjywBackListener;

import app.util.ViewUtils;

/**
 * 随机一文: the app holds only this screen's back listener, so the screen is its toolbar.
 */
public class SjywActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_sjyw, null, new SjywBackListener(this));
    }
}
