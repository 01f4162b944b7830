package app.net;

import android.content.DialogInterface;

/**
 * Stores the tapped entry in the shared AppUtils2.selectedValue. The index must fall within choices.
 */
public final class ChoiceSelectListener implements DialogInterface.OnClickListener {
    public final String[] choices;

    public ChoiceSelectListener(String[] choices) {
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AppUtils2.selectedValue = this.choices[i];
    }
}
