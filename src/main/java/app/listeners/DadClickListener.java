/*
 * Adds one "的爸爸" (father) step to the relation chain in QinActivity. It pushes a snapshot of
 * relations onto history and extends relationText. It then switches the available keys, applies
 * "f" to relations and refreshes the screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class DadClickListener implements View.OnClickListener {
    public final QinActivity activity;

    public DadClickListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each step adds 3 characters. Once the text reaches 22 characters or more, a click does
        // nothing.
        if (activity.relationText.length() < 22) {
            // The snapshot is taken before any change, so the stack keeps the state from before
            // this step.
            activity.history.push(new QinActivity.QinMessageEntry(activity.relations));
            activity.relationText.append("的爸爸");
            QinActivity.clearInput(activity);
            // After a father step the husband key is disabled and the wife key enabled.
            // WifeClickListener does the reverse.
            QinActivity.disableKey(activity, activity.husbandKey);
            QinActivity.enableKey(activity, activity.wifeKey);
            QinActivity.enableKey(activity, activity.commonKey);
            QinActivity.disableKey(activity, activity.reverseButton);
            activity.actionKey.setEnabled(true);
            // "f" marks this step in relations; WifeClickListener passes "w".
            activity.relations.applyRelation("f");
            activity.refreshState();
        }
    }
}
