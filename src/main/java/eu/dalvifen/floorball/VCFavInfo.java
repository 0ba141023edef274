/*
 * Edits or creates a single favourite, held as a FavInfo in a FavTransferViewModel. onCreateView
 * binds the layout's views by hand and reads isNew from the arguments. onViewCreated restores the
 * favourite, sets which fields show through updateFields, attaches text watchers and observes the
 * download status, error, completion and progress streams. upload checks the title, then hands the
 * filtered items to a background task on the disk executor and reloads the favourites. binding is
 * valid only between onCreateView and onDestroyView, and every method that reads it must run in
 * that window.
 */
package eu.dalvifen.floorball;

import runtime.Checks;
import runtime.Reflection;

import app.tasks.TaskRunner;

import reflect.ClassNames;

import app.menu.MenuHandler;
import app.menu.ScreenFragment;

import config.GameConfigSerializer;

import logging.AppLogger;

import handlers.ClickHandler;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.Set;
import java.util.concurrent.Executor;

import app.favorite.SafeViewModelProvider;
import app.favorite.FavInfoObserver;
import app.favorite.FavTextWatcher;
import app.favorite.FavInfoArgs;
import app.favorite.FavInfoViewModel;
import app.favorite.FavInfo;
import app.favorite.Dispatcher;
import app.favorite.FavTransferViewModel;
import app.favorite.ShiftConfig;

import bindings.FavInfoBinding;

public class VCFavInfo extends ScreenFragment {

    /**
     * isNew is the current mode. wasNew keeps the value read at view creation. hasName is true
     * only for an existing favourite that already has a remote id.
     */
    public boolean isNew;
    public boolean hasName;
    public boolean wasNew;
    public FavInfoBinding binding;
    public FavTransferViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        var result = inflater.inflate(R.layout.f_fav_info, parent, false);
        // id always names the view looked up most recently. If any lookup returns null, the nested
        // ifs fall through to the exception below with that id. For example, a missing title_edit
        // leaves id at R.id.title_edit.
        int id = R.id.key_layout;
        TextInputLayout remoteIdLayout = (com.google.android.material.textfield.TextInputLayout)ViewBindings.findChildViewById(result, R.id.key_layout);
        if (remoteIdLayout != null) {
            id = R.id.key_edit;
            TextInputEditText remoteIdEdit = (com.google.android.material.textfield.TextInputEditText)ViewBindings.findChildViewById(result, R.id.key_edit);
            if (remoteIdEdit != null) {
                id = R.id.title_layout;
                TextInputLayout titleLayout = (com.google.android.material.textfield.TextInputLayout)ViewBindings.findChildViewById(result, R.id.title_layout);
                if (titleLayout != null) {
                    id = R.id.title_edit;
                    TextInputEditText titleEdit = (com.google.android.material.textfield.TextInputEditText)ViewBindings.findChildViewById(result, R.id.title_edit);
                    if (titleEdit != null) {
                        id = R.id.description_layout;
                        TextInputLayout bodyLayout = (com.google.android.material.textfield.TextInputLayout)ViewBindings.findChildViewById(result, R.id.description_layout);
                        if (bodyLayout != null) {
                            id = R.id.description_edit;
                            TextInputEditText bodyEdit = (com.google.android.material.textfield.TextInputEditText)ViewBindings.findChildViewById(result, R.id.description_edit);
                            if (bodyEdit != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = (android.widget.ProgressBar)ViewBindings.findChildViewById(result, R.id.progress_bar);
                                if (progressBar != null) {
                                    id = R.id.space;
                                    Space spacer = (android.widget.Space)ViewBindings.findChildViewById(result, R.id.space);
                                    if (spacer != null) {
                                        id = R.id.action_button;
                                        Button actionButton = (android.widget.Button)ViewBindings.findChildViewById(result, R.id.action_button);
                                        if (actionButton != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be one.
                                            var scrollView = (ConstraintLayout)result;
                                            binding = new FavInfoBinding();
                                            binding.root = scrollView;
                                            binding.remoteIdLayout = remoteIdLayout;
                                            binding.remoteIdEdit = remoteIdEdit;
                                            binding.titleLayout = titleLayout;
                                            binding.titleEdit = titleEdit;
                                            binding.bodyLayout = bodyLayout;
                                            binding.bodyEdit = bodyEdit;
                                            binding.progressBar = progressBar;
                                            binding.actionButton = actionButton;
                                            Bundle args = this.arguments;
                                            // With no arguments the screen opens in creation mode.
                                            this.isNew = args != null ? FavInfoArgs.fromBundle(args).getIsNew() : true;
                                            this.wasNew = this.isNew;
                                            this.binding.progressBar.setVisibility(View.GONE);
                                            this.binding.actionButton.setOnClickListener(new ClickHandler(4, this));
                                            // The action button is offered only for an existing
                                            // favourite, never while creating one.
                                            if (this.isNew) {
                                                this.binding.actionButton.setVisibility(View.GONE);
                                            } else {
                                                this.binding.actionButton.setVisibility(View.VISIBLE);
                                            }
                                            return ((ConstraintLayout)binding.root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so the message shows exactly which view is
        // absent.
        String message = "Missing required view with ID: ".concat(result.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here means updateFields and the other view code must not run after
        // the view is gone, or they hit a null binding.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        // This variable holds the ViewModelStore, not a view model.
        var viewModel = this.getViewModelStore();
        var defaultFactory = this.getDefaultViewModelProviderFactory();
        var defaultExtras = this.getDefaultViewModelCreationExtras();
        Checks.checkParameter("factory", defaultFactory);
        var provider = new SafeViewModelProvider(viewModel, defaultFactory, defaultExtras);
        var modelClass = Reflection.getOrCreateKotlinClass(FavTransferViewModel.class);
        var key = ClassNames.canonicalName(modelClass);
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (FavTransferViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key));
        // The favourite is chosen in order of priority: first one already kept in the view model,
        // which outlives a recreated view; next the one deserialized from the arguments; last a
        // placeholder.
        var fav = this.viewModel.config;
        if (fav == null) {
            Bundle args = this.arguments;
            if (args == null) {
                fav = null;
            } else {
                fav = GameConfigSerializer.deserialize(FavInfoArgs.fromBundle(args).getFav());
            }
        }
        // The placeholder also covers a null result from the deserializer.
        if (fav == null) {
            fav = new FavInfo();
            fav.remoteId = "";
            fav.title = "Downloading ...";
        }
        this.viewModel.config = fav;
        // Example: an existing favourite whose remoteId is "" gives hasName false, so updateFields
        // hides the remote id fields. Creating gives false regardless of the id.
        boolean creating = this.isNew;
        boolean hasRemoteId = false;
        if (!creating) {
            String remoteId = this.viewModel.config.remoteId;
            if (!TextUtils.isEmpty(remoteId)) {
                hasRemoteId = true;
            }
        }
        this.hasName = hasRemoteId;
        // Must follow the config assignment and the hasName computation, because updateFields
        // reads both and fills the edits from the config.
        this.updateFields();
        TextInputEditText titleEdit = this.binding.titleEdit;
        // Codes select the field: 0 remote id, 1 body, 2 title. The remote id watcher is built
        // every time but attached only in creation mode.
        var remoteIdWatcher = new FavTextWatcher(this, 0);
        TextInputEditText bodyEdit = this.binding.bodyEdit;
        var bodyWatcher = new FavTextWatcher(this, 1);
        titleEdit.addTextChangedListener(new FavTextWatcher(this, 2));
        bodyEdit.addTextChangedListener(bodyWatcher);
        // Only a new favourite can change its remote id through typing.
        if (this.isNew) {
            TextInputEditText remoteIdEdit = this.binding.remoteIdEdit;
            remoteIdEdit.addTextChangedListener(remoteIdWatcher);
        }

        // All four observers are bound to the view lifecycle. Codes 0 to 3 pick which stream each
        // one handles.
        this.viewModel.downloadStatus.observe(this.getViewLifecycleOwner(), new FavInfoObserver(this, 0));
        this.viewModel.error.observe(this.getViewLifecycleOwner(), new FavInfoObserver(this, 1));
        this.viewModel.completed.observe(this.getViewLifecycleOwner(), new FavInfoObserver(this, 2));
        // Fixes the bar's range at 0 to 100 and keeps it hidden until the progress observer acts.
        this.binding.progressBar.setMax(100);
        this.binding.progressBar.setVisibility(View.GONE);
        this.viewModel.progress.observe(this.getViewLifecycleOwner(), new FavInfoObserver(this, 3));
        // Handles results posted under the delete key through Dispatcher code 1.
        this.getParentFragmentManager().setFragmentResultListener("VCFavInfo.Delete", this, new Dispatcher(1, this));
        this.getMenuHost().addMenuProvider(new MenuHandler(4, this), this.getViewLifecycleOwner());
    }

    /**
     * TextUtils.isEmpty treats a null title like an empty one, so both only show a toast, and only
     * when the fragment has a context. Otherwise the background upload is queued only if filtering
     * leaves at least one item. loadFavorites runs in both item cases and does not wait for that
     * task.
     */
    public final void upload() {
        AppLogger.debug("VCFavInfo clickUpload " + viewModel.config);
        if (TextUtils.isEmpty(this.viewModel.config.title)) {
            var context = this.getContext();
            if (context != null) {
                Toast.makeText(context, "Empty name", Toast.LENGTH_SHORT).show();
            }
        } else {
            Set items = ShiftConfig.collectFilteredItems(this.viewModel.config.items);
            int size = items.size();
            if (size >= 1) {
                if (this.requireActivity() == null) {
                    return;
                }
                Context application = (Ap) this.requireActivity().getApplication();
                // This only builds a path under the app's files directory. Nothing is created on
                // disk here.
                File outputPath = new File(application.getFilesDir(), "add_symbol");

                var factory = this.getViewModelStore();
                var defaultFactory = this.getDefaultViewModelProviderFactory();
                var defaultExtras = this.getDefaultViewModelCreationExtras();
                Checks.checkParameter("factory", defaultFactory);
                var provider = new SafeViewModelProvider(factory, defaultFactory, defaultExtras);
                var modelClass = Reflection.getOrCreateKotlinClass(FavInfoViewModel.class);
                var key = ClassNames.canonicalName(modelClass);
                if (key == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // This local variable shadows the field. It is a separate FavInfoViewModel, not
                // the FavTransferViewModel held in this.viewModel.
                FavInfoViewModel viewModel = (FavInfoViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key));
                // Runs on the disk executor, so upload returns before the task finishes. Code 3
                // selects what the runner does with the view model, items and path.
                this.runInBackground(new TaskRunner(this, viewModel, items, outputPath, 3));
            }

            this.viewModel.loadFavorites();
        }
    }

    /**
     * The three modes give these visibilities. New: only the remote id is shown. Existing with a
     * name: all fields are shown. Existing without a name: title and body are shown, remote id
     * hidden.
     */
    public final void updateFields() {
        var views = binding;
        var titleLayout = views.titleLayout;
        var bodyLayout = views.bodyLayout;
        var remoteIdLayout = views.remoteIdLayout;
        var titleEdit = views.titleEdit;
        var bodyEdit = views.bodyEdit;
        var remoteIdEdit = views.remoteIdEdit;
        if (this.isNew) {
            titleLayout.setVisibility(View.GONE);
            bodyLayout.setVisibility(View.GONE);
            titleEdit.setVisibility(View.GONE);
            bodyEdit.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            bodyLayout.setVisibility(View.VISIBLE);
            titleEdit.setVisibility(View.VISIBLE);
            bodyEdit.setVisibility(View.VISIBLE);
        }

        if (!this.isNew && !this.hasName) {
            remoteIdLayout.setVisibility(View.GONE);
            remoteIdEdit.setVisibility(View.GONE);
        } else {
            remoteIdLayout.setVisibility(View.VISIBLE);
            remoteIdEdit.setVisibility(View.VISIBLE);
        }

        // Only non-empty config values are written into the edits. An empty title, body or remote
        // id leaves whatever text the edit already holds.
        var fav = this.viewModel.config;
        if (fav != null) {
            if (!TextUtils.isEmpty(fav.title)) {
                titleEdit.setText(fav.title);
            }

            if (!TextUtils.isEmpty(fav.body)) {
                bodyEdit.setText(fav.body);
            }

            if (!TextUtils.isEmpty(fav.remoteId)) {
                remoteIdEdit.setText(fav.remoteId);
            }
        }
    }

    /**
     * Opens the favourite's symbols on the symbol screen.
     */
    public final void openSymbols() {
        Bundle args = new Bundle();
        // The favourite travels to the destination as a serialized string under the "fav" key.
        args.putString("fav", GameConfigSerializer.serialize(this.viewModel.config, false));
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.vcSym, args);
    }

    /**
     * Hands the runnable to the application's diskIO executor rather than running it on the
     * calling thread.
     */
    public final void runInBackground(Runnable runnable) {
        if (this.requireActivity() != null) {
            Executor executor = ((Ap) this.requireActivity().getApplication()).getExecutors().diskIO;
            executor.execute(runnable);
        }
    }
}
