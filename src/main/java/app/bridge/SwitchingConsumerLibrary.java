/*
 * Runs one of three clean-up actions, chosen by type: releasing a surface and its texture, closing
 * a capture session and withdrawing its surface, or recording the first error of a video recording
 * session. The target and argument fields hold the objects each branch needs, and each branch
 * casts them to its own types. Only case 2 reads the value passed to accept. previewModel builds a
 * ModelProvider from the host's store, factory and extras, then resolves PreviewViewModel's
 * qualified name.
 */
package app.bridge;

import app.tasks.CaptureControllerHost;
import app.tasks.CaptureSession;
import app.tasks.SurfaceStrategy;
import video.VideoRecordingSession;
import recording.RecordingException;
import concurrent.ResultSink;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import runtime.Checks;
import runtime.ClassRef;
import runtime.ClassRefs;
import androidx.lifecycle.ViewModelStore;
import component.ViewOwner;
import app.host.HostActivity;
import extras.ModelExtras;
import naming.ClassKeys;
import app.favorite.ModelProvider;
/** CameraX library kinds 0-2 of SwitchingConsumer, moved out of the build unchanged. */
public final class SwitchingConsumerLibrary {
    public final void accept(Object obj) {
        // The type picks the branch; a type outside 0 to 2 does nothing.
        switch (this.type) {
            // Releases the Surface first, then the SurfaceTexture it was built on.
            case 0:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                return;
            case 1:
                CaptureControllerHost captureControllerHost = (CaptureControllerHost) this.target;
                // Throws NullPointerException at once if the host is null.
                captureControllerHost.getClass();
                CaptureSession captureSession = (CaptureSession) this.argument;
                captureSession.close();
                // The session's surface is taken out of the host's map. A null result means there
                // was no surface for that session, and then the strategy is left alone.
                Surface surface = (Surface) captureControllerHost.surfaces.remove(captureSession);
                if (surface != null) {
                    SurfaceStrategy surfaceStrategy = captureControllerHost.strategy;
                    // The strategy is prepared and updated before the surface is removed from it.
                    surfaceStrategy.prepare(true);
                    surfaceStrategy.update();
                    surfaceStrategy.removeSurface(surface, true);
                }
                return;
            case 2:
                Throwable throwable = (Throwable) obj;
                VideoRecordingSession videoRecordingSession = (VideoRecordingSession) this.target;
                // Only the first error counts: once error is set, later failures return without
                // changing the state or completing the sink.
                if (videoRecordingSession.error == null) {
                    // A RecordingException puts the session in state 5, and any other throwable
                    // puts it in state 6.
                    videoRecordingSession.setState(throwable instanceof RecordingException ? 5 : 6);
                    videoRecordingSession.error = throwable;
                    videoRecordingSession.shutdown();
                    ((ResultSink) this.argument).complete(null);
                    return;
                }
                return;
        }
    }

    /* Kind 3 once wrote out ViewModelProvider(activity).get(PreviewViewModel.class) inline; replaced by the public call. */
    private void previewModel() {
                    ViewOwner symbols = (HostActivity) symbolRepository.symbols;
                    // The owner, and later the factory, must be non-null before the provider is
                    // built.
                    Checks.notNull("owner", symbols);
                    ViewModelStore store = symbols.viewModelStore();
                    ViewModelProvider.Factory factory = symbols.defaultFactory();
                    ModelExtras creationExtras = symbols.creationExtras();
                    Checks.notNull("factory", factory);
                    ModelProvider modelProvider = new ModelProvider(store, factory, creationExtras);
                    ClassRef classRef = ClassRefs.of(PreviewViewModel.class);
                    String name = ClassKeys.qualifiedName(classRef);
                    // A null qualified name means a local or anonymous class, and such a class
                    // cannot key a view model.
                    if (name == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                .toString());
                    }
    }
}
