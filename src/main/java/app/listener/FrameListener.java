/*
 * Scales each camera frame into RGBA bytes in the tracker's grayMat and passes them, together with
 * the previous answer, to the native puzzle routine. It then compares the returned MsgPuzzleBox
 * box by box with the one from the previous frame, so PuzzleViewModel gets a value only when a
 * box's match flag changes. The edge image is then copied into puzzleBitmap and posted to the
 * image view. The tracker, byte buffers and previous answer persist between calls, so frames must
 * reach one instance one at a time.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;

import app.favorite.PreviewImageUpdater;
import app.favorite.ValueKind;

import com.google.protobuf.InvalidProtocolBufferException;

import eu.dalvifen.floorball.TrackPuzzleNDK;
import eu.dalvifen.floorball.VCTrackPuzzle;
import eu.dalvifen.floorball.proto.MsgPuzzleBox;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sborka.TrackPuzzleStandIn;

import unnamed.PuzzleViewModel;

/**
 * Camera frame listeners in one class; kind 1 (the only one) is the puzzle tracker's: it runs each frame
 * through TrackPuzzleNDK.puzzle, posts each box whose state changed to PuzzleViewModel and shows the processed
 * picture through PreviewImageUpdater. It runs on the analysis executor.
 */
public final class FrameListener implements Function1 {
    public final int kind;
    public final VCTrackPuzzle fragment;
    /**
     * Stays null until the first frame, when the tracker, both buffers and the bitmap are created.
     */
    private TrackPuzzleNDK tracker;
    private byte[] frame;
    private byte[] picture;
    /**
     * Starts empty, so the first frame passes zero bytes as its previous answer.
     */
    private byte[] lastResult = new byte[0];
    /**
     * Null until a frame has been parsed, so the first frame posts a value for every kind.
     */
    private MsgPuzzleBox last;

    public FrameListener(int kind, VCTrackPuzzle fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object image) {
        if (this.tracker == null) {
            this.tracker = new TrackPuzzleNDK();
            // Four bytes per pixel of grayMat; for example, 320x240 gives 307,200 bytes.
            this.frame = new byte[this.tracker.grayMat.cols() * this.tracker.grayMat.rows() * 4];
            this.picture = new byte[this.frame.length];
            this.tracker.puzzleBitmap = Bitmap.createBitmap(this.tracker.edgeMat.cols(), this.tracker.edgeMat.rows(),
                    Bitmap.Config.ARGB_8888);
            // post hands the bitmap to the image view on the view's own thread.
            this.fragment.binding.imageView.post(new PreviewImageUpdater(this.fragment, this.tracker.puzzleBitmap, 1));
        }
        TrackPuzzleNDK t = this.tracker;
        toRgba((ImageProxy) image, t.grayMat.cols(), t.grayMat.rows(), this.frame);
        t.grayMat.put(0, 0, this.frame);
        // The tracker gets its previous answer back with each frame.
        byte[] result;
        try {
            // If the native method cannot be linked, TrackPuzzleStandIn receives the same
            // arguments; either result must parse as a MsgPuzzleBox.
            result = TrackPuzzleNDK.puzzle(t.grayMat.nativeObj, t.edgeMat.nativeObj, t.resultMat.nativeObj,
                    t.scratchMat1.nativeObj, t.scratchMat2.nativeObj, t.scratchMat3.nativeObj, t.scratchMat4.nativeObj,
                    this.lastResult, t.puzzleBitmap.getByteCount());
        } catch (UnsatisfiedLinkError noLibrary) {
            result = TrackPuzzleStandIn.puzzle(t.grayMat.nativeObj, t.edgeMat.nativeObj, t.resultMat.nativeObj,
                    t.scratchMat1.nativeObj, t.scratchMat2.nativeObj, t.scratchMat3.nativeObj, t.scratchMat4.nativeObj,
                    this.lastResult, t.puzzleBitmap.getByteCount());
        }
        MsgPuzzleBox boxes;
        try {
            boxes = MsgPuzzleBox.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            // When parsing fails, this call ends before last and lastResult are updated, so the
            // next frame still compares against the last good answer.
            throw new IllegalStateException("puzzle returned no MsgPuzzleBox", e);
        }
        PuzzleViewModel model = this.fragment.getPuzzleViewModel();
        // Example: if R1 was false on the previous frame and is true now, true is posted; if it
        // stays true, nothing is posted. postValue is needed because this runs off the main
        // thread.
        for (ValueKind kind : ValueKind.values()) {
            boolean matched = boxOf(boxes, kind).getIsMatch();
            if (this.last == null || boxOf(this.last, kind).getIsMatch() != matched) {
                model.valueOf(kind).postValue(matched);
            }
        }
        // Updated only after posting, so the next frame is compared with this one.
        this.last = boxes;
        this.lastResult = result;
        t.edgeMat.get(0, 0, this.picture);
        // copyPixelsFromBuffer throws if the buffer holds fewer bytes than the bitmap needs.
        t.puzzleBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(this.picture));
        this.fragment.binding.imageView.post(new PreviewImageUpdater(this.fragment, t.puzzleBitmap, 0));
        return Unit.INSTANCE;
    }

    /**
     * Every kind other than the first five, Y6 included, reads the Y6 box.
     */
    private static MsgPuzzleBox.MsgBox boxOf(MsgPuzzleBox boxes, ValueKind kind) {
        switch (kind) {
            case R1:
                return boxes.getR1();
            case Y2:
                return boxes.getY2();
            case G3:
                return boxes.getG3();
            case R4:
                return boxes.getR4();
            case G5:
                return boxes.getG5();
            default:
                return boxes.getY6();
        }
    }

    /** Scales the frame (YUV_420_888 or RGBA_8888) to width x height RGBA bytes. */
    private static void toRgba(ImageProxy image, int width, int height, byte[] rgba) {
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        boolean yuv = image.getFormat() == ImageFormat.YUV_420_888;
        for (int y = 0; y < height; y++) {
            int sourceY = y * image.getHeight() / height;
            for (int x = 0; x < width; x++) {
                int sourceX = x * image.getWidth() / width;
                int out = (y * width + x) * 4;
                if (yuv) {
                    int luma = sample(planes[0], sourceX, sourceY);
                    // In YUV 4:2:0 the U and V planes have half the resolution, so coordinates are
                    // halved; subtracting 128 centres chroma on zero.
                    int u = sample(planes[1], sourceX / 2, sourceY / 2) - 128;
                    int v = sample(planes[2], sourceX / 2, sourceY / 2) - 128;
                    // Applies the BT.601 conversion from YUV to RGB, clamping each channel to
                    // 0..255.
                    rgba[out] = clamp(luma + 1.402 * v);
                    rgba[out + 1] = clamp(luma - 0.344 * u - 0.714 * v);
                    rgba[out + 2] = clamp(luma + 1.772 * u);
                } else {
                    ImageProxy.PlaneProxy plane = planes[0];
                    // Reads R, G and B at the pixel's offset from the row and pixel strides; the
                    // source alpha is ignored and alpha is set opaque below.
                    int in = sourceY * plane.getRowStride() + sourceX * plane.getPixelStride();
                    for (int c = 0; c < 3; c++) {
                        rgba[out + c] = plane.getBuffer().get(in + c);
                    }
                }
                rgba[out + 3] = (byte) 0xff;
            }
        }
    }

    private static int sample(ImageProxy.PlaneProxy plane, int x, int y) {
        // Masking with 0xff turns the signed byte into 0..255.
        return plane.getBuffer().get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xff;
    }

    private static byte clamp(double value) {
        // The int cast truncates toward zero before clamping; the byte cast keeps the bit pattern,
        // so 200 is stored as -56.
        return (byte) Math.max(0, Math.min(255, (int) value));
    }
}
