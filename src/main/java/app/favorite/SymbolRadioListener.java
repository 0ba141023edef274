/*
 * Reacts to radio changes on the symbol setup screen, with the mode choosing which group it
 * serves. Mode 0 switches the shift configuration but refuses an empty first shift by checking
 * shift1 again and showing a toast. The other modes look up the option registered for the checked
 * view id and store it on the current configuration.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.widget.RadioGroup;
import android.widget.Toast;

import bindings.GameSetupBinding;
import eu.dalvifen.floorball.VCSym;

public final class SymbolRadioListener implements RadioGroup.OnCheckedChangeListener {
   public final int mode;
   public final VCSym fragment;

   public SymbolRadioListener(VCSym fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      switch (this.mode) {
      case 0:
         VCSym sym = this.fragment;
         sym.selectedConfigIndex();
         // The first shift configuration must hold at least one item; otherwise the change is
         // undone.
         if (((ShiftConfig) sym.viewModel.selection.items.get(0)).items.size() < 1) {
            GameSetupBinding binding = sym.binding;
            binding.shiftGroup.check(binding.shift1.getId());
            Toast toast = Toast.makeText(sym.getContext(), R.string.vc_sym_err_empty_shift, Toast.LENGTH_SHORT);
            toast.setGravity(8388659, 0, 0);
            toast.show();
         } else {
            // On success both rows are resynced and the options menu is rebuilt, the latter only
            // while attached to an activity.
            sym.updateRadioGroups();
            sym.syncRowChecks(2);
            sym.syncRowChecks(1);
            if (sym.getActivity() != null) {
               sym.getActivity().invalidateOptionsMenu();
            }
         }
         break;
      case 1:
         VCSym breakSym = this.fragment;
         // The checked radio id is the key into the option map built for this group.
         breakSym.currentConfig().duration = (BreakLevel) breakSym.breakOptionByViewId.get(checkedId);
         break;
      case 2:
         VCSym intervalSym = this.fragment;
         intervalSym.currentConfig().delay = (InteractionType) intervalSym.intervalOptionByViewId.get(checkedId);
         break;
      default:
         VCSym timeSym = this.fragment;
         timeSym.currentConfig().interval = (TimeLimit) timeSym.timeOptionByViewId.get(checkedId);
      }

   }
}
