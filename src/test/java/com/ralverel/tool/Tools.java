/*
 * Robolectric helpers shared by the tool tests. main builds and idles a MainActivity. next turns
 * the last intent an activity started into a running activity of the expected class, and open and
 * tapTile join the two for tools reached by name or by grid tile. The other helpers find a
 * toolbar's navigation button, lay out a RecyclerView so its rows exist, and pump the main looper
 * until a condition holds. Everything runs on the single main looper, so callers idle it after any
 * action whose effects are posted.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.net.AppUtils2;

/** Opens screens as the app does (MainActivity, then AppUtils2.openName with the tool's name) and works them. */
final class Tools {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Tools() {
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup before the caller touches the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Starts the screen the activity asked for last, which must be of this type. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is consumed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent is handed to the new activity, so extras set by the opener are
        // present during its setup.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the named tool from this main screen and starts the screen it asks for. */
    static <T extends Activity> T open(MainActivity main, String name, Class<T> screen) {
        AppUtils2.openName(main, name);
        return next(main, screen);
    }

    /** Opens the named tool from a new main screen and starts the screen it asks for. */
    static <T extends Activity> T open(String name, Class<T> screen) {
        T activity = open(main(), name, screen);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the tool's tile in a home grid (its id and its names) and starts the screen the tile asks for. */
    static Activity tapTile(int grid, String[] names, String name) {
        MainActivity main = main();
        // The position is the name's index in the array, so the name must match an entry exactly.
        int position = Arrays.asList(names).indexOf(name);
        ((GridView) main.findViewById(grid)).performItemClick(null, position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so the screen is built without the
            // caller naming it.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The toolbar's navigation button (the back arrow, or the main screen's menu). */
    static View navigationButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The first ImageButton child of the toolbar is taken as the navigation button.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Taps the toolbar's back arrow. */
    static void back(Activity activity) {
        navigationButton(activity).performClick();
    }

    /** The list's row at position once the list is laid out on a phone-sized screen. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 1080 by 1920 measure and layout make the list create row holders; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Runs the main looper, its clock 20 ms on a step, until done holds (requests, Glide and save threads
     * answer on their own threads), for at most about five seconds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms of looper time add up to the five seconds. The check follows each
        // idle so that posted callbacks have run, and the real sleep gives other threads time to
        // post theirs.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
