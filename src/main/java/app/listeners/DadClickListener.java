package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * Handles the father step of a relationship chain; WifeClickListener does the same with the wife
 * step.
 */
public class DadClickListener implements View.OnClickListener {
    public final QinActivity activity;

    public DadClickListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap adds three characters; once the text reaches 22 characters, further taps do
        // nothing.
        if (activity.content.length() < 22) {
            activity.nameStack.push(new QinActivity.QinMessageEntry(activity.talker));
            activity.content.append("的爸爸");
            QinActivity.clearInput(activity);
            QinActivity.show(activity, activity.dadView);
            QinActivity.hide(activity, activity.wifeView);
            QinActivity.hide(activity, activity.chatView);
            QinActivity.show(activity, activity.nextView);
            activity.submit.setEnabled(true);
            // "f" marks this step for talker; WifeClickListener passes "w".
            activity.talker.talk("f");
            activity.refreshState();
        }
    }
}
