/*
 * Suspends while CameraViewModel loads the camera provider and picks a lens.
 */
package app.favorite

import eu.dalvifen.floorball.VCTrackPuzzle

suspend fun VCTrackPuzzle.selectCameraFor() {
    (cameraViewModel.value as CameraViewModel).selectCamera(requireContext())
}
