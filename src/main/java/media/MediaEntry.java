/*
 * Wraps a media3 MediaItem for the players; fromUri builds the item straight from a uri.
 */
package media;

import android.net.Uri;

import androidx.media3.common.MediaItem;

/** media3's MediaItem. */
public final class MediaEntry {
    public final MediaItem item;

    public MediaEntry(MediaItem item) {
        this.item = item;
    }

    public static MediaEntry fromUri(Uri uri) {
        return new MediaEntry(MediaItem.fromUri(uri));
    }
}
