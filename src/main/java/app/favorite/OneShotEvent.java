package app.favorite;

/** A timer tick (ShiftEvent) that PlayObserver handles once. */
public final class OneShotEvent extends SingleEvent {
    public OneShotEvent(ShiftEvent event) {
        super(event);
    }
}
