package labels;

/** Label of a game without a type name: the prefix and its shift count, "Shift 3". */
public final class ShiftLabels {
    private ShiftLabels() {
    }

    public static String label(int shiftCount, String prefix) {
        return prefix + shiftCount;
    }
}
