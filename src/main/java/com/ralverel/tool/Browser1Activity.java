/*
 * Builds the web view through the builder chain inside the R.id.lin layout and installs a hook
 * that copies each received page title to the toolbar. It then loads the "url" extra. webManager
 * is kept so that back presses can be handed to it.
 */
package com.ralverel.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;

import j.p.a.b1;
import j.p.a.d;

import app.util.ViewUtils;

/**
 * Opens the extra "url" in a web view, like BrowserActivity: the page's title on the toolbar, and back
 * goes through the page history before it leaves. YsxqPlayCallback sends the episodes the resolver
 * can't play here.
 */
public class Browser1Activity extends AppCompatActivity {
    public d webManager;
    /**
     * Kept as a field so that the title callback, which runs after onCreate, can set the title
     * later.
     */
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the title is the page's, once it has one
        toolbar = ViewUtils.setupToolScreen(this, R.layout.activity_browser1, "", v -> finish());

        d.c builder = new d.b(this)
                .a((LinearLayout) findViewById(R.id.lin), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .a(Color.parseColor("#5187f4"));
        builder.a.e = new b1() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each new title replaces the previous one, so the toolbar follows the page being
                // shown.
                toolbar.setTitle(title);
            }
        };
        webManager = builder.a().b().a(getIntent().getStringExtra("url"));
        ((j.p.a.f0) webManager.c).l.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Replaces the default, which would finish at once; the activity closes only when
     * webManager.a() returns false.
     */
    @Override
    public void onBackPressed() {
        if (!webManager.a()) {
            finish();
        }
    }
}
