/*
 * Immutable holder for the own-symbol recorder's views: a CoordinatorLayout root, the symbol image
 * and four buttons for reset, picking an image, playing and recording.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** View binding of f_sym_add: the own-symbol recorder. */
public final class RecordBinding {
    public final CoordinatorLayout root;
    public final Button resetButton;
    public final ImageView symbolImage;
    public final Button pickImageButton;
    public final Button playButton;
    public final Button recordButton;

    /**
     * Each argument is stored as given, with no null check, so any view a caller passes as null
     * stays null for the lifetime of the binding.
     */
    public RecordBinding(CoordinatorLayout root, Button resetButton, ImageView symbolImage, Button pickImageButton,
            Button playButton, Button recordButton) {
        this.root = root;
        this.resetButton = resetButton;
        this.symbolImage = symbolImage;
        this.pickImageButton = pickImageButton;
        this.playButton = playButton;
        this.recordButton = recordButton;
    }
}
