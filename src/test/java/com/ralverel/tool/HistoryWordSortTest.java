/*
 * Checks that a word ending an earlier word gets its own history entry, and that entries come back
 * newest first.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;

import com.ralverel.tool.utils.HistoryWordSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryWordSortTest {

    @Test
    public void aWordEndingAnEarlierOneIsAnEntryOfItsOwn() {
        HistoryWordSort history = new HistoryWordSort(8);
        history.addRecord("abc");
        history.addRecord("bc");
        assertArrayEquals(new String[] {"bc", "abc"}, history.getRecord());
        // Adding "abc" again moves it to the front instead of storing a second copy, so the array
        // stays two long.
        history.addRecord("abc");
        assertArrayEquals(new String[] {"abc", "bc"}, history.getRecord());
    }
}
