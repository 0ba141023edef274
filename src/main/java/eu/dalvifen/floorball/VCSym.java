/*
 * Builds a setup screen where symbols are picked per shift and each shift gets a break, interval
 * and time option. z inflates the layout, fills the view-id lookup maps and creates the two card
 * adapters. K must run after z: it gets the view models, works out the selection and copies the
 * checked shift's symbols into both adapters. The selection is a FavInfo kept on FavViewModel,
 * holding one ShiftConfig per shift. Every read or write of shift data goes through currentConfig,
 * so the shift radio button that is checked decides which ShiftConfig row clicks and option radios
 * act on.
 */
package eu.dalvifen.floorball;

import C6.e_2;
import C6.h_2;
import C6.p_2;

import Y0.a0_2;
import Y0.u_2;

import android.content.Context;
import android.os.Bundle;
import app.favorite.GameTypes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.GameSetupBinding;

import c1.d_2;

import config.GameConfigSerializer;

import app.menu.MenuHandler;

import app.favorite.AudioPool;
import app.favorite.BreakLevel;
import app.favorite.Card;
import app.favorite.CardAdapter;
import app.favorite.FavInfo;
import app.favorite.FavInfoViewModel;
import app.favorite.FavViewModel;
import app.favorite.FavoriteHolder;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.Language;
import app.favorite.ShiftConfig;
import app.favorite.ShiftType;
import app.favorite.StateObserver;
import app.favorite.SymbolEntry;
import app.favorite.SymbolIndexListener;
import app.favorite.SymbolRadioListener;
import app.favorite.TimeLimit;
import app.favorite.VCSymArgs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.favorite.SafeViewModelProvider;

import logging.AppLogger;

import app.sound.SoundFileHolder;

import tasks.ReleaseTask;

/**
 * Shares the binding, view model, adapters and lookup maps across its methods; B and F clear the
 * adapter wiring, the binding and the sound player.
 */
public class VCSym extends u_2 {

    public GameSetupBinding binding;
    public FavViewModel viewModel;
    /**
     * Maps each shift radio button's view id to its ShiftType; it is filled in z.
     */
    public final HashMap shiftOptionByViewId = new HashMap();
    /**
     * Maps shift radio ids to zero-based positions in selection.items, shift1 to 0 through shift10
     * to 9. selectedConfigIndex reads it.
     */
    public final HashMap radioIndexByViewId = new HashMap();
    /**
     * Maps time radio ids to TimeLimit values; updateRadioGroups searches it in reverse through
     * findKeyForValue.
     */
    public final HashMap timeOptionByViewId = new HashMap();
    public final HashMap intervalOptionByViewId = new HashMap();
    public final HashMap breakOptionByViewId = new HashMap();
    /**
     * Chosen whenever a list argument equals 2; any other value selects secondaryAdapter.
     */
    public CardAdapter primaryAdapter;
    public CardAdapter secondaryAdapter;
    /**
     * Created lazily in playRowSound, and replaced there if it has already been released.
     */
    public AudioPool soundPlayer;

    // Returns the view id mapped to the given value, or the first id when none matches.
    public static int findKeyForValue(Enum value, Map map) {
        for (Object key : map.keySet()) {
            // Values are compared by identity, which is exact for enum constants. A null value
            // matches no key and falls through to the fallback.
            if (map.get(key) == value) {
                return (Integer) key;
            }
        }
        // The fallback is the first key in HashMap iteration order, not the first one put. An
        // empty map throws NoSuchElementException.
        return (Integer) map.keySet().iterator().next();
    }

    // Detaches the selections and listeners from both adapters and drops the binding.
    @Override
    public final void B() {
        // The listeners were built with this screen, so clearing them leaves the adapters with no
        // path back to it.
        this.secondaryAdapter.selectedIds = null;
        this.secondaryAdapter.clickListener = null;
        this.secondaryAdapter.longClickListener = null;
        this.primaryAdapter.selectedIds = null;
        this.primaryAdapter.clickListener = null;
        this.primaryAdapter.longClickListener = null;
        this.secondaryAdapter = null;
        this.primaryAdapter = null;
        this.I0 = true;
        this.binding = null;
    }

    // Releases the sound player on its worker thread.
    @Override
    public final void F() {
        AudioPool player;
        this.I0 = true;
        if (this.soundPlayer != null) {
            player = this.soundPlayer;
            // An already released player is neither released again nor set to null here.
            if (!player.released) {
                player.loaderHandler.post(new ReleaseTask(5, player));
                // quitSafely still runs messages that are already due, so the release task posted
                // just before it gets to run.
                player.loaderThread.quitSafely();
                this.soundPlayer = null;
            }
        }
    }

    /**
     * Needs binding, primaryAdapter and secondaryAdapter from z. The requireNonNull calls fail
     * fast if z has not run first.
     */
    @Override
    public final void K(View view) {
        d0_2 store = this.f();
        c0_2 factory = this.c();
        d_2 extras = this.d();
        h_2.e("factory", factory);
        SafeViewModelProvider provider = new SafeViewModelProvider(store, factory, extras);
        e_2 modelClass = p_2.a(FavViewModel.class);
        String className = Q3.g_2.c(modelClass);
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        // The key matches the default ViewModelProvider key format, so other default-key lookups
        // of FavViewModel in the same store get this same instance.
        this.viewModel = (FavViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
        LiveData liveData = this.viewModel.secondaryList;
        a0_2 owner = this.p();
        CardAdapter adapter = this.primaryAdapter;
        Objects.requireNonNull(adapter);
        // secondaryList feeds the primary adapter and mergedList feeds the secondary one. Both
        // observations are bound to the owner returned by p().
        liveData.observe(owner, new StateObserver(8, adapter));
        liveData = this.viewModel.mergedList;
        owner = this.p();
        adapter = this.secondaryAdapter;
        Objects.requireNonNull(adapter);
        liveData.observe(owner, new StateObserver(8, adapter));
        store = this.f();
        factory = this.c();
        extras = this.d();
        h_2.e("factory", factory);
        provider = new SafeViewModelProvider(store, factory, extras);
        modelClass = p_2.a(FavInfoViewModel.class);
        String infoClassName = Q3.g_2.c(modelClass);
        if (infoClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        FavInfoViewModel infoViewModel = (FavInfoViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + infoClassName);
        FavViewModel model = this.viewModel;
        // The view model can outlive this screen, so the merge is wired only once per view model.
        // Adding the same source to MediatorLiveData again with a different observer throws
        // IllegalArgumentException.
        if (model.extraList == null) {
            MediatorLiveData extraList = model.extraList = new MediatorLiveData();
            // Each value emitted by the repository's symbols is passed straight into extraList,
            // which in turn is a source of mergedList.
            extraList.addSource((LiveData) infoViewModel.repository.symbols, extraList::setValue);
            model.mergedList.addSource(extraList, new StateObserver(11, model));
        }

        // Use the kept selection, else the one passed in the arguments, else a default one.
        FavInfo selection = this.viewModel.selection;
        FavInfo fromArguments = null;
        // A stored selection with no media counts as absent, which lets the arguments or the
        // default take over.
        if (selection == null || selection.hasNoMedia()) {
            selection = null;
        }
        BreakLevel defaultBreak = BreakLevel.CFGBreak10;
        if (selection == null) {
            Bundle arguments = this.k0;
            if (arguments != null) {
                // Only the first ShiftConfig of a parsed favorite is patched. For example, a
                // parsed favorite whose items[0].duration is null gets CFGBreak10, while later
                // configs keep whatever they parsed to.
                FavInfo parsed = GameConfigSerializer.parse(VCSymArgs.fromBundle(arguments).getFav());
                if (parsed != null && !parsed.hasNoMedia()) {
                    ShiftConfig first = (ShiftConfig) parsed.items.get(0);
                    if (first.duration == null) {
                        first.duration = defaultBreak;
                    }
                    fromArguments = parsed;
                }
            }
            selection = fromArguments;
        }

        // The default has one config per entry of GameTypes.shiftTypes(), each set to CFGInte15,
        // CFGTime30s, CFGBreak10 and an empty symbol set. Its size must cover the indices in
        // radioIndexByViewId, or selectedConfigIndex falls back to 0.
        if (selection == null) {
            selection = new FavInfo();
            selection.type = GameType.CFGGameSymbols;
            ArrayList configs = new ArrayList<>(GameTypes.shiftTypes().size());
            Iterator shifts = GameTypes.shiftTypes().iterator();

            while (shifts.hasNext()) {
                ShiftType shift = (ShiftType) shifts.next();
                ShiftConfig shiftConfig = new ShiftConfig();
                shiftConfig.delay = InteractionType.CFGInte15;
                shiftConfig.interval = TimeLimit.CFGTime30s;
                shiftConfig.duration = defaultBreak;
                shiftConfig.items = new HashSet<>();
                configs.add(shiftConfig);
            }

            selection.items = configs;
        }

        // Storing the selection on the view model lets the next run of K reuse it instead of
        // rebuilding it.
        this.viewModel.selection = selection;
        ShiftConfig config = this.currentConfig();
        // Each adapter gets its own copy, so changing an adapter's set does not change
        // config.items. Methods that edit a selection update both sets by hand.
        this.primaryAdapter.selectedIds = config.items == null ? new HashSet<>() : new HashSet<>(config.items);
        this.secondaryAdapter.selectedIds = config.items == null ? new HashSet<>() : new HashSet<>(config.items);
        // Runs before the radio listeners are attached, so the check calls it makes do not reach
        // SymbolRadioListener.
        this.updateRadioGroups();
        this.P().addMenuProvider(new MenuHandler(6, this), this.p());
        // Each group gets the same listener type with a different number: 0 for shift, 1 for
        // break, 2 for interval and 3 for time.
        this.binding.shiftGroup.setOnCheckedChangeListener(new SymbolRadioListener(this, 0));
        this.binding.breakGroup.setOnCheckedChangeListener(new SymbolRadioListener(this, 1));
        this.binding.intervalGroup.setOnCheckedChangeListener(new SymbolRadioListener(this, 2));
        this.binding.timeGroup.setOnCheckedChangeListener(new SymbolRadioListener(this, 3));
    }

    /**
     * Flips the tapped card in both the adapter's set and the current shift's items, then updates
     * the checkbox. The card title is the key in both sets.
     */
    public final void toggleRowSelection(int list, int position) {
        CardAdapter adapter = ((list == 2) ? this.primaryAdapter : this.secondaryAdapter);
        String title = ((Card) adapter.items.get(position)).title;
        boolean contains = adapter.selectedIds.contains(title);
        ShiftConfig config = this.currentConfig();
        Set selected = adapter.selectedIds;
        if (contains) {
            selected.remove(title);
            config.items.remove(title);
        } else {
            selected.add(title);
            config.items.add(title);
        }
        this.setRowChecked(list, position, !contains);
        // The options menu is rebuilt through invalidateOptionsMenu only when j() returns
        // non-null.
        if (this.j() != null) {
            this.j().invalidateOptionsMenu();
        }
        AppLogger.log("VCSym clickRowCheck " + config.items);
    }

    public final void playRowSound(int list, int position) {
        Card item = (Card) ((list == 2) ? this.primaryAdapter : this.secondaryAdapter).items.get(position);
        // Nothing happens, not even stopping the current sound, when l() is null.
        if (this.l() != null) {
            if (this.soundPlayer == null || this.soundPlayer.released) {
                this.soundPlayer = new AudioPool();
            }
            // Any playing sound is stopped first. A card with neither data nor source just ends in
            // silence.
            this.soundPlayer.stopSound();
            SoundFileHolder data = item.data;
            // A file-backed card plays from its path only if the file still exists, passing true
            // and no context. A built-in entry passes its title and a language index instead.
            if (data != null) {
                File file = (File) data.file;
                if (file.exists()) {
                    String path = file.getPath();
                    this.soundPlayer.loadSound(true, path, 0, null);
                }
            } else {
                SymbolEntry source = item.source;
                if (source != null) {
                    // The index is picked from the entry's languageIndex for the language read
                    // from settings.
                    Language language = Language.fromSettings(this.l());
                    int index = source.languageIndex.indexFor(language);
                    AudioPool player = this.soundPlayer;
                    Context context = this.l();
                    player.loadSound(false, item.title, index, context);
                }
            }
        }
    }

    /**
     * Returns the config of the shift whose radio button is checked. Throws if viewModel.selection
     * is null, so it is only usable once K has set it.
     */
    public final ShiftConfig currentConfig() {
        int index = this.selectedConfigIndex();
        return (ShiftConfig) this.viewModel.selection.items.get(index);
    }

    // Index of the shift whose radio button is checked, or 0 when it is out of range.
    public final int selectedConfigIndex() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, and -1 has no entry in the
        // map.
        Integer checkedId = this.binding.shiftGroup.getCheckedRadioButtonId();
        Integer index = (Integer) this.radioIndexByViewId.get(checkedId);
        // For example, with shift3 checked the index is 2; if selection.items has only two
        // configs, 0 is returned instead.
        if (index != null && index < this.viewModel.selection.items.size() && index >= 0) {
            return index;
        }
        return 0;
    }

    // The only selected symbol over all shifts, unless it is a built-in one.
    public final String singleSelectedSymbol() {
        int total = 0;
        Iterator configs = this.viewModel.selection.items.iterator();

        while (configs.hasNext()) {
            total += ((ShiftConfig) configs.next()).items.size();
        }

        // The count spans every shift, but the symbol is read from the current shift. With shift1
        // holding {A} and shift2 empty, the result is A if shift1 is checked, and null if shift2
        // is checked.
        if (total != 1) {
            return null;
        } else {
            ShiftConfig config = this.currentConfig();
            if (config.items.size() == 1) {
                String symbol = (String) config.items.iterator().next();
                // Titles that are keys of SymbolEntry.symbols are built-in, so they give null even
                // when they are the single selection.
                if (!SymbolEntry.symbols.containsKey(symbol)) {
                    return symbol;
                }
            }

            return null;
        }
    }

    public final void setRowChecked(int list, int position, boolean checked) {
        RecyclerView recycler;
        if (list == 2) {
            recycler = this.binding.primaryRecycler;
        } else {
            recycler = this.binding.secondaryRecycler;
        }

        // findViewHolderForAdapterPosition returns null for a row that is not currently laid out;
        // only a bound row has its checkbox set directly.
        FavoriteHolder holder = (FavoriteHolder) recycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            ((CheckBox) holder.binding.checkBox).setChecked(checked);
        } else {
            Object adapter;
            if (list == 2) {
                adapter = this.primaryAdapter;
            } else {
                adapter = this.secondaryAdapter;
            }

            ((CardAdapter) adapter).a.d(position, 1, (Object) null);
        }

    }

    /**
     * Replaces the adapter's selected set with a copy of the current shift's items and touches
     * only rows whose state changed. For example, a change from {A,B} to {B,C} unchecks A, checks
     * C and leaves B alone.
     */
    public final void syncRowChecks(int list) {
        Object adapter;
        if (list == 2) {
            adapter = this.primaryAdapter;
        } else {
            adapter = this.secondaryAdapter;
        }

        ShiftConfig config = this.currentConfig();
        Set previous = ((CardAdapter) adapter).selectedIds;
        Set current = config.items;
        ((CardAdapter) adapter).selectedIds = new HashSet<>(current);
        int position = 0;
        Iterator cards = ((CardAdapter) adapter).items.iterator();

        while (cards.hasNext()) {
            Card card = (Card) cards.next();
            boolean wasChecked = previous.contains(card.title);
            boolean isChecked = current.contains(card.title);
            if (wasChecked && !isChecked) {
                this.setRowChecked(list, position, false);
            }

            if (!wasChecked && isChecked) {
                this.setRowChecked(list, position, true);
            }

            ++position;
        }

    }

    /**
     * Moves the three option groups to the current shift's values; the shift group itself is left
     * unchanged. A null option, or one with no button, checks the fallback id from
     * findKeyForValue.
     */
    public final void updateRadioGroups() {
        ShiftConfig config = this.currentConfig();
        this.binding.breakGroup.check(findKeyForValue(config.duration, this.breakOptionByViewId));
        this.binding.intervalGroup.check(findKeyForValue(config.delay, this.intervalOptionByViewId));
        this.binding.timeGroup.check(findKeyForValue(config.interval, this.timeOptionByViewId));
    }

    /**
     * Must run before K, which depends on the binding, adapters and maps set up here. Returns the
     * inflated binding's root from the d field.
     */
    @Override
    public final View z(LayoutInflater inflater, ViewGroup group) {
        this.binding = (GameSetupBinding) DataBindingUtil.inflate(inflater, R.layout.f_sym, group, false);
        this.shiftOptionByViewId.put(this.binding.shift1.getId(), ShiftType.CFGShift1);
        this.shiftOptionByViewId.put(this.binding.shift2.getId(), ShiftType.CFGShift2);
        this.shiftOptionByViewId.put(this.binding.shift3.getId(), ShiftType.CFGShift3);
        this.shiftOptionByViewId.put(this.binding.shift4.getId(), ShiftType.CFGShift4);
        this.shiftOptionByViewId.put(this.binding.shift5.getId(), ShiftType.CFGShift5);
        this.shiftOptionByViewId.put(this.binding.shift6.getId(), ShiftType.CFGShift6);
        this.shiftOptionByViewId.put(this.binding.shift7.getId(), ShiftType.CFGShift7);
        this.shiftOptionByViewId.put(this.binding.shift8.getId(), ShiftType.CFGShift8);
        this.shiftOptionByViewId.put(this.binding.shift9.getId(), ShiftType.CFGShift9);
        this.shiftOptionByViewId.put(this.binding.shift10.getId(), ShiftType.CFGShift10);
        // These positions must stay aligned with the order of ShiftConfig entries in
        // selection.items.
        this.radioIndexByViewId.put(this.binding.shift1.getId(), 0);
        this.radioIndexByViewId.put(this.binding.shift2.getId(), 1);
        this.radioIndexByViewId.put(this.binding.shift3.getId(), 2);
        this.radioIndexByViewId.put(this.binding.shift4.getId(), 3);
        this.radioIndexByViewId.put(this.binding.shift5.getId(), 4);
        this.radioIndexByViewId.put(this.binding.shift6.getId(), 5);
        this.radioIndexByViewId.put(this.binding.shift7.getId(), 6);
        this.radioIndexByViewId.put(this.binding.shift8.getId(), 7);
        this.radioIndexByViewId.put(this.binding.shift9.getId(), 8);
        this.radioIndexByViewId.put(this.binding.shift10.getId(), 9);
        this.timeOptionByViewId.put(this.binding.time30s.getId(), TimeLimit.CFGTime30s);
        this.timeOptionByViewId.put(this.binding.time45s.getId(), TimeLimit.CFGTime45s);
        this.timeOptionByViewId.put(this.binding.time60s.getId(), TimeLimit.CFGTime60s);
        int timeInfId = this.binding.timeInf.getId();
        TimeLimit timeInf = TimeLimit.CFGTimeInf;
        this.timeOptionByViewId.put(timeInfId, timeInf);
        this.intervalOptionByViewId.put(this.binding.interval1.getId(), InteractionType.CFGInte1);
        this.intervalOptionByViewId.put(this.binding.interval15.getId(), InteractionType.CFGInte15);
        this.intervalOptionByViewId.put(this.binding.interval2.getId(), InteractionType.CFGInte2);
        this.intervalOptionByViewId.put(this.binding.interval3.getId(), InteractionType.CFGInte3);
        this.intervalOptionByViewId.put(this.binding.interval4.getId(), InteractionType.CFGInte4);
        this.intervalOptionByViewId.put(this.binding.intervalR.getId(), InteractionType.CFGInteR);
        this.breakOptionByViewId.put(this.binding.break10.getId(), BreakLevel.CFGBreak10);
        this.breakOptionByViewId.put(this.binding.break20.getId(), BreakLevel.CFGBreak20);
        this.breakOptionByViewId.put(this.binding.break30.getId(), BreakLevel.CFGBreak30);
        this.breakOptionByViewId.put(this.binding.break40.getId(), BreakLevel.CFGBreak40);
        this.breakOptionByViewId.put(this.binding.break50.getId(), BreakLevel.CFGBreak50);
        this.breakOptionByViewId.put(this.binding.break60.getId(), BreakLevel.CFGBreak60);
        this.breakOptionByViewId.put(this.binding.break90.getId(), BreakLevel.CFGBreak90);
        this.breakOptionByViewId.put(this.binding.break120.getId(), BreakLevel.CFGBreak120);
        this.breakOptionByViewId.put(this.binding.break150.getId(), BreakLevel.CFGBreak150);
        this.breakOptionByViewId.put(this.binding.break180.getId(), BreakLevel.CFGBreak180);
        this.breakOptionByViewId.put(this.binding.breakR.getId(), BreakLevel.CFGBreakR);
        Context context = this.l();
        // Both adapters start with empty selected sets; K replaces them with copies of the current
        // shift's items.
        this.primaryAdapter = new CardAdapter(context);
        context = this.l();
        this.secondaryAdapter = new CardAdapter(context);
        this.binding.primaryRecycler.setHasFixedSize(true);
        this.l();
        this.binding.primaryRecycler.setLayoutManager(new LinearLayoutManager(this.l()));
        this.binding.primaryRecycler.setAdapter(this.primaryAdapter);
        this.binding.secondaryRecycler.setHasFixedSize(true);
        this.l();
        this.binding.secondaryRecycler.setLayoutManager(new LinearLayoutManager(this.l()));
        this.binding.secondaryRecycler.setAdapter(this.secondaryAdapter);
        this.primaryAdapter.selectedIds = new HashSet<>();
        this.secondaryAdapter.selectedIds = new HashSet<>();
        // Each listener gets this screen and a distinct number for its adapter and kind of click,
        // 0 to 3.
        this.primaryAdapter.clickListener = new SymbolIndexListener(this, 0);
        this.secondaryAdapter.clickListener = new SymbolIndexListener(this, 1);
        this.primaryAdapter.longClickListener = new SymbolIndexListener(this, 2);
        this.secondaryAdapter.longClickListener = new SymbolIndexListener(this, 3);
        return this.binding.d;
    }
}
