/*
 * Drives the relative-name calculator as a keypad. Each relation key appends a step to the chain
 * text, '=' writes the name into the result, and reverse shows what that relative calls me. The
 * tests depend on state carried between presses: after '=' the next key starts a new chain, the
 * husband and wife keys follow the sex of the last step, undo drops one step, and AC goes back to
 * '我'.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.anime.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QinActivityTest {
    /**
     * Expected result when the chain has no name in the calculator's table.
     */
    private static final String FAR = "关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~";

    private QinActivity qin;

    /**
     * Clicks in order as a user would, so each press changes the state the next one sees.
     */
    private void press(int... keys) {
        for (int key : keys) {
            qin.findViewById(key).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) qin.findViewById(id)).getText().toString();
    }

    @Test
    public void fathersMotherIsGrandmaAndCallsMeGrandchild() {
        qin = Tools.open("亲戚称呼计算", QinActivity.class);
        press(R.id.qin_f, R.id.qin_m);
        assertEquals("我的爸爸的妈妈", text(R.id.qin_chain));
        press(R.id.qin_equal);
        assertEquals("奶奶", text(R.id.qin_result));
        press(R.id.qin_reverse);
        assertEquals("TA称呼我", text(R.id.qin_chain));
        assertEquals("孙子/孙女", text(R.id.qin_result));
        // Once the reversed result is shown, the reverse key is off.
        assertFalse(qin.findViewById(R.id.qin_reverse).isEnabled());

        Tools.back(qin);
        assertTrue(qin.isFinishing());
    }

    @Test
    public void stepsReduceAndTheSpouseKeysFollowTheSex() {
        qin = Tools.open("亲戚称呼计算", QinActivity.class);
        press(R.id.qin_f);
        // After a male step only the wife key is active.
        assertFalse(qin.findViewById(R.id.qin_h).isEnabled());
        assertTrue(qin.findViewById(R.id.qin_w).isEnabled());
        press(R.id.qin_w, R.id.qin_equal);
        assertEquals("妈妈", text(R.id.qin_result));

        // after "=" a new chain starts; a father's son may be a brother or me
        press(R.id.qin_f, R.id.qin_s, R.id.qin_equal);
        assertEquals("我的爸爸的儿子", text(R.id.qin_chain));
        // An ambiguous result joins its alternatives with '/'.
        assertEquals("哥哥/弟弟/自己", text(R.id.qin_result));
        press(R.id.qin_reverse);
        // to a brother I am a brother or a sister
        assertEquals("哥哥/弟弟/自己/姐姐/妹妹", text(R.id.qin_result));

        // a husband's father, and to him I am a daughter-in-law
        press(R.id.qin_reset, R.id.qin_h, R.id.qin_f, R.id.qin_equal, R.id.qin_reverse);
        assertEquals("儿媳", text(R.id.qin_result));
    }

    @Test
    public void undoTakesBackOneStepAndItsKeys() {
        qin = Tools.open("亲戚称呼计算", QinActivity.class);
        // Undo removes the 哥哥 step and restores the keys for a female last step, so husband is
        // enabled and wife is not.
        press(R.id.qin_m, R.id.qin_ob, R.id.qin_undo);
        assertEquals("我的妈妈", text(R.id.qin_chain));
        assertTrue(qin.findViewById(R.id.qin_h).isEnabled());
        assertFalse(qin.findViewById(R.id.qin_w).isEnabled());
        press(R.id.qin_os, R.id.qin_equal);
        assertEquals("姨妈", text(R.id.qin_result));

        press(R.id.qin_reset);
        assertEquals("我", text(R.id.qin_chain));
        assertEquals("", text(R.id.qin_result));
        // undo after AC has nothing to bring back
        press(R.id.qin_undo, R.id.qin_f, R.id.qin_equal);
        assertEquals("我的爸爸", text(R.id.qin_chain));
        assertEquals("爸爸", text(R.id.qin_result));
    }

    @Test
    public void aChainPastTheTableGetsTheFallbackAndStopsAtSevenSteps() {
        qin = Tools.open("亲戚称呼计算", QinActivity.class);
        // Eight presses but only seven steps appear: the chain stops growing at seven.
        for (int i = 0; i < 8; i++) {
            press(R.id.qin_m);
        }
        assertEquals("我" + "的妈妈".repeat(7), text(R.id.qin_chain));
        press(R.id.qin_equal);
        assertEquals(FAR, text(R.id.qin_result));
    }
}
