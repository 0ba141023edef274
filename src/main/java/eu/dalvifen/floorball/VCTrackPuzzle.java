/*
 * Shows a camera preview with six colored puzzle views over it. The constructor sets up lazy
 * camera and puzzle view models and a single-thread executor. z inflates and checks the layout
 * into a PreviewParams holder. K binds the camera only when every camera permission is granted, by
 * observing the camera view model's state and posting a start task to the preview view; it then
 * binds each puzzle LiveData to its view with a color and gives each view a click listener that
 * carries its ValueKind. B shuts the executor down.
 */
package eu.dalvifen.floorball;

import C6.h_2;
import C6.p_2;

import D4.n_2;

import androidx.viewbinding.ViewBindings;

import S0.d_2;

import Y0.a0_2;
import Y0.u_2;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Z_2;

import tasks.ActionRunnable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import viewholders.PreviewParams;

import app.favorite.BackgroundBinder;
import app.favorite.CameraBindingCoroutine;
import app.favorite.CameraViewModel;
import app.favorite.DefaultFactoryLazy;
import app.favorite.EntryStateLazy;
import app.favorite.StoreOwnerProvider;
import app.favorite.ValueKind;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.PuzzleViewModel;

public final class VCTrackPuzzle extends u_2 implements androidx.lifecycle.e0_2, androidx.lifecycle.j_2 {
    /**
     * Holds only the CAMERA permission; K loops over the array, so more entries would all have to
     * be granted before the camera is bound.
     */
    public static final String[] cameraPermissions = (String[]) CollectionsKt.mutableListOf(new String[]{"android.permission.CAMERA"})
            .toArray(new String[0]);
    /**
     * Null until z runs; K throws if it is still null at any point where it is read.
     */
    public PreviewParams binding;
    /**
     * The view model is created on the first getValue, not in the constructor.
     */
    public final Lazy cameraViewModel;
    /**
     * Created in the constructor and shut down in B; after that it accepts no new tasks.
     */
    public final ExecutorService executor;
    public final Lazy puzzleViewModel;

    @Override
    public final void B() {
        this.I0 = true;
        // shutdown lets queued tasks finish but rejects new ones.
        this.executor.shutdown();
    }

    @Override
    public final void K(View view) {
        h_2.e("view", view);
        // Walks the permission array and binds the camera only if the loop runs past the last
        // entry. With the single CAMERA entry, count is 1: if it is granted, index becomes 1 and
        // the binding branch runs; if it is denied, the loop breaks at once with no camera
        // binding, yet the puzzle bindings below still run.
        String[] permissions = VCTrackPuzzle.cameraPermissions;
        int count = permissions.length;
        int index = 0;

        // The camera is bound only when every camera permission is granted
        while (true) {
            if (index >= count) {
                LiveData cameraState = ((CameraViewModel) this.cameraViewModel.getValue()).cameraState;
                a0_2 owner = this.p();
                // Wraps a reference to a method named cameraBind, given with its JVM signature, so
                // each camera state value from the view model is passed to it through the
                // observer.
                CameraBindingCoroutine bindCamera = new CameraBindingCoroutine(1, this, VCTrackPuzzle.class, "cameraBind",
                        "cameraBind(Landroidx/camera/lifecycle/ProcessCameraProvider;)V", 0);
                // The observer is tied to the same owner, so it stops with that owner.
                cameraState.observe(owner, new Z_2(1, bindCamera));
                PreviewParams previewBinding = this.binding;
                if (previewBinding == null) {
                    h_2.i("bind");
                    throw null;
                }
                // Posting to the preview view runs the task later on the UI thread instead of
                // inside K.
                ActionRunnable startPreview = new ActionRunnable(8, this);
                ((PreviewView) previewBinding.previewView).post(startPreview);
                break;
            }
            String permission = permissions[index];
            if (ContextCompat.checkSelfPermission(this.Q(), permission) != PackageManager.PERMISSION_GRANTED) {
                break;
            }
            index++;
        }

        // One binder serves all six puzzles; each call pairs a LiveData from the puzzle view model
        // with its view and a color resource.
        BackgroundBinder binder = new BackgroundBinder(this);
        MutableLiveData puzzle = this.getPuzzleViewModel().puzzle;
        PreviewParams binding1 = this.binding;
        if (binding1 == null) {
            h_2.i("bind");
            throw null;
        }
        View fPuzzle1 = (View) binding1.fPuzzle1;
        h_2.d("fPuzzle1", fPuzzle1);
        binder.bind(puzzle, fPuzzle1, R.color.puzzle_red_1);
        MutableLiveData puzzle2 = this.getPuzzleViewModel().puzzle2;
        PreviewParams binding2 = this.binding;
        if (binding2 == null) {
            h_2.i("bind");
            throw null;
        }
        View fPuzzle2 = (View) binding2.fPuzzle2;
        h_2.d("fPuzzle2", fPuzzle2);
        binder.bind(puzzle2, fPuzzle2, R.color.puzzle_yellow_2);
        MutableLiveData puzzle3 = this.getPuzzleViewModel().puzzle3;
        PreviewParams binding3 = this.binding;
        if (binding3 == null) {
            h_2.i("bind");
            throw null;
        }
        View fPuzzle3 = (View) binding3.fPuzzle3;
        h_2.d("fPuzzle3", fPuzzle3);
        binder.bind(puzzle3, fPuzzle3, R.color.puzzle_green_3);
        MutableLiveData puzzle4 = this.getPuzzleViewModel().puzzle4;
        PreviewParams binding4 = this.binding;
        if (binding4 == null) {
            h_2.i("bind");
            throw null;
        }
        View fPuzzle4 = (View) binding4.fPuzzle4;
        h_2.d("fPuzzle4", fPuzzle4);
        binder.bind(puzzle4, fPuzzle4, R.color.puzzle_red_4);
        MutableLiveData puzzle5 = this.getPuzzleViewModel().puzzle5;
        PreviewParams binding5 = this.binding;
        if (binding5 == null) {
            h_2.i("bind");
            throw null;
        }
        View fPuzzle5 = (View) binding5.fPuzzle5;
        h_2.d("fPuzzle5", fPuzzle5);
        binder.bind(puzzle5, fPuzzle5, R.color.puzzle_green_5);
        MutableLiveData puzzle6 = this.getPuzzleViewModel().puzzle6;
        PreviewParams binding6 = this.binding;
        if (binding6 == null) {
            h_2.i("bind");
            throw null;
        }
        View fPuzzle6 = (View) binding6.fPuzzle6;
        h_2.d("fPuzzle6", fPuzzle6);
        binder.bind(puzzle6, fPuzzle6, R.color.puzzle_yellow_6);
        PreviewParams binding7 = this.binding;
        if (binding7 == null) {
            h_2.i("bind");
            throw null;
        }
        // Pairs each puzzle view with its ValueKind: R1, Y2, G3, R4, G5, Y6, matching the colors
        // bound above.
        ValueKind kindR1 = ValueKind.R1;
        Pair pair1 = new Pair((View) binding7.fPuzzle1, kindR1);
        ValueKind kindY2 = ValueKind.Y2;
        Pair pair2 = new Pair((View) binding7.fPuzzle2, kindY2);
        ValueKind kindG3 = ValueKind.G3;
        Pair pair3 = new Pair((View) binding7.fPuzzle3, kindG3);
        ValueKind kindR4 = ValueKind.R4;
        Pair pair4 = new Pair((View) binding7.fPuzzle4, kindR4);
        ValueKind kindG5 = ValueKind.G5;
        Pair pair5 = new Pair((View) binding7.fPuzzle5, kindG5);
        ValueKind kindY6 = ValueKind.Y6;
        // mapOf keeps insertion order, so the listeners are attached from puzzle 1 to puzzle 6,
        // each with its own ValueKind.
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(pair1, pair2, pair3, pair4, pair5,
                new Pair((View) binding7.fPuzzle6, kindY6)).entrySet()) {
            View pieceView = (View) entry.getKey();
            ValueKind valueKind = (ValueKind) entry.getValue();
            pieceView.setOnClickListener(new n_2(this, 6, valueKind));
        }
    }

    /**
     * The first call creates the puzzle view model through the lazy set up in the constructor;
     * later calls return the same instance.
     */
    public final PuzzleViewModel getPuzzleViewModel() {
        return (PuzzleViewModel) this.puzzleViewModel.getValue();
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup group) {
        h_2.e("inflater", inflater);
        View view = inflater.inflate(R.layout.f_track_puzzle, group, false);
        int missingId;
        View fPuzzle1 = ViewBindings.findChildViewById(view, R.id.fPuzzle1);
        if (fPuzzle1 == null) {
            missingId = R.id.fPuzzle1;
        } else {
            View fPuzzle2 = ViewBindings.findChildViewById(view, R.id.fPuzzle2);
            if (fPuzzle2 == null) {
                missingId = R.id.fPuzzle2;
            } else {
                View fPuzzle3 = ViewBindings.findChildViewById(view, R.id.fPuzzle3);
                if (fPuzzle3 == null) {
                    missingId = R.id.fPuzzle3;
                } else {
                    View fPuzzle4 = ViewBindings.findChildViewById(view, R.id.fPuzzle4);
                    if (fPuzzle4 == null) {
                        missingId = R.id.fPuzzle4;
                    } else {
                        View fPuzzle5 = ViewBindings.findChildViewById(view, R.id.fPuzzle5);
                        if (fPuzzle5 == null) {
                            missingId = R.id.fPuzzle5;
                        } else {
                            View fPuzzle6 = ViewBindings.findChildViewById(view, R.id.fPuzzle6);
                            if (fPuzzle6 == null) {
                                missingId = R.id.fPuzzle6;
                            } else {
                                if (ViewBindings.findChildViewById(view, R.id.fPuzzleColumn1) == null) {
                                    missingId = R.id.fPuzzleColumn1;
                                } else {
                                    if (ViewBindings.findChildViewById(view, R.id.fPuzzleColumn2) == null) {
                                        missingId = R.id.fPuzzleColumn2;
                                    } else {
                                        if (ViewBindings.findChildViewById(view, R.id.fPuzzleRow) == null) {
                                            missingId = R.id.fPuzzleRow;
                                        } else {
                                            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.puzzlePreviewView);
                                            if (previewView == null) {
                                                missingId = R.id.puzzlePreviewView;
                                            } else {
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.puzzleImageView);
                                                if (imageView == null) {
                                                    missingId = R.id.puzzleImageView;
                                                } else {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with another root type would throw
                                                    // ClassCastException here.
                                                    ConstraintLayout layout = (ConstraintLayout) view;
                                                    PreviewParams params = new PreviewParams();
                                                    params.fPuzzle1 = fPuzzle1;
                                                    params.fPuzzle2 = fPuzzle2;
                                                    params.fPuzzle3 = fPuzzle3;
                                                    params.fPuzzle4 = fPuzzle4;
                                                    params.fPuzzle5 = fPuzzle5;
                                                    params.fPuzzle6 = fPuzzle6;
                                                    params.previewView = previewView;
                                                    params.imageView = imageView;
                                                    this.binding = params;
                                                    h_2.d("getRoot(...)", layout);
                                                    return layout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));

        throw new NullPointerException(message);
    }

    /**
     * Each view model gets its own owner lazy in NONE mode, which has no locking, so the first
     * access has to come from one thread. The view models themselves are built only on first
     * access, while the executor is created at once.
     */
    public VCTrackPuzzle() {
        StoreOwnerProvider ownerProvider = new StoreOwnerProvider(0, this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new d_2(ownerProvider, 1));
        this.cameraViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, p_2.a(CameraViewModel.class), new EntryStateLazy(ownerLazy, 0),
                new EntryStateLazy(ownerLazy, 1), new DefaultFactoryLazy(this, ownerLazy, 1));
        new ArrayList<>();
        StoreOwnerProvider puzzleOwnerProvider = new StoreOwnerProvider(1, this);
        Lazy puzzleOwnerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new d_2(puzzleOwnerProvider, 2));
        this.puzzleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, p_2.a(PuzzleViewModel.class), new EntryStateLazy(puzzleOwnerLazy, 2),
                new EntryStateLazy(puzzleOwnerLazy, 3), new DefaultFactoryLazy(this, puzzleOwnerLazy, 0));
        this.executor = Executors.newSingleThreadExecutor();
    }
}
