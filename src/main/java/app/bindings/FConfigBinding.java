/*
 * Binds the f_config layout. A static table maps view ids to binding slots, and the constructor
 * hands the three radio groups and the two button sets to the config binding base.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import eu.dalvifen.floorball.R;

/** Generated binding of f_config: slot 0 root, 1 class group (tag), 11/18 groups, 12-17 and 19-22 buttons. */
public final class FConfigBinding extends bindings.ConfigBindingImpl {
    /**
     * Keys are view resource ids, and each value is the slot the data binding runtime stores that
     * view in. The interval group and its six buttons take slots 11-17; the time group and its
     * four buttons take 18-22.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.inteGroup, 11);
        VIEWS_WITH_IDS.put(R.id.inte1, 12);
        VIEWS_WITH_IDS.put(R.id.inte15, 13);
        VIEWS_WITH_IDS.put(R.id.inte2, 14);
        VIEWS_WITH_IDS.put(R.id.inte3, 15);
        VIEWS_WITH_IDS.put(R.id.inte4, 16);
        VIEWS_WITH_IDS.put(R.id.inteR, 17);
        VIEWS_WITH_IDS.put(R.id.timeGroup, 18);
        VIEWS_WITH_IDS.put(R.id.time30s, 19);
        VIEWS_WITH_IDS.put(R.id.time45s, 20);
        VIEWS_WITH_IDS.put(R.id.time60s, 21);
        VIEWS_WITH_IDS.put(R.id.timeInf, 22);
    }

    public final RadioGroup configGroup;

    public FConfigBinding(View root, RadioGroup inteGroup, RadioGroup timeGroup, RadioGroup typeGroup,
            RadioButton inte1, RadioButton inte15, RadioButton inte2, RadioButton inte3, RadioButton inte4,
            RadioButton inteR, RadioButton time30s, RadioButton time45s, RadioButton time60s, RadioButton timeInf) {
        // Each array keeps the parameter order, so the base sees the interval buttons and the time
        // buttons as two position-indexed sets.
        super(root, inteGroup, timeGroup, typeGroup, new RadioButton[] {inte1, inte15, inte2, inte3, inte4, inteR},
                new RadioButton[] {time30s, time45s, time60s, timeInf});
        // typeGroup is used twice: it is passed to the base and also stored here as configGroup.
        this.configGroup = typeGroup;
    }
}
