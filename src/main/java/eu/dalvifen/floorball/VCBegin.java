/*
 * Builds the start screen: it inflates the vc_begin layout, checks that its five required child
 * views exist, wires the record and done buttons, and builds a CameraPreview from the currently
 * chosen favorite. The PreviewViewModel comes from the activity's store, so its events LiveData is
 * the same one VCEnd observes; clearing it here keeps a later observer from getting an old value.
 * cameraController is only assigned when both a context and an activity exist at view creation.
 * onViewCreated then adds the dialog-result listener and the menu provider, after the view and
 * controller are in place.
 */
package eu.dalvifen.floorball;

import views.VcBeginBinding;

import kotlinsupport.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBindings;

import modelkeys.ViewModelKeys;

import app.menu.ScreenFragment;
import app.menu.MenuHandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.host.HostActivity;

import app.favorite.CameraPreview;
import app.favorite.FavInfo;
import app.favorite.FavoriteViewModel;
import app.favorite.GameType;
import app.favorite.PreviewHolder;
import app.favorite.PreviewViewModel;
import app.favorite.SafeViewModelProvider;
import app.favorite.ShiftConfig;
import app.favorite.StateObserver;
import app.favorite.TimeLimit;
import app.favorite.VCBeginClickListener;
import app.favorite.VCBeginListener;

public class VCBegin extends ScreenFragment {
    public VcBeginBinding binding;
    public CameraPreview cameraController;
    public Button doneButton;

    /** The camera switch of the menu's action_random (MenuHandler): the camera controller. */
    public final CameraPreview getRecordViewModel() {
        return cameraController;
    }

    @Override
    public final void onViewCreated(View view) {
        // The result listener is scoped to this fragment's lifecycle, while the menu provider is
        // tied to the view lifecycle, so the menu entries go away when the view is destroyed.
        var fragmentManager = getParentFragmentManager();
        fragmentManager.setFragmentResultListener("DIALOG_KEY.VCBegin.addToFavorites", this, new VCBeginListener(this));
        requireActivity().addMenuProvider(new MenuHandler(1, this), getViewLifecycleOwner());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // framework attaches the returned root itself.
        View view = inflater.inflate(R.layout.vc_begin, container, false);
        // id always holds the ID last looked up, so the exception at the end names the first
        // missing view; for example, a missing previewView leaves id at R.id.previewView.
        int id = R.id.doneButton;
        Button doneButton = ViewBindings.findChildViewById(view, id);
        if (doneButton != null) {
            id = R.id.txtHeader;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.previewView;
                PreviewView previewView = ViewBindings.findChildViewById(view, id);
                if (previewView != null) {
                    id = R.id.recFab;
                    ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(view, id);
                    if (fab != null) {
                        id = R.id.texture;
                        TextureView textureView = ViewBindings.findChildViewById(view, id);
                        if (textureView != null) {
                            binding = new VcBeginBinding((ConstraintLayout) view, doneButton, textView2, previewView, fab, textureView);
                            fab.setOnClickListener(new VCBeginClickListener(this, 0));
                            binding.doneButton.setOnClickListener(new VCBeginClickListener(this, 1));
                            // Bound to the view lifecycle owner, so the observer stops when the
                            // view is destroyed and is added again on the next onCreateView.
                            FavoriteViewModel.getFavoriteLiveData(requireActivity()).observe(getViewLifecycleOwner(), new StateObserver(5, this));
                            this.doneButton = (Button) binding.doneButton;
                            var activity = getActivity();
                            boolean sessionActive = CameraPreview.sessionActive;
                            Intrinsics.checkNotNull("owner", activity);
                            // The activity's store, factory and extras are used, so every fragment
                            // of the same activity asking with the same key gets one shared
                            // PreviewViewModel instance.
                            ViewModelStore store = activity.getViewModelStore();
                            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                            Intrinsics.checkNotNull("factory", factory);
                            SafeViewModelProvider provider = new SafeViewModelProvider(store, factory, extras);
                            KClass modelClass = Reflection.getOrCreateKotlinClass(PreviewViewModel.class);
                            String modelName = ViewModelKeys.canonicalName(modelClass);
                            if (modelName == null) {
                                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                            }
                            // This key has the same form ViewModelProvider uses for get(Class), so
                            // the instance matches one obtained the standard way.
                            var viewModel = (PreviewViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
                            // LiveData hands its latest value to each new observer, so setting
                            // null here stops an earlier event from reaching observers attached
                            // later.
                            viewModel.events.setValue(null);
                            var context = getContext();
                            var hostActivity = getActivity();
                            if (context != null && hostActivity != null) {
                                FavInfo fav = FavoriteViewModel.getFavorite(hostActivity);
                                int shiftCount;
                                // Only a single shift with a limited time keeps this off
                                boolean frontOnly = !(fav.items != null
                                        && (shiftCount = ShiftConfig.countActive(fav.items)) != -1
                                        && shiftCount <= 1
                                        && ((ShiftConfig) fav.items.get(0)).interval != TimeLimit.CFGTimeInf);
                                GameType type = fav.type;
                                // Recording is enabled only for the two target game types; every
                                // other type, null included, leaves it false.
                                boolean recordEnabled = type == GameType.CFGGameTarget || type == GameType.CFGGameTargetPro;
                                PreviewHolder holder = new PreviewHolder();
                                holder.uploadHelper = hostActivity;
                                holder.context = context;
                                holder.uploadService = this;
                                holder.recordEnabled = recordEnabled;
                                holder.frontOnly = frontOnly;
                                // Torch and audio both start off; the chained assignment gives
                                // each field Boolean.FALSE.
                                holder.torchEnabled = holder.audioEnabled = Boolean.FALSE;
                                // The holder gets both the fragment's lifecycleRegistry and the
                                // view's lifecycle owner, so the preview can follow either one.
                                holder.lifecycle = lifecycleRegistry;
                                holder.lifecycleOwner = getViewLifecycleOwner();
                                VcBeginBinding views = this.binding;
                                holder.previewView = (PreviewView) views.previewView;
                                holder.textureView = (TextureView) views.textureView;
                                cameraController = new CameraPreview(holder);
                            }
                            return (ConstraintLayout) binding.root;
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returns null; getResourceName turns the stored id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
