/*
 * Builds the station info list screen's binding from an inflated view tree. mapBindings walks the
 * tree into a 16-slot array using the id table, and the private constructor casts each slot into
 * the parent's fields. The dirty-flag methods record whether a rebind is pending. No view here is
 * driven by an expression, so executeBindings only clears the flag and setVariable keeps nothing.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChargerStationInfoListActivityBindingImpl extends ChargerStationInfoListActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root layout and the fifteen ids take slots 1 to 15, hence the array size
        // of 16 passed by the public constructor.
        sViewsWithIds.put(cn.com.evsano.map.R.id.navigation_bar, 1);
        sViewsWithIds.put(cn.com.evsano.map.R.id.sv_content, 2);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_title, 3);
        sViewsWithIds.put(cn.com.evsano.map.R.id.connect_status, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_dc_lt, 5);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_dc_text, 6);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_dc_available, 7);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_dc_total, 8);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_ac_lt, 9);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_ac_text, 10);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_ac_available, 11);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_ac_total, 12);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_info_connector_status, 13);
        sViewsWithIds.put(cn.com.evsano.map.R.id.loading_view, 14);
        sViewsWithIds.put(cn.com.evsano.map.R.id.connector_item_adapter, 15);
    }

    public ChargerStationInfoListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChargerStationInfoListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. For example,
        // acAvailableText is slot 11, acLayout is slot 9 and rootLayout is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[14]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // view can be mapped back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1. Field initializers have
        // already run by this point, since they run right after the parent constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending, and requestRebind then schedules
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses, so a concurrent invalidation
            // either happens before this and is cleared, or after and is seen by its own rebind
            // request.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
