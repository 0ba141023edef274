/*
 * Watches a path for files closed after writing. On each such event it posts an ActionTask for the
 * RecordViewModel's file to the main thread.
 */
package app.favorite;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import app.camera.task.ActionTask;

import java.io.File;

public final class RecordingFileObserver extends FileObserver {
    public final File file;
    public final RecordViewModel recorder;

    public RecordingFileObserver(RecordViewModel recordViewModel, String path, File file) {
        super(path, 8);
        this.recorder = recordViewModel;
        this.file = file;
    }

    @Override // android.os.FileObserver
    public final void onEvent(int event, String path) {
        // 8 is FileObserver.CLOSE_WRITE
        if (event != 8) {
            return;
        }
        // FileObserver delivers events on its own background thread, so the work is handed to the
        // main looper.
        new Handler(Looper.getMainLooper()).post(new ActionTask(this, 29, this.file));
    }
}
