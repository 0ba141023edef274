/*
 * Shows the stored favourites as a vertical RecyclerView list. onCreateView builds the adapter
 * with an empty list and gives each of its five click hooks its own result listener. onViewCreated
 * then fetches the favourites view model and lets a StateObserver that holds the adapter watch the
 * favourites. It also registers two fragment result listeners and a menu provider. onViewCreated
 * depends on onCreateView having run first, because it requires the adapter. createItem builds a
 * placeholder entry for a remote id.
 */
package eu.dalvifen.floorball;

import runtime.Checks;
import runtime.Reflection;

import reflect.ClassNames;

import app.menu.MenuHandler;
import app.menu.ScreenFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Objects;
import java.util.UUID;

import app.favorite.SafeViewModelProvider;
import app.favorite.FavAdapter;
import app.favorite.FavResultListener;
import app.favorite.StateObserver;
import app.favorite.StoredFavoritesViewModel;
import app.favorite.FavInfo;
import app.favorite.GameType;

public class VCFav extends ScreenFragment {

    public StoredFavoritesViewModel viewModel;
    public FavAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // attachToRoot is false because the fragment attaches the returned view itself. The cast
        // below assumes the layout's root is a RecyclerView.
        var rootView = inflater.inflate(R.layout.f_fav, group, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        var rv = (RecyclerView) rootView;
        adapter = new FavAdapter();
        // The adapter starts empty and read-only, with selectedIndex -1, which lies outside any
        // row position.
        adapter.items = Collections.unmodifiableList(Collections.emptyList());
        adapter.selectedIndex = -1;
        adapter.onRowClick = new FavResultListener(this, 2);
        adapter.onSecondaryClick = new FavResultListener(this, 2);
        adapter.onButton1Click = new FavResultListener(this, 2);
        adapter.onButton2Click = new FavResultListener(this, 2);
        adapter.onButton3Click = new FavResultListener(this, 2);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rv.setAdapter(adapter);
        return rv;
    }

    @Override
    public final void onViewCreated(View view) {
        // Despite its name this holds the ViewModelStore. The default factory is null-checked
        // before the provider is built.
        var factory = this.getViewModelStore();
        var defaultFactory = this.getDefaultViewModelProviderFactory();
        var defaultExtras = this.getDefaultViewModelCreationExtras();
        Checks.checkParameter("factory", defaultFactory);
        var provider = new SafeViewModelProvider(factory, defaultFactory, defaultExtras);
        var modelClass = Reflection.getOrCreateKotlinClass(StoredFavoritesViewModel.class);
        var key = ClassNames.canonicalName(modelClass);
        // canonicalName yields null for local and anonymous classes, so no lookup key can be
        // formed for them.
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key as the default ViewModelProvider lookup for this class
        viewModel = (StoredFavoritesViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key));
        var owner = this.getViewLifecycleOwner();
        // Fails fast if onCreateView has not set the adapter.
        Objects.requireNonNull(adapter);
        viewModel.favorites.observe(owner, new StateObserver(7, adapter));
        // Both listeners use this fragment as lifecycle owner, so results arrive only while it is
        // at least started. The registrations end when it is destroyed.
        this.getParentFragmentManager().setFragmentResultListener("DIALOG_KEY.VCFav.Video", this, new FavResultListener(this, 0));
        this.getParentFragmentManager().setFragmentResultListener("VCFav.requestKey", this, new FavResultListener(this, 1));
        // The menu provider is tied to the view lifecycle, so it is removed when the view is
        // destroyed.
        this.getMenuHost().addMenuProvider(new MenuHandler(3, this), this.getViewLifecycleOwner());
    }

    /**
     * A null remote id is stored as an empty string. The entry is marked dirty and gets a random
     * localId from the low 64 bits of a fresh UUID, which may be negative.
     */
    public static FavInfo createItem(String remoteId) {
        var i = new FavInfo();
        if (remoteId == null) {
            remoteId = "";
        }
        i.remoteId = remoteId;
        i.title = "Downloading ...";
        i.type = GameType.CFGGamePasser;
        i.dirty = true;
        i.localId = UUID.randomUUID().getLeastSignificantBits();
        return i;
    }
}
