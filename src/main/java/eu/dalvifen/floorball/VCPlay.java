/*
 * Runs the play screen: it binds the layout, wires three click handlers, gets a fragment-scoped
 * play view model plus activity-scoped loading and voice-settings view models, and observes the
 * play model's round, state and tick live data. onViewCreated reuses the view model's current
 * round or builds one from the stored favorite, reading break symbols from a raw JSON resource. It
 * then loads sounds for every symbol, either straight into the audio pool or through a task on
 * another view model's executor, and builds a camera preview session. onStateChanged animates the
 * symbol view and plays a card's sound, and stopAndShowHistory serializes the card history to JSON
 * and navigates to the end screen.
 */
package eu.dalvifen.floorball;

import app.util.ScreenHelpers;

import C6.e_2;
import C6.p_2;

import androidx.viewbinding.ViewBindings;

import video.RecordResult;
import video.RecordingHandle;
import video.UriEvent;

import app.menu.ScreenFragment;

import app.camera.CameraUtils;

import app.tasks.TaskRunner;

import logging.AppLogger;

import bindings.ScreenBinding;

import callbacks.LoadCallback;

import history.CardHistory;

import reflect.ClassNames;


import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import app.favorite.GameTypes;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.host.HostActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.favorite.AudioPool;
import app.favorite.CameraXHelper;
import app.favorite.CameraPreview;
import app.favorite.Card;
import app.favorite.FavInfo;
import app.favorite.FavInfoViewModel;
import app.favorite.FavoriteViewModel;
import app.favorite.LoadingViewModel;
import app.favorite.PlayClickHandler;
import app.favorite.PlayObserver;
import app.favorite.PlayToEndDirections;
import app.favorite.PlayViewModel;
import app.favorite.PreviewHolder;
import core.RoundState;
import app.favorite.SafeViewModelProvider;
import app.favorite.ShiftConfig;
import app.favorite.SymbolEntry;
import app.favorite.TimeLimit;
import app.favorite.TimerAction;
import app.favorite.VoiceMode;
import app.favorite.VoiceSettingsViewModel;

import androidx.navigation.NavController;

public class VCPlay extends ScreenFragment
{
	/**
	 * Set when the START animation launches; a RESET resets the symbol view's alpha and scale only
	 * while this is true, then clears it.
	 */
	public boolean animating;
	public long firstTimestamp = -1;
	public long secondTimestamp = -1;
	public PlayViewModel playViewModel;
	public LoadingViewModel loadingViewModel;
	public ScreenBinding binding;
	public ImageView symbolView;
	public MotionLayout motionLayout;
	/**
	 * Starts as an empty unmodifiable map and is replaced by another empty one just before
	 * loadSounds receives it.
	 */
	public Map soundMap = Collections.unmodifiableMap(Collections.emptyMap());
	public final AudioPool audioPool = new AudioPool();
	public CameraPreview previewSession;
	/**
	 * Starts with one mode; onViewCreated appends CFGVoiceScreenSound on each call, so the list
	 * grows every time the view is created.
	 */
	public final ArrayList voiceModes = new ArrayList<>(Collections.singletonList(VoiceMode.CFGVoiceScreen));
	/**
	 * Animators started by onStateChanged, kept so cancelAnimations can stop them; at most one is
	 * added per START state.
	 */
	public final HashSet runningAnimators = new HashSet<>(2);
	
	@Override
	public final void onPause()
	{
		// Sound is stopped first, then the layout collapses to its start transition and the
		// loading flag is cleared.
		this.audioPool.stopSound();
		setPlaying(false);
		super.onPause();
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		// The layout expands and the loading flag is raised only when countdownStart is exactly 2;
		// any other value collapses it.
		int start = this.playViewModel.countdownStart;
		setPlaying(start == 2);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		// Each required child is looked up in turn, and id always holds the last id tried, so the
		// exception below names the first view that is missing.
		View view = inflater.inflate(R.layout.f_play, container, false);
		MotionLayout layout = (MotionLayout) view;
		int id = R.id.play_button;
		AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
		if (textView != null)
		{
			id = R.id.start_button;
			ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, id);
			if (button != null)
			{
				id = R.id.preview_view;
				PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, id);
				if (previewView != null)
				{
					id = R.id.stop_button;
					ExtendedFloatingActionButton stopButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, id);
					if (stopButton != null)
					{
						id = R.id.symbol_view;
						ImageView symbolView = (ImageView) ViewBindings.findChildViewById(view, id);
						if (symbolView != null)
						{
							id = R.id.texture_view;
							TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, id);
							if (textureView != null)
							{
								id = R.id.top_gap;
								Space space = (Space) ViewBindings.findChildViewById(view, id);
								if (space != null)
								{
									// The root MotionLayout is passed twice, once as the binding
									// root and once as the main layout.
									this.binding = new ScreenBinding(layout, layout, textView, button, previewView, stopButton, symbolView, textureView);
									this.symbolView = symbolView;
									this.motionLayout = layout;
									// The integer tells PlayClickHandler which view was clicked: 0
									// for the root, 1 for start, 2 for stop.
									layout.setOnClickListener(new PlayClickHandler(this, 0));
									ExtendedFloatingActionButton start = (ExtendedFloatingActionButton) this.binding.startButton;
									start.setOnClickListener(new PlayClickHandler(this, 1));
									ExtendedFloatingActionButton stop = (ExtendedFloatingActionButton) this.binding.stopButton;
									stop.setOnClickListener(new PlayClickHandler(this, 2));
									AppCompatTextView play = (AppCompatTextView) this.binding.label;
									// Resets the screen to a blank label, the play background and
									// an empty symbol image; visibility 0 is View.VISIBLE.
									String s = "";
									play.setText(s);
									MotionLayout root = this.motionLayout;
									int color = R.color.play_background;
									root.setBackgroundResource(color);
									ImageView image = this.symbolView;
									image.setImageDrawable(null);
									image = this.symbolView;
									int visibility = 0;
									image.setVisibility(visibility);
									MotionLayout rootLayout = (MotionLayout) this.binding.root;
									return rootLayout;
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; id is that lookup's id.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@Override
	public final void onViewCreated(View view)
	{
		// Becomes the preview's frontOnly flag; set true below when play is continuous.
		boolean mode = false;
		var store = getViewModelStore();
		var factory = getDefaultViewModelProviderFactory();
		var extras = getDefaultViewModelCreationExtras();
		// The play view model is scoped to this fragment's store, while the loading and
		// voice-settings models come from the activity store and so are shared by the activity's
		// fragments.
		SafeViewModelProvider p = new SafeViewModelProvider(store, factory, extras);
		e_2 modelClass = p_2.a(PlayViewModel.class);
		String canonicalName = ClassNames.qualifiedName(modelClass);
		if (canonicalName == null)
		{
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// Builds the same key that ViewModelProvider uses by default, so other code asking for
		// this class by default gets the same instance.
		String lname = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
		this.playViewModel = (PlayViewModel) p.get(modelClass, lname);
		var activity = requireActivity();
		store = activity.getViewModelStore();
		factory = activity.getDefaultViewModelProviderFactory();
		extras = activity.getDefaultViewModelCreationExtras();
		p = new SafeViewModelProvider(store, factory, extras);
		modelClass = p_2.a(LoadingViewModel.class);
		canonicalName = ClassNames.qualifiedName(modelClass);
		if (canonicalName == null)
		{
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		lname = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
		this.loadingViewModel = (LoadingViewModel) p.get(modelClass, lname);
		// The tick listener follows this fragment's lifecycle registry, not the view lifecycle
		// used by the observers below.
		this.lifecycleRegistry.addObserver(this.playViewModel.tickListener);
		// The observers are bound to the view lifecycle, so they stop delivering when the view is
		// destroyed.
		this.playViewModel.roundLiveData.observe(getViewLifecycleOwner(), new PlayObserver(this, 0));
		this.playViewModel.stateLiveData.observe(getViewLifecycleOwner(), new PlayObserver(this, 1));
		this.playViewModel.tickLiveData.observe(getViewLifecycleOwner(), new PlayObserver(this, 2));
		activity = requireActivity();
		store = activity.getViewModelStore();
		factory = activity.getDefaultViewModelProviderFactory();
		extras = activity.getDefaultViewModelCreationExtras();
		p = new SafeViewModelProvider(store, factory, extras);
		modelClass = p_2.a(VoiceSettingsViewModel.class);
		canonicalName = ClassNames.qualifiedName(modelClass);
		if (canonicalName == null)
		{
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		lname = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
		VoiceSettingsViewModel modelView = (VoiceSettingsViewModel) p.get(modelClass, lname);
		voiceModes.add(VoiceMode.CFGVoiceScreenSound);
		modelView.selectedSettingsLive.observe(getViewLifecycleOwner(), new PlayObserver(this, 3));
		// started true shows R.string.play on the start button; otherwise it shows R.string.pause.
		boolean flag = this.playViewModel.started;
		ExtendedFloatingActionButton view0 = (ExtendedFloatingActionButton) this.binding.startButton;
		int text = R.string.play;
		if (! flag) {
			text = R.string.pause;
		}
		view0.setText(text);
		FavInfo favorite = this.playViewModel.currentRound;
		// freshRound records whether the round had to be set up here; LoadCallback receives it.
		boolean freshRound = favorite == null;
		if (favorite == null)
		{
			favorite = FavoriteViewModel.getFavorite(requireActivity());
			// An incomplete favorite sends the user back and skips all later setup, including
			// sound loading and the preview.
			if (favorite.hasIncompleteItems())
			{
				ScreenHelpers.goBack(this);
				return;
			}
			PlayViewModel pmodel = this.playViewModel;
			pmodel.currentRound = favorite;
			pmodel.shiftCount = 0;
			// A countActive result of -1 is replaced by a limit of 1.
			pmodel.shiftLimit = ShiftConfig.countActive(favorite.items);
			if (pmodel.shiftLimit == -1)
			{
				pmodel.shiftLimit = 1;
			}
			Collection loadedClassMethod = null;
			Resources resources = getResources();
			
			// Break symbols are read only when typeLabel is non-empty; the reader chain closes on
			// exit, and any failure is logged and leaves breakList unchanged.
			boolean classNameEmpty = TextUtils.isEmpty(favorite.typeLabel);
			if (!classNameEmpty) {
				String classLabel = favorite.typeLabel;
				try (InputStream is = resources.openRawResource(GameTypes.rawResource(favorite.type));
					InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
					JsonReader jsonReader = new JsonReader(reader))
				{
					loadedClassMethod = CameraUtils.findPassOptions(jsonReader, classLabel);
				}
				catch (Exception e)
				{
					loadedClassMethod = null;
					AppLogger.log("Product loadPass " + e.getMessage());
				}
			}
			if (loadedClassMethod != null)
			{
				SymbolEntry go = SymbolEntry.go;
				// Only each entry's key is kept, stored as an unmodifiable list.
				ArrayList symbols = new ArrayList(loadedClassMethod.size());
				for (SymbolEntry entry : (Collection<SymbolEntry>) loadedClassMethod)
				{
					symbols.add(entry.key);
				}
				pmodel.breakList = Collections.unmodifiableList(symbols);
			}
		}
		
		LoadCallback callback = new LoadCallback(this, freshRound, 2);
		PlayViewModel pmodel7 = this.playViewModel;
		// The sound set joins the items' symbols, the break list, and breakSet when more than one
		// shift is active or shiftSet otherwise.
		Set symbols = ShiftConfig.collectItems(pmodel7.currentRound.items);
		symbols.addAll(pmodel7.breakList);
		symbols.addAll(ShiftConfig.countActive(pmodel7.currentRound.items) > 1 ? pmodel7.breakSet : pmodel7.shiftSet);
		// Sounds known to SymbolEntry are loaded here; otherwise the work goes to the view model's executor
		if (SymbolEntry.PRELOADED.keySet().containsAll(symbols))
		{
			// Skipped entirely when the fragment has no context, in which case no sounds are
			// loaded and the callback is not called here.
			Map hashmap = Collections.emptyMap();
			this.soundMap = Collections.unmodifiableMap(hashmap);
			Context sound2 = getContext();
			if (sound2 != null)
			{
				AudioPool pool = this.audioPool;
				Map map = this.soundMap;
				Context context0 = getContext();
				pool.loadSounds(symbols, map, context0, callback);
			}
		}
		else
		{
			// FavInfoViewModel is fragment-scoped; the TaskRunner receives the symbol set and
			// callback and runs on that model's executor.
			var owner = getViewModelStore();
			var storeFactory = getDefaultViewModelProviderFactory();
			var storeExtras = getDefaultViewModelCreationExtras();
			p = new SafeViewModelProvider(owner, storeFactory, storeExtras);
			modelClass = p_2.a(FavInfoViewModel.class);
			canonicalName = ClassNames.qualifiedName(modelClass);
			if (canonicalName == null)
			{
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
			}
			lname = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
			FavInfoViewModel fmodel = (FavInfoViewModel) p.get(modelClass, lname);
			TaskRunner task = new TaskRunner(this, symbols, fmodel, callback, 5);
			fmodel.executor.execute(task);
		}
		
		// Continuous unless there is at most one shift and its time limit is finite
		FavInfo round = this.playViewModel.currentRound;
		List items = round.items;
		int count;
		// Checks short-circuit in order: null items, count -1, or count above 1 set continuous
		// mode without reading items. For example, one active shift whose interval is finite
		// leaves mode false, while two shifts set it true.
		if (items == null || (count = ShiftConfig.countActive(items)) == -1 || count > 1
				|| ((ShiftConfig) round.items.get(0)).interval == TimeLimit.CFGTimeInf)
		{
			mode = true;
		}
		Context context = getContext();
		var host = getActivity();
		// The preview is built only when both context and activity are present.
		if (context != null && host != null)
		{
			PreviewHolder holder = new PreviewHolder();
			holder.uploadHelper = host;
			holder.context = context;
			holder.uploadService = this;
			holder.recordEnabled = Boolean.FALSE;
			holder.frontOnly = mode;
			holder.audioEnabled = Boolean.TRUE;
			holder.lifecycle = this.lifecycleRegistry;
			holder.lifecycleOwner = getViewLifecycleOwner();
			ScreenBinding screen = this.binding;
			holder.previewView = (PreviewView) screen.previewView;
			holder.textureView = (TextureView) screen.textureView;
			// previewInitialized is read before being set true, so the first preview built for
			// this view model gets false and later ones get true.
			holder.torchEnabled = this.playViewModel.previewInitialized;
			this.playViewModel.previewInitialized = true;
			this.previewSession = new CameraPreview(holder);
		}
	}

	public final void cancelAnimations()
	{
		// Iterates a snapshot after clearing the set, so the loop is unaffected if a cancel
		// listener changes runningAnimators.
		HashSet runningAnimators = this.runningAnimators;
		Set runningSet = Collections.unmodifiableSet(new HashSet<>(runningAnimators));
		runningAnimators.clear();
		for (ObjectAnimator animator : (Set<ObjectAnimator>) runningSet) {
			animator.cancel();
		}
	}
	
	public final void onStateChanged(Card card)
	{
		TimerAction startState = playViewModel.state;
		if (startState == RoundState.START)
		{
			// Over 889 ms, scale rises from 1 to 1.2 by 5% (about 44 ms), returns to 1 by 10%
			// (about 89 ms), holds until 60% (about 533 ms), then shrinks to 0.
			long duration = 889L;
			float[] scaleValues = {1.0F, 1.2F, 1.0F, 1.0F, 0.0F};
			PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0F, scaleValues[0]), Keyframe.ofFloat(0.05F, scaleValues[1]), Keyframe.ofFloat(0.1F, scaleValues[2]), Keyframe.ofFloat(0.6F, scaleValues[3]), Keyframe.ofFloat(1.0F, scaleValues[4]));
			float[] scaleValuesY = {1.0F, 1.2F, 1.0F, 1.0F, 0.0F};
			PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, scaleValuesY[0]), Keyframe.ofFloat(0.05F, scaleValuesY[1]), Keyframe.ofFloat(0.1F, scaleValuesY[2]), Keyframe.ofFloat(0.6F, scaleValuesY[3]), Keyframe.ofFloat(1.0F, scaleValuesY[4]));
			
			// Alpha fades in from 0 to 1 by 10%, holds until 60%, then fades to 0 at the end,
			// matching the scale keyframes.
			float[] alphaValues = {0.0F, 1.0F, 1.0F, 0.0F};
			PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.0F, alphaValues[0]), Keyframe.ofFloat(0.1F, alphaValues[1]), Keyframe.ofFloat(0.6F, alphaValues[2]), Keyframe.ofFloat(1.0F, alphaValues[3]));
			
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.symbolView, pvhScaleX, pvhScaleY, pvhAlpha);
			animator.setDuration(duration);
			// Earlier animators are cancelled before this one is registered, so the set holds only
			// the new animator.
			cancelAnimations();
			HashSet runningAnimators = this.runningAnimators;
			runningAnimators.add(animator);
			animator.start();
			animating = true;
		}
		TimerAction resetState = playViewModel.state;
		if (resetState == RoundState.RESET) {
			if (animating) {
				View v = this.symbolView;
				cancelAnimations();
				v.setAlpha(1.0F);
				v.setScaleX(1.0F);
				v.setScaleY(1.0F);
				animating = false;
			}
		}
		PlayViewModel pmodel = playViewModel;
		// The card is posted to roundLiveData whatever the state, and any current sound is stopped
		// before the voice mode is checked.
		pmodel.roundLiveData.setValue(card);
		AudioPool pool = audioPool;
		pool.stopSound();
		// Only CFGVoiceSound and CFGVoiceScreenSound play the card's title sound; every other mode
		// returns after stopping sound.
		VoiceMode callback = card.callback;
		if (callback != VoiceMode.CFGVoiceSound)
		{
			if (callback != VoiceMode.CFGVoiceScreenSound) { return; }
		}
		pool.playSound(card.title);
	}
	
	public final void setPlaying(boolean playing)
	{
		// true moves the MotionLayout to its end state and false to its start state; the loading
		// live data mirrors the flag.
		if (playing)
		{
			this.binding.root.transitionToEnd();
		}
		else
		{
			this.binding.root.transitionToStart();
		}
		LoadingViewModel loader = this.loadingViewModel;
		loader.loading.setValue(playing);
	}
	
	/**
	 * Stops sound and an open recording session, then navigates on with the serialized card history.
	 */
	public final void stopAndShowHistory()
	{
		AppLogger.log("VCPlay clickStop");
		this.audioPool.stopSound();
		CameraPreview preview = this.previewSession;
		if (preview != null) {
			// A recording is closed only on the API 28+ path, when a helper and an active
			// recording exist and the payload is not a UriEvent; the handle is then cleared.
			boolean isHigher = CameraPreview.isApi28OrNewer;
			if (isHigher) {
				CameraXHelper handler = preview.cameraXHelper;
				if (handler != null) {
					RecordingHandle completer = handler.activeRecording;
					if (completer != null) {
						boolean resultPending = (RecordResult) handler.payload instanceof UriEvent;
						if (!resultPending) {
							completer.close();
							handler.activeRecording = null;
						}
					}
				}
			}
		}
		CardHistory disposables = this.playViewModel.disposables;
		
		String serialized = null;
		try (StringWriter out = new StringWriter();
			JsonWriter jsonWriter = new JsonWriter(out))
		{
			// Writes each card as an element of an indented JSON array; on any error the failure
			// is logged and null is passed on instead.
			jsonWriter.setIndent("  ");
			jsonWriter.beginArray();
			List<Card> cardHistory = disposables.cards;
			for (Card card : cardHistory)
			{
				CardHistory.writeCard(card, jsonWriter);
			}
			jsonWriter.endArray();
			serialized = out.toString();
		}
		catch (Exception e)
		{
			String message = e.getMessage();
			AppLogger.log("CardHistory serialize error " + message);
			serialized = null;
		}
		
		// Navigation errors are logged; if no NavController can be found, the method returns
		// silently without navigating.
		PlayToEndDirections action = new PlayToEndDirections(serialized);
		NavController controller;
		try {
			controller = NavHostFragment.findNavController(this);
			try {
				controller.navigate(R.id.actionPlayToEnd, action.getArguments(), null);
			} catch (Exception e) {
				AppLogger.log("HelpUI navAction error " + e.getMessage());
			}
		} catch (Exception e) {
			return;
		}
	}
}
