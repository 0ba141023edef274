/*
 * Maps inflated layouts to their data-binding classes. LAYOUT_LOOKUP turns a layout resource id
 * into an index from 1 to 4. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string, collects the layout's views into an array with mapBindings, builds the
 * matching binding and marks it fully dirty. Layouts not in the table return null. The multi-view
 * overload never builds a binding; it either returns null or throws.
 */
package eu.dalvifen.floorball;

import app.databinding.DataBinderMapper;
import app.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.favorite.SafeViewModelProvider;

import app.bindings.FConfigBinding;
import app.bindings.FMainBinding;
import app.bindings.FSymBinding;
import app.bindings.RowFlagBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds one entry for each of the four layouts. Looking up any other id returns
     * SparseIntArray's default of 0, which getDataBinder treats as a layout it does not handle.
     */
    public static final SparseIntArray LAYOUT_LOOKUP = new SparseIntArray(4);

    static {
        LAYOUT_LOOKUP.put(R.layout.f_config, 1);
        LAYOUT_LOOKUP.put(R.layout.f_main, 2);
        LAYOUT_LOOKUP.put(R.layout.f_sym, 3);
        LAYOUT_LOOKUP.put(R.layout.row_flag, 4);
    }

    @Override
    public final List collectDependencies() {
        ArrayList list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(View inflated, int layoutId) {
        // For example, f_main maps to 2, while an unknown id gives 0 and the method returns null
        // without reading the tag.
        int localizedLayoutId = LAYOUT_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = inflated.getTag();
        // A view with no tag cannot be matched to a layout, so this fails instead of returning
        // null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case requires the tag to equal its exact "layout/<name>_0" string; a tag from any
        // other layout throws IllegalArgumentException naming the tag received.
        switch (localizedLayoutId) {
            case 1:
                if (!"layout/f_config_0".equals(tag)) {
                    String msg = "The tag for f_config is invalid. Received: " + tag;
                    throw new IllegalArgumentException(msg);
                }
                SparseIntArray objectArray = FConfigBinding.VIEWS_WITH_IDS;
                // The 23 slots cover indices 0 to 22, all of which are read below. mapBindings
                // fills them from the view tree, using VIEWS_WITH_IDS to place views found by id.
                Object[] map = new Object[23];
                ViewDataBinding.mapBindings(inflated, map, null, objectArray, true);
                // The index for each view is fixed by VIEWS_WITH_IDS and the layout, so changing a
                // cast index or the constructor's argument order would bind the wrong view to a
                // field.
                RadioGroup radioGroup = (RadioGroup) map[11];
                RadioGroup radioGroup2 = (RadioGroup) map[18];
                RadioGroup radioGroup3 = (RadioGroup) map[1];
                Space space = (Space) map[3];
                Space space2 = (Space) map[7];
                Space space3 = (Space) map[9];
                Space space4 = (Space) map[5];
                Space space5 = (Space) map[2];
                Space space6 = (Space) map[4];
                Space space7 = (Space) map[6];
                Space space8 = (Space) map[8];
                Space space9 = (Space) map[10];
                RadioButton radioButton = (RadioButton) map[12];
                RadioButton radioButton2 = (RadioButton) map[13];
                RadioButton radioButton3 = (RadioButton) map[14];
                RadioButton radioButton4 = (RadioButton) map[15];
                RadioButton radioButton5 = (RadioButton) map[16];
                RadioButton radioButton6 = (RadioButton) map[17];
                RadioButton radioButton7 = (RadioButton) map[19];
                RadioButton radioButton8 = (RadioButton) map[20];
                RadioButton radioButton9 = (RadioButton) map[21];
                RadioButton radioButton10 = (RadioButton) map[22];
                FConfigBinding binding = new FConfigBinding(inflated, radioGroup, radioGroup2, radioGroup3, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10);
                // -1L sets every dirty bit, so the binding starts with every expression marked
                // changed.
                binding.dirtyFlags = -1L;
                // The tags used to locate these views are cleared once mapping has placed them.
                binding.configGroup.setTag(null);
                ((ConstraintLayout) map[0]).setTag(null);
                // Storing the binding on the root under the dataBinding id lets later lookups on
                // this view find it.
                inflated.setTag(R.id.dataBinding, binding);
                // Requests a full rebind of the new binding.
                binding.invalidateAll();
                return binding;
            case 2:
                if (!"layout/f_main_0".equals(tag)) {
                    String msg2 = "The tag for f_main is invalid. Received: " + tag;
                    throw new IllegalArgumentException(msg2);
                }
                // f_main has included layouts. INCLUDES lets mapBindings put their bindings into
                // the array, which is why slots 2 to 11 hold RowFlagBinding objects rather than
                // views.
                ViewDataBinding.IncludedLayouts includes = FMainBinding.INCLUDES;
                SparseIntArray objectArray2 = FMainBinding.VIEWS_WITH_IDS;
                // 20 slots, indices 0 to 19, each read below.
                Object[] map2 = new Object[20];
                ViewDataBinding.mapBindings(inflated, map2, includes, objectArray2, true);
                LinearLayout linearLayout = (LinearLayout) map2[1];
                ScrollView scrollView = (ScrollView) map2[18];
                FloatingActionButton floatingActionButton = (FloatingActionButton) map2[19];
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) map2[0];
                LinearLayout linearLayout2 = (LinearLayout) map2[12];
                Button button = (Button) map2[15];
                RowFlagBinding a3 = (RowFlagBinding) map2[2];
                RowFlagBinding a4 = (RowFlagBinding) map2[3];
                RowFlagBinding a5 = (RowFlagBinding) map2[6];
                RowFlagBinding a6 = (RowFlagBinding) map2[7];
                RowFlagBinding a7 = (RowFlagBinding) map2[8];
                RowFlagBinding a8 = (RowFlagBinding) map2[9];
                RowFlagBinding a9 = (RowFlagBinding) map2[10];
                RowFlagBinding a10 = (RowFlagBinding) map2[11];
                RowFlagBinding a11 = (RowFlagBinding) map2[5];
                RowFlagBinding a12 = (RowFlagBinding) map2[4];
                Button button2 = (Button) map2[13];
                Button button3 = (Button) map2[17];
                Button button4 = (Button) map2[14];
                Button button5 = (Button) map2[16];
                FMainBinding binding2 = new FMainBinding(inflated, linearLayout, scrollView, floatingActionButton, coordinatorLayout, button, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, button2, button3, button4, button5);
                binding2.dirtyFlags = -1L;
                binding2.contentLayout.setTag(null);
                binding2.coordinatorLayout.setTag(null);
                // Each included row binding gets the parent as its containing binding; the null
                // checks skip any row that mapBindings left empty.
                if (binding2.flagRow1 != null) binding2.flagRow1.containingBinding = binding2;
                if (binding2.flagRow2 != null) binding2.flagRow2.containingBinding = binding2;
                if (binding2.flagRow3 != null) binding2.flagRow3.containingBinding = binding2;
                if (binding2.flagRow4 != null) binding2.flagRow4.containingBinding = binding2;
                if (binding2.flagRow5 != null) binding2.flagRow5.containingBinding = binding2;
                if (binding2.flagRow6 != null) binding2.flagRow6.containingBinding = binding2;
                if (binding2.flagRow7 != null) binding2.flagRow7.containingBinding = binding2;
                if (binding2.flagRow8 != null) binding2.flagRow8.containingBinding = binding2;
                if (binding2.flagRow9 != null) binding2.flagRow9.containingBinding = binding2;
                if (binding2.flagRow10 != null) binding2.flagRow10.containingBinding = binding2;
                inflated.setTag(R.id.dataBinding, binding2);
                binding2.invalidateAll();
                return binding2;
            case 3:
                if (!"layout/f_sym_0".equals(tag)) {
                    String msg3 = "The tag for f_sym is invalid. Received: " + tag;
                    throw new IllegalArgumentException(msg3);
                }
                SparseIntArray objectArray3 = FSymBinding.VIEWS_WITH_IDS;
                // 49 slots, indices 0 to 48. Every index from 1 to 48 is read below, and slot 0
                // holds the root ConstraintLayout.
                Object[] map3 = new Object[49];
                ViewDataBinding.mapBindings(inflated, map3, null, objectArray3, true);
                RadioButton radioButton11 = (RadioButton) map3[36];
                RadioButton radioButton12 = (RadioButton) map3[43];
                RadioButton radioButton13 = (RadioButton) map3[44];
                RadioButton radioButton14 = (RadioButton) map3[45];
                RadioButton radioButton15 = (RadioButton) map3[37];
                RadioButton radioButton16 = (RadioButton) map3[38];
                RadioButton radioButton17 = (RadioButton) map3[39];
                RadioButton radioButton18 = (RadioButton) map3[40];
                RadioButton radioButton19 = (RadioButton) map3[41];
                RadioButton radioButton20 = (RadioButton) map3[42];
                RadioButton radioButton21 = (RadioButton) map3[46];
                RadioButton radioButton22 = (RadioButton) map3[24];
                RadioButton radioButton23 = (RadioButton) map3[25];
                RadioButton radioButton24 = (RadioButton) map3[26];
                RadioButton radioButton25 = (RadioButton) map3[27];
                RadioButton radioButton26 = (RadioButton) map3[28];
                RadioButton radioButton27 = (RadioButton) map3[29];
                RecyclerView recyclerView = (RecyclerView) map3[47];
                RadioButton radioButton28 = (RadioButton) map3[13];
                RadioButton radioButton29 = (RadioButton) map3[22];
                RadioButton radioButton30 = (RadioButton) map3[14];
                RadioButton radioButton31 = (RadioButton) map3[15];
                RadioButton radioButton32 = (RadioButton) map3[16];
                RadioButton radioButton33 = (RadioButton) map3[17];
                RadioButton radioButton34 = (RadioButton) map3[18];
                RadioButton radioButton35 = (RadioButton) map3[19];
                RadioButton radioButton36 = (RadioButton) map3[20];
                RadioButton radioButton37 = (RadioButton) map3[21];
                RadioGroup radioGroup4 = (RadioGroup) map3[35];
                RadioGroup radioGroup5 = (RadioGroup) map3[23];
                RadioGroup radioGroup6 = (RadioGroup) map3[12];
                RadioGroup radioGroup7 = (RadioGroup) map3[30];
                RecyclerView recyclerView2 = (RecyclerView) map3[48];
                Space space10 = (Space) map3[6];
                Space space11 = (Space) map3[4];
                Space space12 = (Space) map3[8];
                Space space13 = (Space) map3[10];
                Space space14 = (Space) map3[2];
                Space space15 = (Space) map3[1];
                Space space16 = (Space) map3[3];
                Space space17 = (Space) map3[5];
                Space space18 = (Space) map3[7];
                Space space19 = (Space) map3[9];
                Space space20 = (Space) map3[11];
                RadioButton radioButton38 = (RadioButton) map3[31];
                RadioButton radioButton39 = (RadioButton) map3[32];
                RadioButton radioButton40 = (RadioButton) map3[33];
                RadioButton radioButton41 = (RadioButton) map3[34];
                FSymBinding binding3 = new FSymBinding(inflated, radioButton11, radioButton12, radioButton13, radioButton14, radioButton15, radioButton16, radioButton17, radioButton18, radioButton19, radioButton20, radioButton21, radioButton22, radioButton23, radioButton24, radioButton25, radioButton26, radioButton27, recyclerView, radioButton28, radioButton29, radioButton30, radioButton31, radioButton32, radioButton33, radioButton34, radioButton35, radioButton36, radioButton37, radioGroup4, radioGroup5, radioGroup6, radioGroup7, recyclerView2, radioButton38, radioButton39, radioButton40, radioButton41);
                binding3.dirtyFlags = -1L;
                ((ConstraintLayout) map3[0]).setTag(null);
                inflated.setTag(R.id.dataBinding, binding3);
                binding3.invalidateAll();
                return binding3;
            case 4:
                if (!"layout/row_flag_0".equals(tag)) {
                    String msg5 = "The tag for row_flag is invalid. Received: " + tag;
                    throw new IllegalArgumentException(msg5);
                }
                // row_flag maps no child views, so after the tag check the binding is built from
                // the inflated view alone.
                return new RowFlagBinding(inflated);
            default:
                // Not reached for values in the table, since they are all 1 to 4.
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

}
