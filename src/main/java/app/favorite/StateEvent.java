/*
 * Immutable pair of a RecordState and a long timestamp, given to the view model's state handlers.
 */
package app.favorite;

public final class StateEvent {
    public final RecordState state;
    public final long timestamp;

    public StateEvent(final RecordState state, final long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }

}
