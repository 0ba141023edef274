package d4;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Play services' TaskCompletionSource under its short name: a = its task. */
public final class i {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    public final r_2 a = new r_2(source.getTask());

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setException(Exception exception) {
        source.setException(exception);
    }
}
