/*
 * Hosts the app's main screen: a three-page ViewPager with a custom tab bar, a navigation drawer
 * of settings actions, a toolbar menu of other screens, and an optional notice dialog and
 * interstitial ad that depend on the config read at start. onCreate stores preference handles and
 * an intent in static fields, gives every view a listener that receives this activity, and then
 * reads the config. The dialog helpers below are called from the drawer and those listeners. The
 * back press uses a static flag with a two-second timer for its double-press exit.
 */
package com.ralverel.tool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anime.toolbox.R;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralverel.tool.entity.ConfigEntity;
import com.ralverel.tool.fragment.UserFragment;
import com.ralverel.tool.utils.ConfigUtils;
import com.ralverel.tool.utils.PermissionDialogCallback;
import com.ralverel.tool.utils.Utils;

import java.util.HashMap;
import java.util.Timer;

import app.ads.InterstitialAdHolder;
import app.anime.list.HomeFragment;
import app.anime.list.VideoTabsFragment;
import app.listeners.BrowserDialogListener;
import app.listeners.DialogSelectListener;
import app.listeners.InterstitialAdCallback;
import app.listeners.InterstitialFullAdListener;
import app.listeners.MainClickListener;
import app.listeners.MainDialogShowListener;
import app.listeners.MarketRateListener;
import app.listeners.NightModeCheckListener;
import app.listeners.OpenLanzouListener;
import app.listeners.OpenSurveyClickListener;
import app.listeners.PermissionDialogListener;
import app.listeners.QqEditDialogListener;
import app.listeners.ResetFlagTask;
import app.listeners.VideoTabListener;
import app.listeners.MineTabListener;
import app.listeners.HomeTabListener;
import app.listeners.ShowDialogListener;
import app.listeners.UpdateButtonClickListener;
import app.listeners.UpdateCheckListener;
import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * The main screen: three pages (home grid, video, mine) under a tab bar.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Log tag: "anime_tool_" followed by the simple class name, which gives
     * "anime_tool_MainActivity".
     */
    public static final String TAG = "anime_tool_" + MainActivity.class.getSimpleName();
    /**
     * These three handles are static and reassigned by every onCreate; sharedPreferences and
     * preferences both open the "data" file, and prefs opens "qq".
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    /**
     * Each onCreate reassigns it with a new intent for DzbActivity.
     */
    public static Intent intent;
    /** Set by the first back press; a second one while it is set leaves the app. */
    public static boolean pendingFlag;

    public ViewPager viewPager;
    public DrawerLayout drawer;
    /** The app's config (assets/config.json); null when it can't be read. */
    public ConfigEntity config;
    /** The last answer of the QQ name API (imgurl, name). */
    public HashMap<String, Object> info;

    public InterstitialAdHolder interstitialAd;
    public GMInterstitialFullAdListener interstitialListener = new InterstitialFullAdListener(this);
    /** Set once the interstitial is loaded; cleared when it is shown or fails. */
    public boolean interstitialReady;
    /** Show the interstitial as soon as it is cached. */
    public boolean showInterstitial;
    /**
     * Holds the permission dialog from showPermission until the permission request runs.
     */
    public PermissionHelper permissionHelper = new PermissionHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        prefs = getSharedPreferences("qq", Context.MODE_PRIVATE);
        preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        intent = new Intent(this, DzbActivity.class);
        // Reset on every create because the flag is static, and a value left set by an earlier
        // instance would turn the first back press into an exit.
        pendingFlag = false;

        ViewUtils.setupBars(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps both other pages alive, so no page is destroyed
        // when switching; the adapter's behaviour flag still resumes only the visible one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PageAdapter());
        LinearLayout tab1 = findViewById(R.id.tab1), tab2 = findViewById(R.id.tab2), tab3 = findViewById(R.id.tab3);
        ImageView icon1 = findViewById(R.id.icon1), icon2 = findViewById(R.id.icon2), icon3 = findViewById(R.id.icon3);
        TextView label1 = findViewById(R.id.label1), label2 = findViewById(R.id.label2), label3 = findViewById(R.id.label3);
        // Each listener highlights the first tab it is given.
        View.OnClickListener[] tabs = {new HomeTabListener(this, viewPager, tab1, tab2, tab3, icon1, icon2, icon3, label1, label2, label3),
                new VideoTabListener(this, viewPager, tab2, tab1, tab3, icon2, icon1, icon3, label2, label1, label3),
                new MineTabListener(this, viewPager, tab3, tab1, tab2, icon3, icon1, icon2, label3, label1, label2)};
        tab1.setOnClickListener(tabs[0]);
        tab2.setOnClickListener(tabs[1]);
        tab3.setOnClickListener(tabs[2]);
        // Marks the home tab as selected at start; the pager is already on page 0.
        tabs[0].onClick(tab1);
        // a swipe lights its page's tab as a tap on it does
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page index picks the listener, so tabs must stay in page order. null is
                // passed as the view, so the listeners must not depend on their View argument.
                tabs[position].onClick(null);
            }
        });

        // Read before the config-dependent steps below; a null result skips both the notice and
        // the ad.
        config = ConfigUtils.getConfig();
        drawer = findViewById(R.id.drawer_layout);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new MainClickListener(this));
        findViewById(R.id.nav_header).setOnClickListener(new QqEditDialogListener(this, findViewById(R.id.nav_avatar), findViewById(R.id.nav_nick)));
        findViewById(R.id.nav_update_log).setOnClickListener(new UpdateCheckListener(this));
        findViewById(R.id.nav_survey).setOnClickListener(new OpenSurveyClickListener(this));
        findViewById(R.id.nav_donate).setOnClickListener(v -> showDonate());
        findViewById(R.id.nav_rate).setOnClickListener(v -> showRate());
        findViewById(R.id.nav_permission).setOnClickListener(v -> showPermission());
        SwitchMaterial night = findViewById(R.id.nav_night);
        // set before the listener, which stores the choice and ends the app
        night.setChecked((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        night.setOnCheckedChangeListener(new NightModeCheckListener(this));

        // Shown only when the config exists and carries a non-empty ss. With setCancelable(false)
        // and no other button, 查看 is the only way to close it.
        if (config != null && !TextUtils.isEmpty(config.ss)) {
            // the notice the config carries: its button opens ss_url in the app's browser
            new AlertDialog.Builder(this)
                    .setTitle("公告")
                    .setMessage(config.ss)
                    .setCancelable(false)
                    .setPositiveButton("查看", new BrowserDialogListener(this, config))
                    .show();
        }
        // The ad exists only with a non-empty gromore_home_chaping_id. Otherwise interstitialAd
        // stays null and showInterstitial stays false, so code that uses them must check.
        if (config != null && !TextUtils.isEmpty(config.gromore_home_chaping_id)) {
            interstitialAd = new InterstitialAdHolder(this, config.gromore_home_chaping_id, new InterstitialAdCallback(this));
            // Set before loadAd so that a load which completes is already marked to be shown.
            showInterstitial = true;
            interstitialAd.loadAd();
        }
    }

    /** The toolbar's navigation button: opens the drawer. */
    public void handleClick() {
        // Opens from the start edge, which is the left side in left-to-right layouts.
        drawer.openDrawer(GravityCompat.START);
    }

    public void loadImage(String url, ImageView imageView) {
        // Glide.with(this) ties the request to this activity's lifecycle, so a load still running
        // is cancelled when the activity is destroyed.
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * The update dialog, from the config: its button downloads and installs the new version, the link
     * opens lanzou_url; the dialog's own buttons go to the lanzou link and leave the app.
     */
    public void showUpdate() {
        // Requires config to be non-null, since every text and listener below reads it.
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
        Button button = view.findViewById(R.id.update_button);
        ProgressBar progressBar = view.findViewById(R.id.update_progress);
        ((TextView) view.findViewById(R.id.update_content)).setText(config.update_content);
        // UpdateButtonClickListener starts the download only under this label
        button.setText("\u3010\ud835\udde4\u7fa41234567\u4e0b\u8f7d\u7834\u89e3\u65b0\u7248\u3011");
        button.setOnClickListener(new UpdateButtonClickListener(this, button, progressBar, config));
        view.findViewById(R.id.update_link).setOnClickListener(new OpenLanzouListener(this, config));
        // The dialog's two buttons get null listeners here; the buttons only exist once the dialog
        // is shown, and that is when MainDialogShowListener receives it. The dialog can be
        // cancelled unless canCancal is exactly Boolean.FALSE, so null or true both allow
        // cancelling.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(config.update_title + " " + config.version_name)
                .setView(view)
                .setPositiveButton("蓝奏云下载", null)
                .setNegativeButton("退出", null)
                .setCancelable(!Boolean.FALSE.equals(config.canCancal))
                .create();
        dialog.setOnShowListener(new MainDialogShowListener(this, dialog, config));
        dialog.show();
    }

    /** Donate: pick a way to pay, then its code shows. */
    public void showDonate() {
        String[] items = {"支付宝", "微信", "QQ"};
        // Resets the shared choice to the first item each time, matching the preselected index 0,
        // so a choice left from an earlier dialog is not reused.
        AppUtils2.selectedValue = items[0];
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("捐赠支持")
                .setSingleChoiceItems(items, 0, new DialogSelectListener(items))
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // The 确定 button has a null listener; ShowDialogListener receives the dialog once its
        // buttons exist.
        dialog.setOnShowListener(new ShowDialogListener(this, dialog));
        dialog.show();
    }

    /** Rating: the store page, remembered under "haoping" + this version's code. */
    public void showRate() {
        new AlertDialog.Builder(this)
                .setTitle("给个好评")
                .setMessage("喜欢二次元工具箱的话，去应用商店给个好评吧~")
                .setPositiveButton("去好评", new MarketRateListener(this, Utils.getVersionCode(this)))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Why the app asks for storage and camera; its positive button asks for them. */
    public void showPermission() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("权限说明")
                .setMessage("存储权限用于保存图片、视频和更新安装包，相机权限用于需要拍照的工具。")
                .setPositiveButton("授权", null)
                .setNegativeButton("取消", null)
                .create();
        // Stored before show. requestPermission reads this field when it runs, so the field is
        // null if requestPermission is called before showPermission.
        permissionHelper.dialog = dialog;
        dialog.setOnShowListener(new PermissionDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is set: the default back closes the activity.
        if (pendingFlag) {
            super.onBackPressed();
            return;
        }
        // First press: set the flag and warn. ResetFlagTask runs 2000 ms later on the Timer's own
        // thread.
        pendingFlag = true;
        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        new Timer().schedule(new ResetFlagTask(this), 2000);
    }

    /** The toolbar menu: the screens nothing else starts, each under its title (Note1Activity opens from NoteActivity). */
    static final Class<?>[] MENU_SCREENS = {SouActivity.class, Sou1Activity.class, Sou2Activity.class, Mhys1Activity.class,
            TvActivity.class, VideoActivity.class, MusicActivity.class, NoteActivity.class, JstcActivity.class};
    /**
     * Parallel to MENU_SCREENS: index i gives the title of screen i, so both arrays must keep the
     * same length and order (nine entries each).
     */
    static final String[] MENU_TITLES = {"97kpz影视搜索", "zitv影视搜索", "chok8影视搜索", "chok8影视",
            "电视直播", "网页视频解析", "音乐搜索器", "笔记", "Jstc"};

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        for (int i = 0; i < MENU_SCREENS.length; i++) {
            // The item's id and its order are both the array index, which onOptionsItemSelected
            // maps back to the screen.
            menu.add(0, i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Ids outside the array's range, such as system items, fall through to the default
        // handling.
        if (item.getItemId() >= 0 && item.getItemId() < MENU_SCREENS.length) {
            startActivity(new Intent(this, MENU_SCREENS[item.getItemId()]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks for storage and camera after the permission explanation; the answer goes to PermissionDialogCallback. */
    public class PermissionHelper {
        public AlertDialog dialog;

        /**
         * Uses dialog as last set by showPermission. Both permission names are passed in before
         * the callback is given.
         */
        public void requestPermission() {
            j.n.a.g_2 request = new j.n.a.g_2(MainActivity.this);
            request.c(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            request.c(Manifest.permission.CAMERA);
            request.d(new PermissionDialogCallback(dialog, MainActivity.this));
        }
    }

    /** Page 0 is the home grid; the video page and the mine page come with their own screens. */
    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter() {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed; the other
            // pages stop at started.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when the
            // manager doesn't already hold the fragment for that position.
            if (position == 1) {
                return new VideoTabsFragment();
            }
            if (position == 2) {
                return new UserFragment();
            }
            return position == 0 ? new HomeFragment() : new Fragment();
        }

        @Override
        public int getCount() {
            // Must match the three tabs and the tabs array that onPageSelected indexes.
            return 3;
        }
    }
}
