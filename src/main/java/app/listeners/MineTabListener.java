/*
 * Click handler that moves MainActivity's ViewPager to index 2 and restyles all three tabs at
 * once, so any tab selected before is reset. tabButton1, tabIcon1 and tabText1 always get the
 * selected styling, and the 2 and 3 views get the plain one; the clicked view is not read. Every
 * view is fixed at construction.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.anime.toolbox.R;
import com.ralverel.tool.MainActivity;

import app.net.AppUtils2;

/**
 * Handles a click on one tab of a three-tab bar: it switches the pager page and restyles all three
 * tabs together.
 */
public final class MineTabListener implements View.OnClickListener {
    /**
     * Supplies the colour resources and is the context passed to styleTab.
     */
    public final MainActivity activity;
    /**
     * The pager whose third page this listener selects.
     */
    public final ViewPager viewPager;
    public final LinearLayout tabButton1;
    public final LinearLayout tabButton2;
    public final LinearLayout tabButton3;
    public final ImageView tabIcon1;
    public final ImageView tabIcon2;
    public final ImageView tabIcon3;
    public final TextView tabText1;
    public final TextView tabText2;
    public final TextView tabText3;

    /**
     * The order is pager, then buttons, icons and texts, each in 1, 2, 3 order. onClick reaches
     * the views only through these fields, so a swapped argument styles the wrong view.
     */
    public MineTabListener(MainActivity activity, ViewPager viewPager,
                           LinearLayout tabButton1, LinearLayout tabButton2, LinearLayout tabButton3,
                           ImageView tabIcon1, ImageView tabIcon2, ImageView tabIcon3,
                           TextView tabText1, TextView tabText2, TextView tabText3) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabButton1 = tabButton1;
        this.tabButton2 = tabButton2;
        this.tabButton3 = tabButton3;
        this.tabIcon1 = tabIcon1;
        this.tabIcon2 = tabIcon2;
        this.tabIcon3 = tabIcon3;
        this.tabText1 = tabText1;
        this.tabText2 = tabText2;
        this.tabText3 = tabText3;
    }

    @Override
    public final void onClick(View v) {
        // Pager indices are zero-based, so 2 is the third page.
        viewPager.setCurrentItem(2);
        // The selected tab gets the highlight background and accent colour, the others are reset
        AppUtils2.styleTab(activity, tabButton1, 810649588,
                activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // Tabs 2 and 3 get the plain background with the same ripple colour and 0/24/0/24
        // arguments as tab 1, so all three shapes stay alike.
        AppUtils2.styleTab(activity, tabButton2, activity.getResources().getColor(R.color.backgroundColor),
                activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // The third tab's call matches the second's argument for argument, so the two plain tabs
        // look the same.
        AppUtils2.styleTab(activity, tabButton3, activity.getResources().getColor(R.color.backgroundColor),
                activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // The icon tint and text colour change as a pair for each tab: fabColor for tab 1,
        // editTextColor for tabs 2 and 3.
        tabIcon1.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.fabColor)));
        tabIcon2.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
        tabIcon3.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
        tabText1.setTextColor(activity.getResources().getColor(R.color.fabColor));
        // Texts 2 and 3 match icons 2 and 3, so each plain tab reads as one unit.
        tabText2.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        tabText3.setTextColor(activity.getResources().getColor(R.color.editTextColor));
    }
}
