package tasks;

/** A Play services Task (com.google.android.gms.tasks) held under the names the favourite code uses. */
public abstract class TaskImpl implements d4.h_2 {
    public final com.google.android.gms.tasks.Task<Object> task;

    protected TaskImpl(com.google.android.gms.tasks.Task<Object> task) {
        this.task = task;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }
}
