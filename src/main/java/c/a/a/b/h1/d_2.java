package c.a.a.b.h1;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** ExoPlayer 2's DefaultTrackSelector under its shrunk name, on media3's, with the given selection factory. */
public final class d_2 extends l {
    public d_2(c.a.a.b.h1.b_2.d_2 factory) {
        super(new DefaultTrackSelector(TrackSelectionParameters.DEFAULT, factory));
    }
}
