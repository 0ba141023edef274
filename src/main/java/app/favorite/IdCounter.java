package app.favorite;

import java.util.concurrent.atomic.AtomicInteger;

/** The app-wide counter that numbers permission requests and own-symbol saves. */
public final class IdCounter {
    public static final AtomicInteger counter = new AtomicInteger();
    public static final AtomicInteger sequence = counter;
}
