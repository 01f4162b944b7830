/*
 * Handles the equals key of QinActivity. It enables the relation group, then computes and shows
 * the title. It then resets the text to "我", saves the first relations entry as relationChain,
 * empties relations and the undo history, and disables the female, male and action groups.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinEqualsListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinEqualsListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Enabled first, before computeResult runs, so the group is usable whatever state came
        // before.
        QinActivity.enableGroup(activity, activity.relationGroup);
        String i = QinActivity.computeResult(activity);
        if (i.length() != 0) {
            activity.resultView.setText(i);
        } else {
            activity.resultView.setText("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~");
        }
        // relationText is emptied and refilled in place rather than replaced.
        activity.relationText.delete(0, activity.relationText.length());
        activity.relationText.append("我");
        // Saved before clear() below; QinReverseListener rebuilds the reverse lookup from
        // relationChain.
        activity.relationChain = activity.relations.get(0);
        activity.relations.clear();
        // Setting top to -1 marks the undo history as empty.
        activity.history.top = -1;
        // After a result, only the relation group stays enabled until a new relation is chosen.
        QinActivity.disableGroup(activity, activity.femaleGroup);
        QinActivity.disableGroup(activity, activity.maleGroup);
        QinActivity.disableGroup(activity, activity.actionGroup);
    }
}
