/*
 * Builds the game configuration screen. It picks the FavInfo to edit and gets the list view
 * model's favorites loading. Both view models come from this fragment's own store, so they outlive
 * view recreation but not the fragment. The chosen config comes from the serialized "fav" entry in
 * favoritesViewModel.handle when present; otherwise it is a fresh or default FavInfo, and a
 * missing item list is filled with one 30-second shift. A config with no type sends the user back;
 * any other config is written back under "fav", and the favorites list is loaded once per view
 * model.
 */
package eu.dalvifen.floorball;

import app.util.ScreenHelpers;

import tasks.LoadFavoritesCallable;

import kotlinsupport.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;


import modelkeys.ViewModelKeys;

import app.menu.ScreenFragment;
import app.menu.MenuHandler;

import config.GameConfigSerializer;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.favorite.FavInfo;
import app.favorite.FavListViewModel;
import app.favorite.FavoriteViewModel;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.SafeViewModelProvider;
import app.favorite.ShiftConfig;
import app.favorite.StateObserver;
import app.favorite.TimeLimit;

import bindings.ConfigBinding;
import bindings.ConfigBindingImpl;

public class VCConfig extends ScreenFragment {

    public FavListViewModel configViewModel;
    public FavoriteViewModel favoritesViewModel;
    public ConfigBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so views are not held after destruction; any use of binding
        // before the next onCreateView sees null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        requireActivity().addMenuProvider(new MenuHandler(2, this), getViewLifecycleOwner());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = (ConfigBinding) DataBindingUtil.inflate(inflater, R.layout.f_config, container, false);
        // Unlike VCBegin, these view models come from the fragment's store, not the activity's, so
        // they are not shared with other screens.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNull("factory", factory);
        SafeViewModelProvider provider = new SafeViewModelProvider(store, factory, extras);
        KClass configClass = Reflection.getOrCreateKotlinClass(FavListViewModel.class);
        String configName = ViewModelKeys.canonicalName(configClass);
        if (configName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        configViewModel = (FavListViewModel) provider.get(configClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(configName));
        ViewModelStore favoritesStore = getViewModelStore();
        ViewModelProvider.Factory favoritesFactory = getDefaultViewModelProviderFactory();
        CreationExtras favoritesExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNull("factory", favoritesFactory);
        SafeViewModelProvider favoritesProvider = new SafeViewModelProvider(favoritesStore, favoritesFactory, favoritesExtras);
        KClass favoritesClass = Reflection.getOrCreateKotlinClass(FavoriteViewModel.class);
        String favoritesName = ViewModelKeys.canonicalName(favoritesClass);
        if (favoritesName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        favoritesViewModel = (FavoriteViewModel) favoritesProvider.get(favoritesClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(favoritesName));
        // The view model is set on the concrete binding, then a dirty flag is raised under the
        // binding's own lock, as generated binding code does, before notify and requestRebind
        // schedule the views to re-evaluate against it.
        ConfigBindingImpl bindingImpl = (ConfigBindingImpl) binding;
        bindingImpl.viewModel = configViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyViewModelChanged();
        bindingImpl.requestRebind();
        Bundle arguments = this.arguments;
        FavInfo saved = null;
        FavInfo fav = null;
        // Any arguments bundle starts from an empty FavInfo; without arguments fav stays null
        // until a saved or default config replaces it.
        if (arguments != null) {
            fav = new FavInfo();
        }

        // The string stored under "fav" is read back through handle.b; a non-null result replaces
        // whatever fav currently holds.
        var preselected = GameConfigSerializer.deserialize((String) favoritesViewModel.handle.b("fav"));
        var defaultConfig = new FavInfo();
        var shift = new ShiftConfig();
        shift.interval = TimeLimit.CFGTime30s;
        shift.delay = InteractionType.CFGInte15;
        defaultConfig.items = new ArrayList<>(1);
        defaultConfig.items.add(shift);
        if (fav == null) {
            if (preselected != null) {
                fav = preselected;
            }
        } else {
            if (preselected != null) {
                fav = preselected;
            }
        }

        // Example: no arguments and nothing stored leaves fav null, so it becomes defaultConfig
        // with one shift of CFGTime30s and CFGInte15.
        if (fav == null)
            fav = defaultConfig;
        // A null or empty item list is swapped for the default one-shift list, so later readers
        // can rely on at least one item.
        if (fav.items == null || fav.items.size() < 1)
            fav.items = defaultConfig.items;

        // With no type, goBack is called, nothing is written back, and saved stays null, so no
        // favorites load starts below.
        if (fav.type == null) {
            ScreenHelpers.goBack(this);
        } else {
            // Writing the chosen config back under "fav" makes the next onCreateView for this
            // fragment read the same config.
            String serialized = GameConfigSerializer.serialize(fav, false);
            favoritesViewModel.handle.c("fav", serialized);
            saved = fav;
        }

        if (saved != null) {
            FavListViewModel viewModel = configViewModel;
            Resources resources = getResources();
            GameType type = saved.type;
            // favorites is created only when null; because the view model survives view
            // recreation, later calls reuse the same LiveData and do not submit another load.
            if (viewModel.favorites == null) {
                viewModel.favorites = new MutableLiveData();
                // Filled on a background thread on first use
                ExecutorService loader = Executors.newSingleThreadExecutor();
                loader.submit(new LoadFavoritesCallable(viewModel, resources, type, 19));
                loader.shutdown();
            }
            // A new observer is attached on each view creation and is removed with that view's
            // lifecycle.
            viewModel.favorites.observe(getViewLifecycleOwner(), new StateObserver(6, this));
        }
        return binding.root;
    }
}
