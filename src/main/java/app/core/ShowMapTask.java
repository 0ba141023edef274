package app.core;

import java.util.Map;
import java.util.Set;

import eu.dalvifen.floorball.VCPlay;

/**
 * On the main thread, after the own symbols' cards are loaded: the drill screen loads the sounds of
 * its symbols from them, then starts the round through the callback.
 */
public final class ShowMapTask implements Runnable {
    public final VCPlay play;
    public final Set keys;
    public final Runnable callback;
    public final int kind;

    public ShowMapTask(VCPlay play, Set keys, Runnable callback, int kind) {
        this.play = play;
        this.keys = keys;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (play.getContext() != null) {
            Map cards = play.soundMap;
            play.audioPool.loadSounds(keys, cards, play.getContext(), callback);
        }
    }
}
