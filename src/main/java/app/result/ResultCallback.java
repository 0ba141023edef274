package app.result;

import androidx.activity.result.ActivityResultCallback;

/** The callback a permission request hands its result (a map of permission to granted) to. */
public interface ResultCallback extends ActivityResultCallback {
}
