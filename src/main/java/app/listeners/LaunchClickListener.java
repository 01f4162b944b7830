/*
 * On click, starts the activity's pickIntent for a result under request code 101, so the outcome
 * returns to that activity tagged with 101.
 */
package app.listeners;

public final class LaunchClickListener implements android.view.View.OnClickListener {
    public final com.ralverel.tool.TpsmActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        activity.startActivityForResult(activity.pickIntent, 101);
    }

    public LaunchClickListener(com.ralverel.tool.TpsmActivity tpsmActivity) {
        this.activity = tpsmActivity;
    }
}
