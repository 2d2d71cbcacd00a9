/*
 * Creates the name-search binding from an inflated tree. Sixteen view ids map to slots 1 to 16,
 * and mapBindings fills seventeen entries with the root LinearLayout in slot 0. The private
 * constructor casts each slot into the parent's fields in parameter order. Without variables or
 * observed fields, the dirty flag is the only state: invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class PoisearchNameFragmentBindingImpl extends PoisearchNameFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root takes slot 0, so numbering starts at 1. For example, R.id.resource_tv is slot 4,
        // and bindings[4] becomes resourceTitle, the last constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_tab, 1);
        sViewsWithIds.put(R.id.destination_tv, 2);
        sViewsWithIds.put(R.id.destination_line, 3);
        sViewsWithIds.put(R.id.resource_tv, 4);
        sViewsWithIds.put(R.id.resource_line, 5);
        sViewsWithIds.put(R.id.inactive_panel_scroll_view, 6);
        sViewsWithIds.put(R.id.poi_constraint_layout, 7);
        sViewsWithIds.put(R.id.destination_empty_text, 8);
        sViewsWithIds.put(R.id.destination_recyclerView_lat, 9);
        sViewsWithIds.put(R.id.destination_text, 10);
        sViewsWithIds.put(R.id.destination_result_recyclerView, 11);
        sViewsWithIds.put(R.id.resource_empty_text, 12);
        sViewsWithIds.put(R.id.resource_recyclerView_lat, 13);
        sViewsWithIds.put(R.id.resource_text, 14);
        sViewsWithIds.put(R.id.resource_result_recyclerView, 15);
        sViewsWithIds.put(R.id.empty_result_layout, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PoisearchNameFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, that is, the root plus the sixteen entries above. The highest slot, 16, needs
        // this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PoisearchNameFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The argument order tracks the parent's parameters; for example,
        // the second is bindings[3], cast to View for destinationLine.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // The cast fails if the layout root is changed from a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with executeBindings.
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
        // Ignores both arguments and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view value comes from a variable, so clearing the flag is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
