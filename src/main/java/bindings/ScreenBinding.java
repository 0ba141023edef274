/*
 * Immutable holder for the f_play views. It has a MotionLayout root, the countdown label, start
 * and stop buttons, a camera PreviewView, a TextureView and the ImageView that shows the symbol.
 */
package bindings;

import android.view.TextureView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout f_play (VCPlay); label is play_button, the countdown text. */
public final class ScreenBinding {
    /**
     * root and motionLayout are separate parameters. The constructor does not check whether they
     * are the same view, and code animating the screen uses motionLayout.
     */
    public final MotionLayout root;
    public final MotionLayout motionLayout;
    public final AppCompatTextView label;
    public final ExtendedFloatingActionButton startButton;
    public final PreviewView previewView;
    public final ExtendedFloatingActionButton stopButton;
    public final ImageView symbolView;
    public final TextureView textureView;

    /**
     * The arguments are stored without null checks, in the order root, motionLayout, label,
     * startButton, previewView, stopButton, symbolView, textureView.
     */
    public ScreenBinding(MotionLayout root, MotionLayout motionLayout, AppCompatTextView label,
                         ExtendedFloatingActionButton startButton, PreviewView previewView,
                         ExtendedFloatingActionButton stopButton, ImageView symbolView, TextureView textureView) {
        this.root = root;
        this.motionLayout = motionLayout;
        this.label = label;
        this.startButton = startButton;
        this.previewView = previewView;
        this.stopButton = stopButton;
        this.symbolView = symbolView;
        this.textureView = textureView;
    }
}
