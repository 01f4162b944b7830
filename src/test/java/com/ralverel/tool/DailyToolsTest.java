/*
 * Drives several small tools through their real views in Robolectric. Each tool is opened by its
 * name from the main screen, and the tests assert on what the user would see. Background work is
 * brought forward by idling the main looper, either at once or over a span of simulated time.
 * Dialogs are reached through ShadowDialog.getLatestDialog.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.MarqueeView;
import com.ralverel.tool.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.TimerTask;

import app.net.AppUtils2;

/** The smaller daily and fun tools: 随机数生成, 打字板, 时间屏幕, 刻度尺, LED滚动字幕, 随机一文. */
@RunWith(RobolectricTestRunner.class)
public class DailyToolsTest {

    /**
     * setText fires the field's text watchers, so typing here can clear an error, which the order
     * test relies on.
     */
    private static void type(Dialog sheet, int id, String text) {
        ((TextView) sheet.findViewById(id)).setText(text);
    }

    @Test
    public void randomNumbersFallInTheRangeOnePerCount() {
        AppUtils2.openName(Tools.main(), "随机数生成");
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet, R.id.sjs_min, "3");
        type(sheet, R.id.sjs_max, "7");
        ((SeekBar) sheet.findViewById(R.id.sjs_count)).setProgress(6);
        sheet.findViewById(R.id.sjs_button).performClick();
        ViewGroup flow = sheet.findViewById(R.id.sjs_flow);
        // There should be one chip per number, each inside the inclusive range 3 to 7.
        assertEquals(6, flow.getChildCount());
        for (int i = 0; i < 6; i++) {
            int n = Integer.parseInt(((Chip) flow.getChildAt(i).findViewById(R.id.chip)).getText().toString());
            assertTrue(n >= 3 && n <= 7);
        }
    }

    @Test
    public void randomNumbersCheckMinThenMaxThenTheirOrder() {
        AppUtils2.openName(Tools.main(), "随机数生成");
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextInputLayout min = sheet.findViewById(R.id.sjs_min_layout), max = sheet.findViewById(R.id.sjs_max_layout);
        // The checks run in order: a missing minimum first, then a missing maximum, then a maximum
        // below the minimum. Typing into a field clears its error.
        sheet.findViewById(R.id.sjs_button).performClick();
        assertEquals("请输入最小值", min.getError());
        type(sheet, R.id.sjs_min, "9");
        assertFalse(min.isErrorEnabled());
        sheet.findViewById(R.id.sjs_button).performClick();
        assertEquals("请输入最大值", max.getError());
        type(sheet, R.id.sjs_max, "2");
        sheet.findViewById(R.id.sjs_button).performClick();
        assertEquals("最大值不能小于最小值", max.getError());
        // A failed check makes no chips, here because 2 is below 9.
        assertEquals(0, ((ViewGroup) sheet.findViewById(R.id.sjs_flow)).getChildCount());
    }

    @Test
    public void typingBoardAsksForSoundThenOpensForResult() {
        MainActivity main = Tools.main();
        AppUtils2.openName(main, "打字板");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the second list item before confirming stores voice = false.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button's handler posted, before the preference and the started
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.sharedPreferences.getBoolean("voice", true));
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(103, next.requestCode);
        assertEquals(DzbActivity.class.getName(), next.intent.getComponent().getClassName());

        // The board is started from the captured intent, so it gets the extras that MainActivity
        // sent; pressing back must then finish it.
        DzbActivity dzb = Robolectric.buildActivity(DzbActivity.class, next.intent).setup().get();
        Tools.back(dzb);
        assertTrue(dzb.isFinishing());
    }

    @Test
    public void clockShowsTheTimeAndDate() throws Exception {
        ClockActivity clock = Tools.open("时间屏幕", ClockActivity.class);
        try {
            // the timer ticks on its own thread and posts to the main looper
            for (int i = 0; i < 40 && clock.dateView.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the date and the time shown are now's
            long shown = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").parse(clock.dateView.getText() + " " + clock.ticker.getText()).getTime();
            // The 5 s margin allows for the polling time and for the display showing whole seconds
            // only.
            assertTrue(Math.abs(System.currentTimeMillis() - shown) < 5000);
        } finally {
            // Cancelling stops the timer's thread from outliving the test.
            clock.timer.cancel();
        }
    }

    @Test
    public void leavingTheClockStopsItsTimer() {
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this passes
        // only if destroying the screen cancelled its timer.
        ActivityController<ClockActivity> screen = Robolectric.buildActivity(ClockActivity.class).setup().destroy();
        assertThrows(IllegalStateException.class, () -> screen.get().timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rulerDrawsAMillimetreScaleWithLongerCentimetreTicks() {
        KdcActivity kdc = Tools.open("刻度尺", KdcActivity.class);
        RulerView ruler = kdc.rulerView;
        Bitmap bitmap = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(bitmap));
        // These are pixel offsets of the marks down the height; for example, a centimetre of 126
        // px gives mm = 13.
        int cm = Math.round(ruler.centimetres.getUnitPixels());
        // x is a quarter of the width: inside the centimetre tick's third of the width, but a
        // point the test expects millimetre ticks not to reach.
        int mm = Math.round(cm / 10f), x = ruler.getWidth() / 4;
        // at 1 cm the tick reaches a quarter of the width; at 1.1 cm (a millimetre tick) it does not
        assertTrue(dark(bitmap, x, cm));
        assertFalse(dark(bitmap, x, cm + mm));
        // Near the left edge (x = 2) every tick shows, so the millimetre tick is found there.
        assertTrue(dark(bitmap, 2, cm + mm));
        // between two millimetre ticks there is none
        assertFalse(dark(bitmap, 2, cm + mm / 2));
        // the inch scale runs down the right edge
        int inch = Math.round(ruler.inches.getUnitPixels());
        assertTrue(dark(bitmap, ruler.getWidth() - 2, inch));
        // Quarter-inch ticks are spaced inch / 4 apart, so inch + inch / 8 falls between two of
        // them.
        assertFalse(dark(bitmap, ruler.getWidth() - 2, inch + inch / 8));
    }

    /**
     * Checks the rows y - 1, y and y + 1 to allow for rounding of the tick's row, so y must be at
     * least 1. The ticks' #333333 has a red value of 0x33, well under 128.
     */
    private static boolean dark(Bitmap bitmap, int x, int y) {
        for (int dy = -1; dy <= 1; dy++) {
            if (Color.red(bitmap.getPixel(x, y + dy)) < 128) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ledRunsTheTypedTextAndATapPausesIt() {
        LedActivity led = Tools.open("LED滚动字幕", LedActivity.class);
        MarqueeView marquee = led.marqueeView;
        // With empty input, the error shows and the marquee does not start.
        led.findViewById(R.id.led_show).performClick();
        assertEquals("请输入内容", led.inputLayout.getError());
        assertFalse(marquee.running);

        led.textInput.setText("生日快乐");
        led.findViewById(R.id.led_show).performClick();
        assertEquals("生日快乐", marquee.text);
        float start = marquee.offset;
        // 200 ms of simulated time runs about twelve 16 ms frames, so the text has moved left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(marquee.offset < start);

        // A tap stops the scroll; with no frames running, the offset stays the same over the next
        // 200 ms.
        marquee.performClick();
        assertFalse(marquee.running);
        float paused = marquee.offset;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(paused, marquee.offset, 0f);
        // A second tap starts it again.
        marquee.performClick();
        assertTrue(marquee.running);
    }

    @Test
    public void randomArticleIsItsToolbar() {
        SjywActivity sjyw = Tools.open("随机一文", SjywActivity.class);
        // The screen's toolbar shows the tool's name as its title, and pressing back finishes the
        // screen.
        assertEquals("随机一文", sjyw.getSupportActionBar().getTitle());
        Tools.back(sjyw);
        assertTrue(sjyw.isFinishing());
    }
}
