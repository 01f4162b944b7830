package com.ralverel.tool;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The video screens' common start (detail screens, player, Browser1Activity), as the app's activities
 * do it: the layout, the system bars, and the toolbar R.id.toolbar as action bar with the title and its
 * back listener.
 */
final class ScreenSetup {
    private ScreenSetup() {
    }

    static Toolbar open(AppCompatActivity activity, int layout, String title, View.OnClickListener back) {
        activity.setContentView(layout);
        ImmersionBar bar = ImmersionBar.with(activity);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.autoDarkModeEnable(true);
        bar.statusBarDarkFont(true, 0.2f);
        bar.init();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(back);
        return toolbar;
    }
}
