package c.a.a.b;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/** ExoPlayer 2's ExoPlayerFactory under its shrunk name: a = newSimpleInstance, a media3 ExoPlayer with the track selector. */
public final class y {
    private y() {
    }

    public static w0 a(Context context, c.a.a.b.h1.l trackSelector) {
        return new w0(new ExoPlayer.Builder(context).setTrackSelector(trackSelector.selector).build());
    }
}
