/*
 * Records a short audio clip into the app cache, plays it back with ExoPlayer and lets the user
 * pick an image that Glide shows. z inflates the layout, checks every required child view, builds
 * the binding and wires click listeners, the permission request and the image-picker launcher. K
 * then gets the two view models, restores the earlier image and subscribes observers to the save
 * status, amplitude, paused, stopped and UI-state LiveData. Recording state (file, timer, recorder
 * holder, control visibility) lives in RecordViewModel rather than here. F releases the player and
 * recorder, and B drops the binding, so z must run before K and before any click handler.
 */
package eu.dalvifen.floorball;

import C6.e_2;
import C6.h_2;

import Q3.g_2;

import Y0.u_2;

import bindings.RecordBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.snackbar.Snackbar;

import app.camera.task.AudioRecordController;

import logging.AppLogger;
import tasks.ActionRunnable;

import app.executors.ExecutorPool;

import c1.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.Timer;
import java.util.UUID;

import app.favorite.AddClickListener;
import app.favorite.AddObserver;
import app.favorite.Dispatcher;
import app.favorite.FavInfoViewModel;
import app.favorite.PendingImage;
import app.favorite.PermissionRequest;
import app.favorite.PlaybackListenerAdapter;
import app.favorite.RecordStartTask;
import app.favorite.RecordViewModel;
import app.favorite.SafeViewModelProvider;

import app.menu.MenuHandler;

public class VCSymAdd extends u_2 implements ActivityResultCallback {
    /**
     * Set in K; holds the recording file, timer, start time, recorder holder and the control
     * objects that the recording methods change.
     */
    public RecordViewModel recordViewModel;
    public FavInfoViewModel favInfoViewModel;
    /**
     * Null whenever there is no playback; playRecording builds a fresh instance for each play, and
     * F, resetRecording and the next playRecording release it and set it back to null.
     */
    public ExoPlayer player;
    /**
     * Created in z only when l() is non-null, yet startRecording uses it without a null check.
     */
    public PermissionRequest permissionRequest;
    /**
     * Set in z and cleared in B; K, showError and loadImage dereference it, so they only work
     * between those two calls.
     */
    public RecordBinding binding;
    /**
     * Registered in z with this object as the callback, so every picker result arrives in
     * onActivityResult.
     */
    public ActivityResultLauncher imagePickerLauncher;

    @Override
    public final void B() {
        // B also drops the binding, so a later K, loadImage or showError needs z to have run
        // again.
        this.I0 = true;
        this.binding = null;
    }

    @Override
    public final void F() {
        this.I0 = true;
        // Releases the player first, then the MediaRecorder kept in the view model's holder;
        // nulling both fields makes the null checks here, in playRecording and in resetRecording
        // skip them next time.
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
            this.player = null;
        }
        AudioRecordController recorderHolder = this.recordViewModel.recorderHolder;
        MediaRecorder recorder = (MediaRecorder) recorderHolder.recorder;
        if (recorder != null) {
            recorder.release();
            recorderHolder.recorder = null;
        }
    }

    @Override
    public final void K(View view) {
        // Each view model comes from a SafeViewModelProvider built over the same store, factory
        // and extras, under the key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the
        // class's canonical name; that is the key the lifecycle ViewModelProvider uses by default,
        // so every call on the same store returns the same instance.
        d0_2 store = this.f();
        c0_2 factory = this.c();
        d_2 extras = this.d();
        h_2.e("factory", factory);
        SafeViewModelProvider provider = new SafeViewModelProvider(store, factory, extras);
        e_2 modelClass = C6.p_2.a(RecordViewModel.class);
        String canonicalName = g_2.c(modelClass);
        // A null name, which a local or anonymous class gives, ends in the
        // IllegalArgumentException below instead of a lookup.
        if (canonicalName != null) {
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
            this.recordViewModel = (RecordViewModel) provider.get(modelClass, key);
            d0_2 favStore = this.f();
            c0_2 favFactory = this.c();
            d_2 favExtras = this.d();
            h_2.e("factory", favFactory);
            SafeViewModelProvider favProvider = new SafeViewModelProvider(favStore, favFactory, favExtras);
            e_2 favModelClass = C6.p_2.a(FavInfoViewModel.class);
            String favCanonicalName = g_2.c(favModelClass);
            if (favCanonicalName != null) {
                String favKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(favCanonicalName);
                this.favInfoViewModel = (FavInfoViewModel) favProvider.get(favModelClass, favKey);
                // Restores an image chosen earlier on this model, since the model can outlive the
                // view. loadImage also clears the picked uri.
                this.loadImage(this.recordViewModel.outputUri);
                ((LiveData) this.favInfoViewModel.repository.saveStatus).observe(this.p(), new AddObserver(this, 0));
                // The amplitude, paused and stopped observers share the owner used for the
                // save-status observer, and each AddObserver gets its own index.
                this.recordViewModel.amplitudeLive.observe(this.p(), new AddObserver(this, 1));
                this.recordViewModel.pausedLive.observe(this.p(), new AddObserver(this, 2));
                this.recordViewModel.stoppedLive.observe(this.p(), new AddObserver(this, 3));
                // Starting button state: play shown but disabled, record enabled, reset enabled
                // yet invisible; the uiState observer registered next can change these later.
                this.binding.playButton.setEnabled(false);
                this.binding.playButton.setVisibility(View.VISIBLE);
                this.binding.recordButton.setEnabled(true);
                this.binding.recordButton.setVisibility(View.VISIBLE);
                this.binding.resetButton.setEnabled(true);
                this.binding.resetButton.setVisibility(View.INVISIBLE);
                this.recordViewModel.uiState.observe(this.p(), new AddObserver(this, 4));
                // The menu provider is tied to the same owner as the observers.
                this.P().addMenuProvider(new MenuHandler(7, this), this.p());
                return;
            }

            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }

        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
    }

    /**
     * Returns the screen to its pre-recording state: hides the amplitude control, stops and
     * releases any player, makes the paused control visible and enabled again, hides the stopped
     * control and queues the old recording file off this thread. LiveData.setValue here means it
     * must run on the main thread.
     */
    public final void resetRecording() {
        this.recordViewModel.amplitudeControl.setVisibility(View.INVISIBLE);
        this.recordViewModel.amplitudeControl.notifyChanged();
        ExoPlayer player = this.player;
        if (player != null) {
            player.stop();
            ExoPlayer exoPlayer = this.player;
            exoPlayer.getClass();
            // Remove every queued media item before the player is released
            exoPlayer.removeMediaItems(0, Integer.MAX_VALUE);

            ExoPlayer releasedPlayer = this.player;
            if (releasedPlayer != null) {
                releasedPlayer.release();
                this.player = null;
            }
        }

        // The paused control is re-enabled because startRecording disabled it.
        this.recordViewModel.pausedControl.setVisibility(View.VISIBLE);
        this.recordViewModel.pausedControl.setIsEnabled(true);
        this.recordViewModel.pausedControl.notifyChanged();
        this.recordViewModel.stoppedControl.setVisibility(View.INVISIBLE);
        this.recordViewModel.stoppedControl.notifyChanged();
        // When j() is null, the file stays both in the LiveData and on disk.
        if (this.j() != null) {
            ExecutorPool executors = ((Ap) this.j().getApplication()).getExecutors();
            MutableLiveData recordingFile = this.recordViewModel.file;
            File file = (File) recordingFile.getValue();
            if (file != null) {
                // The LiveData is emptied before the task is queued, so playRecording and the
                // observers stop seeing the file at once, even though the disk work runs later.
                recordingFile.setValue(null);
                ActionRunnable deleteTask = new ActionRunnable(9, file);
                executors.diskIO.execute(deleteTask);
            }

        }
    }

    /**
     * Asks for any openable, local-only image through ACTION_GET_CONTENT. It does nothing when j()
     * or its package manager is null; otherwise the chosen result reaches onActivityResult.
     */
    public final void pickImage() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        if (this.j() == null) {
            return;
        }
        boolean hasPackageManager;
        if (this.j().getPackageManager() != null) {
            hasPackageManager = true;
        } else {
            hasPackageManager = false;
        }

        if (hasPackageManager) {
            this.imagePickerLauncher.launch(intent);
        }
    }

    /**
     * Each call throws away the previous player and builds a new one for the current file, so
     * pressing play always restarts from the beginning.
     */
    public final void playRecording() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // Stops only when the player is really playing: ready, set to play when ready and not
            // suppressed. A paused or buffering player is released without a stop.
            if (currentPlayer.getPlaybackState() == Player.STATE_READY && currentPlayer.getPlayWhenReady()) {
                if (currentPlayer.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                    this.player.stop();
                }
            }

            ExoPlayer oldPlayer = this.player;
            if (oldPlayer != null) {
                oldPlayer.release();
                this.player = null;
            }
        }

        // A null context returns after the old player is gone, so no player remains.
        Context context = this.l();
        if (context == null) {
            return;
        }
        File file = (File) this.recordViewModel.file.getValue();
        if (file != null && file.exists()) {
            // The listener is added before prepare so it sees every state change from preparing
            // onward.
            ExoPlayer newPlayer = this.player = new ExoPlayer.Builder(context).build();
            PlaybackListenerAdapter listener = new PlaybackListenerAdapter(this);
            newPlayer.addListener(listener);
            MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(file));
            this.player.setMediaItem(mediaItem);
            this.player.prepare();
            ExoPlayer startedPlayer = this.player;
            startedPlayer.getClass();
            // Playback starts on its own as soon as preparation reaches the ready state.
            startedPlayer.setPlayWhenReady(true);
            return;
        }
        // Reached both for a null file and for a file that no longer exists; a null file is logged
        // as "null" and the player stays null.
        AppLogger.logf("VCSymAdd clickPlay error No such file: %s", file);
    }

    /**
     * With permission granted, it disables the paused control, makes a temp .m4a file in the cache
     * and starts the recorder; without it, it shows a rationale snackbar or requests the
     * permission, and records nothing in either case.
     */
    public final void startRecording() {
        if (this.permissionRequest.hasPermissions()) {
            this.recordViewModel.pausedControl.setIsEnabled(false);
            this.recordViewModel.pausedControl.notifyChanged();
            Context context = this.l();
            if (context == null) {
                return;
            }

            File directory = new File(context.getCacheDir(), "audio_symbol_add");
            // If the "audio_symbol_add" subfolder can neither be found nor made, the file goes
            // straight into the cache directory.
            if (!directory.exists() && !directory.mkdirs()) {
                directory = context.getCacheDir();
            }

            File outputFile;
            try {
                // createTempFile gives a unique name starting with "symbol_add-"; if it throws, a
                // random UUID name with the same extension in the same folder is used.
                outputFile = File.createTempFile("symbol_add-", ".m4a", directory);
            } catch (Exception exception) {
                exception.printStackTrace();
                outputFile = new File(directory, UUID.randomUUID().toString() + ".m4a");
            }

            RecordViewModel viewModel = this.recordViewModel;
            // Only a start result of 1 records the start time and starts the timer; any other
            // result leaves the paused control disabled and no timer running.
            if (viewModel.recorderHolder.start(outputFile) == 1) {
                viewModel.startTime = SystemClock.elapsedRealtime();
                // The old timer is cancelled first so two timers never tick together; with a 0 ms
                // delay and a 100 ms period, RecordStartTask runs at once and then about ten times
                // a second, so some 20 times in 2 s.
                Timer oldTimer = viewModel.timer;
                if (oldTimer != null) {
                    oldTimer.cancel();
                }

                (viewModel.timer = new Timer()).scheduleAtFixedRate(new RecordStartTask(viewModel), 0L, 100L);
            }
        } else {
            // In the rationale case only the snackbar is shown and no request is made.
            if (this.permissionRequest.shouldShowRationale()) {
                CoordinatorLayout root = this.binding.root;
                Snackbar.make(root, "Audio recording permission is required", Snackbar.LENGTH_SHORT).show();
            } else {
                this.permissionRequest.requestPermissions();
            }
        }
    }

    /**
     * Clears both the picked uri and the stored outputUri, so a later K will not restore the
     * failed image; it loads the placeholder drawable and shows the message in a snackbar that
     * stays until it is dismissed or replaced.
     */
    public final void showError(String message) {
        this.recordViewModel.uri.setValue(null);
        this.recordViewModel.outputUri = null;
        ImageView imageView = (ImageView) this.binding.symbolImage;
        j_2 request = new j_2(Glide.with(this));
        request.z(request.E(R.drawable.symbol_placeholder)).into(imageView);
        CoordinatorLayout root = this.binding.root;
        Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).show();
    }

    public final void loadImage(Uri uri) {
        // The picked uri is cleared for every load, including a null uri, which just empties the image
        // view.
        this.recordViewModel.uri.setValue(null);
        // For a non-null uri, the placeholder is shown while loading, and a PendingImage listener
        // that holds this object and the uri follows the request.
        ImageView imageView = (ImageView) this.binding.symbolImage;
        RequestManager glide;
        if (uri == null) {
            glide = Glide.with(this);
            glide.getClass();
            glide.clear(new k_2(imageView));
        } else {
            glide = Glide.with(this);
            glide.getClass();
            j_2 request = new j_2(glide);
            j_2 loaded = request.E(uri);
            ((RequestBuilder) ("android.resource".equals(uri.getScheme()) ? request.z(loaded) : loaded).f(R.drawable.symbol_placeholder))
                    .listener(new PendingImage(this, uri))
                    .into(imageView);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // Ignores the result unless it is RESULT_OK with an intent that carries a non-null uri;
        // then that uri goes to loadImage.
        ActivityResult activityResult = (ActivityResult) result;
        int resultCode = activityResult.getResultCode();
        boolean isOk = true;
        // Only RESULT_OK counts. A cancelled pick leaves the current image as is.
        if (resultCode != Activity.RESULT_OK) {
            isOk = false;
        }

        if (isOk) {
            Intent data = activityResult.getData();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    data = activityResult.getData();
                    uri = data.getData();
                    this.loadImage(uri);
                }
            }
        }
    }

    /**
     * Inflates f_sym_add without attaching it and looks up nine children in a fixed order; the
     * first one missing has its id turned into a resource name for the NullPointerException. The
     * binding keeps only the root, reset, image, pick, play and record views, so the card, the two
     * spaces and the stop button are checked but not kept.
     */
    @Override
    public final View z(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.f_sym_add, group, false);
        int missingId;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.sym_add_card);
        if (card == null) {
            missingId = R.id.sym_add_card;
        } else {
            Button resetButton = (Button) ViewBindings.findChildViewById(view, R.id.sym_add_reset);
            if (resetButton == null) {
                missingId = R.id.sym_add_reset;
            } else {
                ImageView symbolImage = (ImageView) ViewBindings.findChildViewById(view, R.id.sym_add_image);
                if (symbolImage == null) {
                    missingId = R.id.sym_add_image;
                } else {
                    Button pickImageButton = (Button) ViewBindings.findChildViewById(view, R.id.sym_add_pick);
                    if (pickImageButton == null) {
                        missingId = R.id.sym_add_pick;
                    } else {
                        Button playButton = (Button) ViewBindings.findChildViewById(view, R.id.sym_add_play);
                        if (playButton == null) {
                            missingId = R.id.sym_add_play;
                        } else {
                            Button recordButton = (Button) ViewBindings.findChildViewById(view, R.id.sym_add_record);
                            if (recordButton == null) {
                                missingId = R.id.sym_add_record;
                            } else {
                                Space spaceTop = (Space) ViewBindings.findChildViewById(view, R.id.sym_add_space_top);
                                if (spaceTop == null) {
                                    missingId = R.id.sym_add_space_top;
                                } else {
                                    Space spaceBottom = (Space) ViewBindings.findChildViewById(view, R.id.sym_add_space_bottom);
                                    if (spaceBottom == null) {
                                        missingId = R.id.sym_add_space_bottom;
                                    } else {
                                        Button stopButton = (Button) ViewBindings.findChildViewById(view, R.id.sym_add_stop);
                                        if (stopButton == null) {
                                            missingId = R.id.sym_add_stop;
                                        } else {
                                            AddClickListener listener = new AddClickListener(this, 0);
                                            RecordBinding recordBinding = new RecordBinding((CoordinatorLayout) view,
                                                    resetButton, symbolImage, pickImageButton, playButton, recordButton);
                                            this.binding = recordBinding;
                                            // setOnClickListener replaces any earlier listener, so
                                            // each button ends up with the later AddClickListener
                                            // of the same index set just below.
                                            pickImageButton.setOnClickListener(listener);
                                            this.binding.recordButton.setOnClickListener(new AddClickListener(this, 1));
                                            this.binding.playButton.setOnClickListener(new AddClickListener(this, 2));
                                            this.binding.resetButton.setOnClickListener(new AddClickListener(this, 3));
                                            RecordBinding current = this.binding;
                                            ((Button) current.resetButton).setOnClickListener(new AddClickListener(this, 3));
                                            ((Button) current.pickImageButton).setOnClickListener(new AddClickListener(this, 0));
                                            ((Button) current.recordButton).setOnClickListener(new AddClickListener(this, 1));
                                            ((Button) current.playButton).setOnClickListener(new AddClickListener(this, 2));
                                            // When l() is null here, permissionRequest stays
                                            // unset.
                                            if (this.l() != null) {
                                                Dispatcher dispatcher = new Dispatcher(4, this);
                                                this.permissionRequest = new PermissionRequest(this, this.l(),
                                                        PermissionRequest.AUDIO_PERMISSIONS, dispatcher);
                                            }

                                            // Registers the picker with this object as the
                                            // callback on every z call.
                                            this.imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
                                            return this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
