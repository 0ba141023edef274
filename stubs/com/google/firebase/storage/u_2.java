package com.google.firebase.storage;

/** Stand-in for UploadTask.TaskSnapshot under its short name: c = the task. */
public final class u_2 extends p_2 {
    public final v_2 c;

    u_2(v_2 task, long bytes) {
        super(bytes);
        this.c = task;
    }
}
