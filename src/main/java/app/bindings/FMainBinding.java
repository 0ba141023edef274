/*
 * Binds the f_main layout. Static tables give each view and each included row_flag layout a
 * binding slot. The constructor passes the buttons, the flag list pieces and the ten row bindings
 * to the main binding base. A single dirty bit drives one rebind, which writes a language label
 * into each row.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.dalvifen.floorball.R;

/** Generated binding of f_main: slot 0 root, 1 content, 2-11 the row_flag includes, 12 flag list, 13-17 buttons. */
public final class FMainBinding extends bindings.MainBinding {
    /**
     * Sized for 20 slots, 0 through 19; the highest is flagSpinner at 19.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(20);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] LABELS = {R.string.lang_cs, R.string.lang_de, R.string.lang_en, R.string.lang_fi,
            R.string.lang_fr, R.string.lang_lv, R.string.lang_no, R.string.lang_ru, R.string.lang_sv, R.string.lang_uk};

    static {
        int r = R.layout.row_flag;
        // The row_flag includes sit inside the view at slot 12 and are paired by position with the
        // slot array. For example, the first include takes slot 2 and the last takes slot 4.
        INCLUDES.setIncludes(12, new String[] {"row_flag", "row_flag", "row_flag", "row_flag", "row_flag", "row_flag",
                "row_flag", "row_flag", "row_flag", "row_flag"}, new int[] {2, 3, 6, 7, 8, 9, 10, 11, 5, 4},
                new int[] {r, r, r, r, r, r, r, r, r, r});
        // Button slots do not follow button numbers: button1 is 13, button3 is 14, button0 is 15,
        // button4 is 16 and button2 is 17.
        VIEWS_WITH_IDS.put(R.id.button0, 15);
        VIEWS_WITH_IDS.put(R.id.button1, 13);
        VIEWS_WITH_IDS.put(R.id.button2, 17);
        VIEWS_WITH_IDS.put(R.id.button3, 14);
        VIEWS_WITH_IDS.put(R.id.button4, 16);
        VIEWS_WITH_IDS.put(R.id.scrollView, 18);
        VIEWS_WITH_IDS.put(R.id.flagSpinner, 19);
    }

    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final CoordinatorLayout coordinatorLayout;
    public final RowFlagBinding flagRow1;
    public final RowFlagBinding flagRow2;
    public final RowFlagBinding flagRow3;
    public final RowFlagBinding flagRow4;
    public final RowFlagBinding flagRow5;
    public final RowFlagBinding flagRow6;
    public final RowFlagBinding flagRow7;
    public final RowFlagBinding flagRow8;
    public final RowFlagBinding flagRow9;
    public final RowFlagBinding flagRow10;
    /**
     * Bit 0 (value 1) means the labels still need writing. The field is read and written only
     * under this object's monitor.
     */
    public long dirtyFlags;

    public FMainBinding(View root, LinearLayout contentLayout, ScrollView scrollView, FloatingActionButton flagSpinner,
            CoordinatorLayout coordinatorLayout, Button button0, RowFlagBinding row1, RowFlagBinding row2,
            RowFlagBinding row3, RowFlagBinding row4, RowFlagBinding row5, RowFlagBinding row6, RowFlagBinding row7,
            RowFlagBinding row8, RowFlagBinding row9, RowFlagBinding row10, Button button1, Button button2,
            Button button3, Button button4) {
        // flagList and flagEmpty are looked up from root here rather than passed in as parameters.
        super(root, button0, button1, button2, button3, button4, flagSpinner,
                (LinearLayout) root.findViewById(R.id.flagList), root.findViewById(R.id.flagEmpty),
                new RowFlagBinding[] {row1, row2, row3, row4, row5, row6, row7, row8, row9, row10});
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.coordinatorLayout = coordinatorLayout;
        this.flagRow1 = row1;
        this.flagRow2 = row2;
        this.flagRow3 = row3;
        this.flagRow4 = row4;
        this.flagRow5 = row5;
        this.flagRow6 = row6;
        this.flagRow7 = row7;
        this.flagRow8 = row8;
        this.flagRow9 = row9;
        this.flagRow10 = row10;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Takes a snapshot of the flags and clears them under the lock. An invalidateAll that
        // arrives after the snapshot therefore stays pending for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 1L) != 0) {
            // Position i here must match LABELS[i]; with this order flagCs gets lang_cs, and so on
            // down to flagUk with lang_uk. Each row's root must be a TextView, or the cast below
            // throws ClassCastException.
            RowFlagBinding[] rows = {flagCs, flagDe, flagEn, flagFi, flagFr, flagLv, flagNo, flagRu, flagSv, flagUk};
            for (int i = 0; i < rows.length; i++) {
                ((TextView) rows[i].root).setText(LABELS[i]);
            }
        }
    }
}
