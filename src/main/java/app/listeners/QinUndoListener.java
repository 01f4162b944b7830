/*
 * Undoes one relation step in QinActivity. It re-enables the reverse button, then either restores
 * the previous relations list from the history stack or clears the list, and trims the last step
 * from the shown text. If any relations remain, it recomputes currentRelation and which gender
 * button group is enabled.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinUndoListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinUndoListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Undo makes the reverse lookup available again after QinReverseListener disabled it.
        activity.reverseButton.setEnabled(true);
        if (activity.relations.get(0).length() == 0 || activity.history.isEmpty()) {
            activity.relations.clear();
        } else {
            activity.relations = activity.history.pop();
        }
        if (activity.relationText.length() > 1) {
            // Each undo removes the last three characters of the shown text, so "ABCDEF" becomes
            // "ABC".
            activity.relationText.delete(activity.relationText.length() - 3, activity.relationText.length());
        }
        activity.inputView.setText(activity.relationText);
        if (activity.relations.size != 0) {
            activity.currentRelation = activity.relations.get(0);
            if (activity.currentRelation.indexOf(',') != -1) {
                // Only the part after the last comma is kept as the current relation, so "a,b,c"
                // becomes "c".
                activity.currentRelation = activity.currentRelation.substring(activity.currentRelation.lastIndexOf(',') + 1, activity.currentRelation.length());
            }
            // Exactly one gender group stays enabled, chosen by isMale.
            if (activity.isMale()) {
                QinActivity.disableGroup(activity, activity.femaleGroup);
                QinActivity.enableGroup(activity, activity.maleGroup);
            } else {
                QinActivity.disableGroup(activity, activity.maleGroup);
                QinActivity.enableGroup(activity, activity.femaleGroup);
            }
        }
    }
}
