package app.favorite;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import app.camera.task.ActionTask;

/** Posts the callback on the main thread whenever the watched path is closed after writing. */
public final class PathFileObserver extends FileObserver {

    public final Runnable callback;

    public PathFileObserver(String path, ActionTask callback) {
        // Only CLOSE_WRITE is requested, so the callback fires once a writer has finished, not on
        // each write.
        super(path, FileObserver.CLOSE_WRITE);
        this.callback = callback;
    }

    @Override
    public final void onEvent(int event, String name) {
        // FileObserver delivers events on its own thread. The callback is posted to the main
        // looper so it may touch views.
        switch (event) {
        case FileObserver.CLOSE_WRITE:
            new Handler(Looper.getMainLooper()).post(callback);
            break;
        }
    }

}
