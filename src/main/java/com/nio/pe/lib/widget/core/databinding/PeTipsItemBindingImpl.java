/*
 * Holds the concrete binding for pe_tips_item, a layout with no variables and no binding
 * expressions. The constructor fills the one view slot and then requests a pass; executeBindings
 * only clears the flags and touches no view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PeTipsItemBindingImpl extends PeTipsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIdToIndex = null;

    public PeTipsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: with no id map, the root view is found through its binding tag, and
        // that root is the PeTipsItemView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewIdToIndex));
    }
    private PeTipsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the binding's root and the tipsItem field.
        super(bindingComponent, root, 0
            , (com.nio.pe.lib.widget.core.view.PeTipsItemView) bindings[0]
            );
        // The tag that mapBindings used to locate the root is cleared once the field is set.
        this.tipsItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, and it marks a full refresh because there is no
                // variable to track.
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
        // Returns true for every id without storing anything, since this layout declares no
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass consists of nothing more than clearing the pending flag.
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
