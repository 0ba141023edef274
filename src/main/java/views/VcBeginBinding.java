/*
 * Holds the already-inflated views of the pre-game camera screen as final references, so callers
 * reach the done button, header, preview, record button and texture view without looking them up
 * again.
 */
package views;

import android.view.TextureView;
import android.widget.Button;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout vc_begin (VCBegin). */
public final class VcBeginBinding {
    public final ConstraintLayout root;
    public final Button doneButton;
    public final TextView txtHeader;
    public final PreviewView previewView;
    public final ExtendedFloatingActionButton recFab;
    public final TextureView textureView;

    /**
     * Only stores the views it is given. It neither inflates them nor checks them for null.
     */
    public VcBeginBinding(ConstraintLayout root, Button doneButton, TextView txtHeader, PreviewView previewView,
                          ExtendedFloatingActionButton recFab, TextureView textureView) {
        this.root = root;
        this.doneButton = doneButton;
        this.txtHeader = txtHeader;
        this.previewView = previewView;
        this.recFab = recFab;
        this.textureView = textureView;
    }
}
