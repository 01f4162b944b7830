package app.listeners;

import com.ralverel.tool.NineActivity;

public final class NineErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final NineActivity activity;

    public NineErrorConsumer(NineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        NineActivity activity = this.activity;
        Throwable e = (Throwable) obj;
        e.printStackTrace();
        activity.loadingView.setVisibility(8);
        activity.progressView.setVisibility(8);
    }
}
