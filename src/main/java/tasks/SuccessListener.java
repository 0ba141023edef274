package tasks;

/** Play services' OnSuccessListener under the name the favourite code uses. */
public interface SuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
}
