/*
 * Concrete binding for the invoice item layout. mapBindings fills a four-slot array from the root,
 * and the constructor hands slots 0 to 3 to InvoiceItemViewBinding. One dirty flag drives
 * invalidateAll, hasPendingBindings and executeBindings. No variables or observable fields are
 * bound, so a pass changes no view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.widget.core.R;

public class InvoiceItemViewBindingImpl extends InvoiceItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is not listed: it is the root, itemLayout, which mapBindings finds by its tag.
        // The count of 4 passed to mapBindings covers slots 0 to 3.
        sViewsWithIds.put(R.id.invoice_title, 1);
        sViewsWithIds.put(R.id.invoice_value, 2);
        sViewsWithIds.put(R.id.invoice_arrows_right, 3);
    }

    public InvoiceItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InvoiceItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order: 3 is the arrow image, 0 the root layout,
        // 1 the title and 2 the value.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that was used to find the root during mapping.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
}
