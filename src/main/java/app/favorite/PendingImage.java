package app.favorite;

import android.net.Uri;

import eu.dalvifen.floorball.VCSymAdd;

/**
 * Keeps the fragment together with the Uri of the image it is handling.
 */
public final class PendingImage {
   public final VCSymAdd fragment;
   public final Uri uri;

   public PendingImage(VCSymAdd fragment, Uri uri) {
      this.fragment = fragment;
      this.uri = uri;
   }
}
