/*
 * Implements the banner item binding, which has no variables and no observed fields. It finds the
 * image by id into a two-slot array and keeps the root ConstraintLayout in a private field. The
 * dirty flag exists only for the pending-binding checks: invalidateAll sets it, and
 * executeBindings just clears it without writing any view.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChargingmapRecyclerItemPowerswapOperationBannerBindingImpl extends ChargingmapRecyclerItemPowerswapOperationBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray ID_TO_INDEX;

    static {
// Null because the layout includes no other layouts.
INCLUDES = null;
ID_TO_INDEX = new SparseIntArray();
ID_TO_INDEX.put(cn.com.evsano.map.R.id.videoimage, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChargingmapRecyclerItemPowerswapOperationBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the image, found by its videoimage id, at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, ID_TO_INDEX));
    }
    private ChargingmapRecyclerItemPowerswapOperationBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observer slot is ever created and onFieldChange has nothing to
        // route.
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag was used to locate it and is cleared afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there is no variable or field to track separately.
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
        // Nothing is bound, so the pass only clears the flag. This makes hasPendingBindings false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
