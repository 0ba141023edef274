package app.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.camera.core.CameraSelector;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import video.RecordResult;
import video.RecorderProvider;
import video.RecordingHandle;
import video.VideoRecorder;

/**
 * CameraX side of CameraPreview (API 28+): shows the preview bound to the view's lifecycle, or
 * holds the video output, the running recording and its last event.
 */
public final class CameraXHelper {
    public final Context context;
    public final Executor executor;
    public final LifecycleOwner lifecycleOwner;
    /** The activity whose PreviewViewModel gets the finished recording. */
    public final FragmentActivity activity;
    public RecorderProvider provider;
    public RecordingHandle activeRecording;
    /** The last recording event other than a status report. */
    public RecordResult payload;

    public CameraXHelper(PreviewConfig config) {
        this.lifecycleOwner = config.lifecycleOwner;
        this.activity = (FragmentActivity) config.listener;
        this.context = (Context) config.context;
        this.executor = ContextCompat.getMainExecutor(context);
        if (config.withoutPreview) {
            // The play screen records: it keeps the camera's video output for the "go" card.
            this.provider = RecorderProvider.withOutput(new VideoRecorder());
        } else {
            ListenableFuture future = R.e_2.b(context);
            future.addListener(new PreviewLoadTask(this, config.previewOption, config.previewView, future), executor);
        }
    }

    /** The chosen camera: "cameraId" 0 the back one, 1 the front one; reset goes back to 0. */
    public final CameraSelector selectCamera(boolean reset) {
        SharedPreferences prefs = context.getSharedPreferences("shared_prefs", 0);
        if (reset) {
            prefs.edit().putInt("cameraId", 0).apply();
        }
        return prefs.getInt("cameraId", 0) % 2 == 0 ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
    }

    /** Ends a running recording; its file arrives with the Finalize event. */
    public final void close() {
        if (activeRecording != null) {
            activeRecording.close();
            activeRecording = null;
        }
    }
}
