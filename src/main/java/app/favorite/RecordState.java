/*
 * Recording states carried by StateEvent; the view model acts on REC_START and STOPPED.
 */
package app.favorite;

public enum RecordState {
    DEFAULT, RUNNING, REC_START, REC_STARTED, RECORDING, STOPPED
}
