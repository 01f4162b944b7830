/*
 * Builds one shared ThreadPoolExecutor in static initialisers, sized from the CPU count, with a
 * queue of 128 tasks and threads named with a running number. Once the core threads are busy, new
 * tasks wait in the queue. Only when the queue is full are extra threads started, up to
 * MAX_POOL_SIZE, and beyond that the executor's default rejection applies.
 */
package app.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTaskPool{

    static {
        // 日志标签（结果未使用），类名超过 21 个字符时截断
        String simpleName = AsyncTaskPool.class.getSimpleName();
        if (simpleName.length() > 21) {
            simpleName = simpleName.substring(0, 20);
        }
        new StringBuilder("M_").append(simpleName).toString();
    }

    // CPU 核心数
    public static final int CPU_COUNT      = Runtime.getRuntime().availableProcessors();
    // 核心线程数
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    // 最大线程数
    public static final int MAX_POOL_SIZE  = CPU_COUNT * 2 + 1;
    // 非核心线程闲置时超时30s
    private static final int KEEP_ALIVE_SECONDS = 30;

    // 使用链表实现的有界阻塞队列，最多存放128个任务
    public static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(128);

    // 在该类自定义实现一个线程工厂，即实现ThreadFactory接口的newThread方法
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // 原子Integer，线程安全
        public final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {

            // The counter starts at 1, so the first thread is named AsyncTaskExecutor #1.
            return new Thread(runnable, "AsyncTaskExecutor #" + mCount.getAndIncrement());
        }
    };

    /**
     * For example, 8 CPUs give 4 core and 17 maximum threads, and 2 CPUs give 2 core and 5
     * maximum.
     */
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    static {

        // 实例化ThreadPoolExecutor
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            // corePoolSize 核心线程数,能够同时执行的任务数
            CORE_POOL_SIZE,
            // 线程池允许的最大线程数
            MAX_POOL_SIZE,
            // 线程空闲多久被回收，keepAliveTime：30s
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            sPoolWorkQueue, sThreadFactory);

        // Core threads also end after 30 idle seconds, so an idle pool can shrink to zero threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }
}
