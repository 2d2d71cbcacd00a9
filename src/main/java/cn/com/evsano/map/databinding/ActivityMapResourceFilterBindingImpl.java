/*
 * Binds the map resource filter layout, which has no variables or expressions. The constructor
 * collects the root and three id-mapped views into a four-slot array, passes the children to the
 * base class and clears the root's tag; the binding methods then only manage dirty bits that no
 * view update reads.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ActivityMapResourceFilterBindingImpl extends ActivityMapResourceFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // All three child views are found by id here; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.resource_filter_view, 2);
        sViewsWithIds.put(R.id.map_resource_filter_loading_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMapResourceFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMapResourceFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange is never expected to be called with a real field.
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (cn.com.evsano.chargingmap.ui.ChargingMapLoadingView) bindings[3]
            , (cn.com.evsano.chargingmap.ui.MapResourceFilterView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit just marks a pending pass; executeBindings has no views to
                // update.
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
        // Returns true for any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the bits, so hasPendingBindings reports false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
