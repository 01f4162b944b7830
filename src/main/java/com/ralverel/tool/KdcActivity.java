/*
 * Shows the ruler layout under a toolbar with no title, whose arrow goes back, and keeps the
 * layout's RulerView in rulerView.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.ralverel.tool.widget.RulerView;

import app.util.ViewUtils;

/**
 * 刻度尺: a RulerView (centimetres and inches at the screen's real size) filling the screen under the toolbar.
 */
public class KdcActivity extends AppCompatActivity {
    public RulerView rulerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_kdc, null, v -> onBackPressed());
        rulerView = findViewById(R.id.ruler);
    }
}
