package c.a.a.b.h1.b_2;

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;

/** ExoPlayer 2's AdaptiveTrackSelection.Factory under its shrunk name, on media3's (which takes the player's bandwidth meter). */
public final class d_2 extends AdaptiveTrackSelection.Factory {
    public d_2(c.a.a.b.i1.p bandwidthMeter) {
    }
}
