/*
 * Drives the wheel screen that Tools.open reaches by its path, under Robolectric. The first test
 * fills the edit sheet, checks its empty-input error, how the typed text splits into names, the
 * JSON written to .zjd in the files folder and the reload by a fresh activity, then spins and
 * checks where the wheel stops. The second cancels the sheet and checks that the names and the
 * file stay untouched. Both take the sheet from ShadowDialog.getLatestDialog right after the edit
 * click.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.RotatePan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZjdActivityTest {

    @Test
    public void namesFromTheSheetAreSavedAndTheSpinStopsInsideOne() throws Exception {
        ZjdActivity zjd = Tools.open("做决定/转盘", ZjdActivity.class);
        assertEquals(Arrays.asList("是", "否"), zjd.nameView.names);

        zjd.findViewById(R.id.zjd_edit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // button2 confirms; with the field still empty it is expected to flag the input layout
        // instead of taking names.
        sheet.findViewById(R.id.button2).performClick();
        assertEquals("请输入参数", ((TextInputLayout) sheet.findViewById(R.id.textInputLayout)).getError());
        ((TextView) sheet.findViewById(R.id.textInputEditText)).setText("火锅 烧烤 面条");
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        // Names split on spaces, so the typed text gives three entries, stored as a JSON array.
        assertEquals(Arrays.asList("火锅", "烧烤", "面条"), zjd.nameView.names);
        File saved = new File(zjd.getFilesDir(), ".zjd");
        assertEquals("[\"火锅\",\"烧烤\",\"面条\"]", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        RotatePan pan = zjd.luckPanLayout.rotatePan;
        zjd.findViewById(R.id.go).performClick();
        assertFalse(zjd.findViewById(R.id.go).isEnabled());
        // Nine seconds of main-looper time must cover the whole spin, since go stays disabled
        // until it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(zjd.findViewById(R.id.go).isEnabled());
        // the pointer rests in the middle of the sector it names, never on a border
        assertEquals(120, pan.sectorAngle);
        assertEquals(60, pan.angle % 120);
        // Worked case: angle 300 gives 300 % 120 = 60 and 300 / 120 = 2, the third name.
        assertEquals(pan.angle / 120, ZjdActivity.resultIndex);
        assertEquals(pan.angle, pan.currentAngle);

        // the names come back on the next visit
        ZjdActivity again = Robolectric.buildActivity(ZjdActivity.class).setup().get();
        assertEquals(Arrays.asList("火锅", "烧烤", "面条"), again.nameView.names);
        Tools.back(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancelLeavesTheNames() {
        ZjdActivity zjd = Tools.open("做决定/转盘", ZjdActivity.class);
        zjd.findViewById(R.id.zjd_edit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.textInputEditText)).setText("甲 乙");
        // button1 cancels, so the typed pair must reach neither the names nor the file.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("是", "否"), zjd.nameView.names);
        assertFalse(new File(zjd.getFilesDir(), ".zjd").exists());
    }
}
