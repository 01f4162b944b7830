/*
 * Tests the character-splitting screen end to end through its views. Each check sets the input,
 * clicks the button, and reads the result once the background worker has finished.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.anime.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChaiActivityTest {

    /**
     * Joining the worker first ensures its result has been posted; idle() then runs that post so
     * resultText holds it.
     */
    private static String split(ChaiActivity chai, String text) throws InterruptedException {
        chai.textInput.setText(text);
        chai.findViewById(R.id.chai).performClick();
        chai.worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        return chai.resultText.getText().toString();
    }

    @Test
    public void splitsEachCharacterAndCopiesTheResult() throws Exception {
        ChaiActivity chai = Tools.open("拆字", ChaiActivity.class);
        // a character the table lacks stays as it is
        assertEquals("女子日月x", split(chai, "好明x"));

        // A space_count of 1 puts one space after each character's parts, as the expected 木木 亻木
        // shows.
        chai.preferences.edit().putString("space_count", "1").apply();
        assertEquals("木木 亻木 ", split(chai, "林休"));

        // Tapping the result card copies the result to the clipboard.
        chai.findViewById(R.id.card1).performClick();
        ClipboardManager clipboard = (ClipboardManager) chai.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("木木 亻木 ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyInputShowsItsError() {
        ChaiActivity chai = Tools.open("拆字", ChaiActivity.class);
        chai.findViewById(R.id.chai).performClick();
        assertEquals("请输入内容", chai.inputLayout.getError());
        // No worker thread is started when the input is empty.
        assertEquals(null, chai.worker);
    }
}
