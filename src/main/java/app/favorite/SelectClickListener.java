/*
 * Turns a click into a new Event carrying TRUE on one of three view-model LiveData fields. Mode 0
 * sets eventA, mode 1 sets eventC, and any other mode sets eventB.
 */
package app.favorite;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
   public final int mode;
   public final SymbolFragment fragment;

   public SelectClickListener(SymbolFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0:
         // A new Event is made on each click, so repeated taps post distinct objects.
         this.fragment.viewModel.eventA.setValue(new Event(Boolean.TRUE));
         break;
      case 1:
         this.fragment.viewModel.eventC.setValue(new Event(Boolean.TRUE));
         break;
      default:
         this.fragment.viewModel.eventB.setValue(new Event(Boolean.TRUE));
      }

   }
}
