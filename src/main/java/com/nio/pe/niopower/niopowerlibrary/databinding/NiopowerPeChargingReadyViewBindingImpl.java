/*
 * Maps the 34 id-carrying views of its layout into NiopowerPeChargingReadyViewBinding. The public
 * constructor runs mapBindings once into a 35-slot array. The private constructor casts slots 1 to
 * 34, in parameter order, to platform, AndroidX and library widget types, then keeps slot 0 as the
 * root ConstraintLayout. No expressions are bound, so executeBindings only resets mDirtyFlags;
 * invalidateAll sets it and hasPendingBindings reads it.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyViewUIData;

public class NiopowerPeChargingReadyViewBindingImpl extends NiopowerPeChargingReadyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Entries run in alphabetical order of id name, and each value is the slot the private
        // constructor reads, so agreement_check_box goes to slot 1 and vehicle_number_icon to slot
        // 34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_check_box, 1);
        sViewsWithIds.put(R.id.agreement_link_text, 2);
        sViewsWithIds.put(R.id.agreement_text, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.bottom_btn_layout, 5);
        sViewsWithIds.put(R.id.charger_banner_info_panel, 6);
        sViewsWithIds.put(R.id.charger_basic_info_list, 7);
        sViewsWithIds.put(R.id.charger_notify_info, 8);
        sViewsWithIds.put(R.id.charger_notify_info_text, 9);
        sViewsWithIds.put(R.id.charger_reason_hint_text, 10);
        sViewsWithIds.put(R.id.charger_use_info_list, 11);
        sViewsWithIds.put(R.id.charger_use_info_one_panel, 12);
        sViewsWithIds.put(R.id.charger_use_info_power, 13);
        sViewsWithIds.put(R.id.charger_use_info_recycler, 14);
        sViewsWithIds.put(R.id.charger_use_two_info, 15);
        sViewsWithIds.put(R.id.charger_use_two_info_recycler, 16);
        sViewsWithIds.put(R.id.charging_time_recommend, 17);
        sViewsWithIds.put(R.id.left_loading_btn, 18);
        sViewsWithIds.put(R.id.member_notice, 19);
        sViewsWithIds.put(R.id.middle_btn, 20);
        sViewsWithIds.put(R.id.operation_banner, 21);
        sViewsWithIds.put(R.id.recommend_info_reason, 22);
        sViewsWithIds.put(R.id.recommend_info_text, 23);
        sViewsWithIds.put(R.id.recommend_info_use_info_panel, 24);
        sViewsWithIds.put(R.id.refresh_layout, 25);
        sViewsWithIds.put(R.id.right_btn, 26);
        sViewsWithIds.put(R.id.scroll_view, 27);
        sViewsWithIds.put(R.id.secondary_title_bar, 28);
        sViewsWithIds.put(R.id.station_address_text, 29);
        sViewsWithIds.put(R.id.station_text, 30);
        sViewsWithIds.put(R.id.tip_text, 31);
        sViewsWithIds.put(R.id.title_bar, 32);
        sViewsWithIds.put(R.id.vehicle_number, 33);
        // The highest slot here, 34, must stay below the array size passed to mapBindings.
        sViewsWithIds.put(R.id.vehicle_number_icon, 34);
    }

    /**
     * Holds slot 0 of the mapped array; the root itself is not exposed through a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 keeps every bit set, so the binding is pending before invalidateAll narrows the flags.
     */
    private long mDirtyFlags = -1;

    public NiopowerPeChargingReadyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots is 34 mapped ids plus root slot 0; an id not found in the tree leaves its slot
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private NiopowerPeChargingReadyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the widget class the layout declares for that id, or construction
        // fails with ClassCastException; a null slot passes the cast unchanged.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.nio.pe.lib.widget.core.banner.PeBannerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.nio.lego.widget.core.view.LgLoadingButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (com.nio.pe.niopower.chargingmap.view.card.ResourceCardBanner) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[25]
            , (android.widget.Button) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view so a bind call on that view can return it.
        setRootTag(root);
        // Runs last, after all 35 slots are stored, so a scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, 0x2; hasPendingBindings only tests for nonzero, so any bit makes
            // a rebind pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no id through this generic path; the typed setter below is the way to store
        // mUiData.
        return false;
    }

    @Override
    public void setUiData(@Nullable PeChargingReadyViewUIData uiData) {
        this.mUiData = uiData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, since the superclass received a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags change; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
