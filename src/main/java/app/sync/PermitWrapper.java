package app.sync;

import java.util.concurrent.Semaphore;

/** Gives a permit back to its semaphore when run (kind 6: Camera2Session's camera lock). */
public final class PermitWrapper implements Runnable {
    public final int kind;
    public final Semaphore semaphore;

    public PermitWrapper(int kind, Semaphore semaphore) {
        this.kind = kind;
        this.semaphore = semaphore;
    }

    @Override
    public final void run() {
        semaphore.release();
    }
}
