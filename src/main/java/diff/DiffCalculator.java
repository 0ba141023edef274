package diff;

import androidx.recyclerview.widget.DiffUtil;

/** DiffUtil.calculateDiff with move detection. */
public final class DiffCalculator {
    private DiffCalculator() {
    }

    public static DiffOutcome calculate(DiffUtil.Callback callback) {
        return new DiffOutcome(DiffUtil.calculateDiff(callback, true));
    }
}
