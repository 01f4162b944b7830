/*
 * Thread pool with one more core thread than there are CPUs and an unbounded queue. Tasks queue
 * once the core threads are busy, so the pool does not grow past its core size.
 */
package app.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultThreadPool extends ThreadPoolExecutor {

    // CPU 核心数
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    // 核心线程数
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    // 线程池允许的最大线程数
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    // 空闲线程最大存活时间
    private static final int KEEP_ALIVE_MILLIS = 1;

    /**
     * 闲置线程存活时间
     * 线程池线程数大于核心数时生效
     */
    public DefaultThreadPool() {
        // For example, 4 CPUs give 5 core threads.
        super(CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    }
}
