package e;

import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback under its short name: e(result) receives the result. */
public interface b_2 extends ActivityResultCallback {
    void e(Object result);

    @Override
    default void onActivityResult(Object result) {
        e(result);
    }
}
