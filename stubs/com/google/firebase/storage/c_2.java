package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for FileDownloadTask under its short name (Firebase Storage is not served here): copies
 * the stored object into the local file. A() = schedule, p = the total bytes.
 */
public final class c_2 extends q_2 {
    public final i reference;
    public final Uri destination;
    public volatile long p = -1;

    public c_2(i reference, Uri destination) {
        this.reference = reference;
        this.destination = destination;
    }

    public void A() {
        schedule();
    }

    @Override
    File source() {
        return reference.file();
    }

    @Override
    File target() {
        return new File(destination.getPath());
    }

    @Override
    p_2 snapshot(long bytes, long total) {
        p = total;
        return new b_2(this, bytes);
    }
}
