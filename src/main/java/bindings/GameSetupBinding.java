/*
 * Abstract data binding for the symbol game set-up screen. It stores eleven break buttons, six
 * interval buttons, ten shift buttons and four time buttons, the four radio groups that hold them,
 * and two RecyclerViews. The constructor copies each argument into the field of the same name, so
 * a subclass must pass the views in exactly the parameter order.
 */
package bindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewDataBinding;

/**
 * Data binding of f_sym, the symbol game set-up: shift, break, interval and time radio groups and
 * the two symbol lists. The constructor takes the views in the generated (alphabetical) order.
 */
public abstract class GameSetupBinding extends ViewDataBinding {
    /** Read before inflating; nothing depends on its value. */
    /** The root view. */
    public final View d;
    /**
     * Break buttons in alphabetical order of their suffix: break120 comes before break20 because
     * the names are compared as text, not as numbers.
     */
    public final RadioButton break10;
    public final RadioButton break120;
    public final RadioButton break150;
    public final RadioButton break180;
    public final RadioButton break20;
    public final RadioButton break30;
    public final RadioButton break40;
    public final RadioButton break50;
    public final RadioButton break60;
    public final RadioButton break90;
    public final RadioButton breakR;
    /**
     * The six interval buttons, again ordered by suffix as text, with intervalR last.
     */
    public final RadioButton interval1;
    public final RadioButton interval15;
    public final RadioButton interval2;
    public final RadioButton interval3;
    public final RadioButton interval4;
    public final RadioButton intervalR;
    /**
     * primaryRecycler sits between the interval and shift buttons only because of the alphabetical
     * order; secondaryRecycler likewise follows the groups.
     */
    public final RecyclerView primaryRecycler;
    /**
     * The ten shift buttons; shift10 follows shift1 for the same text ordering.
     */
    public final RadioButton shift1;
    public final RadioButton shift10;
    public final RadioButton shift2;
    public final RadioButton shift3;
    public final RadioButton shift4;
    public final RadioButton shift5;
    public final RadioButton shift6;
    public final RadioButton shift7;
    public final RadioButton shift8;
    public final RadioButton shift9;
    /**
     * Each group field holds the RadioGroup itself, separate from the button fields, so
     * checked-state changes are watched on these.
     */
    public final RadioGroup breakGroup;
    public final RadioGroup intervalGroup;
    public final RadioGroup shiftGroup;
    public final RadioGroup timeGroup;
    public final RecyclerView secondaryRecycler;
    public final RadioButton time30s;
    public final RadioButton time45s;
    public final RadioButton time60s;
    public final RadioButton timeInf;

    /**
     * There are thirty-eight parameters after root, all of the same few types. Swapping two of the
     * same type still compiles but silently binds the wrong view, so callers must follow this
     * order exactly.
     */
    protected GameSetupBinding(View root, RadioButton break10, RadioButton break120, RadioButton break150, RadioButton break180,
            RadioButton break20, RadioButton break30, RadioButton break40, RadioButton break50,
            RadioButton break60, RadioButton break90, RadioButton breakR, RadioButton interval1,
            RadioButton interval15, RadioButton interval2, RadioButton interval3, RadioButton interval4,
            RadioButton intervalR, RecyclerView primaryRecycler, RadioButton shift1, RadioButton shift10,
            RadioButton shift2, RadioButton shift3, RadioButton shift4, RadioButton shift5,
            RadioButton shift6, RadioButton shift7, RadioButton shift8, RadioButton shift9,
            RadioGroup breakGroup, RadioGroup intervalGroup, RadioGroup shiftGroup, RadioGroup timeGroup,
            RecyclerView secondaryRecycler, RadioButton time30s, RadioButton time45s, RadioButton time60s,
            RadioButton timeInf) {
        super(root, 0);
        // d is the same view that super received as the root.
        this.d = root;
        this.break10 = break10;
        this.break120 = break120;
        this.break150 = break150;
        this.break180 = break180;
        this.break20 = break20;
        this.break30 = break30;
        this.break40 = break40;
        this.break50 = break50;
        this.break60 = break60;
        this.break90 = break90;
        this.breakR = breakR;
        this.interval1 = interval1;
        this.interval15 = interval15;
        this.interval2 = interval2;
        this.interval3 = interval3;
        this.interval4 = interval4;
        this.intervalR = intervalR;
        this.primaryRecycler = primaryRecycler;
        this.shift1 = shift1;
        this.shift10 = shift10;
        this.shift2 = shift2;
        this.shift3 = shift3;
        this.shift4 = shift4;
        this.shift5 = shift5;
        this.shift6 = shift6;
        this.shift7 = shift7;
        this.shift8 = shift8;
        this.shift9 = shift9;
        this.breakGroup = breakGroup;
        this.intervalGroup = intervalGroup;
        this.shiftGroup = shiftGroup;
        this.timeGroup = timeGroup;
        this.secondaryRecycler = secondaryRecycler;
        this.time30s = time30s;
        this.time45s = time45s;
        this.time60s = time60s;
        this.timeInf = timeInf;
    }
}
