package core;

import app.favorite.TimerAction;

/** The two timer states VCPlay animates on: START pops the symbol in, RESET restores it. */
public final class RoundState {
    public static final TimerAction START = TimerAction.START;
    public static final TimerAction RESET = TimerAction.RESET;

    private RoundState() {
    }
}
