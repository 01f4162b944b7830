package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinBrotherClickListener implements View.OnClickListener {
    public final QinActivity activity;

    @Override
    public void onClick(View v) {
        // Only messages under 22 characters grow. Appending the three-character suffix at length
        // 21 gives the longest possible message, 24.
        if (activity.message.length() < 22) {
            // The entry is pushed before message and speaker change, so it records the state
            // before this step.
            activity.history.push(new QinActivity.QinMessageEntry(activity.profile));
            activity.message.append("的哥哥");
            QinActivity.clearInput(activity);
            QinActivity.show(activity, activity.bubbleFirst);
            QinActivity.hide(activity, activity.bubbleSecond);
            QinActivity.hide(activity, activity.bubbleThird);
            QinActivity.show(activity, activity.panel);
            activity.sendButton.setEnabled(true);
            activity.profile.setSpeaker("ob");
            activity.scrollToEnd();
        }
    }

    public QinBrotherClickListener(QinActivity activity) {
        this.activity = activity;
    }
}
