/*
 * Binds a two-root layout that has no variables. The constructor maps both roots into a two-slot
 * array, casts slot 0 to ViewPager2 and slot 1 to PeViewPagerNumIndicator for the parent
 * constructor, then marks itself dirty. Because there is nothing to bind, executeBindings only
 * clears the dirty flag, and hasPendingBindings reports whether that flag is still set.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChargingmapViewPowerswapCardBannerBindingImpl extends ChargingmapViewPowerswapCardBannerBinding  {

    /**
     * Both tables are null because the layout has no includes and no views looked up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChargingmapViewPowerswapCardBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots are mapped from the roots: slot 0 becomes operationBanner and slot 1 becomes
        // pageIndicator. There are no includes and no lookups by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewPowerswapCardBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is handed up as the root view; the local field count of 0 means nothing is
        // observed, so onFieldChange below always answers false.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[0]
            , (com.nio.pe.lib.widget.core.view.PeViewPagerNumIndicator) bindings[1]
            );
        this.operationBanner.setTag(null);
        this.pageIndicator.setTag(null);
        // Tags every root view with this binding so it can be found again from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; setting it makes hasPendingBindings true until
                // executeBindings resets the flags to 0.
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
