package callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import app.favorite.PlayViewModel;
import app.favorite.SymbolEntry;
import eu.dalvifen.floorball.VCPlay;

/**
 * Runs once the drill's sounds are loaded (kind 2): a fresh round loads its first shift, limited
 * to the symbols that can be shown (built-in or own cards), and starts the timer. A round kept in
 * the view model goes on with its own timer.
 */
public final class LoadCallback implements Runnable {
    public final VCPlay play;
    public final boolean freshRound;
    public final int kind;

    public LoadCallback(VCPlay play, boolean freshRound, int kind) {
        this.play = play;
        this.freshRound = freshRound;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        if (!freshRound) {
            return;
        }
        HashSet available = new HashSet(SymbolEntry.symMap.keySet());
        available.addAll(play.soundMap.keySet());
        PlayViewModel model = play.playViewModel;
        model.loadCard(available);
        model.startTimer();
    }
}
