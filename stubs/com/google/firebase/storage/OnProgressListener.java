package com.google.firebase.storage;

/** Stand-in for OnProgressListener (Firebase Storage is not served here): hears a task's progress. */
public interface OnProgressListener {
    void onProgress(p_2 snapshot);
}
