package app.favorite;

import eu.dalvifen.floorball.VCSym;

/**
 * Modes 0 and 1 call toggleRowSelection with 2 and 1. Mode 2 and all other modes call playRowSound
 * with 2 and 1. The value is passed through unchanged.
 */
public final class SymbolIndexListener implements IntCallback {
   public final int mode;
   public final VCSym fragment;

   public SymbolIndexListener(VCSym fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onValue(int value) {
      switch (this.mode) {
      case 0:
         this.fragment.toggleRowSelection(2, value);
         break;
      case 1:
         this.fragment.toggleRowSelection(1, value);
         break;
      case 2:
         this.fragment.playRowSound(2, value);
         break;
      default:
         this.fragment.playRowSound(1, value);
      }

   }
}
