package app.favorite;

public final class StateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.F_2 primaryState = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 secondaryState = new androidx.lifecycle.F_2();
    /**
     * Each ButtonState wraps its own state object, so the primary and secondary buttons are
     * tracked separately.
     */
    public final ButtonState primaryMediator = new ButtonState(primaryState);
    public final ButtonState secondaryMediator = new ButtonState(secondaryState);

    public final androidx.lifecycle.F_2 eventA = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 eventB = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 eventC = new androidx.lifecycle.F_2();

    public StateViewModel() {
    }

}
