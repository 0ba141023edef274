package app.cvtypes;

/** OpenCV's Size under the name TrackPuzzleNDK uses. */
public class Size extends org.opencv.core.Size {
    public Size(double width, double height) {
        super(width, height);
    }
}
