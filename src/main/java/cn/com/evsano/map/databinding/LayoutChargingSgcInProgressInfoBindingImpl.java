/*
 * Builds the concrete binding for the SGC charging in-progress layout. The constructor has
 * mapBindings collect 31 views into an array, then passes slots 1 to 30 to the superclass in its
 * parameter order. It keeps slot 0, the root RelativeLayout, in its own private field. The layout
 * has no variables or observed fields, so the dirty-flag methods only record whether a rebind is
 * pending, and executeBindings just clears that record.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class LayoutChargingSgcInProgressInfoBindingImpl extends LayoutChargingSgcInProgressInfoBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 30 to the layout's view ids. For example, sgc_code_lt is slot 5, and it
     * is passed to the superclass as sgcCodeLt. Slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.charging, 1);
        sViewsWithIds.put(R.id.operator_name, 2);
        sViewsWithIds.put(R.id.group_name, 3);
        sViewsWithIds.put(R.id.order_id, 4);
        sViewsWithIds.put(R.id.sgc_code_lt, 5);
        sViewsWithIds.put(R.id.sgc_code_title, 6);
        sViewsWithIds.put(R.id.sgc_code, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.charging_info_soc_container, 9);
        sViewsWithIds.put(R.id.charging_info_show_soc, 10);
        sViewsWithIds.put(R.id.description, 11);
        sViewsWithIds.put(R.id.charging_power, 12);
        sViewsWithIds.put(R.id.charging_time_hour, 13);
        sViewsWithIds.put(R.id.charging_time_hour_, 14);
        sViewsWithIds.put(R.id.charging_time_min, 15);
        sViewsWithIds.put(R.id.charging_fee, 16);
        sViewsWithIds.put(R.id.charging_voltage, 17);
        sViewsWithIds.put(R.id.charging_voltage_unit, 18);
        sViewsWithIds.put(R.id.charging_ampere, 19);
        sViewsWithIds.put(R.id.charging_ampere_unit, 20);
        sViewsWithIds.put(R.id.charging_p, 21);
        sViewsWithIds.put(R.id.charging_p_unit, 22);
        sViewsWithIds.put(R.id.view_line, 23);
        sViewsWithIds.put(R.id.banner, 24);
        sViewsWithIds.put(R.id.banner_list, 25);
        sViewsWithIds.put(R.id.button_group, 26);
        sViewsWithIds.put(R.id.rl_comment, 27);
        sViewsWithIds.put(R.id.btn_feedback, 28);
        sViewsWithIds.put(R.id.splider, 29);
        sViewsWithIds.put(R.id.btn_end_charge, 30);
    }
    // root view
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutChargingSgcInProgressInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 31 covers slots 0 to 30. It must exceed the highest slot in sViewsWithIds,
        // which is 30 for btn_end_charge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutChargingSgcInProgressInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor exactly. For example, slot 24 (banner)
        // comes first as bannerLayout, and slot 23 (view_line) comes last as viewLine. The 0 local
        // fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (cn.com.evsano.chargingpile.ui.RingProgressBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[23]
            );
        // The superclass has no field for the root, so it is read from slot 0 and kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag now that the slots are filled, leaving the tag free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups for that view find it.
        setRootTag(root);
        // Runs after every field is set, since it may schedule a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit this variable-free layout
                // needs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags to 0, then false until the
        // next invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; there are no expressions to apply to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
