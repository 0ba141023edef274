/*
 * Binds a camera preview and frame analysis to a VCTrackPuzzle's view lifecycle.
 * bindCameraUserCases takes the lens from CameraViewModel and picks a 16:9 or 4:3 output from the
 * window's shape. It sends frames to a FrameListener on cameraExecutor and shows the preview in
 * the binding's previewView. CameraBindingCoroutine lets that function be called with just a
 * provider.
 */
package app.favorite

import android.os.Build
import android.view.Surface
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.window.layout.WindowMetricsCalculator
import app.analyzer.ImageAnalyzerWrapper
import app.listener.FrameListener
import eu.dalvifen.floorball.VCTrackPuzzle
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.max
import kotlin.math.min
import viewholders.PreviewParams

fun VCTrackPuzzle.bindCameraUserCases(provider: ProcessCameraProvider) {
    // Uses the lens that selectCamera stored, or the back lens by default.
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing((cameraViewModel.value as CameraViewModel).lensFacing)
        .build()

    val activity = requireActivity()
    val context = requireContext()
    // On API 30 and up, the current window's bounds are measured; older releases use the display
    // metrics instead.
    val aspectRatioStrategy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        aspectRatioStrategyFor(bounds.width(), bounds.height())
    } else {
        val displayMetrics = context.resources.displayMetrics
        aspectRatioStrategyFor(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
    val resolutionSelector = ResolutionSelector.Builder()
        .setAspectRatioStrategy(aspectRatioStrategy)
        .build()

    // Preview
    val preview = Preview.Builder()
        .setResolutionSelector(resolutionSelector)
        .setTargetRotation(Surface.ROTATION_0)
        .build()

    // Image analysis
    val analyzer = ImageAnalyzerWrapper(FrameListener(1, this))
    // Analysis keeps the builder defaults; it does not get the preview's resolution selector.
    val imageAnalysis = ImageAnalysis.Builder().build()
    imageAnalysis.setAnalyzer(cameraExecutor, analyzer)

    // Clearing earlier bindings first lets this run again for a new provider or lens.
    provider.unbindAll()
    provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageAnalysis)
    preview.setSurfaceProvider(bind.previewView.surfaceProvider)
}

// Screens longer than 16:9 get a 16:9 output, all others 4:3.
private fun aspectRatioStrategyFor(width: Int, height: Int): AspectRatioStrategy =
    if (max(width, height) * 1.0 / min(width, height) > 16.0 / 9.0) {
        // Reached when the long side divided by the short side exceeds 16/9 in either orientation;
        // for example, 1080x2400 gives 2.22.
        AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
    } else {
        // A 1080x1920 screen equals 16/9 exactly, which is not greater, so it lands here, as does
        // 1536x2048 at 1.33.
        AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
    }

/** The `::bindCameraUserCases` reference that the Java VCTrackPuzzle observes cameraState with. */
class CameraBindingCoroutine(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ProcessCameraProvider) -> Any? {
    /**
     * Casts the bound receiver to VCTrackPuzzle, so the reference must carry one; the call returns
     * Unit.
     */
    override fun invoke(provider: ProcessCameraProvider): Any? = (boundReceiver as VCTrackPuzzle).bindCameraUserCases(provider)
}

// The Java VCTrackPuzzle's names for what these files were written against.
val VCTrackPuzzle.bind: PreviewParams get() = binding
val VCTrackPuzzle.cameraExecutor: ExecutorService get() = executor
val PreviewParams.previewImage: ImageView get() = imageView
