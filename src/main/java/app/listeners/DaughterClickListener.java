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
        // history entry is taken from relations before "d" is applied.
        if (activity.relationText.length() < 22) {
            activity.history.push(new QinActivity.QinMessageEntry(activity.relations));
            activity.relationText.append("的女儿");
            QinActivity.refreshName(activity);
            QinActivity.disableKey(activity, activity.wifeKey);
            QinActivity.enableKey(activity, activity.husbandKey);
            QinActivity.enableKey(activity, activity.commonKey);
            QinActivity.disableKey(activity, activity.reverseButton);
            activity.actionKey.setEnabled(true);
            activity.relations.applyRelation("d");
            activity.updateState();
        }
    }
}
