/*
 * Binds the banner layout from an array of root views, taking the pager from slot 0 and the
 * indicator from slot 1 by their tags, since no id table exists. There are no variables or
 * observed fields, so the single dirty bit only signals a pending rebind, and executeBindings
 * clears it.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChargingmapViewResourceCardBannerBindingImpl extends ChargingmapViewResourceCardBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings scans every root in the array and returns two slots.
     */
    public ChargingmapViewResourceCardBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewResourceCardBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is the binding root, and zero fields are observed.
        super(bindingComponent, roots[0], 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[0]
            , (com.nio.pe.lib.widget.core.view.PeViewPagerNumIndicator) bindings[1]
            );
        this.pager.setTag(null);
        this.pageIndicator.setTag(null);
        // Every root gets the binding tag, so a lookup from any top-level view resolves to this
        // instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit requests the full rebind that requestRebind schedules.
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
