/*
 * Listens to a single-choice list whose items are the choices array; a pick only records its label
 * and closes nothing.
 */
package app.net;

import android.content.DialogInterface;

public class ShortenerDpiChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Must hold the dialog's items in the same order.
     */
    public final String[] choices;

    public ShortenerDpiChoiceListener(String[] choices) {
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes choices. The label goes into shared selectedValue, which the density and
        // shortener listeners read later.
        AppUtils2.selectedValue = choices[which];
    }
}
