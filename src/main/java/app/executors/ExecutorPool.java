package app.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors, made once in Ap: one thread for disk and database work in order
 * (diskIO, diskIo, databaseWriteStore) and a small pool for other background work
 * (backgroundExecutor, executor, background).
 */
public final class ExecutorPool {
    public final Executor diskIO;
    public final Executor diskIo;
    public final Executor databaseWriteStore;
    public final Executor backgroundExecutor;
    public final Executor executor;
    public final Executor background;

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
        this.diskIo = disk;
        this.databaseWriteStore = disk;
        this.backgroundExecutor = background;
        this.executor = background;
        this.background = background;
    }
}
