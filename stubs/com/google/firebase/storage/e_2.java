package com.google.firebase.storage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cloud.CloudFolder;

/**
 * Stand-in for FirebaseStorage under its short name (Firebase Storage is not served here): the
 * files live in the folder "storage" of the cloud folder (cloud.CloudFolder), so that what one run
 * uploads a later run downloads. a() = getInstance, c() = getReference; a_3 is the app, b and c its
 * auth and app-check providers (none: nobody signs in).
 */
public final class e_2 {
    private static e_2 instance;
    /** Runs the transfers and look-ups off the main thread. */
    static final ExecutorService WORKER = Executors.newCachedThreadPool();
    public final File root;
    public final S4.h_2 a_3;
    public final T5.b_2 b = null;
    public final T5.b_2 c = null;

    private e_2(File root) {
        this.root = root;
        this.a_3 = new S4.h_2(CloudFolder.application());
    }

    /** The storage of the cloud folder in force (a changed folder gets its own). */
    public static synchronized e_2 a() {
        File root = new File(CloudFolder.get(), "storage");
        if (instance == null || !instance.root.equals(root)) {
            instance = new e_2(root);
        }
        return instance;
    }

    public i c() {
        return new i(this, "");
    }
}
