package app.favorite;

import android.content.Context;
import android.view.TextureView;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.x_2;

import app.host.HostActivity;
import app.menu.CameraContext;
import app.menu.ViewLifecycleOwner;

/**
 * The Boolean flags are boxed, so each may be null as well as true or false.
 */
public final class PreviewHolder {

    public x_2 lifecycleOwner;
    public ViewLifecycleOwner sourceCallback;
    public CameraContext uploadService;
    public HostActivity uploadHelper;
    public Context context;

    public Boolean recordEnabled, frontOnly, audioEnabled, pendingFlag;
    public TextureView textureView;
    public PreviewView previewView;
}
