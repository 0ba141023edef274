/*
 * Runs a favorite's training session with timers. First a countdown or break ticks once per
 * second, then a shift shows random symbols until its time is used up, then the next shift is
 * taken from the favorite's configs. loadCard prepares a shift from the current ShiftConfig, and
 * startTimer picks the next tick length and replaces the tracked timer. onTimerTick advances the
 * countdown, the elapsed time and the shift number. The countdown field decides the phase: values
 * of -1 and above are counting, and below -1 symbols are shown. Results reach the screen through
 * tickLiveData and stateLiveData.
 */
package app.favorite;

import android.os.CountDownTimer;
import android.os.Handler;

import eu.dalvifen.floorball.Ap;

import logging.AppLogger;
import history.CardHistory;
import app.camera.task.ActionTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class PlayViewModel extends androidx.lifecycle.ViewModel {
    public TimerAction state;
    /**
     * Milliseconds of the current shift counted so far; it grows only in the symbol phase of a
     * limited shift.
     */
    public int shiftElapsed;
    public FavInfo currentRound;
    /**
     * Number of the shift in play; taken modulo shiftLimit to pick the config and compared with
     * shiftLimit to end the session.
     */
    public int shiftCount;
    public int shiftLimit;
    /**
     * Length of the current shift in milliseconds, set by loadCard.
     */
    public int shiftDuration;
    /**
     * The interaction drawn last for a random delay, so the next draw can avoid repeating it.
     */
    public InteractionType lastRandomType;
    public boolean running;
    public int countdownStart = 3;
    public final androidx.lifecycle.MutableLiveData roundLiveData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData stateLiveData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData tickLiveData = new androidx.lifecycle.MutableLiveData();
    /**
     * Timers started and not yet handed to cancelTimers; startTimer leaves at most one here
     * because it cancels first.
     */
    public final HashSet pendingTimers = new HashSet<>(2);
    public final TimerLifecycleObserver tickListener = new TimerLifecycleObserver(this);
    public boolean active = true;
    /**
     * Seconds left before symbols start: 3 for the first shift and the break length for later
     * ones. -1 is the last counting tick.
     */
    public int countdown = 3;
    public final Set breakSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(SymbolSet.breakSymbols)));
    public final Set shiftSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(SymbolSet.shiftSymbols)));
    /**
     * Symbols of the current shift, limited by loadCard to the set passed to it.
     */
    public List shiftList = Collections.unmodifiableList(Collections.emptyList());
    /**
     * Break symbols; while this is empty, every tick picks from shiftList.
     */
    public List breakList = Collections.unmodifiableList(Collections.emptyList());
    public final CardHistory disposables = new CardHistory();
    public boolean started = false;
    /** A camera preview was made for this round (VCPlay). */
    public boolean previewInitialized;
    /**
     * The first set given to loadCard, reused when onTimerTick loads the following shifts.
     */
    public Set startSet = null;

    @Override
    protected final void onCleared() {
        AppLogger.log("dealloc VMPlay");
        this.cancelTimers("dealloc");
    }

    public final ShiftConfig currentRound() {
        // shiftLimit must be positive before any call; with 3 configs, shift 4 uses config 1.
        return (ShiftConfig) this.currentRound.items.get(this.shiftCount % this.shiftLimit);
    }

    public final void loadCard(Set sa) {
        int breakSeconds = 10;
        int countdownValue = 3;
        int millis;

        if (this.startSet == null) {
            // Only the first set is kept, but each call still filters with the set it is given.
            this.startSet = sa;
        }

        ShiftConfig config = this.currentRound();

        Set symbols = config.items;
        // A config without symbols keeps the previous shift's list.
        if (symbols != null && !symbols.isEmpty()) {
            shiftList = new ArrayList<>(config.items);
        }

        shiftList.retainAll(sa);
        // Unlimited shifts still get 60 seconds, though onTimerTick never counts their time.
        if (this.currentRound().interval == TimeLimit.CFGTimeInf) {
            millis = 60 * 1000;
        } else {
            // Maps the interval ordinal to a length: 4 gives 60 s, 3 gives 45 s, 2 gives 30 s, and
            // 1 or any other gives 5 s.
            switch (this.currentRound().interval.ordinal()) {
                case 4: {
                    millis = 1000 * 60;
                    break;
                }
                case 3: {
                    millis = 1000 * 45;
                    break;
                }
                case 2: {
                    millis = 1000 * 30;
                    break;
                }
                case 1: {
                    millis = 1000 * 5;
                    break;
                }
                default: {
                    millis = 1000 * 5;
                }
            }
        }

        this.shiftDuration = millis;
        this.shiftElapsed = 0;
        // The first shift starts after the 3-second countdown; later shifts wait for their break
        // instead.
        if (shiftCount != 0) {
            BreakLevel breakLevel = this.currentRound().duration;
            // A random break picks one of ten fixed levels with equal chance, then maps it like a
            // fixed one.
            if (breakLevel == BreakLevel.CFGBreakR) {
                List breakLevels = Collections.unmodifiableList(Arrays.asList(new BreakLevel[]{BreakLevel.CFGBreak10,
                        BreakLevel.CFGBreak20, BreakLevel.CFGBreak30, BreakLevel.CFGBreak40, BreakLevel.CFGBreak50,
                        BreakLevel.CFGBreak60, BreakLevel.CFGBreak90, BreakLevel.CFGBreak120, BreakLevel.CFGBreak150,
                        BreakLevel.CFGBreak180}));
                int size = breakLevels.size();
                breakLevel = (BreakLevel) breakLevels.get((int) (Math.random() * size));
            }

            // Ordinals 2 to 10 give 20 to 180 seconds, e.g. ordinal 7 gives 90. Ordinal 1 and
            // unknown ordinals keep the 10-second default, and 11 logs and uses 1.
            switch (breakLevel.ordinal()) {
                case 10: {
                    breakSeconds = 180;
                    break;
                }
                case 9: {
                    breakSeconds = 150;
                    break;
                }
                case 8: {
                    breakSeconds = 120;
                    break;
                }
                case 7: {
                    breakSeconds = 90;
                    break;
                }
                case 6: {
                    breakSeconds = 60;
                    break;
                }
                case 5: {
                    breakSeconds = 50;
                    break;
                }
                case 4: {
                    breakSeconds = 40;
                    break;
                }
                case 3: {
                    breakSeconds = 30;
                    break;
                }
                case 2: {
                    breakSeconds = 20;
                    break;
                }
                case 1: {
                    break;
                }
                case 11: {
                    AppLogger.log("GameConfig CFGBreakInteger error: you shouldn't ask for integer representation of random value");
                    breakSeconds = 1;
                    break;
                }
                default: {
                    break;
                }
            }
            countdownValue = breakSeconds;
        }

        this.countdown = countdownValue;
        AppLogger.logf("VMPlay loadShift (cnt, time) = (%d, %d) ", countdownValue, this.shiftDuration / 1000);
    }

    public final void startTimer() {
        int millis;
        double seconds;

        // Past the countdown, the tick length comes from the shift's interaction delay; while
        // counting it is one second.
        if (this.countdown < -1) {

            InteractionType interaction;
            if (this.currentRound().delay == InteractionType.CFGInteR) {
                InteractionType last = this.lastRandomType;
                List interactionTypes = Collections.unmodifiableList(Arrays.asList(new InteractionType[]{
                        InteractionType.CFGInte2, InteractionType.CFGInte3, InteractionType.CFGInte4,
                        InteractionType.CFGInte15}));
                int size = interactionTypes.size();
                double random = Math.random();
                double count = size;
                // Picks one of four interactions with equal chance.
                interaction = (InteractionType) interactionTypes.get((int) (random * count));
                // Redraw while the pick repeats the previous one, for a bounded number of attempts
                int attempts = 32;
                // Attempts run from 32 down to 8, so at most 24 redraws happen before a repeat is
                // accepted.
                while (true) {
                    int next = attempts - 1;
                    if (attempts <= 8 || interaction != last) {
                        break;
                    }
                    interaction = (InteractionType) interactionTypes.get((int) (Math.random() * count));
                    attempts = next;
                }
                this.lastRandomType = interaction;
            } else {
                interaction = this.currentRound().delay;
            }

            // Ordinals 1 to 4 give 1 to 4 seconds and 6 gives 1.5; any other gives 0, making the
            // timer length 0 ms.
            switch (interaction.ordinal()) {
                case 6: {
                    seconds = 1.5;
                    break;
                }
                case 4: {
                    seconds = 4.0;
                    break;
                }
                case 3: {
                    seconds = 3.0;
                    break;
                }
                case 2: {
                    seconds = 2.0;
                    break;
                }
                case 1: {
                    seconds = 1.0;
                    break;
                }
                default: {
                    seconds = 0.0;
                }
            }

            millis = (int) (seconds * 1000.0);
        } else millis = 1000;

        this.cancelTimers(null);

        // The new timer gets this model and the same value as its length and interval.
        CountDownTimer timer = new PauseCountDownTimer(this, millis, millis);

        this.pendingTimers.add(timer);

        timer.start();
    }

    public final void cancelTimers(String reason) {
        HashSet timers;
        // Copies the set, then clears it, so a timer that startTimer adds right afterwards is not
        // cancelled with these.
        Set allItems = Collections.unmodifiableSet(new HashSet<>(timers = this.pendingTimers));
        timers.clear();

        for (CountDownTimer timer : (Set<CountDownTimer>) allItems) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one. Each ActionTask gets the timer, 25 and the reason.
            new Handler().post(new ActionTask(timer, 25, reason));
        }
    }

    /**
     * i is the number of milliseconds this tick accounts for.
     */
    public final void onTimerTick(int i) {
        int resetAt = 3;
        int countdown = this.countdown;

        boolean counting = countdown >= -1;
        boolean countEnd = countdown == -1;
        // A countdown at or above the size of breakSet is reported as a break rather than a plain
        // count.
        boolean onBreak = countdown >= this.breakSet.size();
        boolean randomDelay = this.currentRound().delay == InteractionType.CFGInteR;
        boolean infiniteTime = this.currentRound().interval == TimeLimit.CFGTimeInf;
        int elapsedBefore = this.shiftElapsed;

        if (!infiniteTime && !counting) {
            this.shiftElapsed = elapsedBefore + i;
        }

        boolean roundDone = this.shiftElapsed >= this.shiftDuration;

        androidx.lifecycle.MutableLiveData states = this.stateLiveData;
        if (onBreak) {
            states.postValue(this.state = TimerAction.BREAK);
        } else if (countEnd) {
            states.postValue(this.state = TimerAction.RESET);
        } else if (counting) {
            states.postValue(this.state = TimerAction.START);
        }

        TimerPhase roundEnd = TimerPhase.RND_END;
        // Phase precedence is break, count end, count, round end, then an ordinary round tick.
        TimerPhase timerReason = onBreak ? TimerPhase.BREAK : (countEnd ? TimerPhase.CNT_END : (counting ? TimerPhase.CNT : (roundDone ? roundEnd : TimerPhase.RND)));

        String time = new SimpleDateFormat("mm:ss.S", Locale.US).format(new Date());
        Object[] arrobject = new Object[]{
                this.countdown,
                elapsedBefore * 0.001,
                i * 0.001,
                this.shiftElapsed * 0.001,
                this.shiftDuration * 0.001,
                time,
                timerReason
        };

        AppLogger.logf("VMPlay timerTick %5d) %4.1f + %4.1f = %4.1f < %.0f (%s) %s", arrobject);

        androidx.lifecycle.MutableLiveData ticks = this.tickLiveData;
        // Count events carry the value before the decrement. Starting from 3, they are 3, 2, 1, 0
        // and -1, which leaves the countdown at -2.
        if (counting) {
            int cnt = this.countdown--;
            ticks.setValue(new OneShotEvent(new ShiftEvent(Integer.valueOf(cnt), timerReason)));

            // At -1 the timers are cancelled and the tick is repeated at once with 0 ms; with the
            // countdown now -2, that call shows the first symbol. With a random delay, the inner
            // call already starts the next timer, so startTimer runs here only for fixed delays.
            if (countEnd) {
                this.cancelTimers("CNT_END");

                this.onTimerTick(0);

                if (!randomDelay) {
                    this.startTimer();
                }
            }

            return;
        }

        // A finished shift moves on. After the last shift, a -123 RND_END event ends the session;
        // otherwise the next shift is loaded and startTimer begins its one-second countdown ticks.
        if (roundDone && !infiniteTime) {

            int nextShift = this.shiftCount + 1;
            boolean lastShift = nextShift >= this.shiftLimit;
            this.shiftCount = nextShift;

            if (lastShift) {
                ticks.postValue(new OneShotEvent(new ShiftEvent(Integer.valueOf(-123), roundEnd)));
            } else {
                Set sa = this.startSet;
                // Without a stored set, no new shift is loaded, so the finished shift's duration
                // and countdown stay as they are.
                if (sa == null) {
                } else {
                    loadCard(sa);
                }
                this.startTimer();
            }

            return;
        }

        List shifts = this.shiftList;
        List breaks = this.breakList;
        // Alternates between break and shift symbols on each tick, but stays on shift symbols
        // while breakList is empty.
        Card.debugMode ^= true;
        if (breaks == null || breaks.size() < 1) {
            Card.debugMode = false;
        }
        Object picked;
        if (Card.debugMode) {
            int index = Card.pickRandomExcluding(breaks.size(), Card.timeoutMs, Card.delayMs);
            // Card's static counters track repeats: when the same index comes up again the counter
            // drops by one, otherwise it goes back to 3. The counter and the last index are both
            // passed to Card.pickRandomExcluding.
            Card.timeoutMs = Card.delayMs == index ? Card.timeoutMs - 1 : resetAt;
            Card.delayMs = index;
            picked = breaks.get(index);
        } else {
            int index = Card.pickRandomExcluding(shifts.size(), Card.retryMs, Card.limitMs);
            Card.retryMs = Card.limitMs == index ? Card.retryMs - 1 : resetAt;
            Card.limitMs = index;
            picked = shifts.get(index);
        }
        String text = (String) picked;
        ticks.postValue(new OneShotEvent(new ShiftEvent(text)));
        // Fixed delays do not restart the timer here; random delays draw a new length for each
        // symbol.
        if (!randomDelay) return;
        this.startTimer();
    }
}
