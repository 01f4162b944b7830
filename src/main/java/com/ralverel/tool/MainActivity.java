package com.ralverel.tool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anime.toolbox.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;

import app.anime.list.HomeFragment;
import app.anime.list.VideoTabsFragment;
import app.listeners.ResetFlagTask;
import app.listeners.TabSwitchListener;
import app.listeners.TabSwitchListener2;
import app.listeners.TabSwitchListener3;

/**
 * The main screen: three pages (home grid, video, mine) under a tab bar.
 */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "anime_tool_" + MainActivity.class.getSimpleName();
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static Intent intent;
    /** Set by the first back press; a second one while it is set leaves the app. */
    public static boolean pendingFlag;

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = getSharedPreferences("data", 0);
        prefs = getSharedPreferences("qq", 0);
        preferences = getSharedPreferences("data", 0);
        intent = new Intent(this, DzbActivity.class);
        pendingFlag = false;

        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.autoDarkModeEnable(true);
        bar.statusBarDarkFont(true, 0.2f);
        bar.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PageAdapter());
        LinearLayout tab1 = findViewById(R.id.tab1), tab2 = findViewById(R.id.tab2), tab3 = findViewById(R.id.tab3);
        ImageView icon1 = findViewById(R.id.icon1), icon2 = findViewById(R.id.icon2), icon3 = findViewById(R.id.icon3);
        TextView label1 = findViewById(R.id.label1), label2 = findViewById(R.id.label2), label3 = findViewById(R.id.label3);
        // Each listener highlights the first tab it is given.
        TabSwitchListener3 homeTab = new TabSwitchListener3(this, viewPager, tab1, tab2, tab3, icon1, icon2, icon3, label1, label2, label3);
        tab1.setOnClickListener(homeTab);
        tab2.setOnClickListener(new TabSwitchListener(this, viewPager, tab2, tab1, tab3, icon2, icon1, icon3, label2, label1, label3));
        tab3.setOnClickListener(new TabSwitchListener2(this, viewPager, tab3, tab1, tab2, icon3, icon1, icon2, label3, label1, label2));
        homeTab.onClick(tab1);
    }

    @Override
    public void onBackPressed() {
        if (pendingFlag) {
            super.onBackPressed();
            return;
        }
        pendingFlag = true;
        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        new Timer().schedule(new ResetFlagTask(this), 2000);
    }

    /** The toolbar menu: the screens nothing else starts, each under its title (Note1Activity opens from NoteActivity). */
    static final Class<?>[] MENU_SCREENS = {SouActivity.class, Sou1Activity.class, Sou2Activity.class, Mhys1Activity.class,
            TvActivity.class, VideoActivity.class, MusicActivity.class, NoteActivity.class, JstcActivity.class};
    static final String[] MENU_TITLES = {"97kpz影视搜索", "zitv影视搜索", "chok8影视搜索", "chok8影视",
            "电视直播", "网页视频解析", "音乐搜索器", "笔记", "Jstc（仅关闭按钮）"};

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        for (int i = 0; i < MENU_SCREENS.length; i++) {
            menu.add(0, i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() >= 0 && item.getItemId() < MENU_SCREENS.length) {
            startActivity(new Intent(this, MENU_SCREENS[item.getItemId()]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Page 0 is the home grid; the video page and the mine page come with their own screens. */
    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return new VideoTabsFragment();
            }
            return position == 0 ? new HomeFragment() : new Fragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
