/*
 * Holds the views of the f_config layout for data binding. These are three radio groups and the
 * named buttons of the interaction and time groups. A subclass constructor hands them in, with the
 * buttons given as arrays.
 */
package bindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.databinding.ViewDataBinding;

/** Binding of f_config: the class group (filled at run time), the interaction and time groups. */
public abstract class ConfigBinding extends ViewDataBinding {
    public final View root;
    public final RadioGroup typeGroup;
    public final RadioGroup inteGroup;
    public final RadioGroup timeGroup;
    public final RadioButton inte1;
    public final RadioButton inte15;
    public final RadioButton inte2;
    public final RadioButton inte3;
    public final RadioButton inte4;
    public final RadioButton inteR;
    public final RadioButton time30s;
    public final RadioButton time45s;
    public final RadioButton time60s;
    public final RadioButton timeInf;

    /**
     * The arrays are read by position. inte must have at least six entries, in the order inte1,
     * inte15, inte2, inte3, inte4, inteR. time must have at least four, in the order time30s,
     * time45s, time60s, timeInf. A shorter array throws ArrayIndexOutOfBoundsException, and a
     * reordered one binds the fields to the wrong buttons.
     */
    protected ConfigBinding(View root, RadioGroup inteGroup, RadioGroup timeGroup, RadioGroup typeGroup,
            RadioButton[] inte, RadioButton[] time) {
        super(root, 0);
        this.root = root;
        this.typeGroup = typeGroup;
        this.inteGroup = inteGroup;
        this.timeGroup = timeGroup;
        this.inte1 = inte[0];
        this.inte15 = inte[1];
        this.inte2 = inte[2];
        this.inte3 = inte[3];
        this.inte4 = inte[4];
        this.inteR = inte[5];
        this.time30s = time[0];
        this.time45s = time[1];
        this.time60s = time[2];
        this.timeInf = time[3];
    }
}
