/*
 * Adds a "brother" step to the relation chain in QinActivity: it pushes a snapshot of the current
 * relations onto the history stack, appends "的哥哥" to the text, applies relation code "ob" and
 * switches which keys are enabled.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinBrotherClickListener implements View.OnClickListener {
    public final QinActivity activity;

    @Override
    public void onClick(View v) {
        // Each step adds 3 characters, so text of length 21 still accepts one and grows to 24; at
        // 22 or more the click does nothing.
        if (activity.relationText.length() < 22) {
            activity.history.push(new QinActivity.QinMessageEntry(activity.relations));
            activity.relationText.append("的哥哥");
            QinActivity.clearInput(activity);
            QinActivity.disableKey(activity, activity.husbandKey);
            QinActivity.enableKey(activity, activity.wifeKey);
            QinActivity.enableKey(activity, activity.commonKey);
            QinActivity.disableKey(activity, activity.reverseButton);
            activity.actionKey.setEnabled(true);
            activity.relations.applyRelation("ob");
            activity.scrollToEnd();
        }
    }

    public QinBrotherClickListener(QinActivity activity) {
        this.activity = activity;
    }
}
