/*
 * Carries one timer event to the play screen: either a count with its phase, or a symbol text with
 * count -123 and phase RND.
 */
package app.favorite;

import java.util.Locale;

public final class ShiftEvent {
    public final Integer count;
    public final TimerPhase type;
    public final String text;

    public ShiftEvent(Integer count, TimerPhase type) {
        this.text = "";
        this.count = count;
        this.type = type;
    }

    @Override
    public final String toString() {
        return String.format(Locale.US, "%5d) %s", this.count, this.type);
    }

    /**
     * -123 marks an event that carries no count.
     */
    public ShiftEvent(String text) {
        this.text = text;
        this.count = -123;
        this.type = TimerPhase.RND;
    }
}
