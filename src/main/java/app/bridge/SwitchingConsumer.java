/*
 * Handles recording results as a Sink. Every type value falls to the default branch. That branch
 * stores each non-error result as the CameraXHelper's payload. For a result that carries an output
 * URI, it also posts a LocalFile pairing the File argument with that URI to the activity's
 * PreviewViewModel.
 */
package app.bridge;



import video.UriEvent;
import video.ErrorEvent;
import video.RecordResult;



import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;





import java.io.File;

import app.favorite.PreviewViewModel;
import app.favorite.CameraXHelper;
import app.favorite.LocalFile;

import util.Sink;

public final class SwitchingConsumer implements Sink {
    public final int type;
    public final Object target;
    public final Object argument;

    public SwitchingConsumer(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            default:
                RecordResult recordResult = (RecordResult) obj;
                CameraXHelper symbolRepository = (CameraXHelper) this.target;
                // Calling getClass dereferences the target, so a null target throws before any
                // state changes.
                symbolRepository.getClass();
                // Error results leave the previous payload in place.
                if (!(recordResult instanceof ErrorEvent)) {
                    symbolRepository.payload = recordResult;
                }
                if (recordResult instanceof UriEvent) {
                    Uri uri = ((UriEvent) recordResult).output.uri;
                    // The provider is built on the helper's activity, so every caller using that
                    // activity gets the same view model instance and sees the posted file.
                    PreviewViewModel previewViewModel = new ViewModelProvider(symbolRepository.activity).get(PreviewViewModel.class);
                    LocalFile localFile = new LocalFile((File) this.argument, uri);
                    previewViewModel.events.postValue(localFile);
                    return;
                }
                return;
        }
    }
}
