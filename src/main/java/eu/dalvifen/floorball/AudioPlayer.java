package eu.dalvifen.floorball;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A worker thread of a screen: runs its jobs in order, and tells the screen on the main thread when each is done. */
public final class AudioPlayer {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(app.executors.ExecutorPool::daemon);
    private volatile boolean active = true;

    /** Hears that a job has run, with its result (none: null). */
    public interface WorkCallback {
        void onResult(Object result);
    }

    /** Runs the job on the worker, then the callback on the main thread while the worker is active. */
    public void execute(Runnable job, WorkCallback callback) {
        worker.execute(() -> {
            job.run();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active && callback != null) {
                    callback.onResult(null);
                }
            });
        });
    }

    /** Stops the worker: at once (queued jobs dropped), or after the queued jobs. No callback runs after this. */
    public void shutdown(boolean now) {
        active = false;
        if (now) {
            worker.shutdownNow();
        } else {
            worker.shutdown();
        }
    }

    /** An inactive worker takes no more jobs and calls back no more. */
    public void setActive(boolean active) {
        if (!active) {
            shutdown(false);
        }
    }
}
