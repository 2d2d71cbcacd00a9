/*
 * Builds the bottom-sheet binding: mapBindings locates the root ConstraintLayout and six views
 * with ids in one pass, and they are handed to the parent's public fields. No variables or
 * observable fields are bound, so the dirty flag only records that a rebind is pending. The
 * constructor sets it through invalidateAll, requestRebind schedules executeBindings, and
 * executeBindings clears it.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.R;

public class FragmentCommunityCityBottomSheetChoiceViewBindingImpl extends FragmentCommunityCityBottomSheetChoiceViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Values are slot indexes into the mapBindings result, and slot 0 is taken by the root,
        // which is why the constructor asks for 7 slots. For example, R.id.provincepicker maps to
        // 4, so bindings[4] becomes provincePicker.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.provincepicker, 4);
        sViewsWithIds.put(R.id.citypicker, 5);
        sViewsWithIds.put(R.id.bt_submit, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCommunityCityBottomSheetChoiceViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCommunityCityBottomSheetChoiceViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (com.nio.pe.niopower.view.NumberPickerView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.nio.pe.niopower.view.NumberPickerView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields, matching the 0 field
        // count passed to the parent.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
