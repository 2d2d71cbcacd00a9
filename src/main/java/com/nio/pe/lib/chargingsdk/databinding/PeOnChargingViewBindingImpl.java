/*
 * Concrete binding for pe_on_charging_view. A static table gives each view that has an id a slot
 * number, and mapBindings walks the root view once to fill an array with those views. The private
 * constructor then casts each slot into the parent's fields. The layout declares no variables and
 * no observable fields, so the rebind cycle tracks a single dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view. All reads and writes
 * of the flag share the instance lock.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.chargingsdk.R;

public class PeOnChargingViewBindingImpl extends PeOnChargingViewBinding {

    /**
     * Null because the layout pulls in no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because it holds
     * the root ConstraintLayout, which is captured without an id. The other slots run from 1 to 42
     * with no gaps. Example: R.id.fee maps to 10, so bindings[10] becomes the fee field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_content, 1);
        sViewsWithIds.put(R.id.charging_status_panel, 2);
        sViewsWithIds.put(R.id.status_image, 3);
        // The title id fills titleBar, and white_tile at slot 42 fills whiteTileBar. Several
        // fields differ from their ids in the same way: sv_content gives scrollContent, hint_txt
        // gives hintText, and add_card_txt gives addCardText.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.vehicle_info, 5);
        sViewsWithIds.put(R.id.charging_status, 6);
        sViewsWithIds.put(R.id.power, 7);
        sViewsWithIds.put(R.id.power_value, 8);
        sViewsWithIds.put(R.id.power_unit, 9);
        sViewsWithIds.put(R.id.fee, 10);
        sViewsWithIds.put(R.id.fee_value, 11);
        sViewsWithIds.put(R.id.duration, 12);
        sViewsWithIds.put(R.id.duration_value, 13);
        sViewsWithIds.put(R.id.charging_runtime_panel, 14);
        sViewsWithIds.put(R.id.park_info, 15);
        sViewsWithIds.put(R.id.current_soc_icon, 16);
        sViewsWithIds.put(R.id.current_soc_value, 17);
        sViewsWithIds.put(R.id.current_soc_value_unit, 18);
        sViewsWithIds.put(R.id.expected_duration, 19);
        sViewsWithIds.put(R.id.recommend_soc_info, 20);
        sViewsWithIds.put(R.id.recommend_soc, 21);
        sViewsWithIds.put(R.id.recommend_soc_more, 22);
        sViewsWithIds.put(R.id.progress_guideline, 23);
        sViewsWithIds.put(R.id.current_soc_value_bar, 24);
        sViewsWithIds.put(R.id.current_soc_value_animation_bar, 25);
        sViewsWithIds.put(R.id.charging_runtime_info, 26);
        sViewsWithIds.put(R.id.parking_fee, 27);
        sViewsWithIds.put(R.id.parking_image, 28);
        sViewsWithIds.put(R.id.parking_text, 29);
        sViewsWithIds.put(R.id.parking_fee_button, 30);
        sViewsWithIds.put(R.id.charging_basic_panel, 31);
        sViewsWithIds.put(R.id.order_info_view, 32);
        sViewsWithIds.put(R.id.charging_activity_panel, 33);
        sViewsWithIds.put(R.id.charging_tips_view, 34);
        sViewsWithIds.put(R.id.charging_banner_panel, 35);
        sViewsWithIds.put(R.id.banner_info_view, 36);
        sViewsWithIds.put(R.id.add_car_vin_hint_layout, 37);
        sViewsWithIds.put(R.id.hint_txt, 38);
        sViewsWithIds.put(R.id.add_card_txt, 39);
        sViewsWithIds.put(R.id.charger_button_info_panel, 40);
        sViewsWithIds.put(R.id.bottom_btn, 41);
        sViewsWithIds.put(R.id.white_tile, 42);
    }
    /**
     * The root ConstraintLayout taken from slot 0. Only this class keeps it, since the parent
     * declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PeOnChargingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the size of the array mapBindings fills, one more than the highest slot, 42.
        // Adding a view to the table with a new slot means raising this count too, or the array
        // has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private PeOnChargingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or creating the binding
        // throws ClassCastException. Arguments follow the parent constructor's parameter order,
        // not slot order; for example addCarVinHintLayout comes first and is taken from slot 37.
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.nio.lego.widget.core.view.LgLoadingButton) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.nio.pe.lib.common.ui.view.AnimationProgressBar) bindings[25]
            , (com.nio.pe.lib.common.ui.view.ChargingProgressBar) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.nio.lego.widget.core.titlebar.LgTitleBar) bindings[42]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so a later bind
        // on the same view can find the existing binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight away, so one executeBindings pass is requested as soon
        // as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used because there are no variables, so plain assignment is
                // enough here.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any invalidateAll, until executeBindings has
            // cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is ever registered, so no change can call for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the write in invalidateAll. There are no
            // expressions to apply, so the views keep whatever state the layout or other code gave
            // them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
