/*
 * Builds the three-frame symbol bar. It inflates the layout, confirms each required child view
 * exists, wires the frames to click listeners, and binds the two images and the sync flag to
 * LiveData. The StateViewModel comes from the host activity's ViewModelStore rather than the
 * fragment's, so the bar shares that instance with anything else using the same store and key. The
 * observers use the view lifecycle owner, so they stop when the view is destroyed.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.menu.ScreenFragment;
import extras.ViewModelExtras;
import app.host.HostActivity;
import kotlin.reflect.KClass;
import util.CommonUtils;
import androidx.viewbinding.ViewBindings;

public class SymbolFragment extends ScreenFragment {
   /**
    * This is assigned in onCreateView and stays null until the view is first created.
    */
   public StateViewModel viewModel;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      View view = inflater.inflate(R.layout.f_symbol_bar, group, false);
      // missingId holds the id being checked at each step, so the exception after the chain names
      // the first view that was not found.
      int missingId = R.id.bar_secondary_image;
      ImageView secondaryImage = (ImageView) ViewBindings.findChildViewById(view, R.id.bar_secondary_image);
      if (secondaryImage != null) {
         missingId = R.id.bar_primary_image;
         ImageView primaryImage = (ImageView) ViewBindings.findChildViewById(view, R.id.bar_primary_image);
         if (primaryImage != null) {
            missingId = R.id.bar_first_frame;
            View firstFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bar_first_frame);
            if (firstFrame != null) {
               missingId = R.id.bar_second_frame;
               View secondFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bar_second_frame);
               if (secondFrame != null) {
                  missingId = R.id.bar_third_frame;
                  View thirdFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bar_third_frame);
                  if (thirdFrame != null) {
                     missingId = R.id.bar_text;
                     if ((TextView) ViewBindings.findChildViewById(view, R.id.bar_text) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        // The first frame raises eventA, the third raises eventC and the second
                        // raises eventB, following the modes of SelectClickListener.
                        firstFrame.setOnClickListener(new SelectClickListener(this, 0));
                        thirdFrame.setOnClickListener(new SelectClickListener(this, 1));
                        secondFrame.setOnClickListener(new SelectClickListener(this, 2));
                        HostActivity activity = (HostActivity) this.requireActivity();
                        ViewModelStore store = activity.viewModelStore();
                        ViewModelProvider.Factory factory = activity.defaultFactory();
                        ViewModelExtras extras = activity.defaultExtras();
                        C6.h_2.e("factory", factory);
                        SymbolDao provider = new SymbolDao(store, factory, extras);
                        KClass modelClass = C6.p_2.a(StateViewModel.class);
                        String name = CommonUtils.qualifiedNameOf(modelClass);
                        // The key built from the qualified class name matches the default key
                        // ViewModelProvider uses, so a lookup by class in the same store returns
                        // this same instance.
                        if (name != null) {
                           (this.viewModel = (StateViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name))).primaryState
                                   .observe(this.getViewLifecycleOwner(), new StateObserver(1, primaryImage));
                           this.viewModel.secondaryState.observe(this.getViewLifecycleOwner(), new StateObserver(1, secondaryImage));
                           // Favorite info changes go through mode 3, which copies the synced flag
                           // into the view model's secondary button state.
                           FavoriteViewModel.getFavoriteLiveData(this.requireActivity()).observe(this.getViewLifecycleOwner(), new StateObserver(3, this));
                           return layout;
                        }

                        // A null name means the class has no qualified name, which is the case for
                        // local and anonymous classes.
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                     }
                  }
               }
            }
         }
      }

      StringBuilder message = new StringBuilder();
      // getResourceName turns the id into its full resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }
}
