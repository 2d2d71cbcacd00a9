/*
 * Concrete binding for pe_charging_ready_view, built from the view tree that data binding maps by
 * id. A static table gives each of 40 ids a slot in a 41-entry array, with slot 0 holding the
 * root. The constructor casts each slot to its field type and passes them to the abstract parent
 * in the order its constructor declares. No variables or observable fields are bound, so the
 * rebind cycle only manages a dirty flag: invalidateAll sets it, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class PeChargingReadyViewBindingImpl extends PeChargingReadyViewBinding {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots start at 1 because slot 0 is
     * taken by the root ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.charger_status_panel, 3);
        sViewsWithIds.put(R.id.status_image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.vehicle_info, 6);
        sViewsWithIds.put(R.id.vehicle_number, 7);
        sViewsWithIds.put(R.id.vehicle_number_icon, 8);
        sViewsWithIds.put(R.id.charging_status, 9);
        sViewsWithIds.put(R.id.charger_reason_hint_text, 10);
        sViewsWithIds.put(R.id.charger_notify_info, 11);
        sViewsWithIds.put(R.id.charger_notify_icon, 12);
        sViewsWithIds.put(R.id.charger_notify_text, 13);
        sViewsWithIds.put(R.id.charger_use_info_panel, 14);
        sViewsWithIds.put(R.id.charger_use_info_power, 15);
        sViewsWithIds.put(R.id.recommend_info_use_info_panel, 16);
        sViewsWithIds.put(R.id.recommend_info_address, 17);
        sViewsWithIds.put(R.id.recommend_info_title, 18);
        sViewsWithIds.put(R.id.select_icon, 19);
        sViewsWithIds.put(R.id.charging_time_recommend, 20);
        sViewsWithIds.put(R.id.charger_use_info_one_panel, 21);
        sViewsWithIds.put(R.id.charger_use_info_one_text, 22);
        sViewsWithIds.put(R.id.charger_use_info_one_value, 23);
        sViewsWithIds.put(R.id.charger_use_two_info, 24);
        sViewsWithIds.put(R.id.use_two_recycleview, 25);
        sViewsWithIds.put(R.id.charger_use_info_list, 26);
        sViewsWithIds.put(R.id.use_recycleview, 27);
        sViewsWithIds.put(R.id.charger_banner_info_panel, 28);
        sViewsWithIds.put(R.id.charger_basic_info_panel, 29);
        sViewsWithIds.put(R.id.label_recycleview, 30);
        sViewsWithIds.put(R.id.charger_hint_panel, 31);
        sViewsWithIds.put(R.id.charger_agreement_hint, 32);
        // Worked example: R.id.charger_agreement_checkbox gets slot 33. The constructor reads
        // bindings[33] and passes it as the first view argument, which the parent stores in
        // chargerAgreementCheckbox.
        sViewsWithIds.put(R.id.charger_agreement_checkbox, 33);
        sViewsWithIds.put(R.id.charger_agreement_title, 34);
        sViewsWithIds.put(R.id.charger_agreement_text, 35);
        sViewsWithIds.put(R.id.charger_button_info_panel, 36);
        sViewsWithIds.put(R.id.left_loading_btn, 37);
        sViewsWithIds.put(R.id.middle_btn, 38);
        sViewsWithIds.put(R.id.right_btn, 39);
        // The highest slot is 40, which is why mapBindings is asked for 41 entries. A new id needs
        // slot 41 and a count of 42.
        sViewsWithIds.put(R.id.white_tile, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point used when data binding creates this class for the layout. mapBindings walks root
     * once and returns a 41-entry array filled according to sViewsWithIds.
     */
    public PeChargingReadyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so its array only ever comes from the mapBindings call in the public constructor.
     */
    private PeChargingReadyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast fixes a slot to the type of
        // the matching parent parameter, so a view of another class at that id fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (com.nio.pe.lib.widget.core.banner.PeBannerView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.nio.lego.widget.core.view.LgLoadingButton) bindings[37]
            , (android.widget.Button) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.Button) bindings[39]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[40]
            );
        // The root is kept privately from slot 0 and is not exposed as a named field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view, before setRootTag
        // records the binding on the root.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind on the same view returns this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // At this point the field initializer has set every bit of mDirtyFlags. This call leaves
        // exactly 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, as hasPendingBindings and executeBindings do, so all three read and write
        // the same flag consistently.
        synchronized(this) {
                // One bit is enough because there are no variables, and any non-zero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because the
        // constructor's invalidateAll leaves 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any variableId, since this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate. Views keep whatever
        // values callers set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
