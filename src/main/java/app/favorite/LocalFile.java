/*
 * Pairs a File with a Uri. The one-argument constructor derives a file Uri from the path, while
 * the two-argument one stores the given Uri as is; toString yields the file path.
 */
package app.favorite;

import android.net.Uri;

import java.io.File;

public final class LocalFile {
   public final File file;
   public final Uri uri;

   public LocalFile(File file) {
      this.file = file;
      this.uri = Uri.fromFile(file);
   }

   @Override
   public final String toString() {
      return this.file.toString();
   }

   public LocalFile(File file, Uri uri) {
      this.file = file;
      this.uri = uri;
   }
}
