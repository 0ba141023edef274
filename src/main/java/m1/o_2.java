package m1;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/** ExoPlayer.Builder under its shrunk name: v is set once it has built its player. */
public final class o_2 {
    public final ExoPlayer.Builder builder;
    public boolean v;

    public o_2(Context context) {
        this.builder = new ExoPlayer.Builder(context);
    }
}
