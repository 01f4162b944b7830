/*
 * Adds one "的妻子" (wife) step to the relation chain in QinActivity. It pushes a snapshot of
 * relations onto history and extends relationText. It then switches the available keys, applies
 * "w" to relations and refreshes the screen.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class WifeClickListener implements View.OnClickListener {
    public final QinActivity activity;

    public WifeClickListener(QinActivity activity) {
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
            activity.relationText.append("的妻子");
            QinActivity.clearInput(activity);
            // After a wife step the wife key is disabled and the husband key enabled.
            // DadClickListener does the reverse.
            QinActivity.disableKey(activity, activity.wifeKey);
            QinActivity.enableKey(activity, activity.husbandKey);
            QinActivity.enableKey(activity, activity.commonKey);
            QinActivity.disableKey(activity, activity.reverseButton);
            activity.actionKey.setEnabled(true);
            // "w" marks this step in relations; DadClickListener passes "f".
            activity.relations.applyRelation("w");
            activity.refreshState();
        }
    }
}
