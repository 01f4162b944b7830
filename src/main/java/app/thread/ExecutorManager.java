/*
 * Creating an ExecutorManager builds a new DefaultThreadPool in pool. It also reads
 * AsyncTaskPool.THREAD_POOL_EXECUTOR, which runs that class's static setup if it has not yet run.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorManager {

    public static volatile ExecutorManager instance = null;

    public ThreadPoolExecutor pool;

    public ExecutorManager() {
        new Handler(Looper.getMainLooper());
        pool = new DefaultThreadPool();
        // 触发 AsyncTaskPool 的初始化
        ThreadPoolExecutor poolExecutor=AsyncTaskPool.THREAD_POOL_EXECUTOR;
    }
}
