/*
 * Runs one of two clean-up steps, chosen by kind, for a PendingResult tracked by a TaskRegistry.
 */
package app.camera.task;

import app.task.PendingResult;

import app.log.Logger;

import app.check.Checks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Kind 0 cancels a pending input-buffer future and, if it had already completed, releases the
 * buffer; any other kind removes the future from its owner's pending set.
 */
public final class FutureCancelTask implements Runnable {
    public final int kind;
    /**
     * Registry that holds the pending set and, through its own owner, the log tag.
     */
    public final TaskRegistry owner;
    public final PendingResult future;

    public FutureCancelTask(TaskRegistry owner, PendingResult future, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TaskRegistry taskRegistry = owner;
                Future fresult = future;
                // cancel(true) returns false when the future has already finished, so the buffer
                // it produced is fetched and released here.
                if (!fresult.cancel(true)) {
                    // A false cancel is expected to mean the future is done, so get() below does
                    // not block.
                    Checks.check(null, fresult.isDone());
                    try {
                        InputBuffer buffer = (InputBuffer) fresult.get();
                        buffer.release();
                    } catch (ExecutionException | InterruptedException | CancellationException e) {
                        Logger.warn(taskRegistry.owner.tag, "Unable to cancel the input buffer: " + e);
                    }
                }
                return;
            default:
                // Removal is keyed by the future itself; a future not in the set leaves it
                // unchanged.
                owner.pendingFutures.remove(future);
                return;
        }
    }
}
