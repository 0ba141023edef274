/*
 * Holds the camera choice. selectCamera awaits the CameraX provider and prefers the back lens over
 * the front. It stores the choice in lensFacing and then publishes the provider through
 * cameraState.
 */
package app.favorite

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.guava.await

class CameraViewModel : ViewModel() {

    @JvmField val cameraState = MutableLiveData<ProcessCameraProvider>()

    var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    suspend fun selectCamera(context: Context): ProcessCameraProvider = loadCameraProvider(context).apply {
        lensFacing = when {
            hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.LENS_FACING_BACK
            hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.LENS_FACING_FRONT
            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        // Set after lensFacing, so observers reacting to this value read the chosen lens; LiveData
        // requires the main thread for this assignment.
        cameraState.value = this
    }

    suspend fun loadCameraProvider(context: Context): ProcessCameraProvider =
        ProcessCameraProvider.getInstance(context).await()
}
