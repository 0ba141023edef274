package app.cvtypes;

import org.opencv.core.CvType;

/** OpenCV's CvType under the name TrackPuzzleNDK uses: DEFAULT is the RGBA frame type. */
public final class MatTypes {
    public static final int DEFAULT = CvType.CV_8UC4;

    private MatTypes() {
    }
}
