/*
 * Wraps WelcomeActivity.startMainActivity for the held activity in a Runnable, so the call can be
 * run later or on another thread.
 */
package app.listeners;

import com.ralverel.tool.WelcomeActivity;

public class WelcomeRetryTask implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeRetryTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity.startMainActivity(activity);
    }
}
