package com.ralverel.tool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import app.listeners.CopyClickListener;
import app.listeners.EnglishConvertListener;
import app.listeners.MnywBackClickListener;
import app.net.InputErrorRemoveWatcher;

/**
 * 迷你英文生成: writes English letters as small capitals; tapping the result card copies it.
 */
public class MnywActivity extends AppCompatActivity {

    public TextInputEditText inputText;
    public TextInputLayout inputLayout;
    public TextView outputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnyw);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor).autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0.2f).init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("迷你英文生成");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new MnywBackClickListener(this));

        inputText = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        outputText = findViewById(R.id.textview);
        inputText.addTextChangedListener(new InputErrorRemoveWatcher(inputLayout));
        findViewById(R.id.jia).setOnClickListener(new EnglishConvertListener(this));
        findViewById(R.id.card1).setOnClickListener(new CopyClickListener(this));
    }
}
