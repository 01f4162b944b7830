/*
 * Appends the younger-sister step to the relationship chain in QinActivity. It updates the shown
 * text, the enabled keys, the relation model and the computed result in one click.
 */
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
        // Clicks do nothing once the text reaches 22 characters, which caps the chain's length.
        if (this.activity.relationText.length() < 22) {
            // A snapshot of relations is pushed before any change, so history keeps the state from
            // before this step.
            this.activity.history.push(new QinActivity.QinMessageEntry(this.activity.relations));
            this.activity.relationText.append("的妹妹");
            QinActivity.updateDisplay(this.activity);
            QinActivity.disableKey(this.activity, this.activity.wifeKey);
            QinActivity.enableKey(this.activity, this.activity.husbandKey);
            QinActivity.enableKey(this.activity, this.activity.commonKey);
            QinActivity.disableKey(this.activity, this.activity.reverseButton);
            this.activity.actionKey.setEnabled(true);
            // The relation model takes the "ls" step before calculate, so the result includes it.
            this.activity.relations.applyRelation("ls");
            this.activity.calculate();
        }
    }
}
