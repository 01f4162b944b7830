package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import app.listeners.LajiEmptyClickListener;

/**
 * 空文件夹清理. The first commit holds no cleaning code: its button's listener does nothing.
 */
public class LajiActivity extends AppCompatActivity {

    public LajiSettingsHolder settingsHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laji);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("空文件夹清理");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        settingsHolder = new LajiSettingsHolder((MaterialButton) findViewById(R.id.laji_clean));
    }

    /** Holds the screen's clean button and gives it its listener. */
    public class LajiSettingsHolder {
        public final MaterialButton cleanButton;

        public LajiSettingsHolder(MaterialButton cleanButton) {
            this.cleanButton = cleanButton;
            cleanButton.setOnClickListener(new LajiEmptyClickListener(this));
        }
    }
}
