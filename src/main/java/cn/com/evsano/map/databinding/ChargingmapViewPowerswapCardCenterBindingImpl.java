/*
 * Fills the center-section fields by looking views up by id. A static table gives each id a slot,
 * mapBindings walks the root into a sixteen-slot array, and the private constructor casts the
 * slots into the parent constructor's parameter order. The root itself lands in slot 0 and is kept
 * privately as mboundView0. With no variables, observed fields or includes, the dirty flag only
 * records that a first pass is due, and executeBindings just clears it.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ChargingmapViewPowerswapCardCenterBindingImpl extends ChargingmapViewPowerswapCardCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are array indices into the mapped bindings, 1 to 15, leaving slot 0 for the
        // root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center_top, 1);
        sViewsWithIds.put(R.id.tag, 2);
        sViewsWithIds.put(R.id.tv_address_dis, 3);
        sViewsWithIds.put(R.id.banner_layout, 4);
        sViewsWithIds.put(R.id.operation_banner, 5);
        sViewsWithIds.put(R.id.layout_locaton_images, 6);
        sViewsWithIds.put(R.id.icon_address, 7);
        sViewsWithIds.put(R.id.address_group, 8);
        sViewsWithIds.put(R.id.charging_pile_location_name, 9);
        sViewsWithIds.put(R.id.charging_pile_location_desc, 10);
        sViewsWithIds.put(R.id.guide_book_enter, 11);
        sViewsWithIds.put(R.id.charging_location, 12);
        sViewsWithIds.put(R.id.tx_nav_enter, 13);
        sViewsWithIds.put(R.id.image_list_view_charger_station, 14);
        sViewsWithIds.put(R.id.recycler_action, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChargingmapViewPowerswapCardCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root in slot 0 plus the fifteen ids mapped to slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The TextView in slot 10 (R.id.charging_pile_location_desc) becomes locationName and the one
     * in slot 9 (R.id.charging_pile_location_name) becomes locationDesc, since the parent
     * constructor takes name before desc.
     */
    private ChargingmapViewPowerswapCardCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each field takes the slot of its id, for example tagView takes slot 2 (R.id.tag) and
        // imageListViewChargerStation takes slot 14.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.nio.pe.niopower.chargingmap.view.card.PowerSwapCardBanner) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared like the other mapped views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit only; hasPendingBindings stays true from construction until the first
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change can be routed here and the answer is always
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
