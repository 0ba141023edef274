/*
 * Keeps typeGroup and a FavListViewModel in step in both directions. A checked-change listener
 * writes the checked button's id and its label into the model. executeBindings pushes the model's
 * selectedIndex back onto the group when a rebind is pending. dirtyFlags, guarded by the instance
 * lock, records that pending work: invalidateAll sets it and then asks for a rebind.
 */
package bindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.favorite.FavListViewModel;

/** f_config's binding with its variable viewModel: the class group is bound both ways to the chosen class. */
public abstract class ConfigBindingImpl extends ConfigBinding {
    public FavListViewModel viewModel;
    public long dirtyFlags;

    protected ConfigBindingImpl(View root, RadioGroup inteGroup, RadioGroup timeGroup, RadioGroup typeGroup,
            RadioButton[] inte, RadioButton[] time) {
        super(root, inteGroup, timeGroup, typeGroup, inte, time);
        // The checked button's view id is used both as the model's index and as the key into
        // itemMap, so the buttons must carry ids that are keys there. An id of -1, as when the
        // group is cleared, is ignored, and nothing is written while viewModel is unset.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            FavListViewModel model = viewModel;
            if (model != null && checkedId != -1) {
                model.selectedIndex = checkedId;
                model.selectedText = (String) model.itemMap.get(checkedId);
            }
        });
    }

    public void notifyViewModelChanged() {
        notifyPropertyChanged(0);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and cleared under the same lock, so an invalidateAll from another
        // thread is either included in this pass or left set for the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        FavListViewModel model = viewModel;
        // A selectedIndex of -1 means nothing is chosen and leaves the group as it is. Checking a
        // button fires the listener above, which writes the same index and label back into the
        // model.
        if ((flags & 1L) != 0 && model != null && model.selectedIndex != -1) {
            typeGroup.check(model.selectedIndex);
        }
    }
}
