// Replacement for AgentWeb's DefaultWebCreator (shrunk to j.p.a.f0), which is not served: makes the WebView (l)
// with a thin progress bar along its top, and puts both in the given parent.
package j.p.a;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class f0 {

    public final WebView l;
    final ProgressBar indicator;

    f0(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params, int color) {
        FrameLayout frame = new FrameLayout(activity);
        l = new WebView(activity);
        frame.addView(l, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(color));
        int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        parent.addView(frame, params);
    }
}
