package c.a.a.b.f1;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/** ExoPlayer 2's ExtractorMediaSource under its shrunk name: holds media3's progressive source of a file. */
public final class n {
    public final MediaSource source;

    n(MediaSource source) {
        this.source = source;
    }

    /** ExtractorMediaSource.Factory: a = createMediaSource(uri). */
    public static final class b_2 {
        private final ProgressiveMediaSource.Factory factory;

        public b_2(DataSource.Factory dataSourceFactory) {
            factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public n a(Uri uri) {
            return new n(factory.createMediaSource(MediaItem.fromUri(uri)));
        }
    }
}
