package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.gyf.immersionbar.ImmersionBar;

import app.listeners.JzzhBackListener;

/**
 * 进制转换: the first commit gives this screen only its back button, so it is its toolbar alone.
 */
public class JzzhActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzzh);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor).autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0.2f).init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("进制转换");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new JzzhBackListener(this));
    }
}
