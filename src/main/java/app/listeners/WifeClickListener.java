package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * Handles the wife step of a relationship chain; DadClickListener does the same with the father
 * step.
 */
public class WifeClickListener implements View.OnClickListener {
    public final QinActivity activity;

    public WifeClickListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap adds three characters; once the text reaches 22 characters, further taps do
        // nothing.
        if (activity.content.length() < 22) {
            activity.nameStack.push(new QinActivity.QinMessageEntry(activity.talker));
            activity.content.append("的妻子");
            QinActivity.clearInput(activity);
            QinActivity.show(activity, activity.wifeView);
            QinActivity.hide(activity, activity.dadView);
            QinActivity.hide(activity, activity.chatView);
            QinActivity.show(activity, activity.nextView);
            activity.submit.setEnabled(true);
            // "w" marks this step for talker; DadClickListener passes "f".
            activity.talker.talk("w");
            activity.refreshState();
        }
    }
}
