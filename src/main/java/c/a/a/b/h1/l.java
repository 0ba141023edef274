package c.a.a.b.h1;

import androidx.media3.exoplayer.trackselection.TrackSelector;

/** ExoPlayer 2's TrackSelector under its shrunk name: holds media3's, which a player is built with. */
public class l {
    public final TrackSelector selector;

    protected l(TrackSelector selector) {
        this.selector = selector;
    }
}
