package app.favorite;

import android.content.Context;
import android.view.TextureView;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;
import app.menu.ScreenFragment;
import androidx.lifecycle.Lifecycle;

/**
 * The Boolean flags are boxed, so each may be null as well as true or false.
 */
public final class PreviewHolder {

    public LifecycleOwner lifecycleOwner;
    public Lifecycle lifecycle;
    public ScreenFragment uploadService;
    public FragmentActivity uploadHelper;
    public Context context;

    /**
     * In CameraPreview: go back to the first (back) camera; no video (long game); record instead
     * of showing the preview; the play screen's view was made again (no second recording).
     */
    public Boolean recordEnabled, frontOnly, audioEnabled, torchEnabled;
    public TextureView textureView;
    public PreviewView previewView;
}
