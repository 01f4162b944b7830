/*
 * Moves MainActivity's pager to item 1 and repaints the three tabs' backgrounds, icon tints and
 * label colours. Backgrounds are rebuilt through AppUtils2.styleTab and every colour is read from
 * the activity's resources at click time, so the listener keeps nothing but the view references it
 * was given.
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

/**
 * Click handler that moves the pager and restyles all three tabs. Every click sets the style of
 * each tab, so exactly one tab is left with the accent colours and no record of the previous tab
 * is needed.
 */
public final class VideoTabListener implements View.OnClickListener {
    /**
     * Supplies the Resources for every colour lookup and the Context styleTab uses to turn dp into
     * pixels.
     */
    public final MainActivity activity;
    /**
     * This is the pager whose current item the click sets; the three tab views are restyled to
     * match on each click.
     */
    public final ViewPager viewPager;
    /**
     * Tab containers whose backgrounds are replaced on each click by a ripple over a rounded
     * shape; the radii 0, 24, 0, 24 dp round only the top-right and bottom-left corners, e.g. 72
     * px each on a screen of density 3.0.
     */
    public final LinearLayout tabOneLayout;
    public final LinearLayout tabTwoLayout;
    public final LinearLayout tabThreeLayout;
    /**
     * Icons whose tint is replaced by a one-colour ColorStateList, so every state shows the same
     * colour.
     */
    public final ImageView tabOneIcon;
    public final ImageView tabTwoIcon;
    public final ImageView tabThreeIcon;
    /**
     * Labels recoloured with setTextColor(int), which replaces any colour state list they had
     * before.
     */
    public final TextView tabOneLabel;
    public final TextView tabTwoLabel;
    public final TextView tabThreeLabel;

    /**
     * VideoTabListener 构造函数
     *
     * @param activity         传入的 MainActivity 对象
     * @param viewPager        传入的 ViewPager 对象
     * @param tabOneLayout     第一个 Tab 布局
     * @param tabTwoLayout     第二个 Tab 布局
     * @param tabThreeLayout   第三个 Tab 布局
     * @param tabOneIcon       第一个 Tab 的图标
     * @param tabTwoIcon       第二个 Tab 的图标
     * @param tabThreeIcon     第三个 Tab 的图标
     * @param tabOneLabel      第一个 Tab 的标签
     * @param tabTwoLabel      第二个 Tab 的标签
     * @param tabThreeLabel    第三个 Tab 的标签
     */
    public VideoTabListener(MainActivity activity, ViewPager viewPager,
                            LinearLayout tabOneLayout, LinearLayout tabTwoLayout, LinearLayout tabThreeLayout,
                            ImageView tabOneIcon, ImageView tabTwoIcon, ImageView tabThreeIcon,
                            TextView tabOneLabel, TextView tabTwoLabel, TextView tabThreeLabel) {
        // The constructor only stores references. The views are used as given and are not checked
        // for null.
        this.activity = activity;
        // The three layouts, icons and labels must be passed in the same tab order; onClick always
        // styles the first of each as the selected tab.
        this.viewPager = viewPager;
        this.tabOneLayout = tabOneLayout;
        this.tabTwoLayout = tabTwoLayout;
        this.tabThreeLayout = tabThreeLayout;
        this.tabOneIcon = tabOneIcon;
        this.tabTwoIcon = tabTwoIcon;
        this.tabThreeIcon = tabThreeIcon;
        this.tabOneLabel = tabOneLabel;
        this.tabTwoLabel = tabTwoLabel;
        this.tabThreeLabel = tabThreeLabel;
    }

    /**
     * The first tab gets the fixed background value plus fabColor for its icon and label. The
     * other two get backgroundColor plus editTextColor, which clears any highlight left by an
     * earlier click.
     */
    @Override
    public final void onClick(View v) {
        // 切换 ViewPager 的当前item为1
        viewPager.setCurrentItem(1);

        // 设置第一个Tab的样式
        AppUtils2.styleTab(activity, tabOneLayout, 810649588,
                activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // 设置第二个Tab的样式
        AppUtils2.styleTab(activity, tabTwoLayout, activity.getResources().getColor(R.color.backgroundColor),
                activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // 设置第三个Tab的样式
        AppUtils2.styleTab(activity, tabThreeLayout, activity.getResources().getColor(R.color.backgroundColor),
                activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);

        // 设置第一个Tab的图标颜色
        tabOneIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.fabColor)));
        // 设置第二个Tab的图标颜色
        tabTwoIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
        // 设置第三个Tab的图标颜色
        tabThreeIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));

        // 设置第一个Tab的标签颜色
        tabOneLabel.setTextColor(activity.getResources().getColor(R.color.fabColor));
        // 设置第二个Tab的标签颜色
        tabTwoLabel.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        // 设置第三个Tab的标签颜色
        tabThreeLabel.setTextColor(activity.getResources().getColor(R.color.editTextColor));
    }
}
