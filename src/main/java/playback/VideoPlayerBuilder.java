package playback;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/** media3's ExoPlayer.Builder; built is set once the player is made (a builder builds once). */
public final class VideoPlayerBuilder {
    public final ExoPlayer.Builder builder;
    public boolean built;

    public VideoPlayerBuilder(Context context) {
        this.builder = new ExoPlayer.Builder(context);
    }
}
