package app.favorite;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import eu.dalvifen.floorball.VCSymAdd;

import logging.AppLogger;

/** Follows the recorder screen's playback: once the clip has played, or failed, its player is freed. */
public final class PlaybackListenerAdapter implements Player.Listener {
    public final VCSymAdd fragment;

    public PlaybackListenerAdapter(VCSymAdd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            release();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        AppLogger.log("VCSymAdd play error " + error.getMessage());
        release();
    }

    private void release() {
        m1.B_2 player = fragment.player;
        if (player != null) {
            player.k0();
            fragment.player = null;
        }
    }
}
