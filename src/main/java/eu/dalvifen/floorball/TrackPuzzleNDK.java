/*
 * Holds the native puzzle entry point from the "sborka" library and seven OpenCV Mats preallocated
 * at a single 1280 by 720 size. puzzle takes native Mat addresses for input, output, edge and four
 * scratch buffers, matching these fields, so repeated calls can reuse the same buffers instead of
 * allocating new ones. If the library fails to load, the class still initializes, and only calls
 * to puzzle then fail with UnsatisfiedLinkError.
 */
package eu.dalvifen.floorball;

import app.cvtypes.MatTypes;

import app.cvtypes.Size;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class TrackPuzzleNDK {
    public final Mat edgeMat;
    public final Mat grayMat;
    public final Mat resultMat;

    public final Mat scratchMat1;
    public final Mat scratchMat2;
    public final Mat scratchMat3;
    public final Mat scratchMat4;
    public Bitmap puzzleBitmap;

    static {
        try {
            System.loadLibrary("sborka");
        } catch (UnsatisfiedLinkError missing) {
            // libsborka is not shipped for this host: puzzle stays unlinked and FrameListener asks
            // the stand-in sborka.TrackPuzzleStandIn instead.
        }
    }

    public TrackPuzzleNDK() {
        Size size = new Size(1280.0, 720.0);
        // The gray and edge Mats use MatTypes.DEFAULT, while the other five use type 0; all seven
        // share the same size.
        grayMat = new Mat(size, MatTypes.DEFAULT);
        edgeMat = new Mat(size, MatTypes.DEFAULT);
        resultMat = new Mat(size, 0);
        scratchMat1 = new Mat(size, 0);
        scratchMat2 = new Mat(size, 0);
        scratchMat3 = new Mat(size, 0);
        scratchMat4 = new Mat(size, 0);
    }

    /**
     * Native method: it returns a byte array and also takes a byte array and an int size,
     * alongside the seven Mat addresses.
     */
    public static native byte[] puzzle(long inputAddr, long outputAddr, long edgeAddr, long scr1Addr, long scr2Addr, long scr3Addr, long scr4Addr, byte[] logoIn, int bitmapSize);
}
