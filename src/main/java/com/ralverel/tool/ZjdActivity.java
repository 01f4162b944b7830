/*
 * Sets up the wheel screen: the layout's RotatePan is the wheel, the start button spins it through
 * ZjdSpinListener, and the edit button opens ZjdEditListener. readNames loads the saved list from
 * .zjd, falling back to 是/否, and the wheel gets the list once at creation. resultIndex is static,
 * so every instance shares the last result and it outlives the screen.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.widget.LuckPanLayout;
import com.ralverel.tool.widget.RotatePan;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.EmptyLuckPanCallback;
import app.listeners.ZjdBackListener;
import app.listeners.ZjdEditListener;
import app.listeners.ZjdSpinListener;

import app.util.ViewUtils;

/**
 * 做决定/转盘: a wheel with one sector per name; "开始" spins it and the pointer stops on one. The names are edited
 * in a sheet (ZjdEditListener) and kept as a JSON array in .zjd under the package data folder.
 */
public class ZjdActivity extends AppCompatActivity {
    /** The sector the last spin stopped on (RotatePan.finishRotate). */
    public static int resultIndex;
    public LuckPanLayout luckPanLayout;
    public RotatePan nameView;
    public ArrayList<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title is passed, and back goes to ZjdBackListener.
        ViewUtils.setupToolScreen(this, R.layout.activity_zjd, null, new ZjdBackListener(this));

        luckPanLayout = findViewById(R.id.luckpan);
        nameView = luckPanLayout.rotatePan;
        // RotatePanEndListener gives the start button back only while a listener is set
        luckPanLayout.setAnimationEndListener(EmptyLuckPanCallback.INSTANCE);
        luckPanLayout.startButton.setOnClickListener(new ZjdSpinListener(this));
        findViewById(R.id.zjd_edit).setOnClickListener(new ZjdEditListener(this));

        names = readNames();
        nameView.setNames(names);
    }

    /** The names saved by the edit sheet, or the two of a plain yes/no question when none are saved. */
    public ArrayList<String> readNames() {
        try {
            // "" when there is no file, which Gson reads as null
            ArrayList<String> saved = new Gson().fromJson(FileUtil.readFile(FileUtil.getPackageDataDir(getApplicationContext()).concat("/.zjd")),
                    new TypeToken<ArrayList<String>>() { }.getType());
            if (saved != null) {
                return saved;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size, so callers can still add
        // or remove names.
        return new ArrayList<>(Arrays.asList("是", "否"));
    }
}
