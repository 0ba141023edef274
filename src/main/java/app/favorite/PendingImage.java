/*
 * A Glide request listener that commits a picked image to the view model once it has loaded. The
 * view model's uri fields change only on success; a failed load leaves them as they were.
 */
package app.favorite;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import eu.dalvifen.floorball.VCSymAdd;

public final class PendingImage implements RequestListener<Drawable> {
   public final VCSymAdd fragment;
   public final Uri uri;

   public PendingImage(VCSymAdd fragment, Uri uri) {
      this.fragment = fragment;
      this.uri = uri;
   }

   /** The picture is shown: it becomes the new symbol's picture. */
   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      fragment.recordViewModel.outputUri = this.uri;
      // setValue requires the main thread, so this callback must be delivered there.
      fragment.recordViewModel.uri.setValue(this.uri);
      // Returning false lets Glide go on to put the drawable into its target.
      return false;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      // Returning false lets Glide pass the failure on to the target as usual, without touching
      // the view model.
      return false;
   }
}
