/*
 * Routes a click to one of four actions on the symbol-adding screen. The mode is fixed at
 * construction: 0 picks an image, 1 starts recording, 2 plays it back, and any other value resets
 * the recording.
 */
package app.favorite;

import android.view.View;

import eu.dalvifen.floorball.VCSymAdd;

public final class AddClickListener implements View.OnClickListener {
   public final int mode;
   public final VCSymAdd fragment;

   public AddClickListener(VCSymAdd fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0:
         this.fragment.pickImage();
         break;
      case 1:
         this.fragment.startRecording();
         break;
      case 2:
         this.fragment.playRecording();
         break;
      default:
         this.fragment.resetRecording();
      }

   }
}
