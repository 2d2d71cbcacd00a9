/*
 * Concrete binding for the search fragment layout. It maps five ids to fixed slots, casts each
 * slot into the parent's fields and tracks pending work with one flag. Nothing is bound to data,
 * so the flag is the only state a rebind touches. mapBindings must fill the array before the
 * private constructor reads it.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class CommonPoisearchFragmentBindingImpl extends CommonPoisearchFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five ids take slots 1 to 5 after the root's slot 0, which is why mapBindings is
        // sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_result_layout, 1);
        sViewsWithIds.put(R.id.location_permission, 2);
        sViewsWithIds.put(R.id.open_location, 3);
        sViewsWithIds.put(R.id.location_error, 4);
        sViewsWithIds.put(R.id.refresh_location, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so a binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonPoisearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonPoisearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, location_permission sits in slot 2 and becomes locationPermissionLayout,
        // while location_error in slot 4 becomes locationErrorLayout. Both are LinearLayouts, so a
        // wrong index here fails silently.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag and calling setRootTag leaves this binding stored on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released, and the pass later calls executeBindings.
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
            // Stores nothing and returns true for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because no expression is bound.
            mDirtyFlags = 0;
        }
    }
}
