/*
 * Tests the main screen's own features by driving a MainActivity built through Tools.main() and
 * reading back what the app writes, shows or starts. The features covered are the page tabs, the
 * favourites card (backed by a JSON file in app storage), the tool search, the drawer entries and
 * the dialogs those entries open. Taps are followed by idling the main looper so that posted
 * listeners and dialog dismissals have run before anything is asserted. Network replies come from
 * a LocalWeb opened in try-with-resources, which records every request as "METHOD url" in its
 * requests list.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.module.search.SearchActivity;
import com.ralverel.tool.utils.FileUtil;
import com.ralverel.tool.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import app.net.AppUtils2;

/**
 * The main screen's extras: favourites on the home page, the tool search, and the drawer (QQ binding,
 * update log, donate, rating, permissions).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test so each one starts with the preference state of a first launch.
     */
    @Before
    public void newUser() {
        // The true argument asks the preference store to commit the clear at once instead of
        // applying it later, so the activity built next cannot read values left by an earlier
        // test.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
    }

    private static String favouritesFile() {
        // The favourites list lives in a dot-named file under the app's external storage folder.
        // Tests write it before Tools.main() because the card is built from the file when the
        // activity starts.
        return FileUtil.getAppExternalStorageDir().concat("/.功能收藏");
    }

    /**
     * performClick only queues work that the listeners post to the main looper. Idling the looper
     * runs that work, so a dialog or activity started by the tap exists when the caller looks for
     * it.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the most recent dialog is returned. Callers must ask for it right after the tap that
     * opened it, or they may get a later dialog.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * An AlertDialog button handler posts its dismiss and listener call. Without the idle,
     * isShowing would still be true when it is checked.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwipeToAnotherPageLightsItsTab() {
        // Tools.main() returns a resumed activity, so the view pager and tab labels are already
        // inflated.
        MainActivity main = Tools.main();
        // a swipe ends by selecting the page it lands on
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Both colours are resolved from resources, so the test follows any theme change instead
        // of hard-coding ARGB values.
        int lit = main.getResources().getColor(R.color.fabColor), unlit = main.getResources().getColor(R.color.editTextColor);
        assertEquals(lit, ((TextView) main.findViewById(R.id.label3)).getCurrentTextColor());
        assertEquals(unlit, ((TextView) main.findViewById(R.id.label1)).getCurrentTextColor());
    }

    @Test
    public void savedFavouritesShowOnTheHomePageAndOpenTheirTool() {
        // Two entries in the saved JSON array should give two rows. Each entry only needs its
        // "name" key to be matched to a tool.
        FileUtil.writeFile(favouritesFile(), "[{\"name\":\"应用管理\"},{\"name\":\"WIFI密码查看\"}]");
        MainActivity main = Tools.main();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sc_card).getVisibility());
        // A child count of 2 means both rows were laid out, not just present in the adapter.
        assertEquals(2, recycler.getChildCount());
        TextView first = recycler.getChildAt(0).findViewById(R.id.button1);
        assertEquals("应用管理", first.getText().toString());
        first.performClick();
        // getNextStartedActivity consumes the recorded intent. The class name shows that the first
        // favourite's name opened AppActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void longPressRemovesAFavouriteAndTheLastOneTakesTheCardAway() {
        FileUtil.writeFile(favouritesFile(), "[{\"name\":\"应用管理\"},{\"name\":\"WIFI密码查看\"}]");
        MainActivity main = Tools.main();
        RecyclerView recycler = main.findViewById(R.id.recycler);

        // The long press opens a confirmation dialog rather than deleting at once. The idle lets
        // that dialog appear.
        recycler.getChildAt(0).findViewById(R.id.button1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = latestAlert();
        assertTrue(confirm.isShowing());
        click(confirm, AlertDialog.BUTTON_POSITIVE);
        assertFalse(confirm.isShowing());
        // The file is rewritten with the first entry dropped. An exact string match also pins the
        // JSON form that is written.
        assertEquals("[{\"name\":\"WIFI密码查看\"}]", FileUtil.readFile(favouritesFile()));
        // The recycler has not laid itself out again after the removal. Measuring and laying it
        // out by hand makes getChildAt(0) return the row that remains.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sc_card).getVisibility());

        // cancelling keeps it
        recycler.getChildAt(0).findViewById(R.id.button1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must leave both the list and the file alone. The count stays at 1.
        click(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, recycler.getAdapter().getItemCount());

        recycler.getChildAt(0).findViewById(R.id.button1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        // Removing the last favourite leaves an empty JSON array rather than deleting the file,
        // and the card is then hidden.
        assertEquals("[]", FileUtil.readFile(favouritesFile()));
        assertEquals(View.GONE, main.findViewById(R.id.sc_card).getVisibility());
    }

    @Test
    public void noOrADamagedFavouritesFileShowsNoCard() {
        // With no favourites file present the card is never shown.
        assertEquals(View.GONE, Tools.main().findViewById(R.id.sc_card).getVisibility());
        // A truncated array cannot be parsed. The second Tools.main() builds a new activity that
        // reads this file, and it must hide the card rather than fail.
        FileUtil.writeFile(favouritesFile(), "[{\"name\":");
        assertEquals(View.GONE, Tools.main().findViewById(R.id.sc_card).getVisibility());
    }

    @Test
    public void searchListsTheToolsWhoseNameHoldsTheTextAndATapOpensOne() throws Exception {
        MainActivity main = Tools.main();
        // The floating button starts SearchActivity. The intent is captured here and used to build
        // that screen, since the test harness records started activities instead of launching
        // them.
        tap(main.findViewById(R.id.fab));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView rv = search.findViewById(R.id.rv);
        EditText text = search.findViewById(R.id.search_text);

        text.setText("图片");
        // The count is handed to Tools.waitFor instead of being asserted at once, which allows
        // filtering that finishes after setText returns. With this tool list, 12 names contain
        // "图片" and only one contains "应用".
        Tools.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        text.setText("应用");
        Tools.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The row views are only created by a layout pass, and getChildAt(0) needs one.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        TextView row = rv.getChildAt(0).findViewById(R.id.module_text);
        assertEquals("应用管理", row.getText().toString());
        // The tap target is the row's search_module_layout, not the whole item view.
        rv.getChildAt(0).findViewById(R.id.search_module_layout).performClick();
        assertEquals(AppActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Text that no tool name contains must empty the list completely.
        text.setText("没有这个工具");
        Tools.waitFor(() -> rv.getAdapter().getItemCount() == 0);

        // Back on the search screen finishes it rather than leaving it open behind the main
        // screen.
        Tools.back(search);
        assertTrue(search.isFinishing());
    }

    @Test
    public void theToolbarButtonOpensTheDrawer() {
        MainActivity main = Tools.main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Tools.navigationButton returns the toolbar's navigation view, so this is the same tap a
        // user makes on the menu icon.
        Tools.navigationButton(main).performClick();
        // the drawer slides in while it is drawn
        for (int i = 0; i < 50; i++) {
            // Fifty steps of 20 ms give one second of looper time. computeScroll is called by hand
            // at each step because nothing draws in the test, so the drawer's settle animation
            // would otherwise never move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void updateLogShowsTheServersText() throws Exception {
        // The page path is registered before the activity starts. Closing the try block stops the
        // server even when an assertion fails.
        try (LocalWeb web = new LocalWeb().page("/api/config/update.txt", "1.0 第一个版本")) {
            MainActivity main = Tools.main();
            tap(main.findViewById(R.id.nav_update_log));
            // The log dialog appears only after the reply arrives, so the test waits for an
            // AlertDialog to be the latest dialog.
            Tools.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog log = latestAlert();
            // Every recorded request is shown in the failure message. The check needs the
            // update-log path with a query string, whatever that query holds.
            assertTrue(web.requests.toString(), web.requests.stream().anyMatch(r -> r.startsWith("GET http://203.0.113.10:82/api/config/update.txt?")));
            assertEquals("1.0 第一个版本", ((TextView) log.findViewById(android.R.id.message)).getText().toString());
            click(log, AlertDialog.BUTTON_POSITIVE);
            assertFalse(log.isShowing());
        }
    }

    @Test
    public void aFailedUpdateLogRequestClosesTheLoadingDialog() throws Exception {
        // No page is registered, so the update-log request fails.
        try (LocalWeb ignored = new LocalWeb()) {
            MainActivity main = Tools.main();
            main.findViewById(R.id.nav_update_log).performClick();
            // The loading dialog is shown on the click itself, before any reply. The test then
            // waits for the failure path to dismiss it.
            assertTrue(AppUtils2.loadingDialog.isShowing());
            Tools.waitFor(() -> !AppUtils2.loadingDialog.isShowing());
        }
    }

    @Test
    public void bindingAQqNumberShowsItsNameAndKeepsIt() throws Exception {
        // The name-lookup reply carries a display name and a picture address. Both are checked
        // below: the name on the drawer header and the picture address in main.info.
        try (LocalWeb web = new LocalWeb().page("/qqname/", "{\"name\":\"小明\",\"imgurl\":\"https://q.example/a.png\"}")) {
            MainActivity main = Tools.main();
            tap(main.findViewById(R.id.nav_header));
            AlertDialog dialog = latestAlert();
            TextInputLayout layout = dialog.findViewById(R.id.textInputLayout);
            TextInputEditText input = dialog.findViewById(R.id.editText);

            // With an empty field the positive button sets an error and leaves the dialog open, so
            // its handler does not dismiss on its own.
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals("请输入QQ号", layout.getError().toString());
            assertTrue(dialog.isShowing());
            input.setText("10001");
            // Typing into the field must turn the error off again before the next submit.
            assertFalse(layout.isErrorEnabled());

            click(dialog, AlertDialog.BUTTON_POSITIVE);
            assertFalse(dialog.isShowing());
            // The number is kept in MainActivity.prefs under the "qq" key, so later launches can
            // read it.
            assertEquals("10001", MainActivity.prefs.getString("qq", ""));
            TextView nick = main.findViewById(R.id.nav_nick);
            // The nickname is filled in after the lookup reply, so it is awaited rather than read
            // at once.
            Tools.waitFor(() -> "小明".contentEquals(nick.getText()));
            assertTrue(web.requests.contains("GET https://tenapi.cn/qqname/?qq=10001"));
            // The picture address from the reply is stored in main.info under the same key the
            // reply used.
            assertEquals("https://q.example/a.png", main.info.get("imgurl"));
        }
    }

    @Test
    public void donatingShowsTheCodeOfTheChosenWay() {
        MainActivity main = Tools.main();
        tap(main.findViewById(R.id.nav_donate));
        AlertDialog choice = latestAlert();
        ListView list = choice.getListView();
        // Clicking row 1 of the single-choice list should make it the chosen way. The next
        // assertion shows that row 1 maps to "微信".
        shadowOf(list).performItemClick(1);
        click(choice, AlertDialog.BUTTON_POSITIVE);
        assertFalse(choice.isShowing());
        // every way shows the same code picture in the first commit, so the way is read off the choice
        assertEquals("微信", AppUtils2.selectedValue);
        AlertDialog code = latestAlert();
        assertTrue(code.isShowing());
        ImageView image = code.findViewById(R.id.tp1);
        // getCreatedFromResId gives the drawable resource the image was inflated from, so the
        // picture shown is checked by its id.
        assertEquals(R.drawable.ic_qq_tencent_qq, shadowOf(image.getDrawable()).getCreatedFromResId());

        // without a choice the first way (支付宝) is taken
        tap(main.findViewById(R.id.nav_donate));
        // When the dialog is confirmed without touching the list, the default index 0 is used, and
        // that row's label is "支付宝".
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("支付宝", AppUtils2.selectedValue);
        assertNotNull(((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tp1));
        // cancel only closes
        tap(main.findViewById(R.id.nav_donate));
        AlertDialog again = latestAlert();
        click(again, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        // Cancelling starts no activity, so the next started intent stays null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void ratingOpensTheStoreAndIsRemembered() {
        MainActivity main = Tools.main();
        tap(main.findViewById(R.id.nav_rate));
        // Confirming the rating dialog sends the user to the store.
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.anime.toolbox", market.getDataString());
        // The rating is remembered under the "haoping1" key, read back here through the app's
        // SPUtils with false as the default.
        assertEquals(true, SPUtils.get("haoping1", false));
    }

    @Test
    public void thePermissionExplanationAsksForTheCamera() {
        // An external storage folder must exist for the permission flow to go on to the camera
        // request.
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Tools.main();
        tap(main.findViewById(R.id.nav_permission));
        AlertDialog dialog = latestAlert();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // all-files access is granted here, so the system prompt asks for the camera
        Intent prompt = shadowOf(main).getNextStartedActivity();
        // Activity.requestPermissions starts the platform's permission activity with this action,
        // so the names requested are read from its extra. The first name is the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        assertEquals(Manifest.permission.CAMERA, prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    }
}
