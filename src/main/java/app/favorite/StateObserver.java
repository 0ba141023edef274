/*
 * A single Observer serves many LiveData sources; the mode given at construction decides how both
 * the observed value and the stored target are cast. Some modes drive views directly (motion
 * layout, buttons, menu items, radio buttons, list adapters). Others forward the change to a
 * repository save, a view model merge or mediator, or a ValueRelay. The casts are unchecked, so
 * each mode must be paired with the value type and target its branch expects, or onChanged throws
 * ClassCastException.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import eu.dalvifen.floorball.AMain;
import eu.dalvifen.floorball.VCBegin;
import eu.dalvifen.floorball.VCConfig;
import relay.ValueRelay;
import widget.ChoiceRadioButton;

import java.util.ArrayList;
import java.util.List;

public final class StateObserver implements Observer {
   public final int mode;
   public final Object target;

   public StateObserver(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.mode) {
      case 0: {
         // True runs the main activity's motion layout to its end state, and false runs it back to
         // its start.
         boolean expanded = (Boolean) value;
         AMain main = (AMain) this.target;
         if (expanded) {
            main.binding.motionLayout.transitionToEnd();
         } else {
            main.binding.motionLayout.transitionToStart();
         }
         break;
      }
      case 1: {
         ButtonState state = (ButtonState) value;
         Boolean enabled = state.enabled;
         int defaultVisibility = 0;
         View view = (View) this.target;
         // Unlike AddObserver, null ButtonState fields are skipped, leaving the view's current
         // enabled, visibility and selected state as they were.
         if (enabled != null) {
            view.setEnabled(enabled == null ? false : enabled.booleanValue());
         }

         Integer visibility = state.visibility;
         if (visibility != null) {
            view.setVisibility(visibility != null ? visibility.intValue() : defaultVisibility);
         }

         Boolean selected = state.selected;
         if (selected != null) {
            view.setSelected(selected);
         }
         break;
      }
      case 2:
         SymbolRepository.save((SymbolRepository) this.target);
         break;
      case 3: {
         FavInfo info = (FavInfo) value;
         // The synced flag is copied into the view model's secondary ButtonState, and
         // notifyChanged tells its observers of the change.
         ButtonState syncState = ((SymbolFragment) this.target).viewModel.secondaryMediator;
         syncState.selected = info.synced;
         syncState.notifyChanged();
         break;
      }
      case 4:
         ((SettingsFragment) this.target).updateToggles();
         break;
      case 5: {
         FavInfo info = (FavInfo) value;
         VCBegin begin = (VCBegin) this.target;
         begin.binding.txtHeader.setText("");
         begin.binding.doneButton.setSelected(info.synced);
         break;
      }
      case 6: {
         VCConfig config = (VCConfig) this.target;
         if (config.getActivity() != null) {
            config.getActivity().invalidateOptionsMenu();
         }

         // Radio buttons are built only while attached to a context; the options menu is refreshed
         // independently of that.
         if (config.getContext() != null) {
            // One radio button per item, the stored selection is checked
            for (String item : (ArrayList<String>) config.configViewModel.items) {
               int viewId = View.generateViewId();
               // Each button gets a fresh view id, recorded in itemMap so that a checked id can be
               // mapped back to its text.
               config.configViewModel.itemMap.put(viewId, item);
               FavListViewModel model = config.configViewModel;
               // With no stored selection, the first item becomes the selection and its button is
               // checked. If the stored text matches no item, no button is checked.
               if (model.selectedText == null) {
                  model.selectedIndex = viewId;
                  model.selectedText = item;
               }

               // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
               ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
               ChoiceRadioButton button = new ChoiceRadioButton(config.getContext(), null);
               button.setId(viewId);
               button.setText(item);
               button.setLayoutParams(params);
               if (item.equals(config.configViewModel.selectedText)) {
                  config.configViewModel.selectedIndex = viewId;
                  button.setChecked(true);
               }

               config.binding.typeGroup.addView(button);
            }
         }
         break;
      }
      case 7: {
         List list = (List) value;
         FavAdapter adapter = (FavAdapter) this.target;
         // The first list is announced as a plain range insert; later lists are diffed against the
         // old items with move detection on.
         if (adapter.items == null) {
            adapter.items = list;
            int size = list.size();
            adapter.observable.notifyRangeInserted(0, size);
         } else {
            // The diff is computed before items is swapped, so a callback reading adapter.items
            // still sees the old list while dispatch binds the new one.
            DiffUtil.DiffResult outcome = DiffUtil.calculateDiff(new ListDiffCallback(adapter, list), true);
            adapter.items = list;
            outcome.dispatchUpdatesTo(adapter);
         }
         break;
      }
      case 8:
         ((CardAdapter) this.target).submitList((List) value);
         break;
      case 9: {
         ButtonState state = (ButtonState) value;
         MenuItem item = ((Menu) this.target).findItem(R.id.action_save_symbol);
         if (item != null) {
            Boolean enabled = state.enabled;
            // The save action is enabled only when enabled is TRUE; a null flag disables it, and a
            // missing menu item is ignored.
            item.setEnabled(enabled == null ? false : enabled.booleanValue());
         }
         break;
      }
      case 10: {
         UploadViewModel model = (UploadViewModel) this.target;
         LiveData ready = model.ready;
         // The result is forwarded to the mediator only when ready holds TRUE and a result value
         // exists.
         boolean isReady = ready.getValue() != null && ((Boolean) ready.getValue()).booleanValue();
         LiveData result = model.result;
         boolean hasResult = result.getValue() != null;
         if (isReady && hasResult) {
            LocalFile file = (LocalFile) result.getValue();
            model.mediator.setValue(file);
         }
         break;
      }
      case 11:
         FavViewModel.mergeLists((FavViewModel) this.target);
         break;
      default:
         ((ValueRelay) this.target).push(value);
      }

   }
}
