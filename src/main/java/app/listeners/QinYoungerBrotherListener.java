/*
 * Handles one relation key of QinActivity: while the chain is short enough it saves the current
 * relations for undo, extends the shown chain, sets which keys stay usable and applies the step to
 * the activity's relations.
 */
package app.listeners;

import com.ralverel.tool.QinActivity;

public class QinYoungerBrotherListener implements android.view.View.OnClickListener {
  public final QinActivity activity;

  @Override
  public void onClick(android.view.View view) {
    // Appends only while the chain is under 22 characters; at or past that the click does nothing.
    if (activity.relationText.length() < 22) {
      // The current relation is pushed before changing it, so undo can return to this state.
      activity.history.push(new QinActivity.QinMessageEntry(activity.relations));
      activity.relationText.append("的弟弟");
      QinActivity.showChain(activity);
      {
        QinActivity.disableKey(activity, activity.husbandKey);
        QinActivity.enableKey(activity, activity.wifeKey);
        QinActivity.enableKey(activity, activity.commonKey);
        QinActivity.disableKey(activity, activity.reverseButton);
        activity.actionKey.setEnabled(true);
        activity.relations.applyRelation("lb");
      }
      // Runs after applyRelation, so the result shown is computed from relations that already
      // include this step.
      activity.updateResult();
    }
  }

  public QinYoungerBrotherListener(com.ralverel.tool.QinActivity qinActivity) {
    this.activity = qinActivity;
  }
}
