/*
 * A screen with a fixed empty layout and no behaviour of its own: the lifecycle overrides only
 * call up, and onViewCreated does nothing.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.ScreenFragment;

public class EmptyFragment extends ScreenFragment {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      // Passing false leaves attaching the inflated view to the container to the caller.
      return inflater.inflate(R.layout.f_empty, group, false);
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   @Override
   public final void onViewCreated(View view) {
   }
}
