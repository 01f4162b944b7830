package app.listeners;

import com.ralverel.tool.MainActivity;

import java.util.TimerTask;

/**
 * 将 MainActivity.pendingFlag 重置为 false 的定时任务
 */
public class ResetFlagTask extends TimerTask {

    public ResetFlagTask(MainActivity activity) {
        // activity context not used
    }

    /**
     * Runs on the Timer's thread, not the UI thread, and only clears the static flag.
     */
    @Override
    public void run() {
        MainActivity.pendingFlag = false;
    }
}
