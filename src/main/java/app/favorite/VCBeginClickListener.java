/*
 * Handles two buttons on the begin screen: kind 0 navigates from begin to play, and any other kind
 * saves the current favorite held by FavoriteViewModel. If the favorite is already synced, only
 * the done button is toggled. If it has filtered items, it is titled with the current time and
 * stored through StoredFavoritesViewModel. Otherwise a name is requested through
 * InputDialogFragment.
 */
package app.favorite;

import app.util.ScreenHelpers;

import eu.dalvifen.floorball.R;

import classnames.ClassNames;
import eu.dalvifen.floorball.VCBegin;
import navigation.ActionDirections;
import reflect.ClassRef;
import reflect.ClassRefs;

public final class VCBeginClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final VCBegin activity;

    public VCBeginClickListener(VCBegin activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0 -> clickBack((VCBegin) activity);
            default -> clickFavorite((VCBegin) activity);
        }
    }

    private void clickBack(VCBegin activity) {
        ScreenHelpers.navigate(activity, new ActionDirections(R.id.action_begin_to_play));
    }

    private void clickFavorite(VCBegin activity) {
        if (activity.getHostActivity() != null) {
            FavInfo fav = FavoriteViewModel.getFavorite(activity.getHostActivity());
            if (fav.synced) {
                // Setting false and then true makes a selection change happen even when the button
                // was already selected.
                activity.doneButton.setSelected(false);
                activity.doneButton.setSelected(true);
            } else {
                // The timestamp is cleared and the favorite saved before the item check, so the
                // stored copy is reset on both paths.
                fav.timestamp = 0L;
                FavoriteViewModel.saveFavorite(activity.getHostActivity(), fav);
                boolean hasItems = !ShiftConfig.collectFilteredItems(fav.items).isEmpty();
                if (hasItems) {
                    fav.title = FavInfo.nowText();
                    fav.synced = true;
                    // The key is the standard DefaultKey prefix plus the class name, so this store
                    // shares the model with other default-key lookups.
                    SafeViewModelProvider provider = new SafeViewModelProvider(activity.getViewModelStore(), activity.getDefaultFactory(), activity.getCreationExtras());
                    ClassRef modelClass = ClassRefs.of(StoredFavoritesViewModel.class);
                    String className = ClassNames.qualifiedName(modelClass);
                    // A null name means the class has no qualified name and cannot be keyed this
                    // way.
                    if (className == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    ((StoredFavoritesViewModel) provider.get(modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className)))
                            .save(fav.toEntity());
                    // Saved a second time so that the new title and the synced flag reach the
                    // shared state.
                    FavoriteViewModel.saveFavorite(activity.getHostActivity(), fav);
                } else {
                    // VCBeginListener reopens this dialog with the same request key, so the two
                    // places must keep it identical.
                    InputDialogFragment dialog = InputDialogFragment.newInstance(R.string.dialog_fav_name_title, "DIALOG_KEY.VCBegin.addToFavorites", null);
                    dialog.show(activity.getDialogManager(), "DialogFragment.Input");
                }
            }
        }
    }
}
