/*
 * Concrete binding of the province-selection layout. The constructor has mapBindings collect the
 * root and the four rows into a five-slot array, passes slots 1 to 4 to the parent and keeps slot
 * 0 as the root. mDirtyFlags records pending work under the instance lock: invalidateAll sets it
 * and asks for a rebind, and executeBindings resets it to zero. setProvince only stores the value.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.BR;
import com.nio.pe.niopower.niopowerlibrary.R;

public class NiopowerPlateNumberProvinceSelectionViewBindingImpl extends NiopowerPlateNumberProvinceSelectionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each row id maps to the array slot that the private constructor casts, 1 to 4; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.first_row, 1);
        sViewsWithIds.put(R.id.second_row, 2);
        sViewsWithIds.put(R.id.third_row, 3);
        sViewsWithIds.put(R.id.forth_row, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public NiopowerPlateNumberProvinceSelectionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NiopowerPlateNumberProvinceSelectionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at creation so that the first binding pass runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.province == variableId) {
            // Null passes through this cast, but an object that is not a Province throws
            // ClassCastException here.
            setProvince((com.nio.pe.niopower.niopowerlibrary.Province) variable);
            return true;
        }
        return false;
    }

    public void setProvince(@Nullable com.nio.pe.niopower.niopowerlibrary.Province province) {
        this.mProvince = province;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
