package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.favorite.ValueKind;

/** The puzzle screen's six boxes: whether each one holds its matching piece (puzzle = R1 ... puzzle6 = Y6). */
public final class PuzzleViewModel extends ViewModel {
    public final MutableLiveData puzzle = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData puzzle2 = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData puzzle3 = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData puzzle4 = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData puzzle5 = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData puzzle6 = new MutableLiveData(Boolean.FALSE);

    /** The value of one box, in the order of the screen's boxes fPuzzle1..6. */
    public final MutableLiveData valueOf(ValueKind kind) {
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
