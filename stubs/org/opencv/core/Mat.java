package org.opencv.core;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for OpenCV's Mat, whose native library is built for Android only: a plain byte buffer of
 * rows x cols x channels (8-bit depths only), with the members the app and the sborka stand-in use.
 * nativeObj is a made-up address that at(address) turns back into the Mat.
 */
public class Mat {
    private static final AtomicLong ADDRESSES = new AtomicLong(0x1000);
    private static final Map<Long, WeakReference<Mat>> BY_ADDRESS = new ConcurrentHashMap<>();

    public final long nativeObj;
    private final int rows;
    private final int cols;
    private final int channels;
    private final byte[] data;

    public Mat(Size size, int type) {
        this.rows = (int) size.height;
        this.cols = (int) size.width;
        this.channels = (type >> 3) + 1;
        this.data = new byte[rows * cols * channels];
        this.nativeObj = ADDRESSES.getAndIncrement();
        BY_ADDRESS.put(nativeObj, new WeakReference<>(this));
    }

    /** The Mat behind an address that nativeObj gave out, as the native code would see it. */
    public static Mat at(long address) {
        WeakReference<Mat> mat = BY_ADDRESS.get(address);
        return mat == null ? null : mat.get();
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int channels() {
        return channels;
    }

    public long getNativeObjAddr() {
        return nativeObj;
    }

    /** Writes data from element (row, col) on; returns the number of bytes written. */
    public int put(int row, int col, byte[] values) {
        int offset = (row * cols + col) * channels();
        int count = Math.min(values.length, data.length - offset);
        System.arraycopy(values, 0, data, offset, count);
        return count;
    }

    /** Reads into data from element (row, col) on; returns the number of bytes read. */
    public int get(int row, int col, byte[] values) {
        int offset = (row * cols + col) * channels();
        int count = Math.min(values.length, data.length - offset);
        System.arraycopy(data, offset, values, 0, count);
        return count;
    }
}
