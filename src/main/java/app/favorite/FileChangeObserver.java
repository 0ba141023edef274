package app.favorite;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import app.camera.task.ActionTask;

import java.io.File;

/** Posts the callback on the main thread whenever the watched file is closed after writing. */
public final class FileChangeObserver extends FileObserver {

    public final Runnable callback;

    public FileChangeObserver(File file, ActionTask callback) {
        super(file, FileObserver.CLOSE_WRITE);
        this.callback = callback;
    }

    @Override
    public final void onEvent(int event, String path) {
        switch (event) {
        case FileObserver.CLOSE_WRITE:
            new Handler(Looper.getMainLooper()).post(callback);
            break;
        }
    }

}
