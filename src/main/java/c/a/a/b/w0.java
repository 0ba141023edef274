package c.a.a.b;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * ExoPlayer 2's SimpleExoPlayer under its shrunk name, on media3's ExoPlayer: i = getPlaybackState,
 * a(long) = seekTo, a(source) = prepare it, a(boolean) = setPlayWhenReady, a(int) = setRepeatMode,
 * z = stop, A = release.
 */
public final class w0 extends ForwardingPlayer {
    private final ExoPlayer player;

    w0(ExoPlayer player) {
        super(player);
        this.player = player;
    }

    public int i() {
        return getPlaybackState();
    }

    public void a(long positionMs) {
        seekTo(positionMs);
    }

    public void a(c.a.a.b.f1.n mediaSource) {
        player.setMediaSource(mediaSource.source);
        player.prepare();
    }

    public void a(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public void a(int repeatMode) {
        setRepeatMode(repeatMode);
    }

    public void z() {
        stop();
    }

    public void A() {
        release();
    }
}
