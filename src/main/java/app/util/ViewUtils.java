/*
 * Stateless static helpers that fold repeated call sequences into one call: running an animator,
 * building strings, filling and showing the g_2 alert, building dialogs and requests, and setting
 * up bottom sheets, system bars and the toolbar. Several take an object the caller has already
 * half built and finish it, so they must be used in order; e.g. prepareDialog gives the alert its
 * title and starts the message, and showDialogMessage with the same alert completes and shows it.
 * No helper keeps state between calls.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.anime.toolbox.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import j.y.a.g_2;

/**
 * The app's small view helpers, shared by its screens and listeners.
 */
public class ViewUtils {
    /**
     * Builds, times and starts the animator in one call but does not return it, so the caller
     * cannot cancel it. With one value the property animates from its current value to that one;
     * with more, it runs through them in order.
     */
    public static void animate(View view, String property, float[] values, long duration) {
        ObjectAnimator.ofFloat(view, property, values).setDuration(duration).start();
    }

    /**
     * Looks the service up through the parent's context; the caller casts the result to the
     * service's type.
     */
    public static Object getSystemService(ViewGroup parent, String name) {
        return parent.getContext().getSystemService(name);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** True when the field holds no text (spaces count as text). */
    public static boolean isEmpty(TextView field) {
        // Null text also counts as empty.
        return TextUtils.isEmpty(field.getText());
    }

    /** Shows the alert banner over the activity with a title, a message and a background colour. */
    public static void showAlert(Activity activity, String title, String message, int color) {
        g_2 alert = g_2.a(activity);
        alert.d(title);
        alert.c(message);
        // Takes an already resolved colour value, unlike showDialogMessage, which parses a colour
        // string.
        alert.b(color);
        alert.e();
    }

    /** Puts the source's text on the clipboard; gives back the clicked view's context. */
    public static Object copyToClipboard(TextView source, String label, ClipboardManager clipboard, View clicked) {
        // The label becomes the clip's description, and the text is copied as the field holds it
        // at this moment.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, source.getText()));
        // The return has nothing to do with the copy: it is just the clicked view's context.
        return clicked.getContext();
    }

    /** Appends the current time in the format, then the suffix: e.g. "Image-" + "12-30-05" + ".png". */
    public static String appendDateAndSuffix(SimpleDateFormat format, StringBuilder builder, String suffix) {
        // The time is read at each call, so with a format such as "HH-mm-ss" two calls within the
        // same second give the same name.
        return builder.append(format.format(new Date())).append(suffix).toString();
    }

    public static Intent newIntent(String action, Uri data) {
        return new Intent(action, data);
    }

    /** Gives the alert its title; the message starts with the prefix. */
    public static StringBuilder prepareDialog(g_2 alert, String title, String prefix) {
        // The returned builder holds only the prefix; showDialogMessage adds the path to it and
        // sets the finished text on the same alert.
        alert.d(title);
        return new StringBuilder(prefix);
    }

    /** Ends the message with the path and shows the alert, coloured unless no colour is given. */
    public static void showDialogMessage(StringBuilder message, String path, g_2 alert, String color) {
        // The message text reaches the alert only here, after prepareDialog has set the title.
        alert.c(message.append(path).toString());
        // Null or empty leaves the alert's colour as it is; any other value must be a form
        // Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", or parseColor throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            alert.b(Color.parseColor(color));
        }
        alert.e();
    }

    /** Copies the row's value under key into the intent as a text extra under name. */
    public static void putExtraFromMap(Map<?, ?> row, String key, Intent intent, String name) {
        // The row must hold a non-null value under key, since toString() is called on it; e.g. an
        // Integer 5 goes in as "5".
        intent.putExtra(name, row.get(key).toString());
    }

    public static AlertDialog createDialog(AlertDialog.Builder builder, String positive,
                                           DialogInterface.OnClickListener onPositive, String negative,
                                           DialogInterface.OnClickListener onNegative) {
        // Creates the dialog without showing it; a null listener leaves its button simply closing
        // the dialog.
        return builder.setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).create();
    }

    /** Colours the picked chip's text; gives back the colour for the chip beside it. */
    public static int applyTextColor(Resources resources, int colorRes, Chip chip, Fragment fragment, int otherColorRes) {
        // The second colour comes from the fragment's own resources, so the fragment must be
        // attached, or getResources() throws IllegalStateException.
        chip.setTextColor(resources.getColor(colorRes));
        return fragment.getResources().getColor(otherColorRes);
    }

    /** A request for base + suffix carrying one header. */
    public static j.q.a.a buildRequest(StringBuilder builder, String base, String suffix, Context context,
                                       String header, String value) {
        // Whatever the builder already holds comes first, then base, then suffix; e.g. an empty
        // builder, base "/api/" and suffix "list" give "/api/list".
        j.q.a.a request = j.q.a.a.f(context, builder.append(base).append(suffix).toString());
        request.d(header, value);
        return request;
    }

    /** Puts the view in the bottom sheet and gives the sheet's frame its background. */
    public static void setupBottomSheet(BottomSheetDialog dialog, View view, int sheetId, int background) {
        // The content must be set first: sheetId has to name a view in the sheet's window, and it
        // is looked up only after setContentView.
        dialog.setContentView(view);
        dialog.findViewById(sheetId).setBackgroundResource(background);
    }

    /** The system bars in the app's colours. */
    public static void setupBars(AppCompatActivity activity) {
        // The options below only configure the ImmersionBar; nothing changes on screen until
        // init() is called at the end.
        ImmersionBar bar = ImmersionBar.with(activity);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.autoDarkModeEnable(true);
        bar.statusBarDarkFont(true, 0.2f);
        bar.init();
    }

    /**
     * A tool screen's start: the layout as content view (0: the screen has set its own), the system bars in the
     * app's colours, the layout's R.id.toolbar as the action bar with the title (null keeps the layout's title or
     * the screen's label) and a back arrow that runs back.
     */
    public static Toolbar setupToolScreen(AppCompatActivity activity, int layout, CharSequence title,
                                          View.OnClickListener back) {
        // The only layout value skipped is 0; the screen must then have set content holding
        // R.id.toolbar before this call.
        if (layout != 0) {
            activity.setContentView(layout);
        }
        setupBars(activity);
        // R.id.toolbar must be in the content, since every later step uses the toolbar without a
        // null check.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (title != null) {
            toolbar.setTitle(title);
        }
        // getSupportActionBar() returns the toolbar's action bar only after this call, which the
        // next two lines rely on.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        // Must follow setSupportActionBar, which installs its own navigation listener on the
        // toolbar; set earlier, back would be replaced.
        toolbar.setNavigationOnClickListener(back);
        return toolbar;
    }
}
