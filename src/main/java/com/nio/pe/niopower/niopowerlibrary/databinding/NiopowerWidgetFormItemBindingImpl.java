/*
 * Concrete binding for the form item layout, which has several top-level views rather than a
 * single root. It maps eight views into slots, gives the first root to the base class and tags all
 * the roots, then requests a first bind. With no variables or expressions, executeBindings only
 * clears the dirty flag that hasPendingBindings reads.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.niopowerlibrary.R;

public class NiopowerWidgetFormItemBindingImpl extends NiopowerWidgetFormItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 7 are found by id; slots 0 to 3 are the bound views the layout marks
        // directly.
        sViewsWithIds.put(R.id.right_text, 4);
        sViewsWithIds.put(R.id.v_line, 5);
        sViewsWithIds.put(R.id.right_text_value, 6);
        sViewsWithIds.put(R.id.right_icon, 7);
    }

    private long mDirtyFlags = -1;

    public NiopowerWidgetFormItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps across all the root views at once into eight slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private NiopowerWidgetFormItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The order here must match the base constructor: slot 3 is contentLayout, slot 0
        // leftText, slot 1 leftIcon and slot 2 subText. Only the views found without an id need
        // their tags cleared below.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.contentLayout.setTag(null);
        this.leftText.setTag(null);
        this.leftIcon.setTag(null);
        this.subText.setTag(null);
        // Tags every root view, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a full rebind.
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
        // No observable fields exist, so no change is reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
