package tasks;

import app.favorite.AudioPool;

/** Frees a screen's sounds (kind 5, the kind the app makes): releases the pool on its loader thread. */
public final class ReleaseTask implements Runnable {
    public final int kind;
    public final AudioPool pool;

    public ReleaseTask(int kind, AudioPool pool) {
        this.kind = kind;
        this.pool = pool;
    }

    @Override
    public void run() {
        pool.released = true;
        pool.soundPool.release();
    }
}
