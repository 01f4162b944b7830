/*
 * Returns QinActivity's relation calculator to its starting state. Key states, the relation text,
 * the input field, the result text and the stored relations list all go back to their defaults.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * 称呼重置监听器
 * 将称呼恢复为"我"
 */
public class QinResetListener implements View.OnClickListener {

    public final QinActivity activity;

    public QinResetListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 1. 恢复各按键状态
        QinActivity.enableKey(activity, activity.wifeKey);
        QinActivity.enableKey(activity, activity.husbandKey);
        QinActivity.enableKey(activity, activity.commonKey);
        // The three relation keys are enabled while reverseButton is disabled, through
        // QinActivity's static helpers with the activity passed in.
        QinActivity.disableKey(activity, activity.reverseButton);

        // 2. 启用操作按键
        activity.actionKey.setEnabled(true);

        // 3. 重置称呼
        activity.relationText.delete(0, activity.relationText.length());
        activity.relationText.append("我");
        activity.inputView.setText("我");

        // 4. 清空结果并重置关系链
        activity.resultView.setText("");
        activity.relations.clear();
    }
}
