package viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

/** View binding of layout f_track_puzzle (the puzzle tracker screen). */
public final class PreviewParams {
    public View fPuzzle1;
    public View fPuzzle2;
    public View fPuzzle3;
    public View fPuzzle4;
    public View fPuzzle5;
    public View fPuzzle6;
    public PreviewView previewView;
    public ImageView imageView;
}
