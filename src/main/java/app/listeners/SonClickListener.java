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
        // history entry is built from relations before "s" is applied.
        if (activity.relationText.length() < 22) {
            activity.history.push(new QinActivity.QinMessageEntry(activity.relations));
            activity.relationText.append("的儿子");
            QinActivity.refreshName(activity);
            QinActivity.disableKey(activity, activity.husbandKey);
            QinActivity.enableKey(activity, activity.wifeKey);
            QinActivity.enableKey(activity, activity.commonKey);
            QinActivity.disableKey(activity, activity.reverseButton);
            activity.actionKey.setEnabled(true);
            activity.relations.applyRelation("s");
            activity.updateState();
        }
    }
}
