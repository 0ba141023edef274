package app.favorite;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the kernel's close-write notice on the own-symbol recording (FileObserver on a File,
 * API 29+): this host's (Robolectric's) FileObserver never reports CLOSE_WRITE, so the microphone
 * stand-in (AudioRecordController) reports the closed file through closed(). Once the file is
 * closed, the recorder's view model gets it on the main thread.
 */
public final class UriFileObserver extends FileObserver {
    private static final Set<UriFileObserver> WATCHING = ConcurrentHashMap.newKeySet();
    public final RecordViewModel recorder;
    public final File file;

    public UriFileObserver(RecordViewModel recordViewModel, File watched, File file) {
        super(watched, FileObserver.CLOSE_WRITE);
        this.recorder = recordViewModel;
        this.file = file;
    }

    /** Reports that the writer of file closed it. */
    public static void closed(File file) {
        for (UriFileObserver observer : WATCHING) {
            if (observer.file.equals(file)) {
                observer.onEvent(FileObserver.CLOSE_WRITE, file.getName());
            }
        }
    }

    @Override
    public void startWatching() {
        WATCHING.add(this);
    }

    @Override
    public void stopWatching() {
        WATCHING.remove(this);
    }

    @Override
    public void onEvent(int event, String path) {
        if (event != FileObserver.CLOSE_WRITE) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> RecordViewModel.onFileChanged(this.recorder, this.file));
    }
}
