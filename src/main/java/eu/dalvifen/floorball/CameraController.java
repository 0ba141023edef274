package eu.dalvifen.floorball;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * The pre-game camera preview of the older screen on a TextureView, through CameraX as the current
 * pre-game screen's: the back camera, or the one PermissionHelper.cameraId picks (even: back, odd:
 * front). A camera that can't be bound hides the view.
 */
public final class CameraController {
    /** Show the back camera whatever cameraId says. */
    public boolean backCamera;
    private AppCompatActivity activity;
    private TextureView view;
    private ProcessCameraProvider provider;
    private Preview preview;
    private boolean closed;

    public void open(AppCompatActivity activity, TextureView view) {
        this.activity = activity;
        this.view = view;
    }

    /** Starts the preview once CameraX is ready; it follows the activity's lifecycle. */
    public void resume(AppCompatActivity activity) {
        this.activity = activity;
        closed = false;
        Executor main = ContextCompat.getMainExecutor(activity);
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        future.addListener(() -> {
            if (closed) {
                return;
            }
            try {
                provider = future.get();
                preview = new Preview.Builder().build();
                preview.setSurfaceProvider(main, request -> {
                    SurfaceTexture texture = view.getSurfaceTexture();
                    if (texture == null) {
                        request.willNotProvideSurface();
                        return;
                    }
                    texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
                    Surface surface = new Surface(texture);
                    request.provideSurface(surface, main, result -> surface.release());
                });
                CameraSelector selector = backCamera || PermissionHelper.cameraId % 2 == 0
                        ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
                provider.bindToLifecycle(this.activity, selector, preview);
                view.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger.log("CameraController resume error " + e.getMessage());
                view.setVisibility(View.GONE);
            }
        }, main);
    }

    /** Stops the preview and hides the view. */
    public void close() {
        closed = true;
        if (provider != null && preview != null) {
            provider.unbind(preview);
        }
        preview = null;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
