/*
 * Shows a CameraX Preview in a PreviewView once the camera provider future resolves, on whatever
 * thread runs this task. It selects a camera through the owning CameraXHelper, attaches the view's
 * surface provider, then passes the helper's lifecycle owner, the selector and the preview to the
 * provider. The view is made visible on success and hidden on failure.
 */
package app.favorite;

import android.view.View;

import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import androidx.camera.core.CameraSelector;
import R.e_2;
import com.google.common.util.concurrent.ListenableFuture;
import logging.AppLogger;

import java.util.concurrent.Future;

public final class PreviewLoadTask implements Runnable {
    public final CameraXHelper owner;
    public final boolean fromCache;
    public final PreviewView previewView;
    public final ListenableFuture futureProvider;

    public PreviewLoadTask(final CameraXHelper owner, final boolean fromCache, final PreviewView previewView, final ListenableFuture futureProvider) {
        this.owner = owner;
        this.fromCache = fromCache;
        this.previewView = previewView;
        this.futureProvider = futureProvider;
    }

    @Override
    public final void run() {

        final Future future = this.futureProvider;
        final boolean fromCache = this.fromCache;
        final CameraXHelper owner = this.owner;
        // fromCache is passed straight to selectCamera.
        final CameraSelector cameraSelector = owner.selectCamera(fromCache);

        final Preview previewBuilder = new Preview.Builder().build();

        final PreviewView previewView = this.previewView;
        previewBuilder.setSurfaceProvider(previewView.getSurfaceProvider());

        try {
            // future.get() blocks until the provider is ready; a failure here or in the calls
            // after it is caught below and hides the view.
            final e_2 cameraProvider = (e_2) future.get();
            cameraProvider.d();
            cameraProvider.a(
                    owner.lifecycleOwner,
                    cameraSelector, previewBuilder);
            previewView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AppLogger.log("Preview loadPreview " + e.getMessage());
            previewView.setVisibility(View.GONE);
        }
    }
}
