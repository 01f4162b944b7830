package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinYoungerSisterListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinYoungerSisterListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.relationText.length() < 22) {
            this.activity.history.push(new QinActivity.QinMessageEntry(this.activity.relations));
            this.activity.relationText.append("的妹妹");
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
            this.activity.relations.applyRelation("ls");
            this.activity.calculate();
        }
    }
}
