/*
 * RxJava error handler for the activity's stream. It prints the stack trace, then hides both the
 * loading and progress views so the screen does not stay busy after a failure.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.NineActivity;

public final class NineErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final NineActivity activity;

    public NineErrorConsumer(NineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        e.printStackTrace();
        activity.loadingView.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.GONE);
    }
}
