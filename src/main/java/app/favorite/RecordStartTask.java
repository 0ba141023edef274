/*
 * Timer task that classifies the time since RecordViewModel.startTime into a RecordState. It posts
 * the state with a remaining time to uiState and passes it to the view model's stop and start
 * handlers. It keeps running while more than 1500 ms of a 4500 ms window remain, and cancels the
 * view model's timer on its first tick past that point.
 */
package app.favorite;

import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

public final class RecordStartTask extends TimerTask {
    public boolean niceStart = false;
    public final RecordViewModel recorder;

    public RecordStartTask(RecordViewModel recordViewModel) {
        this.recorder = recordViewModel;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        RecordViewModel recordViewModel = this.recorder;
        long elapsed = elapsedRealtime - recordViewModel.startTime;
        long remaining = 4500L - elapsed;
        boolean stopTimer = false;
        RecordState recordState;
        // With startTime 3200 ms ago, 4500 - 3200 = 1300 is at most 1500, so the first such tick
        // yields REC_START and stops the timer; earlier ticks yield RUNNING.
        if (remaining <= 1500L) {
            if (this.niceStart) {
                recordState = RecordState.REC_STARTED;
            } else {
                recordState = RecordState.REC_START;
                stopTimer = true;
            }
            this.niceStart = true;
        } else {
            recordState = RecordState.RUNNING;
        }
        // Ordinals 0 and 1 count toward 3900 ms after start, 2 and 3 report a fixed 1500 ms, 4
        // keeps the value computed above and 5 reports zero.
        switch (recordState.ordinal()) {
            case 0:
            case 1:
                remaining = 3900L - elapsed;
                break;
            case 2:
            case 3:
                remaining = 1500L;
                break;
            case 4:
                break;
            case 5:
                remaining = 0L;
                break;
            default:
                throw new AssertionError(recordState);
        }
        StateEvent stateEvent = new StateEvent(recordState, remaining);
        recordViewModel.uiState.postValue(stateEvent);
        RecordViewModel.onStateStopped(recordViewModel, stateEvent);
        RecordViewModel.onStateStart(recordViewModel, stateEvent);
        // The timer is cancelled only after the event is delivered, so the final state still
        // reaches observers.
        // onCleared may have cancelled and dropped the timer meanwhile.
        if (stopTimer) {
            Timer timer = recordViewModel.timer;
            if (timer != null) {
                timer.cancel();
            }
            recordViewModel.timer = null;
        }
    }
}
