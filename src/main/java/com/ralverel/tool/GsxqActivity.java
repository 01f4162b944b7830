/*
 * Shows a poem's detail page in a web view built into the screen's container under a toolbar
 * titled 诗词详情. The view is built once in onCreate from the "url" extra and kept in web, and
 * onBackPressed checks web before it leaves the screen.
 */
package com.ralverel.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import j.p.a.d;

import app.util.ViewUtils;

/**
 * A poem's detail page: loads the "url" it is opened with (GscDetailClickListener builds it) in the web view.
 */
public class GsxqActivity extends AppCompatActivity {

    public d web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_browser, "诗词详情", v -> onBackPressed());
        LinearLayout container = findViewById(R.id.lin);
        // The view fills the R.id.lin container. The last call in the chain gets the intent's
        // "url" extra, which is null when the screen was started without one.
        web = new d.b(this).a(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .a(Color.parseColor("#5187f4"))
                .a().b().a(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when web.a() returns false; otherwise the back press goes no
        // further.
        if (!web.a()) {
            super.onBackPressed();
        }
    }
}
