package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinElderSisterListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinElderSisterListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.relationText.length() < 22) {
            this.activity.history.push(new QinActivity.QinMessageEntry(this.activity.relations));
            this.activity.relationText.append("的姐姐");
            QinActivity.updateDisplay(this.activity);
            QinActivity qinActivity = this.activity;
            QinActivity.disableKey(qinActivity, qinActivity.wifeKey);
            QinActivity qinActivity2 = this.activity;
            QinActivity.enableKey(qinActivity2, qinActivity2.husbandKey);
            QinActivity qinActivity3 = this.activity;
            QinActivity.enableKey(qinActivity3, qinActivity3.commonKey);
            QinActivity qinActivity4 = this.activity;
            QinActivity.disableKey(qinActivity4, qinActivity4.reverseButton);
            this.activity.actionKey.setEnabled(true);
            this.activity.relations.applyRelation("os");
            this.activity.calculate();
        }
    }
}
