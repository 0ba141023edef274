/*
 * check("bad size", false) throws IllegalArgumentException with that message; check("bad size",
 * true) returns quietly.
 */
package app.util;

/** Argument checks (Play services' Preconditions.checkArgument). */
public final class Checks {
    private Checks() {
    }

    public static void check(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }
}
