package com.google.firebase.storage;

/** Stand-in for StorageTask.SnapshotBase under its short name: b = the bytes moved so far. */
public abstract class p_2 {
    public final long b;

    p_2(long bytes) {
        this.b = bytes;
    }
}
