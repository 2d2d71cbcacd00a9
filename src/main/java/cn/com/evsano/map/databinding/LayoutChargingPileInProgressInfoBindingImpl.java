/*
 * Holds the view references for the charging-pile in-progress layout and keeps its binding state.
 * The constructor receives the inflated root and asks mapBindings to collect 42 views into an
 * array, indexed by the table built in the static block. It hands those views, cast to their
 * widget types, to the superclass constructor, tags the root with this binding and then marks
 * everything dirty. The layout has no variables or observed fields. So the dirty-flag methods only
 * track whether a rebind is still pending, and executeBindings writes nothing to any view.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class LayoutChargingPileInProgressInfoBindingImpl extends LayoutChargingPileInProgressInfoBinding {

    /**
     * Null because the layout merges no included layouts, so mapBindings creates no nested
     * bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array, using slots 1 to 41. Slot
     * 0 is not listed here; it holds the root RelativeLayout that the constructor passes to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.charging, 1);
        sViewsWithIds.put(R.id.operator_name, 2);
        sViewsWithIds.put(R.id.group_name, 3);
        sViewsWithIds.put(R.id.order_id, 4);
        sViewsWithIds.put(R.id.charg_veric_layout, 5);
        sViewsWithIds.put(R.id.charg_veric_name, 6);
        sViewsWithIds.put(R.id.charg_veric, 7);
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
        sViewsWithIds.put(R.id.charging_bms_current, 21);
        sViewsWithIds.put(R.id.charging_current_desc_layout, 22);
        sViewsWithIds.put(R.id.charging_bms_current_desc, 23);
        sViewsWithIds.put(R.id.charging_bms_current_desc_help, 24);
        sViewsWithIds.put(R.id.charging_p, 25);
        sViewsWithIds.put(R.id.charging_p_unit, 26);
        sViewsWithIds.put(R.id.to_feed_back, 27);
        sViewsWithIds.put(R.id.activity_line, 28);
        sViewsWithIds.put(R.id.static_data_list, 29);
        sViewsWithIds.put(R.id.view_line, 30);
        sViewsWithIds.put(R.id.banner, 31);
        sViewsWithIds.put(R.id.banner_list, 32);
        sViewsWithIds.put(R.id.add_car_vin_hint_layout, 33);
        sViewsWithIds.put(R.id.hint_txt, 34);
        sViewsWithIds.put(R.id.add_card_txt, 35);
        sViewsWithIds.put(R.id.button_group, 36);
        sViewsWithIds.put(R.id.rl_comment, 37);
        sViewsWithIds.put(R.id.btn_feedback, 38);
        sViewsWithIds.put(R.id.splider, 39);
        sViewsWithIds.put(R.id.btn_end_charge, 40);
        sViewsWithIds.put(R.id.btn_loadding, 41);
    }

    public LayoutChargingPileInProgressInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 42 sizes the array as slots 0 to 41. It must stay one more than the highest
        // slot in sViewsWithIds (41, for btn_loadding), or that view would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private LayoutChargingPileInProgressInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // first view passed is slot 28 (activity_line), and slot 0 comes 26th. A view whose type
        // no longer matches its cast throws ClassCastException here. The 0 is the count of
        // observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (cn.com.evsano.chargingpile.ui.RingProgressBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[37]
            , (android.view.View) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[30]
            );
        // Resets detailLayout's tag to null, so the tag is free for other use now that the slots
        // are filled.
        this.detailLayout.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Runs last, after every view field is assigned, because it can schedule a rebind that
        // reads this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on the binding so that a flag write here and the clear in executeBindings,
        // possibly on another thread, cannot interleave.
        synchronized(this) {
                // With no variables the layout needs only one dirty bit. This replaces the
                // all-ones start value with bit 0 alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs. For example, after
        // invalidateAll the flags are 1 and the result is true; after executeBindings they are 0
        // and it is false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no binding expression exists, so no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
