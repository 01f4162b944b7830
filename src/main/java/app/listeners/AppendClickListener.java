package app.listeners;

import com.ralverel.tool.QinActivity;

public class AppendClickListener implements android.view.View.OnClickListener {
  public final QinActivity activity;

  @Override
  public void onClick(android.view.View view) {
    // Appends only while the chain is under 22 characters; at or past that the click does nothing.
    if (activity.chainText.length() < 22) {
      // The current relation is pushed before changing it, so undo can return to this state.
      activity.history.push(new QinActivity.QinMessageEntry(activity.relation));
      activity.chainText.append("的弟弟");
      QinActivity.showChain(activity);
      {
        QinActivity.disableOption(activity, activity.firstOption);
        QinActivity.enableOption(activity, activity.secondOption);
        QinActivity.enableOption(activity, activity.thirdOption);
        QinActivity.disableOption(activity, activity.fourthOption);
        activity.undoButton.setEnabled(true);
        activity.relation.addStep("lb");
      }
      activity.updateResult();
    }
  }

  public AppendClickListener(com.ralverel.tool.QinActivity qinActivity) {
    this.activity = qinActivity;
  }
}
