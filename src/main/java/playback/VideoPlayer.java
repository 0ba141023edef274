/*
 * Builds the ExoPlayer from the wrapped ExoPlayer.Builder and hands it to the forwarding player
 * base. setMediaItem unwraps a MediaEntry into its media3 item.
 */
package playback;

import media.MediaEntry;
import player.PlayerHelper;

/** The ExoPlayer a VideoPlayerBuilder makes. */
public final class VideoPlayer extends PlayerHelper {
    public VideoPlayer(VideoPlayerBuilder builder) {
        super(builder.builder.build());
    }

    public final void setMediaItem(MediaEntry entry) {
        setMediaItem(entry.item);
    }
}
