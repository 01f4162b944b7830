/*
 * Helpers that drive a screen under Robolectric. A picture is built pixel by pixel into the
 * per-test folder, and pick() hands it to the screen as the picker's answer. After each tap or
 * result the helpers idle the main looper, so work the screen posted has run before a test
 * asserts. Work on other threads is awaited with waitFor(), which also keeps idling. Saved output
 * is located with saved() and decoded with read().
 */
package com.ralverel.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anime.toolbox.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

import app.anime.list.HomeFragment;
import app.net.AppUtils2;

/** What the image tools' tests share: opening a tool from the home grid, pictures to pick, waiting, banners. */
public abstract class ImageToolTesting {
    /**
     * Each test gets a fresh folder for its pictures, removed afterwards; tests also create
     * folders in it where a readable file would be expected.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void noLoadingDialog() {
        // The loading dialog is a static field, so one left over from an earlier test would break
        // the null checks of tests that start no work.
        AppUtils2.loadingDialog = null;
    }

    /** Taps the tool's name in the main screen's image grid and starts the screen that asks for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String name) {
        T activity = (T) Tools.tapTile(R.id.grid3, HomeFragment.imageTools, name);
        // Runs what the tap posted to the main thread, so the new screen has been created before
        // it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A PNG (or JPEG) of the given size whose pixel (x, y) has colour.applyAsInt(x, y). */
    File picture(String name, int width, int height, IntBinaryOperator colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, colour.applyAsInt(x, y));
            }
        }
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in .jpg gives JPEG and any other name gives PNG, both at quality 100;
            // JPEG is still lossy, so tests compare its colours with a tolerance.
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the pick button and answers the picker with the file. */
    static void pick(Activity activity, int button, File file) {
        activity.findViewById(button).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the exact intent the button started, with RESULT_OK and a file URI, then idles
        // so the screen's result handling has run.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (the tools work on their own threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, each followed by idling the main looper
        // so callbacks posted from worker threads can run.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the banner over the screen ("" when none shows). */
    static String banner(Activity activity) {
        ViewGroup banner = (ViewGroup) activity.getWindow().getDecorView().findViewWithTag("alerter");
        StringBuilder text = new StringBuilder();
        // Each child of the view tagged alerter is read as a TextView and followed by a newline;
        // with no such view the loop never runs.
        for (int i = 0; banner != null && i < banner.getChildCount(); i++) {
            text.append(((TextView) banner.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    static Bitmap read(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    static File saved(Activity activity, String folder, String name) {
        // folder may span several levels. An empty name yields the folder itself, because File
        // drops the trailing slash, which is how tests compare it with getParent().
        return new File(activity.getExternalFilesDir(null), folder + "/" + name);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
