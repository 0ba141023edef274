/*
 * Holds a file observer, the watched file and an events LiveData for a preview. Clearing the
 * ViewModel stops the observer, so no file callbacks arrive afterwards.
 */
package app.favorite;

import android.os.FileObserver;

import androidx.lifecycle.ViewModel;

import logging.AppLogger;

import java.io.File;

public final class PreviewViewModel extends ViewModel {
    public FileObserver observer;
    public File file;
    public final androidx.lifecycle.MutableLiveData events = new androidx.lifecycle.MutableLiveData();

    @Override public final void onCleared() {
        AppLogger.log("dealloc VMPreview");
        if (this.observer != null) {
            this.observer.stopWatching();
            this.observer = null;
        }
    }

}
