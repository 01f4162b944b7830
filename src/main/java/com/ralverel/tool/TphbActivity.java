/*
 * Reuses ImageToolActivity's shared image layout. The pick button goes to PickImageListener and
 * the relabelled second button to StartConvertListener, and both are given the activity.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.Button;

import com.anime.toolbox.R;

import app.listeners.PickImageListener;
import app.listeners.StartConvertListener;

/**
 * 图片转黑白: the picked picture; the convert button turns it grey, shows and saves it (ImageConvertTask).
 */
public class TphbActivity extends ImageToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes null where other screens pass their own back listener.
        setUpScreen(R.layout.activity_image_tool, "图片转黑白", null);
        findViewById(R.id.xztp).setOnClickListener(new PickImageListener(this));
        Button convert = findViewById(R.id.bctp);
        // The layout is shared with other picture tools, so this screen sets its own button label.
        convert.setText("开始转换");
        convert.setOnClickListener(new StartConvertListener(this));
    }
}
