package com.google.firebase.storage;

/** Stand-in for FileDownloadTask.TaskSnapshot under its short name: c = the task. */
public final class b_2 extends p_2 {
    public final c_2 c;

    b_2(c_2 task, long bytes) {
        super(bytes);
        this.c = task;
    }
}
