/*
 * Lets the user set up a symbols game: two lists of sound codes, symbols and numbers, let any
 * number of codes be toggled on, and two single-choice lists pick intensity and time limit. A tap
 * toggles a code or moves the single selection, and a long press on a code plays its sound through
 * a SoundPlayer that is created on demand and released in onPause. The starting choices come from
 * the Favorite in the launching intent on a fresh start, or from a serialized Favorite in the
 * saved state on recreation. Next merges both code sets into one Favorite and opens VCPlayBegin,
 * unless no code is chosen.
 */
package eu.dalvifen.floorball;

import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.TimeLimit;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VCSymbol extends AppCompatActivity {

    private enum SymbolTableId {
        TableIdInte,
        TableIdTime,
        TableIdNumb,
        TableIdSymb
    }

    @NonNull
    private RowActionListener createClickListener(@NonNull final SymbolTableId tableId) {
        return new RowActionListener() {
            @Override
            public void onRowAction(int row) {
                onRowSelected(tableId, row);
            }
        };
    }

    /**
     * Code lists are multi-choice: the tapped row's code is added to or removed from that table's
     * selected set, so {a} with a tap on a becomes {}, and prev stays -1 so only that row is
     * redrawn. Intensity and time are single-choice, so the row that lost the selection is redrawn
     * too. The row index is used directly as an index into symbolCodes or numberCodes.
     */
    private void onRowSelected(@NonNull SymbolTableId tableId, int numRow) {
        int prev = -1;

        switch (tableId) {
            case TableIdSymb:
                String symbCode = symbolCodes.get(numRow);
                if (!symbolAdapter.selectedCodes.contains(symbCode)) {
                    symbolAdapter.selectedCodes.add(symbCode);
                } else {
                    symbolAdapter.selectedCodes.remove(symbCode);
                }
                break;
            case TableIdNumb:
                String numbCode = numberCodes.get(numRow);
                if (!numberAdapter.selectedCodes.contains(numbCode)) {
                    numberAdapter.selectedCodes.add(numbCode);
                } else {
                    numberAdapter.selectedCodes.remove(numbCode);
                }
                break;
            case TableIdInte:
                prev = inteAdapter.selected;
                inteAdapter.selected = numRow;
                break;
            case TableIdTime:
                prev = timeAdapter.selected;
                timeAdapter.selected = numRow;
        }

        if (prev != -1) {
            getTableAdapter(tableId).notifyItemChanged(prev);
        }
        getTableAdapter(tableId).notifyItemChanged(numRow);
    }

    private void applyFavorite(Favorite fav) {
        if (fav == null) {
            return;
        }

        // The symbol set is replaced with a new set, but the number set below keeps whatever it
        // already held and only gains codes.
        symbolAdapter.selectedCodes = new HashSet<>();
        symbolAdapter.selectedCodes.addAll(fav.symbols);

        // The Favorite stores symbols and numbers as one set, so both tables first receive all of
        // it.
        numberAdapter.selectedCodes.addAll(fav.symbols);

        // Splits the merged set apart: each table keeps only codes that have a sound in its own
        // group, so a set with one symbol code and one number code leaves each table with just its
        // own code.
        symbolAdapter.selectedCodes.retainAll(soundBank.symbolSounds.keySet());
        numberAdapter.selectedCodes.retainAll(soundBank.numberSounds.keySet());

        List<String> inteNames = GameConfig.intensityNames();
        List<String> timeNames = GameConfig.durationNames();
        String inteName = GameConfig.intensityName(fav.intensity);
        String timeName = GameConfig.durationName(fav.duration);
        // Intensity and duration are matched by display name; a name not in the list gives -1 and
        // falls back to row 0.
        int inteIndex = inteNames.indexOf(inteName);
        int timeIndex = timeNames.indexOf(timeName);
        inteAdapter.selected = inteIndex != -1 ? inteIndex : 0;
        timeAdapter.selected = timeIndex != -1 ? timeIndex : 0;

        getTableAdapter(SymbolTableId.TableIdInte).notifyDataSetChanged();
        getTableAdapter(SymbolTableId.TableIdTime).notifyDataSetChanged();
        getTableAdapter(SymbolTableId.TableIdSymb).notifyDataSetChanged();
        getTableAdapter(SymbolTableId.TableIdNumb).notifyDataSetChanged();
    }

    private void playSound(@NonNull final String code) {
        // onPause releases and clears the player, so it is rebuilt here on the next long press.
        if (soundPlayer == null || soundPlayer.released) {
            soundPlayer = new SoundPlayer(1);
        }
        // Sound files are loaded into the bank the first time a sound is played.
        if (soundBank.soundFiles == null) {
            soundBank.soundFiles = SoundBank.loadSoundFiles(this);
        }
        // Stops the stream started by the previous call so presses don't overlap; a stream id of 0
        // is taken as nothing playing.
        if (soundPlayer.streamId != 0) {
            soundPlayer.pool.stop(soundPlayer.streamId);
        }

        // Handed to soundPlayer.load together with the single code. It looks the code up in the
        // player's code-to-id map, logs the running thread, and plays that id, keeping the stream
        // id for the next stop. A null player, a missing map or an unknown code is logged and
        // nothing plays.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (soundPlayer == null) {
                    Logger.log("VCSymbol loadSound: pool null");
                    return;
                }
                if (soundPlayer.codeToId == null) {
                    Logger.log("VCSymbol loadSound: error poolCodeToId");
                    return;
                }

                Integer id = soundPlayer.codeToId.get(code);
                Logger.log("VCSymbol loadSound: (thread, code, id) = (%s, %s, %s)", Thread.currentThread()
                        .getName(),
                         code, id);

                if (id == null) {
                    Logger.log("VCSymbol loadSound: error '%s'", code);
                    return;
                }

                soundPlayer.streamId = soundPlayer.pool.play(id, 1, 1, 1, 0, 1);
            }
        };

        Set<String> data = Collections.singleton(code);
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }

        soundPlayer.load(this, soundBank, data, task);
    }

    @NonNull
    private RowActionListener createLongClickListener(@NonNull final SymbolTableId tableId) {
        return new RowActionListener() {
            @Override
            public void onRowAction(int row) {
                onRowLongClicked(tableId, row);
            }
        };
    }

    /**
     * Only the symbol and number tables have sounds; a long press on an intensity or time row
     * returns without playing.
     */
    private void onRowLongClicked(@NonNull SymbolTableId tableId, int numRow) {
        Logger.log("VCSymbol clickRowLong: %s/%d", tableId, numRow);

        List<String> data;
        switch (tableId) {
            case TableIdNumb:
                data = numberCodes;
                break;
            case TableIdSymb:
                data = symbolCodes;
                break;
            default:
                return;
        }
        playSound(data.get(numRow));
    }

    private AudioPlayer audioPlayer;

    private SoundPlayer soundPlayer;

    private SoundBank soundBank;

    private SymbolAdapter symbolAdapter;

    private SymbolAdapter numberAdapter;

    private RowAdapter timeAdapter;

    private RowAdapter inteAdapter;

    private List<String> symbolCodes;

    private List<String> numberCodes;

    /**
     * Returns null after logging for a value with no case; callers call notify methods on the
     * result directly.
     */
    private RecyclerView.Adapter getTableAdapter(@NonNull SymbolTableId tableId) {
        RecyclerView.Adapter result = null;
        switch (tableId) {
            case TableIdTime:
                result = timeAdapter;
                break;
            case TableIdInte:
                result = inteAdapter;
                break;
            case TableIdNumb:
                result = numberAdapter;
                break;
            case TableIdSymb:
                result = symbolAdapter;
                break;
            default:
                Logger.log("VCSymbol tableAdapterGet error");
                break;
        }

        return result;
    }

    /**
     * Builds the Favorite from the current screen: both code sets are copied into one new set, the
     * mode is set to CFGGameSymbols, and intensity and duration are taken from GameConfig by
     * selected row index, which relies on intensities() and durations() matching the order of the
     * name lists in the tables.
     */
    @NonNull
    private Favorite buildFavorite() {
        Favorite fav = new Favorite();
        fav.symbols = new HashSet<>();
        fav.symbols.addAll(symbolAdapter.selectedCodes);
        fav.symbols.addAll(numberAdapter.selectedCodes);
        GameType mode = GameType.CFGGameSymbols;
        fav.configKey = GameConfig.configKey(mode);
        fav.configType = mode;
        InteractionType inte = GameConfig.intensities().get(inteAdapter.selected);
        TimeLimit time = GameConfig.durations().get(timeAdapter.selected);
        fav.intensity = inte;
        fav.duration = time;
        return fav;
    }

    // region buttons handling

    /**
     * Настраиваем обработку события нажатия кнопок
     */
    private void setupButtons() {
        View.OnClickListener cb = new View.OnClickListener() {
            public void onClick(View v) {
                clickBack(v);
            }
        };
        View.OnClickListener cn = new View.OnClickListener() {
            public void onClick(View v) {
                clickNext(v);
            }
        };
        View bb = findViewById(R.id.button_back);
        if (bb != null) {
            bb.setOnClickListener(cb);
        }
        View bn = findViewById(R.id.button_next);
        if (bn != null) {
            bn.setOnClickListener(cn);
        }
    }

    public void clickBack(View view) {
        super.onBackPressed();
    }
    public void clickNext(View view) {
        Favorite fav = buildFavorite();

        // An empty merged set shows an alert and opens nothing, so no game starts from this screen
        // without at least one code.
        boolean error = fav.symbols.size() < 1;
        if (error) {
            ActivityHelper.showEmptySelectionAlert(this);
            return;
        }

        Logger.log("VCSymbol clickNext " + fav);

        Intent i = new Intent(this, VCPlayBegin.class);
        fav.writeTo(i);
        ActivityHelper.openActivity(this, i);
    }
    // endregion

    private void loadData() {
        // A fresh bank holds the symbol and number sound maps that applyFavorite filters against;
        // the code lists set the row order of the two code tables.
        soundBank = new SoundBank();
        soundBank.symbolSounds = SoundBank.loadSymbolSounds();
        soundBank.numberSounds = SoundBank.loadNumberSounds();

        symbolCodes = SoundBank.loadSymbolCodes();
        numberCodes = SoundBank.loadNumberCodes();
    }
    
    private void setupTables() {
        // The row handlers index the code lists by the row number the adapter reports, so the
        // cards must follow the order of these same code lists.
        List<ScoreCard> symbCards = ScoreCard.fromCodes(symbolCodes);
        List<ScoreCard> numbCards = ScoreCard.fromCodes(numberCodes);

        List<String> inteNames = GameConfig.intensityNames();
        List<String> timeNames = GameConfig.durationNames();

        // SymbolTable symb
        symbolAdapter = new SymbolAdapter();
        // Each code table gets a tap listener for toggling and a long-press listener for playback,
        // both bound to its table id, and starts with an empty selected set.
        symbolAdapter.context = this;
        symbolAdapter.clickListener = createClickListener(SymbolTableId.TableIdSymb);
        symbolAdapter.longClickListener = createLongClickListener(SymbolTableId.TableIdSymb);
        symbolAdapter.selectedCodes = new HashSet<>();
        symbolAdapter.items = symbCards;
        RecyclerView sTable = (RecyclerView)findViewById(R.id.a_symb_symb);
        sTable.setHasFixedSize(true);
        sTable.setLayoutManager(new LinearLayoutManager(this));
        sTable.setAdapter(symbolAdapter);

        // SymbolTable numb
        numberAdapter = new SymbolAdapter();
        numberAdapter.context = this;
        numberAdapter.clickListener = createClickListener(SymbolTableId.TableIdNumb);
        numberAdapter.longClickListener = createLongClickListener(SymbolTableId.TableIdNumb);
        numberAdapter.selectedCodes = new HashSet<>();
        numberAdapter.items = numbCards;
        RecyclerView nTable = (RecyclerView)findViewById(R.id.a_symb_numb);
        nTable.setHasFixedSize(true);
        nTable.setLayoutManager(new LinearLayoutManager(this));
        nTable.setAdapter(numberAdapter);

        // RowTable inte
        inteAdapter = new RowAdapter();
        inteAdapter.listener = createClickListener(SymbolTableId.TableIdInte);
        inteAdapter.items = inteNames;
        RecyclerView iTable = (RecyclerView)findViewById(R.id.a_symb_inte);
        iTable.setHasFixedSize(true);
        iTable.setLayoutManager(new LinearLayoutManager(this));
        iTable.setAdapter(inteAdapter);

        // RowTable time
        timeAdapter = new RowAdapter();
        timeAdapter.listener = createClickListener(SymbolTableId.TableIdTime);
        timeAdapter.items = timeNames;
        RecyclerView tTable = (RecyclerView)findViewById(R.id.a_symb_time);
        tTable.setHasFixedSize(true);
        tTable.setLayoutManager(new LinearLayoutManager(this));
        tTable.setAdapter(timeAdapter);
    }

    /**
     * Clears the listeners, which hold this activity, before dropping each adapter; called from
     * onDestroy.
     */
    private void releaseAdapters() {
        symbolAdapter.clickListener = null;
        symbolAdapter.longClickListener = null;
        symbolAdapter = null;

        numberAdapter.clickListener = null;
        numberAdapter.longClickListener = null;
        numberAdapter = null;

        inteAdapter.listener = null;
        inteAdapter = null;

        timeAdapter.listener = null;
        timeAdapter = null;
    }

    // region life cycle
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_symbol);
        ActivityHelper.setupActivity(this);

        setupButtons();
        // Data must load before setupTables, which builds the code tables from symbolCodes and
        // numberCodes; the selections below need the adapters that setupTables creates.
        loadData();
        setupTables();

        // Preselects the second intensity row; applyFavorite or a restored state may overwrite it.
        inteAdapter.selected = 1;
        getTableAdapter(SymbolTableId.TableIdInte).notifyDataSetChanged();

        // The intent's Favorite is applied only on a fresh start; on recreation
        // onRestoreInstanceState applies the saved one instead, so the intent does not override
        // the user's changes.
        if (b == null) {
            Favorite fav = Favorite.fromIntent(getIntent());
            applyFavorite(fav);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_symbol, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("dealloc VCSymbol");
        releaseAdapters();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are dropped when the screen pauses; playSound creates a new SoundPlayer,
        // and an AudioPlayer too, on the next long press.
        if (audioPlayer != null) {
            audioPlayer.setActive(false);
            audioPlayer = null;
        }
        if (soundPlayer != null && !soundPlayer.released) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle b) {
        super.onRestoreInstanceState(b);

        // The whole screen state comes back as one serialized Favorite; if deserialize returns
        // null, the selections made in onCreate stay as they are.
        Favorite fav = Favorite.deserialize(b.getString("VCSymbol.STATE_fav"));
        if (fav == null) {
            return;
        }
        applyFavorite(fav);
    }
    @Override
    public void onSaveInstanceState(Bundle b) {
        // Saves the current choices as a serialized Favorite, the same object clickNext sends on,
        // under the key that onRestoreInstanceState reads.
        b.putString("VCSymbol.STATE_fav", buildFavorite().serialize());

        super.onSaveInstanceState(b);
    }
    // endregion
}
