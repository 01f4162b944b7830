/*
 * On each click of the bound view, finishes the main activity along with the activities below it
 * in the task that share its affinity.
 */
package app.listeners;

public final class FinishClickListener implements android.view.View.OnClickListener {
    public final com.ralverel.tool.MainActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        activity.finishAffinity();
    }

    public FinishClickListener(com.ralverel.tool.MainActivity activity) {
        this.activity = activity;
    }
}
