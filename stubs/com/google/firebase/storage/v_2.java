package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for UploadTask under its short name (Firebase Storage is not served here): copies the
 * local file into the storage folder. C() = schedule, n = the total bytes.
 */
public final class v_2 extends q_2 {
    public final i reference;
    public final Uri file;
    public volatile long n = -1;

    public v_2(i reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    public void C() {
        schedule();
    }

    @Override
    File source() {
        return new File(file.getPath());
    }

    @Override
    File target() {
        return reference.file();
    }

    @Override
    p_2 snapshot(long bytes, long total) {
        n = total;
        return new u_2(this, bytes);
    }
}
