package app.favorite;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.Map;

import app.camera.task.ActionTask;
import app.menu.ViewLifecycleOwner;
import eu.dalvifen.floorball.R;
import logging.AppLogger;

/**
 * The camera of VCBegin and VCPlay. From API 28 CameraX (CameraXHelper) shows the preview or keeps
 * the video output; below, Camera2Session shows it on the TextureView or records into outputFile.
 * No video in a long game (several shifts or infinite time), while the camera switch is off
 * ("isSwitchOFF", off by default) or without the CAMERA permission.
 */
public final class CameraPreview implements ActivityResultCallback<Map<String, Boolean>>, TextureView.SurfaceTextureListener {
    public static final boolean isApi28OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /** A camera was started in this process. */
    public static boolean sessionActive;
    public final PreviewHolder holder;
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public CameraXHelper cameraXHelper;
    public Camera2Session camera2Session;
    public File outputFile;
    public boolean recordingEnabled;
    /** The user picked the camera with the switch, so the game's first camera no longer applies. */
    public boolean switched;
    public boolean permissionAsked;

    public CameraPreview(PreviewHolder holder) {
        this.holder = holder;
        this.permissionLauncher = holder.uploadService.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this);
        holder.lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                close();
            }
        });
        start();
    }

    public final SharedPreferences prefs() {
        return holder.context.getSharedPreferences("shared_prefs", 0);
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(holder.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** (Re)starts the camera as the game, the switch and the permission allow. */
    public final void start() {
        close();
        holder.previewView.setVisibility(View.GONE);
        holder.textureView.setVisibility(View.GONE);
        boolean record = Boolean.TRUE.equals(holder.audioEnabled);
        if (Boolean.TRUE.equals(holder.frontOnly) || prefs().getBoolean("isSwitchOFF", true)) {
            return;
        }
        if (!hasCameraPermission()) {
            // Only the pre-game screen asks; a refusal turns the switch off (onActivityResult).
            if (!record && !permissionAsked) {
                permissionAsked = true;
                permissionLauncher.launch(PermissionRequest.CAMERA_PERMISSIONS);
            }
            return;
        }
        sessionActive = true;
        recordingEnabled = record && !Boolean.TRUE.equals(holder.torchEnabled);
        outputFile = recordingEnabled ? new File(eu.dalvifen.floorball.MoviePathHelper.prepare(holder.context)) : null;
        if (isApi28OrNewer) {
            PreviewConfig config = new PreviewConfig(null, holder.textureView);
            config.lifecycleOwner = new ViewLifecycleOwner(holder.lifecycleOwner);
            config.listener = holder.uploadHelper;
            config.context = holder.context;
            config.previewOption = Boolean.TRUE.equals(holder.recordEnabled) && !switched;
            config.withoutPreview = record;
            config.previewView = holder.previewView;
            cameraXHelper = new CameraXHelper(config);
        } else if (!record || recordingEnabled) {
            holder.textureView.setSurfaceTextureListener(this);
            holder.textureView.setVisibility(View.VISIBLE);
            if (holder.textureView.isAvailable()) {
                openCamera2();
            }
        }
    }

    /** Below API 28: Camera2 on the TextureView, recording into outputFile when enabled. */
    public final void openCamera2() {
        TextureView view = holder.textureView;
        PreviewConfig config = new PreviewConfig((CameraManager) holder.context.getSystemService(Context.CAMERA_SERVICE), view);
        config.backOnly = Boolean.TRUE.equals(holder.recordEnabled) && !switched;
        config.cameraIndex = prefs().getInt("cameraId", 0);
        config.viewWidth = view.getWidth();
        config.viewHeight = view.getHeight();
        Display display = holder.uploadHelper.getWindowManager().getDefaultDisplay();
        config.displayRotation = display.getRotation();
        config.viewSize = new Point();
        display.getSize(config.viewSize);
        config.useRecording = recordingEnabled;
        config.outputFile = outputFile;
        try {
            camera2Session = new Camera2Session(config);
            if (recordingEnabled) {
                // The closed file reaches the review screen through the activity's PreviewViewModel.
                PreviewViewModel model = new ViewModelProvider(holder.uploadHelper).get(PreviewViewModel.class);
                model.observer = new PathFileObserver(outputFile.getPath(), new ActionTask(model, 26, outputFile));
                model.observer.startWatching();
            }
        } catch (Exception e) {
            AppLogger.log("Preview camera2 " + e.getMessage());
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The camera switch of the pre-game menu: on, a tap picks the next camera and turns video off;
     * off, a tap turns it on (asking for the permission first). A long game has no video.
     */
    public final void randomize() {
        if (Boolean.TRUE.equals(holder.frontOnly)) {
            Toast.makeText(holder.context, R.string.camera_info_infinite, Toast.LENGTH_SHORT).show();
            return;
        }
        switched = true;
        SharedPreferences prefs = prefs();
        if (!prefs.getBoolean("isSwitchOFF", true)) {
            prefs.edit().putInt("cameraId", prefs.getInt("cameraId", 0) + 1).putBoolean("isSwitchOFF", true).apply();
        } else if (hasCameraPermission()) {
            prefs.edit().putBoolean("isSwitchOFF", false).apply();
        } else {
            permissionLauncher.launch(PermissionRequest.CAMERA_PERMISSIONS);
            return;
        }
        start();
    }

    /** The CAMERA request's answer: granted turns the camera on, refused leaves the game without video. */
    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        boolean granted = Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA));
        prefs().edit().putBoolean("isSwitchOFF", !granted).apply();
        if (granted) {
            start();
        }
    }

    /** Ends a running recording (its file then reaches the review) and releases the camera. */
    public final void close() {
        if (cameraXHelper != null) {
            cameraXHelper.close();
            cameraXHelper = null;
        }
        if (camera2Session != null) {
            camera2Session.close();
            camera2Session = null;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera2Session == null) {
            openCamera2();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        close();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
