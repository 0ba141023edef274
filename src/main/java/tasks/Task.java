package tasks;

/** Play services' Task under the name the favourite code uses; the storage tasks are ones too. */
public interface Task extends app.tasks.PendingTask {
}
