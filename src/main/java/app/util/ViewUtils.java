package app.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's small view helpers, shared by its screens and listeners.
 */
public class ViewUtils {
    public static void animate(View view, String property, float[] values, long duration) {
        ObjectAnimator.ofFloat(view, property, values).setDuration(duration).start();
    }

    public static Object getSystemService(ViewGroup parent, String name) {
        return parent.getContext().getSystemService(name);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
