package app.coroutine;

import java.util.concurrent.atomic.AtomicBoolean;

/** The value SetFlagSuspendLambda hands through its block; its flag is set once the block has returned. */
public final class Flag {
    public final AtomicBoolean flag = new AtomicBoolean();
}
