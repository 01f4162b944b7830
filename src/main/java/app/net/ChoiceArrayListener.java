package app.net;

import android.content.DialogInterface;

/**
 * Stores the tapped entry in the shared AppUtils2.selectedValue. The index must fall within choices.
 */
public class ChoiceArrayListener implements DialogInterface.OnClickListener {
    public final String[] choices;

    public ChoiceArrayListener(String[] choices) {
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils2.selectedValue = choices[which];
    }
}
