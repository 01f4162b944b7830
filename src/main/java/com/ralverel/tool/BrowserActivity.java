package com.ralverel.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;

import com.gyf.immersionbar.ImmersionBar;
import j.p.a.b1;
import j.p.a.d;
import j.p.a.f0;

public class BrowserActivity extends AppCompatActivity {

    public d webManager;
    public Toolbar toolbar;
    /**
     * Only the title callback is overridden. toolbar is assigned in onCreate before the URL is
     * loaded, so it is set when a page reports its title.
     */
    public b1 chromeClient = new b1(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            toolbar.setTitle(title);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.fitsSystemWindows(true);
        systemBars.statusBarColor(R.color.appbarColor);
        systemBars.navigationBarColor(R.color.backgroundColor);
        systemBars.autoDarkModeEnable(true);
        systemBars.statusBarDarkFont(true,0.2f);
        systemBars.keyboardEnable(true);
        systemBars.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        systemBars.init();

        toolbar = findViewById(R.id.toolbar);
        // Starts empty so no label shows until the first page title arrives through chromeClient.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout linearLayout = findViewById(R.id.lin);

        d.c builder = new d.b(this)
                .a(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .a(Color.parseColor("#5187f4"));
        // chromeClient is placed on the builder so the title callback above is the one used.
        builder.a.e = chromeClient;
        d.e_2 pkWebView = builder.a();

        pkWebView.b();

        // The URL comes from the "url" intent extra, so a caller that omits it passes null here.
        webManager = pkWebView.a(getIntent().getStringExtra("url"));
        ((f0) webManager.c).l.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((f0) webManager.c).l.setDownloadListener(new DownloadPrompt(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // These ids match those added in onCreateOptionsMenu: 0 reloads, 1 copies the URL, 2 opens
        // it elsewhere.
        if (id == 0) {
            ((f0) webManager.c).l.reload();
        }
        if (id == 1) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("clipboard", ((f0) webManager.c).l.getUrl()));
            j.y.a.g_2 g = j.y.a.g_2.a(BrowserActivity.this);
            g.d("复制成功");
            g.c("链接已成功复制到剪切板");
            g.b(Color.parseColor("#4CAF50"));
            g.e();
        }
        // This hands the current URL to whatever app handles ACTION_VIEW for it.
        if (id == 2) {
            Uri uri = Uri.parse(((f0) webManager.c).l.getUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
        // The result is not forced to true, so the superclass still handles items such as home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finish only when webManager.a() returns false. Otherwise the press is consumed and super
        // is never called.
        if(!webManager.a()){
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only refresh is shown in the bar; the other two go to the overflow menu. The ids must
        // stay in step with onOptionsItemSelected.
        menu.add(0,0,0,"刷新当前网页").setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0,1,0,"复制网址");
        menu.add(0,2,0,"在浏览器打开");
        return super.onCreateOptionsMenu(menu);
    }
}
