/*
 * Tracks the screen's pause state for the play timer and restarts the timer on resume if a tick
 * found it paused. PauseCountDownTimer reads paused and stopped on every tick and sets
 * resumePending or pausedByClick. This observer clears paused on resume and acts on resumePending.
 */
package app.favorite;

public final class TimerLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final PlayViewModel timerSession;
    public boolean paused = false;
    public boolean resumePending = false;
    public boolean stopped = false;
    public boolean pausedByClick = false;

    public TimerLifecycleObserver(PlayViewModel timerSession) {
        this.timerSession = timerSession;
    }

    @Override
    public void onResume(androidx.lifecycle.LifecycleOwner owner) {
        paused = false;
        if (resumePending) {
            // The flag is cleared first, so a later resume does not restart the timer again.
            resumePending = false;
            timerSession.onTimerTick(0);
            timerSession.startTimer();
        }
    }

    @Override
    public void onPause(androidx.lifecycle.LifecycleOwner owner) {
        // This only sets the flag; the running timer cancels itself on its next tick, up to one
        // interval later.
        paused = true;
    }

    @Override
    public void onStart(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override
    public void onStop(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override
    public void onCreate(androidx.lifecycle.LifecycleOwner owner) {
    }
}
