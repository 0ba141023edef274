/*
 * Maps each box colour to its proto wire number.
 */
package puzzle;

import com.google.protobuf.Internal;

/** Proto enum of MsgPuzzleBox.MsgBox.tag: the colour the tracker sees in a box (NONE when empty). */
public enum PuzzleBoxTag implements Internal.EnumLite {
    NONE(0),
    RED(1),
    YELLOW(2),
    GREEN(3),
    UNRECOGNIZED(-1);

    private final int value;

    PuzzleBoxTag(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so asking for its number throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Searches the values in order. forNumber(2) gives YELLOW, while an unknown number such as 7,
     * or -1, gives null rather than UNRECOGNIZED.
     */
    public static PuzzleBoxTag forNumber(int value) {
        for (PuzzleBoxTag tag : values()) {
            if (tag.value == value && tag != UNRECOGNIZED) {
                return tag;
            }
        }
        return null;
    }
}
