/*
 * Tears down a preview surface when accept is called, ignoring its argument: it detaches the frame
 * listener, releases the SurfaceTexture and Surface, lowers the owner's pending-release count,
 * then calls close on the owner.
 */
package app.tasks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.function.Consumer;

public final class SurfaceReleaser implements Consumer {
    public final CameraController owner;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaser(CameraController owner, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object object) {
        CameraController controller = this.owner;
        controller.getClass();
        SurfaceTexture texture = this.texture;
        // The listener is cleared before release so no frame callback is delivered for a released
        // texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        this.surface.release();
        controller.pendingReleases--;
        controller.close();
    }
}
