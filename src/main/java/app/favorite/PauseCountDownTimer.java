/*
 * Drives periodic ticks for the play view model and cancels the timers when the owner's lifecycle
 * observer reports a pause or a stop. Each tick checks the observer's flags before advancing. When
 * the screen is paused, the tick marks a resume as pending instead of advancing.
 */
package app.favorite;

public final class PauseCountDownTimer extends android.os.CountDownTimer {
    public final PlayViewModel owner;
    public final int step;
    public boolean firstTick = true;

    public PauseCountDownTimer(PlayViewModel owner, long interval, int step) {
        // With a Long.MAX_VALUE duration the countdown effectively runs until it is cancelled,
        // ticking every interval milliseconds.
        super(Long.MAX_VALUE, interval);
        this.owner = owner;
        this.step = step;
    }

    @Override
    public void onTick(long remainingMillis) {
        TimerLifecycleObserver tickListener = owner.tickListener;
        boolean paused = tickListener.paused;
        PlayViewModel session = tickListener.timerSession;
        if (paused) {
            // resumePending lets TimerLifecycleObserver.onResume tick and restart the timer later.
            tickListener.resumePending = true;
            String s = "onPause suspend";
            session.cancelTimers(s);
            return;
        }
        boolean stopped = tickListener.stopped;
        session = tickListener.timerSession;
        if (stopped) {
            tickListener.pausedByClick = true;
            String s = "clickPause";
            session.cancelTimers(s);
        } else if (firstTick) {
            firstTick = false;
        } else {
            owner.onTimerTick(step);
        }
    }

    @Override
    public void onFinish() {
        // Never fires in practice: the duration is Long.MAX_VALUE.
    }


}
