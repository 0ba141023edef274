/*
 * Lets the user pick an intensity, a time limit and a type from three single-choice lists, then
 * starts VCPlayBegin with a Favorite built from those choices. The config type comes from the
 * Favorite in the launching intent. Intensity and duration rows are filled at once, while type
 * rows, symbol sets and pass sets are read from resources in the background and handed to the type
 * adapter on the UI thread. Each list keeps its choice in its adapter's selected field, which
 * onRowSelected sets on a tap and which is saved and restored as three ints. A type index restored
 * while the type rows are still loading waits in pendingTypeIndex.
 */
package eu.dalvifen.floorball;

import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.TimeLimit;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class VCProductConfig extends AppCompatActivity {

    private GameType configType;

    /**
     * Each value maps to one adapter field and one RecyclerView id, so a new list needs a case in
     * setTableAdapter, getTableAdapter and findRecyclerView.
     */
    private enum ProductTableId {
        TableIdInte,
        TableIdTime,
        TableIdType
    }

    /**
     * Each list gets its own listener that captures its table id, so one onRowSelected serves all
     * three lists.
     */
    @NonNull
    private RowActionListener createRowListener(@NonNull final ProductTableId tableId) {
        return new RowActionListener() {
            @Override
            public void onRowAction(int row) {
                onRowSelected(tableId, row);
            }
        };
    }

    private void setTableAdapter(@NonNull ProductTableId tableId, @NonNull RowAdapter adapter) {
        switch(tableId) {
            case TableIdTime:
                timeAdapter = adapter;
                break;
            case TableIdInte:
                inteAdapter = adapter;
                break;
            case TableIdType:
                typeAdapter = adapter;
                break;
        }
    }

    /**
     * The adapter is stored before the RecyclerView is looked up, so even when the view is missing
     * and the method returns early, selection reads and writes on this table still find an
     * adapter.
     */
    private void loadTable(@NonNull ProductTableId tableId, @NonNull List<String> data) {
        RowAdapter adapter = new RowAdapter();
        adapter.listener = createRowListener(tableId);
        adapter.items = data;

        setTableAdapter(tableId, adapter);

        RecyclerView recycler = findRecyclerView(tableId);
        if (recycler == null) {
            Logger.log("VCProductConfig loadTable error: recycler");
            return;
        }

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Nullable
    private RowAdapter getTableAdapter(@NonNull ProductTableId tableId) {
        switch (tableId) {
            case TableIdTime:
                return timeAdapter;
            case TableIdInte:
                return inteAdapter;
            case TableIdType:
                return typeAdapter;
        }
        // Reached only if the switch matches no case; Java needs a return after a switch with no
        // default.
        return inteAdapter;
    }

    private int getSelectedRow(@NonNull ProductTableId tableId) {
        RowAdapter adapter = getTableAdapter(tableId);

        return adapter.selected;
    }

    /**
     * Returns the previous index so the caller can redraw just the row that lost the selection.
     */
    private int setSelectedRow(@NonNull ProductTableId tableId, int selected) {
        RowAdapter adapter = getTableAdapter(tableId);

        int prev = adapter.selected;
        adapter.selected = selected;
        return prev;
    }

    @Nullable
    private RecyclerView findRecyclerView(@NonNull ProductTableId tableId) {
        // Zero stands for no matching case and makes the method return null instead of calling
        // findViewById.
        int id = 0;
        switch (tableId) {
            case TableIdInte:
                id = R.id.a_conf_list_inte;
                break;
            case TableIdTime:
                id = R.id.a_conf_list_time;
                break;
            case TableIdType:
                id = R.id.a_conf_list_type;
                break;
        }
        if (id == 0) {
            return null;
        }
        return (RecyclerView)findViewById(id);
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

    @Nullable
    private Favorite loadFavorite() {
        Favorite fav = Favorite.fromIntent(getIntent());
        if (fav == null) {
            Logger.log("VCProductConfig loadFav error");
            return null;
        }
        return fav;
    }

    /**
     * Redraws only the two affected rows: with row 2 selected, a tap on row 0 stores 0, gets 2
     * back, and notifies rows 2 and 0. A previous value of -1 is taken as no earlier selection, so
     * only the tapped row is redrawn.
     */
    public void onRowSelected(@NonNull ProductTableId tableId, int selected) {
        int prev = setSelectedRow(tableId, selected);
        if (prev != -1) {
            getTableAdapter(tableId).notifyItemChanged(prev);
        }
        getTableAdapter(tableId).notifyItemChanged(selected);
    }

    public void clickBack(View view) {
        super.onBackPressed();
    }

    public void clickNext(View view) {
        // The three resource lists are parallel by index; if any of them is null here, all three
        // are reloaded synchronously for configType so the lookups below see matching lists.
        if (typeNames == null || symbolSets == null || passSets == null) {
            Logger.log("VCProductConfig clickNext error (t, s, p) = (%d, %d, %d)",
                     typeNames != null ? 1 : 0, symbolSets != null ? 1 : 0, passSets != null ? 1 : 0);
            typeNames = SoundBank.loadTypeNames(getResources(), configType);
            symbolSets = SoundBank.loadSymbolSets(getResources(), configType);
            passSets = SoundBank.loadPassSets(getResources(), configType);
        }

        Favorite fav = new Favorite();
        fav.configKey = GameConfig.configKey(configType);
        fav.configType = configType;
        // The type row index picks the name, symbol set and pass set at the same position, so the
        // three lists must keep the order of the type rows.
        fav.typeName = typeNames.get(typeAdapter.selected);
        fav.symbols = symbolSets.get(typeAdapter.selected);
        fav.passes = passSets.get(typeAdapter.selected);

        // Row indexes double as indexes into GameConfig.intensities() and durations(), which
        // relies on those lists having the same order as intensityNames() and durationNames()
        // shown in the tables.
        InteractionType inte = GameConfig.intensities().get(inteAdapter.selected);
        TimeLimit time = GameConfig.durations().get(timeAdapter.selected);
        fav.intensity = inte;
        fav.duration = time;

        Logger.log("VCProductConfig clickNext: type: %s", fav.typeName);
        Logger.log("VCProductConfig clickNext: symb: %s", fav.symbols);
        Logger.log("VCProductConfig clickNext: pass: %s", fav.passes);

        Intent intent = new Intent(this, VCPlayBegin.class);
        fav.writeTo(intent);
        ActivityHelper.openActivity(this, intent);
    }
    // endregion

    // region life cycle

    private int pendingTypeIndex = -1;
    private RowAdapter inteAdapter;
    private RowAdapter timeAdapter;
    private RowAdapter typeAdapter;

    private List<String> typeNames;
    private List<Set<String>> symbolSets;
    private List<Set<String>> passSets;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_product_config);
        ActivityHelper.setupActivity(this);

        setupButtons();

        // Reset before the background load starts, so postLoadData only applies an index set by a
        // restore that comes after this point.
        pendingTypeIndex = -1;
        Favorite fav = loadFavorite();
        configType = fav.configType;

        List<String> inteNames = GameConfig.intensityNames();
        List<String> timeNames = GameConfig.durationNames();

        loadTable(ProductTableId.TableIdInte, inteNames);
        loadTable(ProductTableId.TableIdTime, timeNames);
        loadTable(ProductTableId.TableIdType, Collections.<String>emptyList());

        // Preselects the second intensity row as the default; a restored state overwrites it.
        inteAdapter.selected = 1;
        inteAdapter.notifyDataSetChanged();

        // NOTE: загрузка данных
        final Runnable postLoadData = new Runnable() {
            @Override
            public void run() {
                // Applies a type index saved by onRestoreInstanceState while the type rows were
                // still loading, then redraws the whole type list with its new rows.
                if (pendingTypeIndex != -1) {
                    setSelectedRow(ProductTableId.TableIdType, pendingTypeIndex);
                }
                getTableAdapter(ProductTableId.TableIdType).notifyDataSetChanged();
            }
        };

        // This runs off the UI thread. It reads resources for the config type and hands the rows
        // to the type adapter on the UI thread.
        Runnable preLoadData = new Runnable() {
            @Override
            public void run() {
                // Type names are kept in a local and given only to the adapter, while symbolSets
                // and passSets go to the fields that clickNext reads.
                List<String> types = SoundBank.loadTypeNames(getResources(), configType);
                symbolSets = SoundBank.loadSymbolSets(getResources(), configType);
                passSets = SoundBank.loadPassSets(getResources(), configType);

                runOnUiThread(() -> {
                    // Items are assigned before postLoadData runs so that its notifyDataSetChanged
                    // redraws the new rows.
                    typeAdapter.items = types;
                    postLoadData.run();
                });
            }
        };

        AsyncTask.execute(preLoadData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_config, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("dealloc VCProductConfig");
        // The anonymous listeners hold a reference to this activity; clearing them removes that
        // link from the adapters.
        inteAdapter.listener = null;
        timeAdapter.listener = null;
        typeAdapter.listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle b) {
        super.onRestoreInstanceState(b);
        setSelectedRow(ProductTableId.TableIdInte, b.getInt("STATE_inte"));
        setSelectedRow(ProductTableId.TableIdTime, b.getInt("STATE_time"));
        inteAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        // While typeNames is null the type index is not applied yet and waits in pendingTypeIndex
        // for postLoadData; intensity and time are applied at once because their rows exist from
        // onCreate.
        if (typeNames == null) {
            pendingTypeIndex = b.getInt("STATE_type");
        } else {
            setSelectedRow(ProductTableId.TableIdType, b.getInt("STATE_type"));
            typeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        // Stores each list's selected row index under its own key, read back in
        // onRestoreInstanceState.
        b.putInt("STATE_inte", getSelectedRow(ProductTableId.TableIdInte));
        b.putInt("STATE_time", getSelectedRow(ProductTableId.TableIdTime));
        b.putInt("STATE_type", getSelectedRow(ProductTableId.TableIdType));
    }
    // endregion
}
