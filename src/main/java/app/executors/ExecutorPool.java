package app.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors, made once in Ap: one thread for disk and database work in order (diskIO)
 * and a small pool for other background work (backgroundExecutor).
 */
public final class ExecutorPool {
    public final Executor diskIO;
    public final Executor backgroundExecutor;

    public ExecutorPool(int flags) {
        this(Executors.newSingleThreadExecutor(ExecutorPool::daemon), Executors.newFixedThreadPool(3, ExecutorPool::daemon));
    }

    /** Worker threads do not keep the process alive. */
    public static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "ap-worker");
        thread.setDaemon(true);
        return thread;
    }

    private ExecutorPool(Executor disk, Executor background) {
        this.diskIO = disk;
        this.backgroundExecutor = background;
    }
}
