package m1;

import androidx.media3.exoplayer.ExoPlayer;

/** An ExoPlayer under its shrunk name, with the calls the recorder screen makes. */
public final class B_2 {
    public final ExoPlayer player;

    public B_2(o_2 builder) {
        this.player = builder.builder.build();
    }

    /** release() */
    public void k0() {
        player.release();
    }

    /** stop() */
    public void u0() {
        player.stop();
    }

    /** The application-thread check of each call: the public calls make it themselves. */
    public void B0() {
    }

    /** getPlaybackState() */
    public int c0() {
        return player.getPlaybackState();
    }

    /** getPlayWhenReady() */
    public boolean b0() {
        return player.getPlayWhenReady();
    }

    /** setMediaItem(item) */
    public void K(f1.B_2 item) {
        player.setMediaItem(item.item);
    }

    /** prepare() */
    public void j0() {
        player.prepare();
    }

    /** setPlayWhenReady(playWhenReady) */
    public void q0(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }
}
