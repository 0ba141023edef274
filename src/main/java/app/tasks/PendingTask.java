package app.tasks;

/** A Play services task as the favourite screen tracks it (see tasks.Task). */
public interface PendingTask {
    boolean isComplete();
}
