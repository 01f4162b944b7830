/*
 * Checks the text tools of the home grid's encode group end to end. Each tool is opened by tapping
 * its tile through Tools.tapTile, with its toolbar title checked against the tile name. The test
 * then types into the input field, clicks a button and reads the result view; tapping the result
 * card copies the result and shows the banner. The round-trip and single-conversion helpers share
 * these steps. The later tests build screens directly to check the back arrow, the empty-input
 * errors, the RC4 key error, and that malformed input leaves the previous result in place.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.anime.toolbox.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.anime.list.HomeFragment;

/** The encodeTools group of the home grid: each opened from its tile, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    /** The screens with encode (jia) and decode (jie) buttons, and those with one convert button (jia). */
    private static final List<Class<? extends Activity>> TWO_WAY =
            Arrays.asList(MsdmActivity.class, Base64Activity.class, Utf8Activity.class, Rc4Activity.class);
    private static final List<Class<? extends Activity>> ONE_WAY =
            Arrays.asList(SxbActivity.class, MnywActivity.class, TswbActivity.class);

    /** Taps the tool's tile in the home grid's encode group and starts the screen it asks for. */
    private Activity open(String name) {
        // tapTile builds a fresh main screen each time. The title check proves the tile led to the
        // tool with that name.
        Activity tool = Tools.tapTile(R.id.grid7, HomeFragment.encodeTools, name);
        assertEquals(name, ((Toolbar) tool.findViewById(R.id.toolbar)).getTitle());
        return tool;
    }

    /**
     * A field absent from the screen is skipped, so a key can be typed on every screen, including
     * those without a key field.
     */
    private static void type(Activity tool, int id, String text) {
        TextView field = tool.findViewById(id);
        if (field != null) {
            field.setText(text);
        }
    }

    /**
     * Returns the result text after the click whether or not the click changed it, which lets a
     * test compare it with the previous result.
     */
    private static String click(Activity tool, int button) {
        tool.findViewById(button).performClick();
        return ((TextView) tool.findViewById(R.id.textview)).getText().toString();
    }

    /** Taps the result card; returns what reached the clipboard after checking the banner shows. */
    private static String copy(Activity tool) {
        // Tapping the card must show the banner and copy the result; the clipboard is then read
        // back.
        tool.findViewById(R.id.card1).performClick();
        assertNotNull(tool.getWindow().getDecorView().findViewWithTag("alerter"));
        ClipboardManager clipboard = (ClipboardManager) tool.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Encodes the text with the first button, decodes the result with the second, copies what it gave. */
    private void assertRoundTrip(String name, String text, String coded, String decoded) {
        Activity tool = open(name);
        type(tool, R.id.textInputEditText, text);
        assertEquals(coded, click(tool, R.id.jia));
        // The expected coding is typed back in rather than read from the screen, so decoding is
        // checked against a known input.
        type(tool, R.id.textInputEditText, coded);
        assertEquals(decoded, click(tool, R.id.jie));
        assertEquals(decoded, copy(tool));
    }

    @Test
    public void morseCodeEncodesAndDecodes() {
        // Decoding gives upper case, so "sos 1" comes back as "SOS 1".
        assertRoundTrip("摩斯电码", "sos 1", ".../---/.../-...../.----/", "SOS 1");
    }

    @Test
    public void base64EncodesAndDecodes() {
        // The encoded text ends with a newline, and the decoder accepts it that way.
        assertRoundTrip("Base64加解密", "abc中", "YWJj5Lit\n", "abc中");
    }

    @Test
    public void utf8PercentEncodesAndDecodes() {
        // The space becomes a plus sign, while the slash and each UTF-8 byte of 中 become percent
        // escapes.
        assertRoundTrip("UTF-8转码", "a b/中", "a+b%2F%E4%B8%AD", "a b/中");
    }

    @Test
    public void rc4EncryptsToHexAndDecryptsBack() {
        Activity tool = open("RC4加解密");
        type(tool, R.id.textInputEditText, "Plaintext");
        type(tool, R.id.keyInputEditText, "Key");
        // A fixed key and text give a fixed output: 9 ASCII characters become 9 bytes, or 18 hex
        // digits.
        assertEquals("bbf316e8d940af0ad3", click(tool, R.id.jia));
        type(tool, R.id.textInputEditText, "二次元");
        String hex = click(tool, R.id.jia);
        // 二次元 is 9 bytes in UTF-8, and the ciphertext is as long as the input, so it is 18 hex
        // digits too.
        assertEquals(18, hex.length());
        type(tool, R.id.textInputEditText, hex);
        assertEquals("二次元", click(tool, R.id.jie));
        assertEquals("二次元", copy(tool));
    }

    /** Converts the text with the one button and copies the result. */
    private void assertConverts(String name, String text, String converted) {
        Activity tool = open(name);
        type(tool, R.id.textInputEditText, text);
        assertEquals(converted, click(tool, R.id.jia));
        assertEquals(converted, copy(tool));
    }

    @Test
    public void digitsBecomeSuperscripts() {
        // Each digit maps on its own, so 10 becomes two superscript digits, while x and + stay.
        assertConverts("数字转上下标", "x2+10", "x²+¹⁰");
    }

    @Test
    public void lettersBecomeSmallCapitals() {
        // H and i change while s and x stay, so only some letters have a small-capital form.
        assertConverts("迷你英文生成", "Hi sx", "ʜɪ sx");
    }

    @Test
    public void specialTextWithItsBlankStylesDropsTheSpaces() {
        // the style names are blank in the first commit: with nothing chosen every branch runs, the last wins
        assertConverts("特殊文本生成", "a b c", "abc");
    }

    private static Activity screen(Class<? extends Activity> tool) {
        // Builds the screen directly, without the grid, so the loops can cover every tool.
        return Robolectric.buildActivity(tool).setup().get();
    }

    private static void back(Activity tool) {
        Tools.back(tool);
        // The class name is the failure message, naming which tool's back arrow failed to finish
        // it.
        assertTrue(tool.getClass().getSimpleName(), tool.isFinishing());
    }

    @Test
    public void baseConversionIsItsToolbarWhoseBackButtonClosesIt() {
        back(open("进制转换"));
    }

    @Test
    public void theBackButtonClosesEachTextTool() {
        for (Class<? extends Activity> tool : TWO_WAY) {
            back(screen(tool));
        }
        for (Class<? extends Activity> tool : ONE_WAY) {
            back(screen(tool));
        }
    }

    @Test
    public void emptyInputShowsItsErrorAndTypingClearsIt() {
        List<Class<? extends Activity>> tools = new ArrayList<>(TWO_WAY);
        tools.addAll(ONE_WAY);
        for (Class<? extends Activity> type : tools) {
            Activity tool = screen(type);
            String name = type.getSimpleName();
            // The expected error per tool: SxbActivity asks for digits, TswbActivity's error is
            // null, and the rest share one message.
            String expected = type == SxbActivity.class ? "请输入数字" : type == TswbActivity.class ? null : "请输入内容";
            for (int button : TWO_WAY.contains(type) ? new int[]{R.id.jia, R.id.jie} : new int[]{R.id.jia}) {
                // An empty click leaves the result empty and switches the error on.
                assertEquals(name, "", click(tool, button));
                TextInputLayout layout = tool.findViewById(R.id.textInputLayout);
                assertTrue(name, layout.isErrorEnabled());
                // the special-text tool's error text is blank in the first commit
                assertEquals(name, expected, layout.getError() == null ? null : layout.getError().toString());
                // Typing any text clears the error. Emptying the field again lets the next button
                // start from empty input.
                type(tool, R.id.textInputEditText, "1");
                assertFalse(name, layout.isErrorEnabled());
                type(tool, R.id.textInputEditText, "");
            }
        }
    }

    @Test
    public void rc4AsksForTheKeyOnlyOnceThereIsInput() {
        Activity tool = screen(Rc4Activity.class);
        TextInputLayout inputLayout = tool.findViewById(R.id.textInputLayout);
        TextInputLayout keyLayout = tool.findViewById(R.id.keyInputLayout);
        for (int button : new int[]{R.id.jia, R.id.jie}) {
            // With both fields empty only the input is checked, so the key layout has no error.
            type(tool, R.id.keyInputEditText, "");
            type(tool, R.id.textInputEditText, "");
            click(tool, button);
            assertFalse(keyLayout.isErrorEnabled());
            type(tool, R.id.textInputEditText, "00");
            // With input but no key the result stays empty, the input error is off, and the key
            // layout carries the error.
            assertEquals("", click(tool, button));
            assertFalse(inputLayout.isErrorEnabled());
            assertEquals("请输入密钥", keyLayout.getError().toString());
            type(tool, R.id.keyInputEditText, "k");
            assertFalse(keyLayout.isErrorEnabled());
        }
    }

    @Test
    public void malformedInputLeavesTheLastResult() {
        // One bad input for each TWO_WAY entry, in the same order: a Morse symbol that is not
        // valid, a lone Base64 character, a cut-off percent escape, and text that is not hex for
        // RC4.
        String[] malformed = {".-.x/", "Y", "%E4%", "zz"};
        for (int i = 0; i < TWO_WAY.size(); i++) {
            Activity tool = screen(TWO_WAY.get(i));
            type(tool, R.id.keyInputEditText, "k");
            type(tool, R.id.textInputEditText, "A");
            // A valid encoding first puts a known result on the screen.
            String before = click(tool, R.id.jia);
            type(tool, R.id.textInputEditText, malformed[i]);
            // The decode of bad input must neither replace nor clear that result.
            assertEquals(malformed[i], before, click(tool, R.id.jie));
        }
    }
}
