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
    public final MainActivity activity;
    public final ImageView fabIcon;
    public final TextView fabLabel;
    public final LinearLayout homeTab;
    public final ImageView homeIcon;
    public final LinearLayout listTab;
    public final TextView listLabel;
    public final LinearLayout mineTab;
    public final ImageView mineIcon;
    public final TextView mineLabel;
    public final ViewPager viewPager;

    /**
     * Argument order differs from field order: imageView goes to fabIcon and textView2 goes to
     * listLabel, so callers must pass views in this exact sequence.
     */
    public HomeTabListener(MainActivity mainActivity, ViewPager viewPager, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        this.activity = mainActivity;
        this.viewPager = viewPager;
        this.homeTab = linearLayout;
        this.listTab = linearLayout2;
        this.mineTab = linearLayout3;
        this.fabIcon = imageView;
        this.homeIcon = imageView2;
        this.mineIcon = imageView3;
        this.fabLabel = textView;
        this.listLabel = textView2;
        this.mineLabel = textView3;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with NullPointerException before any view is touched if the activity is
        // missing.
        Objects.requireNonNull(this.activity);
        this.viewPager.setCurrentItem(0);
        // 810649588 is #5187F4 with 0x30 alpha
        AppUtils2.styleTab(this.activity, this.homeTab, 810649588, this.activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // All three tabs get the same trailing arguments, so only the fill color tells selected
        // from unselected.
        AppUtils2.styleTab(this.activity, this.listTab, this.activity.getResources().getColor(R.color.backgroundColor), this.activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        AppUtils2.styleTab(this.activity, this.mineTab, this.activity.getResources().getColor(R.color.backgroundColor), this.activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // Icons and labels take fabColor for the active item and editTextColor for the others.
        this.fabIcon.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.fabColor)));
        this.homeIcon.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.editTextColor)));
        this.mineIcon.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.editTextColor)));
        this.fabLabel.setTextColor(this.activity.getResources().getColor(R.color.fabColor));
        this.listLabel.setTextColor(this.activity.getResources().getColor(R.color.editTextColor));
        this.mineLabel.setTextColor(this.activity.getResources().getColor(R.color.editTextColor));
    }
}
