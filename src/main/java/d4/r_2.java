package d4;

/** Play services' task implementation under its short name: e = addOnSuccessListener, c = addOnFailureListener (both heard on the main thread). */
public final class r_2 extends tasks.TaskImpl {
    public r_2(com.google.android.gms.tasks.Task<Object> task) {
        super(task);
    }

    public r_2 e(tasks.SuccessListener listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public r_2 c(d_2 listener) {
        task.addOnFailureListener(listener::c);
        return this;
    }
}
