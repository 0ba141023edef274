package f1;

import android.net.Uri;

import androidx.media3.common.MediaItem;

/** media3 MediaItem under its shrunk name: a(uri) is MediaItem.fromUri. */
public final class B_2 {
    public final MediaItem item;

    public B_2(MediaItem item) {
        this.item = item;
    }

    public static B_2 a(Uri uri) {
        return new B_2(MediaItem.fromUri(uri));
    }
}
