/*
 * Tracks one upload. The ready and result values feed a MediatorLiveData through a single
 * StateObserver, and the file held by task is deleted when the view model is cleared.
 */
package app.favorite;

import app.files.FileHelpers;

import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class UploadViewModel extends ViewModel {

    public final MediatorLiveData mediator = new MediatorLiveData();
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData result = new MutableLiveData();
    public LocalFile task;
    public Uri fileUri;
    public boolean saving;
    public boolean hasUploaded;
    public boolean hasFile;

    public UploadViewModel() {

        // One observer serves both sources, so a change to either triggers it; the mediator only
        // forwards changes while it is itself observed.
        final StateObserver uploadObserver = new StateObserver(10, this);
        final MediatorLiveData m = this.mediator;
        m.addSource(this.ready, uploadObserver);
        m.addSource(this.result, uploadObserver);
    }

    @Override
    public final void onCleared() {
        // Deletion happens only if a task was set; onCleared runs once, when the owner is finished
        // for good.
        final LocalFile task = this.task;
        if (null != task) {
            FileHelpers.deleteRecursively(task.file);
        }
    }
}
