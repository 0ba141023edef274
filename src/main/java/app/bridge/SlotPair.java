/*
 * Mutable holder for two connections, both null until assigned.
 */
package app.bridge;

import core.Connection;

public final class SlotPair {
    public Connection first = null;
    public Connection second = null;
}
