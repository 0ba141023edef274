package tasks;

/** Play services' OnFailureListener under the name the favourite code uses. */
public interface FailureListener extends com.google.android.gms.tasks.OnFailureListener {
}
