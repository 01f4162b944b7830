/*
 * Shows the 进制转换 layout under a toolbar whose back arrow runs JzzhBackListener rather than the
 * default back press.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.JzzhBackListener;
import app.util.ViewUtils;

/**
 * 进制转换: the app gives this screen only its back button, so it is its toolbar alone.
 */
public class JzzhActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_jzzh, "进制转换", new JzzhBackListener(this));
    }
}
