/*
 * Timer task that counts down 1500 ms from RecordViewModel.startTime. It posts RECORDING with the
 * time left, then STOPPED, and cancels the amplitude timer once the time is up.
 */
package app.favorite;

import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

public final class RecordStopTask extends TimerTask {
    public final RecordViewModel recorder;

    public RecordStopTask(RecordViewModel recordViewModel) {
        this.recorder = recordViewModel;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        RecordState recordState;
        boolean stopTimer;
        RecordViewModel recordViewModel = this.recorder;
        long remaining = 1500 - (SystemClock.elapsedRealtime() - recordViewModel.startTime);
        // At 900 ms after start, 600 ms remain and the state is RECORDING. At 1600 ms the
        // remainder is -100, the state is STOPPED, and the event carries that negative value.
        if (remaining <= 0) {
            recordState = RecordState.STOPPED;
            stopTimer = true;
        } else {
            recordState = RecordState.RECORDING;
            stopTimer = false;
        }
        StateEvent stateEvent = new StateEvent(recordState, remaining);
        recordViewModel.uiState.postValue(stateEvent);
        RecordViewModel.onStateStopped(recordViewModel, stateEvent);
        RecordViewModel.onStateStart(recordViewModel, stateEvent);
        if (stopTimer) {
            Timer timer = recordViewModel.amplitudeTimer;
            if (timer != null) {
                timer.cancel();
            }
            recordViewModel.amplitudeTimer = null;
        }
    }
}
