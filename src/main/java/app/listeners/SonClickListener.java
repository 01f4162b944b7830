package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * 添加“的儿子”的点击事件
 */
public class SonClickListener implements View.OnClickListener {

    public final QinActivity activity;

    public SonClickListener(QinActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Each accepted tap adds 3 chars, so a length of 21 still passes and reaches 24. The
        // messages entry is built from nameStack before "s" is pushed.
        if (activity.nameBuilder.length() < 22) {
            activity.messages.add(new QinActivity.QinMessageEntry(activity.nameStack));
            activity.nameBuilder.append("的儿子");
            QinActivity.refreshName(activity);
            QinActivity.showView(activity, activity.sonView);
            QinActivity.hideView(activity, activity.daughterView);
            QinActivity.hideView(activity, activity.elderView);
            QinActivity.showView(activity, activity.confirmView);
            activity.submitButton.setEnabled(true);
            activity.nameStack.push("s");
            activity.updateState();
        }
    }
}
