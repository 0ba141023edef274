package app.favorite;

/** Hears a value; as an activity result callback, the permission results of a request. */
public interface ValueObserver extends androidx.activity.result.ActivityResultCallback {
    void onChanged(Object value);

    @Override
    default void onActivityResult(Object result) {
        onChanged(result);
    }
}
