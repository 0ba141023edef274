/*
 * Runs the end screen: it shows the recorded video player and an optional history list, logs one
 * analytics "play" event, and saves or opens the exported video. The player is released and
 * readiness is signalled by SDK level: from N upward in onStop and onStart, below N in onPause and
 * onResume. observeViewModels must run before anything reads exportViewModel, since onViewCreated
 * and every later lifecycle callback use it. StateViewModel and PreviewViewModel are
 * activity-scoped, so they are shared with other screens such as VCBegin, while UploadViewModel
 * belongs to this fragment. Saving goes through ensureStoragePermission, which runs saveRunnable
 * on a background executor or asks for permission; showSavedSnackbar then offers to open the file.
 */
package eu.dalvifen.floorball;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.N;
import static android.os.Build.VERSION_CODES.Q;

import history.ItemList;

import kotlinsupport.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import snackbars.Snackbar;
import snackbars.SnackbarActionListener;

import androidx.viewbinding.ViewBindings;

import modelkeys.ViewModelKeys;

import layouts.VCEndBinding;

import app.menu.ScreenFragment;


import labels.ShiftLabels;

import android.os.Build;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import app.favorite.GameTypes;
import android.text.TextUtils;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.executors.ExecutorPool;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.host.HostActivity;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.favorite.ButtonState;
import app.favorite.FavInfo;
import app.favorite.FavoriteViewModel;
import app.favorite.MediaAdapter;
import app.favorite.PermissionRequest;
import app.favorite.PreviewViewModel;
import app.favorite.SafeViewModelProvider;
import app.favorite.ShiftConfig;
import app.favorite.StateViewModel;
import app.favorite.UploadViewModel;
import app.favorite.VCEndActionTask;
import app.favorite.VCEndArgs;
import app.favorite.VCEndListener;
import app.favorite.VCEndObserver;

import player.PlayerHelper;



import androidx.core.content.FileProvider;

public class VCEnd extends ScreenFragment {
    public final VCEndActionTask saveRunnable = new VCEndActionTask(this, 2);
    public VCEndBinding binding;
    public StateViewModel playerViewModel;
    public UploadViewModel exportViewModel;
    public PlayerHelper playerHelper;
    public ItemList items;
    public PermissionRequest storagePermission;

    @Override
    public final void onPause() {
        super.onPause();

        // Below N the player is released on pause; at N and above onStop does it instead, so each
        // path releases only once.
        if (SDK_INT < N && playerHelper != null) {
            playerHelper.release();
            playerHelper = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Below N readiness is always signalled on resume. At N and above, onStart already signals
        // it, and here it is repeated only when no playerHelper exists.
        if (SDK_INT < N || playerHelper == null) {
            exportViewModel.ready.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // This is the N-and-above counterpart of onResume: readiness is signalled on start so the
        // player can be rebuilt after onStop released it.
        if (SDK_INT >= N) {
            exportViewModel.ready.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Nulling playerHelper after release lets onResume see that the player is gone.
        if (SDK_INT >= N && playerHelper != null) {
            playerHelper.release();
            playerHelper = null;
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // exportViewModel and the other view models are assigned here, so this call must come
        // before the hasFile check below.
        observeViewModels();
        if (getContext() != null) {
            // Analytics is logged only when the "GOOGLE" preference is true; a missing preference
            // counts as false.
            boolean isPlayGame = getContext().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getBoolean("GOOGLE", false);
            // hasFile is set before logging, and UploadViewModel is fragment-scoped, so the event
            // is logged at most once per view model even if the view is recreated.
            if (isPlayGame && !exportViewModel.hasFile) {
                exportViewModel.hasFile = true;
                var hostActivity = getActivity();
                if (hostActivity != null) {
                    FavInfo favInfo = FavoriteViewModel.getFavorite(hostActivity);
                    // Only the first shift is described, so at least one item is required;
                    // otherwise nothing is logged.
                    if (favInfo.items != null && favInfo.items.size() >= 1) {
                        ShiftConfig shift = (ShiftConfig) favInfo.items.get(0);
                        String competitionType = favInfo.typeLabel;
                        // An empty or null typeLabel is replaced by a label built from the count
                        // of active shifts with the "Shift " prefix.
                        if (TextUtils.isEmpty(competitionType)) {
                            int shiftCount = ShiftConfig.countActive(favInfo.items);
                            Locale locale = Locale.US;
                            competitionType = ShiftLabels.label(shiftCount, "Shift ");
                        }
                        final String time, interactionTime;
                        // The interval's ordinal picks the time text: for example ordinal 2 gives
                        // "30", and ordinal 0 or anything above 4 falls to "E".
                        switch (shift.interval.ordinal()) {
                            case 1:
                                time = "5";
                                break;
                            case 2:
                                time = "30";
                                break;
                            case 3:
                                time = "45";
                                break;
                            case 4:
                                time = "60";
                                break;
                            default: {
                                time = "E";
                                break;
                            }
                        }
                        // Same scheme for delay: ordinals 1 to 4 give their digit, 5 gives "R", 6
                        // gives "1.5", and ordinal 0 or anything above 6 gives "E".
                        switch (shift.delay.ordinal()) {
                            case 1:
                                interactionTime = "1";
                                break;
                            case 2:
                                interactionTime = "2";
                                break;
                            case 3:
                                interactionTime = "3";
                                break;
                            case 4:
                                interactionTime = "4";
                                break;
                            case 5:
                                interactionTime = "R";
                                break;
                            case 6:
                                interactionTime = "1.5";
                                break;
                            default: {
                                interactionTime = "E";
                                break;
                            }
                        }
                        String name = GameTypes.displayName(favInfo.type);
                        // Example: time "30" and interactionTime "2" give TimeInt "30 2"; product
                        // joins the display name and competition type with " - ".
                        var product = name + " - " + competitionType;
                        var timeInt = time + " " + interactionTime;
                        var bundle = new Bundle();
                        bundle.putString("cfgGame", name);
                        bundle.putString("cfgType", competitionType);
                        bundle.putString("cfgInte", interactionTime);
                        bundle.putString("cfgTime", time);
                        bundle.putString("product", product);
                        bundle.putString("TimeInt", timeInt);
                        FirebaseAnalytics.getInstance(getContext()).logEvent("play", bundle);
                    }
                }
            }
        }
        var fragmentManager = getParentFragmentManager();
        // The result listener is registered on every view creation, after the analytics block,
        // whether or not an event was logged.
        fragmentManager.setFragmentResultListener("DIALOG_KEY.NavExit.addToFavorites", this, new VCEndListener(this));
    }

    public final void ensureStoragePermission() {
        // Once an upload is recorded, only the snackbar is shown and no new save starts.
        if (exportViewModel.hasUploaded) {
            showSavedSnackbar();
            return;
        }
        // Nothing happens without an export task or while a save is in progress, so repeated taps
        // do not queue more saves.
        if (exportViewModel.task == null || exportViewModel.saving) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ExecutorPool helper = ((Ap) getActivity().getApplication()).getExecutors();
        Executor executor = helper.backgroundExecutor;
        // From Q upward the save runs without a permission check; below Q it runs only if the
        // storage permissions are already granted, and otherwise they are requested.
        if (SDK_INT >= Q || storagePermission.hasPermissions()) {
            executor.execute(saveRunnable);
        } else {
            storagePermission.requestPermissions();
        }
    }

    public final void showSavedSnackbar() {
        // Each early return leaves the screen without a snackbar: no file, no context, or a Uri
        // without a path.
        if (exportViewModel.fileUri == null)
            return;
        if (getContext() == null)
            return;
        var uri = this.exportViewModel.fileUri;
        var context = getContext();
        if (uri.getPath() == null)
            return;

        Uri saveFile;
        // From P upward the stored Uri is used as is; below P the file path is wrapped in a
        // FileProvider content Uri with authority "<package name>.provider".
        if (SDK_INT >= Build.VERSION_CODES.P) {
            saveFile = this.exportViewModel.fileUri;
        } else {
            var file = new File(this.exportViewModel.fileUri.getPath());
            var packageName = context.getApplicationContext().getPackageName();
            var providerAuthority = packageName + ".provider";

            saveFile = FileProvider.getUriForFile(context, providerAuthority, file);
        }

        // The message only names the folder built from DIRECTORY_MOVIES and "HR"; it does not read
        // the real location from fileUri.
        var message = "Saved to " + new File(Environment.DIRECTORY_MOVIES, "HR").toString();
        // -2: shown until dismissed
        var snackbar = Snackbar.make((CoordinatorLayout) binding.coordinatorLayout, message, -2);

        var onClick = saveFile;
        // The listener holds the chosen Uri, so tapping the action opens the same file the message
        // refers to.
        var listener = new SnackbarActionListener(this, 4, onClick);

        CharSequence text = snackbar.context.getText(R.string.open_video);
        Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        // The action button is shown and wired only when the open_video text is non-empty;
        // otherwise it is hidden, its click listener is cleared, and hasAction is false.
        if (!TextUtils.isEmpty(text)) {
            snackbar.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            // The snackbar's own listener wraps the one above, so a tap goes through the snackbar
            // first.
            actionView.setOnClickListener(new SnackbarActionListener(snackbar, 0, listener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.hasAction = false;
        }
        snackbar.show();
    }

    public final void observeViewModels() {
        // The activity's store is used, so this StateViewModel is the one other screens of the
        // same activity see.
        var owner = requireActivity();
        ViewModelStore store = owner.getViewModelStore();
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNull("factory", factory);
        SafeViewModelProvider provider = new SafeViewModelProvider(store, factory, extras);
        KClass stateClass = Reflection.getOrCreateKotlinClass(StateViewModel.class);
        String stateName = ViewModelKeys.canonicalName(stateClass);
        if (stateName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        playerViewModel = (StateViewModel) provider.get(stateClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(stateName));
        // UploadViewModel comes from the fragment's store, so export state such as hasFile, saving
        // and fileUri lasts only as long as this fragment.
        ViewModelStore fragmentStore = getViewModelStore();
        ViewModelProvider.Factory fragmentFactory = getDefaultViewModelProviderFactory();
        CreationExtras fragmentExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNull("factory", fragmentFactory);
        SafeViewModelProvider fragmentProvider = new SafeViewModelProvider(fragmentStore, fragmentFactory, fragmentExtras);
        KClass uploadClass = Reflection.getOrCreateKotlinClass(UploadViewModel.class);
        String uploadName = ViewModelKeys.canonicalName(uploadClass);
        if (uploadName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        exportViewModel = (UploadViewModel) fragmentProvider.get(uploadClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(uploadName));
        // The primary mediator is marked selected and then update is called, so its new state is
        // applied before any observer below is attached.
        ButtonState primaryMediator = playerViewModel.primaryMediator;
        primaryMediator.selected = Boolean.TRUE;
        primaryMediator.update();
        exportViewModel.mediator.observe(this.getViewLifecycleOwner(), new VCEndObserver(this, 0));
        // The activity-scoped PreviewViewModel is the one VCBegin cleared; its events observer
        // here gets whatever value was set after that.
        var previewOwner = requireActivity();
        ViewModelStore previewStore = previewOwner.getViewModelStore();
        ViewModelProvider.Factory previewFactory = previewOwner.getDefaultViewModelProviderFactory();
        CreationExtras previewExtras = previewOwner.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNull("factory", previewFactory);
        SafeViewModelProvider previewProvider = new SafeViewModelProvider(previewStore, previewFactory, previewExtras);
        KClass previewClass = Reflection.getOrCreateKotlinClass(PreviewViewModel.class);
        String previewName = ViewModelKeys.canonicalName(previewClass);
        if (previewName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        var viewModel = (PreviewViewModel) previewProvider.get(previewClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(previewName));
        // Every observer below is bound to the view lifecycle, so each view creation adds a fresh
        // set and the old ones go away with the old view.
        viewModel.events.observe(this.getViewLifecycleOwner(), new VCEndObserver(this, 1));
        playerViewModel.eventA.observe(this.getViewLifecycleOwner(), new VCEndObserver(this, 2));
        playerViewModel.eventB.observe(this.getViewLifecycleOwner(), new VCEndObserver(this, 3));
        playerViewModel.eventC.observe(this.getViewLifecycleOwner(), new VCEndObserver(this, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // As in VCBegin, id tracks the last lookup so the final exception names the missing view.
        View view = inflater.inflate(R.layout.vc_end, container, false);
        int id = R.id.rec;
        RecyclerView rec = ViewBindings.findChildViewById(view, id);
        if (rec != null) {
            id = R.id.plr;
            PlayerView plr = ViewBindings.findChildViewById(view, id);
            if (plr != null) {
                CoordinatorLayout root = (CoordinatorLayout) view;
                // The root is passed twice because the layout's root CoordinatorLayout also serves
                // as the binding's coordinatorLayout, which the snackbar anchors to.
                binding = new VCEndBinding(root, rec, plr, root);
                // The player view starts invisible.
                plr.setVisibility(View.INVISIBLE);
                Bundle arguments = this.arguments;
                if (arguments != null) {
                    String data = VCEndArgs.fromBundle(arguments).getCardHistory();
                    // An empty or missing history leaves items unchanged, null on first creation,
                    // so no list is shown.
                    if (!TextUtils.isEmpty(data)) {
                        ArrayList list = new ArrayList<>();
                        try (StringReader reader = new StringReader(data);
                             JsonReader jsonReader = new JsonReader(reader)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                list.add(ItemList.readItem(jsonReader));
                            }
                            jsonReader.endArray();
                        } catch (Exception e) {
                            list = null;
                        }
                        items = list != null ? new ItemList(list) : null;
                    }
                }
                // The list is hidden by default and shown only when history parsed into items.
                binding.rec.setVisibility(View.GONE);
                if (items != null) {
                    RecyclerView recycler = (RecyclerView) binding.rec;
                    recycler.setVisibility(View.VISIBLE);
                    recycler.setHasFixedSize(true);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (getContext() != null)
                        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                    recycler.setAdapter(new MediaAdapter(getContext(), items.items, new VCEndListener(this)));
                }
                // A new permission request is built on each view creation and uses requireContext,
                // which throws if the fragment has no context.
                storagePermission = new PermissionRequest(this, requireContext(), PermissionRequest.WRITE_STORAGE_PERMISSIONS, new VCEndListener(this));
                return (CoordinatorLayout) binding.root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
