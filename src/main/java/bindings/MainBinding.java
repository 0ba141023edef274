/*
 * Holds the views of the f_main layout for data binding: five buttons, the flag spinner, and a
 * list of ten language rows with an empty-state view. A subclass constructor hands the rows in as
 * an array.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.bindings.RowFlagBinding;
import app.databinding.ViewDataBinding;

/** Binding of f_main: the five buttons and the collapsible list of ten language rows. */
public abstract class MainBinding extends ViewDataBinding {
    public final View root;
    public final Button button0;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    /**
     * flagSpinner, flagList and flagEmpty work together when the list collapses.
     * CollapseAnimationListener hides flagList with GONE but makes flagEmpty only INVISIBLE, so
     * flagEmpty keeps its space in the layout.
     */
    public final View flagSpinner;
    public final LinearLayout flagList;
    public final View flagEmpty;
    public final RowFlagBinding flagCs;
    public final RowFlagBinding flagDe;
    public final RowFlagBinding flagEn;
    public final RowFlagBinding flagFi;
    public final RowFlagBinding flagFr;
    public final RowFlagBinding flagLv;
    public final RowFlagBinding flagNo;
    public final RowFlagBinding flagRu;
    public final RowFlagBinding flagSv;
    public final RowFlagBinding flagUk;

    /**
     * flags is read by position 0 to 9, in the alphabetical order of the field suffixes: Cs, De,
     * En, Fi, Fr, Lv, No, Ru, Sv, Uk. Fewer than ten entries throws
     * ArrayIndexOutOfBoundsException.
     */
    protected MainBinding(View root, Button button0, Button button1, Button button2, Button button3, Button button4,
            View flagSpinner, LinearLayout flagList, View flagEmpty, RowFlagBinding[] flags) {
        super(root, 0);
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.flagSpinner = flagSpinner;
        this.flagList = flagList;
        this.flagEmpty = flagEmpty;
        this.flagCs = flags[0];
        this.flagDe = flags[1];
        this.flagEn = flags[2];
        this.flagFi = flags[3];
        this.flagFr = flags[4];
        this.flagLv = flags[5];
        this.flagNo = flags[6];
        this.flagRu = flags[7];
        this.flagSv = flags[8];
        this.flagUk = flags[9];
    }
}
