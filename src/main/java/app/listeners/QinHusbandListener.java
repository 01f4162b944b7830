/*
 * Handles the husband key of QinActivity. After an undo entry is pushed, it appends "的丈夫",
 * refreshes the shown text, changes the key states, records the relation "h" and refreshes the
 * result.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * 称呼填充监听器
 * 在当前称呼后追加"的丈夫"
 */
public class QinHusbandListener implements View.OnClickListener {

    /**
     * The calculator screen whose text, relations, history and keys each tap changes.
     */
    public final QinActivity activity;

    public QinHusbandListener(QinActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends only while relationText is shorter than 22 chars. "的丈夫" adds 3, so from "我" (1 char)
     * seven taps reach 22 and an eighth does nothing.
     */
    @Override
    public void onClick(View v) {
        // 控制称呼长度
        if (activity.relationText.length() < 22) {
            // 保存当前状态到历史记录
            QinActivity.QinMessageEntry entry = new QinActivity.QinMessageEntry(activity.relations);
            // The entry is built and pushed before relationText and relations change below.
            activity.history.push(entry);

            // 追加新称呼
            activity.relationText.append("的丈夫");

            // 更新称呼显示
            QinActivity.updateRelationText(activity);

            // 更新各按键状态
            QinActivity.disableKey(activity, activity.husbandKey);
            // The wife and common keys are enabled so the chain can go on, while the husband key
            // and the reverse button stay off.
            QinActivity.enableKey(activity, activity.wifeKey);
            QinActivity.enableKey(activity, activity.commonKey);
            QinActivity.disableKey(activity, activity.reverseButton);
            // actionKey is switched with setEnabled directly, not through enableKey.
            activity.actionKey.setEnabled(true);

            // 记录关系
            activity.relations.applyRelation("h");

            // 更新结果
            activity.updateResult();
        }
    }
}
