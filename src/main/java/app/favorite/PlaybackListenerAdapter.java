/*
 * Frees the recorder screen's ExoPlayer once playback ends or fails, and clears the fragment's
 * reference to it.
 */
package app.favorite;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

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
        // Other states, such as buffering or ready, keep the player.
        if (playbackState == Player.STATE_ENDED) {
            release();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        AppLogger.log("VCSymAdd play error " + error.getMessage());
        release();
    }

    /**
     * Setting fragment.player to null after release means a later end or error event finds null
     * and does not release the player twice.
     */
    private void release() {
        ExoPlayer player = fragment.player;
        if (player != null) {
            player.release();
            fragment.player = null;
        }
    }
}
