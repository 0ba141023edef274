/*
 * Binds the f_sym layout. A static table gives each radio group, radio button and list a binding
 * slot. The constructor passes all 37 views to the game setup base in one call, and invalidateAll
 * marks the binding dirty and asks for a rebind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.dalvifen.floorball.R;

/** Generated binding of f_sym: slot 0 root, 12-46 the radio groups and buttons, 47/48 the symbol lists. */
public final class FSymBinding extends bindings.GameSetupBinding {
    /**
     * The puts run in id-name order, but the slots follow the groups, with each group's slot just
     * before its buttons. shiftGroup is 12 with shift1-shift10 at 13-22, intervalGroup is 23 with
     * buttons at 24-29, timeGroup is 30 with 31-34, and breakGroup is 35 with 36-46. The two lists
     * take 47 and 48.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.break10, 36);
        VIEWS_WITH_IDS.put(R.id.break120, 43);
        VIEWS_WITH_IDS.put(R.id.break150, 44);
        VIEWS_WITH_IDS.put(R.id.break180, 45);
        VIEWS_WITH_IDS.put(R.id.break20, 37);
        VIEWS_WITH_IDS.put(R.id.break30, 38);
        VIEWS_WITH_IDS.put(R.id.break40, 39);
        VIEWS_WITH_IDS.put(R.id.break50, 40);
        VIEWS_WITH_IDS.put(R.id.break60, 41);
        VIEWS_WITH_IDS.put(R.id.break90, 42);
        VIEWS_WITH_IDS.put(R.id.breakR, 46);
        VIEWS_WITH_IDS.put(R.id.interval1, 24);
        VIEWS_WITH_IDS.put(R.id.interval15, 25);
        VIEWS_WITH_IDS.put(R.id.interval2, 26);
        VIEWS_WITH_IDS.put(R.id.interval3, 27);
        VIEWS_WITH_IDS.put(R.id.interval4, 28);
        VIEWS_WITH_IDS.put(R.id.intervalR, 29);
        VIEWS_WITH_IDS.put(R.id.primaryRecycler, 47);
        VIEWS_WITH_IDS.put(R.id.shift1, 13);
        // Name order puts shift10 between shift1 and shift2, but it takes slot 22, after shift9.
        VIEWS_WITH_IDS.put(R.id.shift10, 22);
        VIEWS_WITH_IDS.put(R.id.shift2, 14);
        VIEWS_WITH_IDS.put(R.id.shift3, 15);
        VIEWS_WITH_IDS.put(R.id.shift4, 16);
        VIEWS_WITH_IDS.put(R.id.shift5, 17);
        VIEWS_WITH_IDS.put(R.id.shift6, 18);
        VIEWS_WITH_IDS.put(R.id.shift7, 19);
        VIEWS_WITH_IDS.put(R.id.shift8, 20);
        VIEWS_WITH_IDS.put(R.id.shift9, 21);
        VIEWS_WITH_IDS.put(R.id.breakGroup, 35);
        VIEWS_WITH_IDS.put(R.id.intervalGroup, 23);
        VIEWS_WITH_IDS.put(R.id.shiftGroup, 12);
        VIEWS_WITH_IDS.put(R.id.timeGroup, 30);
        VIEWS_WITH_IDS.put(R.id.secondaryRecycler, 48);
        VIEWS_WITH_IDS.put(R.id.time30s, 31);
        VIEWS_WITH_IDS.put(R.id.time45s, 32);
        VIEWS_WITH_IDS.put(R.id.time60s, 33);
        VIEWS_WITH_IDS.put(R.id.timeInf, 34);
    }

    /**
     * Bit 0 (value 1) is set by invalidateAll. Here it is written only inside synchronized (this).
     */
    public long dirtyFlags;

    public FSymBinding(View root, RadioButton break10, RadioButton break120, RadioButton break150, RadioButton break180, RadioButton break20, RadioButton break30, RadioButton break40, RadioButton break50, RadioButton break60, RadioButton break90, RadioButton breakR, RadioButton interval1, RadioButton interval15, RadioButton interval2, RadioButton interval3, RadioButton interval4, RadioButton intervalR, RecyclerView primaryRecycler, RadioButton shift1, RadioButton shift10, RadioButton shift2, RadioButton shift3, RadioButton shift4, RadioButton shift5, RadioButton shift6, RadioButton shift7, RadioButton shift8, RadioButton shift9, RadioGroup breakGroup, RadioGroup intervalGroup, RadioGroup shiftGroup, RadioGroup timeGroup, RecyclerView secondaryRecycler, RadioButton time30s, RadioButton time45s, RadioButton time60s, RadioButton timeInf) {
        // Arguments go to the base in the same alphabetical order as the parameters. Reordering
        // either list would shift every later view into a different base field.
        super(root, break10, break120, break150, break180, break20, break30, break40, break50, break60, break90, breakR, interval1, interval15, interval2, interval3, interval4, intervalR, primaryRecycler, shift1, shift10, shift2, shift3, shift4, shift5, shift6, shift7, shift8, shift9, breakGroup, intervalGroup, shiftGroup, timeGroup, secondaryRecycler, time30s, time45s, time60s, timeInf);
    }

    /**
     * Sets the dirty bit under the lock before requestRebind, so the scheduled rebind sees it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
