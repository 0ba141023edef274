package unnamed;

import androidx.lifecycle.F_2;
import androidx.lifecycle.ViewModel;

import app.favorite.ValueKind;

/** The puzzle screen's six boxes: whether each one holds its matching piece (puzzle = R1 ... puzzle6 = Y6). */
public final class PuzzleViewModel extends ViewModel {
    public final F_2 puzzle = new F_2(Boolean.FALSE);
    public final F_2 puzzle2 = new F_2(Boolean.FALSE);
    public final F_2 puzzle3 = new F_2(Boolean.FALSE);
    public final F_2 puzzle4 = new F_2(Boolean.FALSE);
    public final F_2 puzzle5 = new F_2(Boolean.FALSE);
    public final F_2 puzzle6 = new F_2(Boolean.FALSE);

    /** The value of one box, in the order of the screen's boxes fPuzzle1..6. */
    public final F_2 valueOf(ValueKind kind) {
        switch (kind) {
            case R1:
                return puzzle;
            case Y2:
                return puzzle2;
            case G3:
                return puzzle3;
            case R4:
                return puzzle4;
            case G5:
                return puzzle5;
            default:
                return puzzle6;
        }
    }
}
