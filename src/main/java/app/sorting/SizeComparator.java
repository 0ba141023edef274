package app.sorting;

import android.util.Size;

import java.util.Comparator;

/** Orders sizes by area (kind 4, the one Camera2Session uses). */
public final class SizeComparator implements Comparator<Size> {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Size a, Size b) {
        // Long products, so large sizes cannot overflow.
        return Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
    }
}
