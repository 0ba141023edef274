/*
 * Wraps CameraX's process-wide ProcessCameraProvider. Callers obtain it asynchronously, bind use
 * cases to a lifecycle owner, and unbind everything.
 */
package R;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

/** CameraX's ProcessCameraProvider under its short name: b = getInstance, a = bindToLifecycle, d = unbindAll. */
public final class e_2 {
    public final ProcessCameraProvider provider;

    public e_2(ProcessCameraProvider provider) {
        this.provider = provider;
    }

    /** The process's camera provider, once CameraX is initialised. */
    public static ListenableFuture<e_2> b(Context context) {
        // With the direct executor, the provider is wrapped on whichever thread completes the
        // future, with no extra thread hop.
        return Futures.transform(ProcessCameraProvider.getInstance(context), e_2::new, CameraXExecutors.directExecutor());
    }

    /**
     * Binds the use cases to the owner's lifecycle and returns the selected camera.
     */
    public final Camera a(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return provider.bindToLifecycle(owner, selector, useCases);
    }

    /**
     * Unbinds every use case from every lifecycle owner, not only those bound through this
     * wrapper.
     */
    public final void d() {
        provider.unbindAll();
    }
}
