package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * 添加“的女儿”的点击事件
 */
public class DaughterClickListener implements View.OnClickListener {

    public final QinActivity activity;

    public DaughterClickListener(QinActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Each accepted tap adds 3 chars, so a length of 21 still passes and reaches 24. The
        // messages entry is built from nameStack before "d" is pushed.
        if (activity.nameBuilder.length() < 22) {
            activity.messages.add(new QinActivity.QinMessageEntry(activity.nameStack));
            activity.nameBuilder.append("的女儿");
            QinActivity.refreshName(activity);
            QinActivity.showView(activity, activity.daughterView);
            QinActivity.hideView(activity, activity.sonView);
            QinActivity.hideView(activity, activity.elderView);
            QinActivity.showView(activity, activity.confirmView);
            activity.submitButton.setEnabled(true);
            activity.nameStack.push("d");
            activity.updateState();
        }
    }
}
