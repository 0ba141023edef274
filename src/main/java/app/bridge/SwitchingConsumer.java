package app.bridge;

import runtime.Checks;
import runtime.ClassRef;
import runtime.ClassRefs;

import app.tasks.CaptureControllerHost;
import app.tasks.CaptureSession;
import app.tasks.SurfaceStrategy;

import video.VideoRecordingSession;
import video.UriEvent;
import video.ErrorEvent;
import video.RecordResult;

import recording.RecordingException;

import concurrent.ResultSink;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import component.ViewOwner;

import host.HostActivity;

import extras.ModelExtras;

import naming.ClassKeys;

import java.io.File;

import app.favorite.ModelProvider;
import app.favorite.PreviewViewModel;
import app.favorite.SymbolRepository;
import app.favorite.LocalFile;

import util.Sink;

/**
 * Behaviour is chosen by type, and target and argument must be of the classes that type casts them
 * to.
 */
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
            // Type 0 releases the Surface first, then the SurfaceTexture it was built on.
            case 0:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                return;
            // Type 1 closes the session, and touches the strategy only if that session still had a
            // surface mapped.
            case 1:
                CaptureControllerHost captureControllerHost = (CaptureControllerHost) this.target;
                captureControllerHost.getClass();
                CaptureSession captureSession = (CaptureSession) this.argument;
                captureSession.close();
                Surface surface = (Surface) captureControllerHost.surfaces.remove(captureSession);
                if (surface != null) {
                    SurfaceStrategy surfaceStrategy = captureControllerHost.strategy;
                    surfaceStrategy.prepare(true);
                    surfaceStrategy.update();
                    surfaceStrategy.removeSurface(surface, true);
                }
                return;
            // Type 2 records only the first error; later failures are ignored and the sink is
            // never completed twice.
            case 2:
                Throwable throwable = (Throwable) obj;
                VideoRecordingSession videoRecordingSession = (VideoRecordingSession) this.target;
                if (videoRecordingSession.error == null) {
                    // State 5 marks a RecordingException and state 6 any other throwable.
                    videoRecordingSession.setState(throwable instanceof RecordingException ? 5 : 6);
                    videoRecordingSession.error = throwable;
                    videoRecordingSession.shutdown();
                    ((ResultSink) this.argument).complete(null);
                    return;
                }
                return;
            // Any type other than 0, 1 or 2 lands here and treats the value as a recording result.
            default:
                RecordResult recordResult = (RecordResult) obj;
                SymbolRepository symbolRepository = (SymbolRepository) this.target;
                symbolRepository.getClass();
                // Every non-error result replaces the stored one, including the UriEvent handled
                // below.
                if (!(recordResult instanceof ErrorEvent)) {
                    symbolRepository.database = recordResult;
                }
                if (recordResult instanceof UriEvent) {
                    Uri uri = ((UriEvent) recordResult).output.uri;
                    ViewOwner symbols = (HostActivity) symbolRepository.symbols;
                    Checks.notNull("owner", symbols);
                    ViewModelStore store = symbols.viewModelStore();
                    ViewModelProvider.Factory factory = symbols.defaultFactory();
                    ModelExtras creationExtras = symbols.creationExtras();
                    Checks.notNull("factory", factory);
                    // The model is looked up in the activity's store, so repeated results reach
                    // the same PreviewViewModel instance.
                    ModelProvider modelProvider = new ModelProvider(store, factory, creationExtras);
                    ClassRef classRef = ClassRefs.of(PreviewViewModel.class);
                    String name = ClassKeys.qualifiedName(classRef);
                    if (name == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                .toString());
                    }
                    // The key is the default-key prefix plus the class name, matching a plain get
                    // by class on the same store.
                    PreviewViewModel previewViewModel = (PreviewViewModel) modelProvider.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
                    LocalFile localFile = new LocalFile((File) this.argument, uri);
                    previewViewModel.updates.offer(localFile);
                    return;
                }
                return;
        }
    }
}
