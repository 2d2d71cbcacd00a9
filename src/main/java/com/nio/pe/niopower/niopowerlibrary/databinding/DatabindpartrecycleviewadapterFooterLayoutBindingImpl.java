/*
 * Concrete binding for the footer layout. It maps one id to a slot, casts it into moreOrClose and
 * keeps a single dirty flag. No data is bound, so rebinding only clears the flag. mapBindings must
 * finish before the private constructor reads its array.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class DatabindpartrecycleviewadapterFooterLayoutBindingImpl extends DatabindpartrecycleviewadapterFooterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One id in slot 1 plus the root in slot 0 gives the array size of 2.
        sViewsWithIds.put(R.id.moreorclose, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set, so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DatabindpartrecycleviewadapterFooterLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DatabindpartrecycleviewadapterFooterLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable fields, and bindings[1] must hold the custom checked text view
        // or the cast fails.
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.view.NioCheckedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a rebind pass outside the lock, and that pass later calls executeBindings.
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only marks the binding clean, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
