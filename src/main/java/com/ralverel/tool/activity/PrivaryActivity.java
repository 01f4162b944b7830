/*
 * Shows one of two web pages in its own screen, chosen by the integer extra "show_type" that the
 * caller puts on the starting intent. onCreate styles the system bars, installs the toolbar with
 * an up button, then sets the title text and loads the page that match that type.
 */
package com.ralverel.tool.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;

import com.gyf.immersionbar.ImmersionBar;
import app.anime.list.activity.ToolbarNavigationListener;

public class PrivaryActivity extends AppCompatActivity {
    public  WebView webView;
    public  TextView titleView;
    /**
     * Starts at 1, but onCreate overwrites it from the intent before any view reads it.
     */
    public int showType = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privary);
        // 1 selects the agreement title and page. 2, or any other number, selects the privacy
        // ones.
        showType = getIntent().getExtras().getInt("show_type", 1);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.fitsSystemWindows(true);
        systemBars.statusBarColor(R.color.appbarColor);
        systemBars.navigationBarColor(R.color.backgroundColor);
        systemBars.autoDarkModeEnable(true);
        systemBars.statusBarDarkFont(true, 0.2f);
        // init applies every setting collected by the calls above; they have no effect until it
        // runs.
        systemBars.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked because titleView carries the visible title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(showType == 1 ? "用户协议" : "隐私政策");
        webView.loadUrl(showType == 1? "http://www.app.example/xieyi.html": "http://www.app.example/privary.html");
    }
}
