// Replacement for Tapadoo Alerter (shrunk to j.y.a.g_2), which is not served: a(activity) creates the alert,
// d sets its title, c its text, b its background colour (ARGB int), e shows it: a coloured banner across the
// top of the activity's window that hides itself after three seconds, or when tapped. One banner at a time.
package j.y.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class g_2 {

    private static final long DURATION = 3000;
    private static final String TAG = "alerter";

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int color = Color.parseColor("#FF5722");

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 a(Activity activity) {
        return new g_2(activity);
    }

    public g_2 d(CharSequence title) {
        this.title = title;
        return this;
    }

    public g_2 c(CharSequence text) {
        this.text = text;
        return this;
    }

    public g_2 b(int color) {
        this.color = color;
        return this;
    }

    /** Shows the banner; from another thread (a media scan's callback) it goes to the main thread, as the library's does. */
    public void e() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(this::show);
    }

    /**
     * No icon is drawn, whereas Alerter shows a default icon beside the title and text.
     */
    private void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View old = decor.findViewWithTag(TAG);
        if (old != null) {
            decor.removeView(old);
        }
        final LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(color);
        int pad = dp(16);
        banner.setPadding(pad, pad + statusBarHeight(), pad, pad);
        if (!TextUtils.isEmpty(title)) {
            banner.addView(line(title, 16, true));
        }
        if (!TextUtils.isEmpty(text)) {
            banner.addView(line(text, 14, false));
        }
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                decor.removeView(banner);
            }
        };
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.removeCallbacks(hide);
                hide.run();
            }
        });
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.setTranslationY(-dp(120));
        banner.animate().translationY(0).setDuration(300).start();
        banner.postDelayed(hide, DURATION);
    }

    private TextView line(CharSequence s, int sp, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
