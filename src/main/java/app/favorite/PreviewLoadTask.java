package app.favorite;

import android.view.View;

import androidx.camera.view.PreviewView;

import A.q_2;
import R.e_2;
import app.camera.CameraConfigBuilder;
import app.camera.PreviewBuilder;
import app.camera.config.CameraConfigHolder;
import app.camera.config.ConfigFactory;
import app.camera.config.ConfigRegistry;
import app.camera.future.CameraTaskBuilder;
import app.future.ResultFuture;
import app.logging.AppLogger;

import java.util.concurrent.Future;

/**
 * Binds a CameraX preview to the owner's lifecycle. The view is shown on success and hidden on any
 * failure.
 */
public final class PreviewLoadTask implements Runnable {
    public final Camera2Helper owner;
    public final boolean fromCache;
    public final PreviewView previewView;
    public final ResultFuture futureProvider;

    public PreviewLoadTask(final Camera2Helper owner, final boolean fromCache, final PreviewView previewView, final CameraTaskBuilder futureProvider) {
        this.owner = owner;
        this.fromCache = fromCache;
        this.previewView = previewView;
        this.futureProvider = futureProvider;
    }

    @Override
    public final void run() {

        // get() blocks this thread until the provider future completes.
        final Future future = this.futureProvider;
        final boolean fromCache = this.fromCache;
        final Camera2Helper owner = this.owner;
        final q_2 cameraSelector = owner.selectCamera(fromCache);

        final CameraConfigBuilder configBuilder = new CameraConfigBuilder(3);
        final CameraConfigHolder configHolder = new CameraConfigHolder(ConfigFactory.from(configBuilder.config));
        // The config is registered before the preview builder is created from it.
        ConfigRegistry.register(configHolder);
        final PreviewBuilder previewBuilder = new PreviewBuilder(configHolder);

        previewBuilder.targetRotation = PreviewBuilder.DEFAULT_ROTATION;
        final PreviewView previewView = this.previewView;
        // The surface provider must be set before binding, or the preview has nowhere to draw.
        previewBuilder.setSurfaceProvider(previewView.getSurfaceProvider());

        try {
            final e_2 cameraProvider = (e_2) future.get();
            cameraProvider.d();
            cameraProvider.a(
                    (androidx.lifecycle.v_2) owner.lifecycleOwner,
                    cameraSelector, previewBuilder);
            previewView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AppLogger.log("Preview loadPreview " + e.getMessage());
            previewView.setVisibility(View.GONE);
        }
    }
}
