// Stand-in for the platform's thread-pool factory: plain in-process executors with daemon threads named after the pool.
package kd.bos.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private ThreadPools() {
    }

    public static ThreadPool newFixedThreadPool(String name, int threads) {
        return new ThreadPool(name, Executors.newFixedThreadPool(threads, factory(name)));
    }

    /**
     * A pool that grows from coreThreads up to maxThreads and lets idle threads above the core go;
     * queued tasks wait when all threads are busy. The group only labels the threads.
     */
    public static ThreadPool newCachedThreadPool(String name, int coreThreads, int maxThreads, String group) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory(group + "-" + name));
        executor.allowCoreThreadTimeOut(coreThreads < maxThreads);
        return new ThreadPool(name, executor);
    }

    /** Runs the task once on a thread of its own. */
    public static void executeOnce(String name, Runnable task) {
        Thread thread = factory(name).newThread(task);
        thread.start();
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return task -> {
            Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
