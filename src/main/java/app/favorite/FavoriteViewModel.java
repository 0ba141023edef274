/*
 * Keeps the current favorite as a JSON string in saved state under one key. getFavorite decodes
 * it, saveFavorite encodes and stores it, and getFavoriteLiveData exposes it as observable decoded
 * data. All three fetch the same activity-scoped view model, so they share one stored string.
 */
package app.favorite;

import app.host.HostActivity;
import eu.dalvifen.floorball.Ap;
import models.ViewModelLookup;
import config.GameConfigSerializer;

import java.util.LinkedHashMap;

public final class FavoriteViewModel extends androidx.lifecycle.ViewModel {
  /**
   * The single saved-state key that every method here reads and writes.
   */
  private static final String KEY = "liveFav";

  public final androidx.lifecycle.Q_2 handle;

  public FavoriteViewModel(androidx.lifecycle.SavedStateHandle handle) {
    this.handle = new androidx.lifecycle.Q_2(handle);
  }

  public static FavInfo getFavorite(androidx.fragment.app.FragmentActivity activity) {
    String favJson =
        (String) ((FavoriteViewModel) new ViewModelLookup(activity).get(FavoriteViewModel.class)).handle.b(KEY);
    FavInfo fav = GameConfigSerializer.decode(favJson);
    // A null result from decode is replaced by a fresh FavInfo, so callers never receive null.
    if (fav == null) {
      fav = new FavInfo();
    }
    return fav;
  }

  public static androidx.lifecycle.MediatorLiveData getFavoriteLiveData(androidx.fragment.app.FragmentActivity activity) {
    FavoriteViewModel vm = (FavoriteViewModel) new ViewModelLookup(activity).get(FavoriteViewModel.class);
    androidx.lifecycle.Q_2 handle = vm.handle;
    // Reuse the live data already registered for the key, or create a saving one.
    LinkedHashMap liveDatas = handle.c;
    Object existing = liveDatas.get(KEY);
    androidx.lifecycle.MutableLiveData rawLiveData;
    // An entry that is not a MutableLiveData is treated like a missing one and gets replaced
    // below.
    if (existing instanceof androidx.lifecycle.MutableLiveData) {
      rawLiveData = (androidx.lifecycle.MutableLiveData) existing;
    } else {
      rawLiveData = null;
    }
    if (rawLiveData == null) {
      LinkedHashMap regular = handle.a;
      androidx.lifecycle.P_2 savingLiveData;
      // Seeding from the regular map keeps any value already saved under the key, so the new live
      // data does not start empty.
      if (regular.containsKey(KEY)) {
        savingLiveData = new androidx.lifecycle.P_2(regular.get(KEY));
      } else {
        savingLiveData = new androidx.lifecycle.P_2();
      }
      savingLiveData.l = KEY;
      savingLiveData.m = handle;
      rawLiveData = savingLiveData;
      // Registering it in the map makes later calls reuse this instance instead of creating a
      // second one.
      liveDatas.put(KEY, rawLiveData);
    }
    Mapper mapper = new Mapper();
    androidx.lifecycle.MediatorLiveData transformed;
    // Start from the decoded current value once one is set.
    if (rawLiveData.isInitialized()) {
      transformed = new androidx.lifecycle.MediatorLiveData(GameConfigSerializer.decode((String) rawLiveData.getValue()));
    } else {
      transformed = new androidx.lifecycle.MediatorLiveData();
    }
    androidx.lifecycle.Y_2 observer = new androidx.lifecycle.Y_2(transformed, 0, mapper);
    // Each call builds a new mediator fed by the shared raw live data, so every caller gets its
    // own decoded stream of the one stored string.
    transformed.addSource(rawLiveData, new androidx.lifecycle.Z_2(0, observer));
    return transformed;
  }

  public static void saveFavorite(androidx.fragment.app.FragmentActivity activity, FavInfo value) {
    FavoriteViewModel vm = (FavoriteViewModel) new ViewModelLookup(activity).get(FavoriteViewModel.class);
    // The encoded string, not the object, goes into the handle, which is the form getFavorite
    // decodes.
    String json = GameConfigSerializer.encode(value, false);
    vm.handle.c(KEY, json);
  }
}
