/*
 * Follows the app's start path: on first run WelcomeActivity asks for consent, stores the answer,
 * then opens MainActivity, whose grid lists the tools. startWelcome builds the welcome screen,
 * idles the main looper and returns the activity it started, or null while the consent dialog is
 * waiting. The last test makes every asset read throw and checks that the welcome screen still
 * moves on after one second.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.anime.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.animation.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void newUser() {
        // SPUtils keeps its stores in a static map, which outlives each test's application
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
    }

    private Intent startWelcome() {
        // setup() runs the whole create-to-resume sequence, so any dialog or start in onCreate has
        // happened by the time the looper is idled.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(welcome.get()).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksForConsentThenShowsTheHomeGrid() {
        // On first run nothing starts until the user answers.
        assertNull(startWelcome());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        dialog.findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the ad stand-in fails its load, so the welcome screen goes on to the main screen
        Intent next = shadowOf((WelcomeActivity) ((PrivacyDialog) dialog).context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView all = main.findViewById(R.id.grid_all);
        // The count of 79 and the first and last names are fixed, so adding or reordering a tool
        // changes these expectations.
        assertEquals(79, all.getAdapter().getCount());
        assertEquals("每日60秒早报", all.getAdapter().getItem(0));
        assertEquals("做决定/转盘", all.getAdapter().getItem(78));
        View grid1 = main.findViewById(R.id.grid1);
        assertEquals(View.VISIBLE, grid1.getVisibility());
        // bt1 hides grid1.
        main.findViewById(R.id.bt1).performClick();
        assertEquals(View.GONE, grid1.getVisibility());

        // a second launch remembers the answer and skips the dialog
        ShadowDialog.reset();
        // Preferences are not cleared here, so the stored agreement is found on this start.
        Intent again = startWelcome();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // No idling is needed, since the dialog exists as soon as setup returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agree).performClick();
        assertTrue(welcome.get().isFinishing());
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }

    @Test
    public void withoutConfigTheWelcomeScreenMovesOnAfterASecond() {
        // Setting show_privary to true starts the test past the consent step, as if the user had
        // already agreed.
        com.blankj.utilcode.util.SPUtils.getInstance().put("show_privary", true);
        // Replacing the shared context makes every asset read throw, so no config can be loaded.
        mApplication.context = new ContextWrapper(mApplication.instance) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no config");
            }
        };
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing starts at once, because the move to the main screen is delayed.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Advancing the main looper's clock by one second runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
