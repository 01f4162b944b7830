/*
 * Reverse lookup in QinActivity. The comma-separated relationChain is split onto a NameStack, and
 * each popped part is mapped through relationMap and applied to activity.relations. The title
 * computed at the final part is shown. relationChain is used up and ends as an empty string, and
 * relations are cleared at the end. A second tap without a new chain therefore pushes one empty
 * part.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * Reverse lookup: walks the saved relation chain from its last part back to its first and shows
 * the resulting title.
 */
public class QinReverseListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinReverseListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The prompt now asks what the other person calls me.
        activity.inputView.setText("TA称呼我");
        // A raw NameStack, hence the String casts on pop and peek below.
        QinActivity.NameStack stack = new QinActivity.NameStack<String>();
        // Push every part of the comma-separated relation chain onto the stack
        activity.relationChain += ",";
        while (activity.relationChain.length() != 0) {
            int index = activity.relationChain.indexOf(',');
            // E.g. "a,b" becomes "a,b," and pushes "a" then "b"; an empty chain pushes a single
            // empty part.
            stack.push(activity.relationChain.substring(0, index));
            // Drops the part and its comma; the loop stops once nothing is left.
            activity.relationChain = activity.relationChain.substring(index + 1, activity.relationChain.length());
        }
        // Always set by the final pop, since the splitting loop pushes at least one part.
        String i = "";
        // Popping reverses the order, so the chain's last part is applied first.
        while (!stack.isEmpty()) {
            // For "a,b", "b" is popped first with "a" as the next part; then "a" is popped with
            // none left and gets both readings.
            String name = (String) stack.pop();
            // Look at the next part without removing it
            activity.currentRelation = (String) (stack.top == -1 ? null : stack.items[stack.top]);
            // While parts remain, isMale() picks the M or F key; the final part instead keeps both
            // readings.
            if (activity.currentRelation != null) {
                // "h", "w" and the empty part use their own key with no M/F suffix.
                if (name.equals("h") || name.equals("w") || name.equals("")) {
                    activity.relations.applyRelation(activity.relationMap.get(name));
                } else {
                    if (!activity.isMale())
                        activity.relations.applyRelation(activity.relationMap.get(name + "F"));
                    else
                        activity.relations.applyRelation(activity.relationMap.get(name + "M"));
                }
                // updateRelations runs after every applied part, before the next one is popped.
                activity.updateRelations();
            } else {
                if (name.equals("h") || name.equals("w") || name.equals("")) {
                    activity.relations.applyRelation(activity.relationMap.get(name));
                } else {
                    // Keep the results of both the male and the female reading
                    QinActivity.QinMessageEntry temp = new QinActivity.QinMessageEntry(activity.relations);
                    activity.relations.applyRelation(activity.relationMap.get(name + "M"));
                    temp.applyRelation(activity.relationMap.get(name + "F"));
                    // Entries of temp from index 1 on are appended to the male results; index 0 is
                    // not added.
                    for (int k = 1; k < temp.size; k++) {
                        activity.relations.add(temp.get(k));
                    }
                }
                activity.updateRelations();
                // i is set only on the final part, so the shown text covers the whole chain.
                i = QinActivity.computeResult(activity);
            }
        }
        if (i.length() != 0) {
            activity.resultView.setText(i);
        } else {
            activity.resultView.setText("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~");
        }
        // Reverse lookup is one-shot here; QinUndoListener enables the reverse button again.
        activity.reverseButton.setEnabled(false);
        activity.actionGroup.setEnabled(false);
        // Emptied only after the result text has been computed from them.
        activity.relations.clear();
    }
}
