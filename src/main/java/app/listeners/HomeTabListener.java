/*
 * Click handler for the home tab of MainActivity's three-tab bar. It moves the ViewPager to page 0
 * and restyles every tab on each click, so whichever tab was selected before is reset. All eleven
 * views are fixed at construction, and the clicked view itself is not read. Backgrounds go through
 * AppUtils2.styleTab, and the selected look differs from the others only in fill, icon tint and
 * text colour.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.net.AppUtils2;

import com.anime.toolbox.R;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

/**
 * Click handler for the home tab: shows page 0, highlights the home tab and resets the list and
 * mine tabs to the unselected look.
 */
public final class HomeTabListener implements View.OnClickListener {
    /**
     * Supplies the colour resources and is the context passed to styleTab.
     */
    public final MainActivity activity;
    public final ImageView homeIcon;
    public final TextView homeLabel;
    public final LinearLayout homeTab;
    public final ImageView listIcon;
    public final LinearLayout listTab;
    public final TextView listLabel;
    public final LinearLayout mineTab;
    public final ImageView mineIcon;
    public final TextView mineLabel;
    /**
     * The pager whose page follows this tab.
     */
    public final ViewPager viewPager;

    /**
     * Arguments come in groups: the pager first, then tabs, icons and labels, each group in home,
     * list, mine order; the fields hold them unchanged.
     */
    public HomeTabListener(MainActivity activity, ViewPager viewPager, LinearLayout homeTab, LinearLayout listTab, LinearLayout mineTab, ImageView homeIcon, ImageView listIcon, ImageView mineIcon, TextView homeLabel, TextView listLabel, TextView mineLabel) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.homeTab = homeTab;
        this.listTab = listTab;
        this.mineTab = mineTab;
        this.homeIcon = homeIcon;
        this.listIcon = listIcon;
        this.mineIcon = mineIcon;
        this.homeLabel = homeLabel;
        this.listLabel = listLabel;
        this.mineLabel = mineLabel;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with NullPointerException before any view is touched if the activity is
        // missing.
        Objects.requireNonNull(this.activity);
        // Page 0 is the pager's first page, matching the home tab.
        this.viewPager.setCurrentItem(0);
        // 810649588 is #5187F4 with 0x30 alpha
        AppUtils2.styleTab(this.activity, this.homeTab, 810649588, this.activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // All three tabs get the same trailing arguments, so only the fill color tells selected
        // from unselected.
        AppUtils2.styleTab(this.activity, this.listTab, this.activity.getResources().getColor(R.color.backgroundColor), this.activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        AppUtils2.styleTab(this.activity, this.mineTab, this.activity.getResources().getColor(R.color.backgroundColor), this.activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // Icons and labels take fabColor for the active item and editTextColor for the others.
        this.homeIcon.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.fabColor)));
        // The list and mine icons get the same tint, so only the home icon stands out.
        this.listIcon.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.editTextColor)));
        this.mineIcon.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.editTextColor)));
        this.homeLabel.setTextColor(this.activity.getResources().getColor(R.color.fabColor));
        // Label colours repeat the icon split, so each tab's icon and text always agree.
        this.listLabel.setTextColor(this.activity.getResources().getColor(R.color.editTextColor));
        this.mineLabel.setTextColor(this.activity.getResources().getColor(R.color.editTextColor));
    }
}
