/*
 * Exercises 图片文字化 with the open, picture, pick, click, banner, waitFor, saved and read helpers of
 * ImageToolTesting. The first test walks the whole flow. Saving needs text first, and the text
 * dialog checks its input before filling contentText. The colour picked through chip2 lands in
 * textColor, and the saved picture shows that colour along with the source's red. The second test
 * makes the write fail and checks that the loading dialog closes. NATIVE graphics mode makes
 * drawing produce real pixels to inspect.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.net.AppUtils2;

/** 图片文字化. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TpwzTest extends ImageToolTesting {

    @Test
    public void textIsDrawnInTheColoursOfThePicture() throws Exception {
        TpwzActivity tpwz = open("图片文字化");
        // A 60 by 60 picture that is red throughout, so any red in the output comes from the
        // source.
        File source = picture("tpwz.png", 60, 60, (x, y) -> Color.RED);
        pick(tpwz, R.id.xztp, source);
        click(tpwz, R.id.bctp);
        // Saving before any text is entered only shows the banner asking for content.
        assertTrue(banner(tpwz).contains("请输入内容"));

        click(tpwz, R.id.edit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Empty text keeps the dialog open and shows its error.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入文字内容", ((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editText)).setText("字");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("字", tpwz.contentText.getText().toString());

        // the chip's colour becomes the background behind the characters
        click(tpwz, R.id.chip2);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first EditText in the picker's view tree is used as its hex field.
        hexField(picker.getWindow().getDecorView()).setText("#0000FF");
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's result reach the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, tpwz.textColor);

        tpwz.seekBar.setProgress(20);
        click(tpwz, R.id.bctp);
        // The result banner arrives later, so the looper is pumped until it shows.
        waitFor(() -> banner(tpwz).contains("转换成功"));
        Bitmap text = read(saved(tpwz, "图片文字化", "tpwz.png"));
        // The corner pixel has the chosen blue, while somewhere the source's red remains.
        assertEquals(Color.BLUE, text.getPixel(0, 0));
        assertNotEquals(-1, indexOf(text, Color.RED));
    }

    @Test
    public void aFailedSaveClosesTheLoadingDialog() throws Exception {
        TpwzActivity tpwz = open("图片文字化");
        pick(tpwz, R.id.xztp, picture("tpwz.png", 8, 8, (x, y) -> Color.RED));
        click(tpwz, R.id.edit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("字");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a folder in the place of the picture to be written
        assertTrue(saved(tpwz, "图片文字化", "tpwz.png").mkdirs());
        click(tpwz, R.id.bctp);
        waitFor(() -> banner(tpwz).contains("转换失败"));
        // The loading dialog must close on failure as well as on success.
        assertFalse(AppUtils2.loadingDialog.isShowing());
    }

    /**
     * A depth-first search that returns the first EditText found, or null when there is none.
     */
    private static EditText hexField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = hexField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int indexOf(Bitmap bitmap, int colour) {
        // Pixels are scanned in row order, with i mapping to x = i % width and y = i / width. For
        // a 60-wide picture, 125 is x 5, y 2, and -1 means the colour is absent.
        for (int i = 0; i < bitmap.getWidth() * bitmap.getHeight(); i++) {
            if (bitmap.getPixel(i % bitmap.getWidth(), i / bitmap.getWidth()) == colour) {
                return i;
            }
        }
        return -1;
    }
}
