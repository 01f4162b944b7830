/*
 * Runs the app's launcher activity through its full start-up in Robolectric and records what it
 * shows. Visible texts are printed to standard output, depth first, and the window is drawn into a
 * bitmap. A dialog still showing after three simulated seconds is printed too and drawn centred
 * over a dimmed copy of the window. Native graphics mode is what lets draw() paint real pixels
 * into the bitmap.
 */
package com.ralverel.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher does (README: bash build.sh test -Dtest=AppStart): the manifest's
 * MAIN/LAUNCHER activity, the looper run for three seconds, then the texts on screen printed and the
 * window saved as target/app-start.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; if the package has no launcher activity, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The class comes from the manifest entry's name, and asSubclass fails at once if it is
        // not an Activity. setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Advances the looper's simulated clock, running every message posted with a delay of up
        // to three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View window = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(window);
        // The qualifiers make the screen 360 × 640 dp at xhdpi, which is 720 × 1280 px at a factor
        // of 2.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View front = dialog.getWindow().getDecorView();
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            printTexts(front);
            // Black at alpha 0x99 (about 60% opaque) dims the window behind the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog; for example, a 600 px wide dialog in a 720 px window moves 60 px
            // to the right.
            canvas.translate((window.getWidth() - front.getWidth()) / 2f, (window.getHeight() - front.getHeight()) / 2f);
            front.draw(canvas);
        }
        // This is a relative path, resolved against the working directory the tests run in.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree prints
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Buttons extend TextView, so their labels print as well; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
