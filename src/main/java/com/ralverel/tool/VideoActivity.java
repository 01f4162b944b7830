/*
 * Builds the field web through d.b, mounted in R.id.lin at full width and height. The parse button
 * goes to QimiheClickListener with the activity, so that listener can reach web. Back presses go
 * through web before the screen closes.
 */
package com.ralverel.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;

import app.listeners.QimiheClickListener;
import app.util.ViewUtils;
import j.p.a.d;

/**
 * A web page with a parse button: QimiheClickListener sends the page's address to the qimihe parser and
 * VideoResponseCallback plays the stream it finds, under the page's title. No caller gives a start
 * page, so the web view opens empty.
 */
public class VideoActivity extends AppCompatActivity {
    public d web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_video, "网页视频解析", v -> onBackPressed());
        web = new d.b(this)
                .a((LinearLayout) findViewById(R.id.lin), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .a(Color.parseColor("#5187f4"))
                .a().b().a(null);
        findViewById(R.id.video_parse).setOnClickListener(new QimiheClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when web.a() returns false; otherwise the press is absorbed
        // and the screen stays. super.onBackPressed is never called.
        if (!web.a()) {
            finish();
        }
    }
}
