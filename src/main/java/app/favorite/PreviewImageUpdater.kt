/*
 * Updates the preview ImageView: kind 0 shows the bitmap, and any other kind fits the view's ratio
 * to the bitmap.
 */
package app.favorite

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import eu.dalvifen.floorball.VCTrackPuzzle

class PreviewImageUpdater(val puzzle: VCTrackPuzzle, val bitmap: Bitmap, val kind: Int) : Runnable {

    override fun run() = when (kind) {
        0 -> puzzle.bind.previewImage.setImageBitmap(bitmap)
        else ->
            puzzle.bind.previewImage.setLayoutParams((puzzle.bind.previewImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A 640x480 bitmap gives "H,640:480", so ConstraintLayout derives the height from
                // the width.
                dimensionRatio = "H," + bitmap.width + ":" + bitmap.height
            })
    }
}
