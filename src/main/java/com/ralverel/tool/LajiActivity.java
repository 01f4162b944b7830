/*
 * Shows the 空文件夹清理 screen and wires its clean button through an inner holder, which keeps the
 * button and attaches LajiEmptyClickListener when it is built.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;

import app.listeners.LajiEmptyClickListener;
import app.util.ViewUtils;

/**
 * 空文件夹清理. The app holds no cleaning code: its button's listener does nothing.
 */
public class LajiActivity extends AppCompatActivity {

    public LajiSettingsHolder settingsHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_laji, "空文件夹清理", v -> onBackPressed());
        // The cast requires R.id.laji_clean in activity_laji to be a MaterialButton; any other
        // view type throws ClassCastException here.
        settingsHolder = new LajiSettingsHolder((MaterialButton) findViewById(R.id.laji_clean));
    }

    /** Holds the screen's clean button and gives it its listener. */
    public class LajiSettingsHolder {
        public final MaterialButton cleanButton;

        public LajiSettingsHolder(MaterialButton cleanButton) {
            this.cleanButton = cleanButton;
            // The listener receives the holder, not the activity.
            cleanButton.setOnClickListener(new LajiEmptyClickListener(this));
        }
    }
}
