package app.net;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.Toast;

/**
 * The app's shared helpers: opening a tool by its home-grid name, copying a name, tab styling.
 */
public class AppUtils2 {

    /**
     * Opens the tool that the home grid shows under this name; a name with no tool opens nothing.
     */
    public static void openName(Activity activity, String name) {
        switch (name) {
            default:
                break;
        }
    }

    /** Copies a tool's name to the clipboard. */
    public static void copyName(Context context, String name) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("name", name));
        Toast.makeText(context, "已复制：" + name, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives a view a filled background with rounded corners (radii in dp: top left, top right, bottom right,
     * bottom left) that ripples when touched.
     */
    public static void styleTab(Context context, View view, int fillColor, int rippleColor,
                                int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setCornerRadii(new float[]{topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
                bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null));
    }
}
