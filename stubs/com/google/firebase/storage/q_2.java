package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import cloud.CloudFolder;

/**
 * Stand-in for StorageTask under its short name (Firebase Storage is not served here): copies one
 * file between the app and the storage folder off the main thread. h = its state (1 not started,
 * 2 queued, 4 in progress, 64 failed, 128 done, 256 cancelled), x = tryChangeState, y = cancel,
 * m = isComplete; b, c and f hold its success, failure and progress listeners, which hear on the
 * main thread.
 */
public abstract class q_2 implements tasks.Task {
    public volatile int h = 1;
    public final Listeners<tasks.SuccessListener> b = new Listeners<>(true, (l, v) -> l.onSuccess(v));
    public final Listeners<com.google.android.gms.tasks.OnFailureListener> c = new Listeners<>(true, (l, v) -> l.onFailure((Exception) v));
    public final Listeners<OnProgressListener> f = new Listeners<>(false, (l, v) -> l.onProgress((p_2) v));

    /** The file read from and the file written to. */
    abstract File source();

    abstract File target();

    /** The snapshot after bytes of total; sets the task's total. */
    abstract p_2 snapshot(long bytes, long total);

    /** Queues a task not started yet (state 2); other changes are not made here. */
    public synchronized boolean x(int state) {
        if (state == 2 && h == 1) {
            h = 2;
            return true;
        }
        return false;
    }

    /** Cancels a task that is not complete; its failure listeners hear of it. */
    public boolean y(int[] states, boolean userInitiated) {
        synchronized (this) {
            if ((h & 448) != 0) {
                return false;
            }
            h = 256;
        }
        c.raise(new Exception("The operation was cancelled."));
        return true;
    }

    public boolean m() {
        return (h & 448) != 0;
    }

    @Override
    public boolean isComplete() {
        return m();
    }

    /** Starts the copy off the main thread. */
    void schedule() {
        e_2.WORKER.execute(this::transfer);
    }

    private void transfer() {
        synchronized (this) {
            if (h != 2) {
                return;
            }
            h = 4;
        }
        File from = source();
        File to = target();
        try {
            if (!from.isFile()) {
                throw new java.io.FileNotFoundException("Object does not exist at location: " + from);
            }
            long total = from.length();
            long done = 0;
            to.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) >= 0 && h == 4; done += n) {
                    out.write(buffer, 0, n);
                    f.raise(snapshot(done + n, total));
                }
            }
            synchronized (this) {
                if (h != 4) {
                    to.delete();
                    return;
                }
                h = 128;
            }
            b.raise(snapshot(done, total));
        } catch (Exception e) {
            synchronized (this) {
                if (h != 4) {
                    return;
                }
                h = 64;
            }
            c.raise(e);
        }
    }

    /** Listeners of one kind; those added after their (final) event hear it at once. */
    public final class Listeners<L> {
        private final boolean sticky;
        private final BiConsumer<L, Object> call;
        private final List<L> listeners = new ArrayList<>();
        private boolean raised;
        private Object result;

        Listeners(boolean sticky, BiConsumer<L, Object> call) {
            this.sticky = sticky;
            this.call = call;
        }

        /** Adds the listener; the activity or executor argument is not used. */
        public void a(Object activityOrExecutor, L listener) {
            Object value;
            synchronized (q_2.this) {
                listeners.add(listener);
                if (!sticky || !raised) {
                    return;
                }
                value = result;
            }
            CloudFolder.post(() -> call.accept(listener, value));
        }

        void raise(Object value) {
            List<L> copy;
            synchronized (q_2.this) {
                raised = true;
                result = value;
                copy = new ArrayList<>(listeners);
            }
            for (L listener : copy) {
                CloudFolder.post(() -> call.accept(listener, value));
            }
        }
    }
}
