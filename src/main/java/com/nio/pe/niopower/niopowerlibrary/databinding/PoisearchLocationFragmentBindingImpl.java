/*
 * Creates the location-search binding from an inflated tree. A static table gives sixteen view ids
 * slots 1 to 16, and mapBindings fills a seventeen-entry array with the root LinearLayout in slot
 * 0. The private constructor casts each slot and passes it to the parent in the parent's parameter
 * order. There are no variables or observed fields, so rebinding only sets and clears the dirty
 * flag.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class PoisearchLocationFragmentBindingImpl extends PoisearchLocationFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so numbering begins at 1. For example, R.id.destination_tv
        // is slot 2, and bindings[2] becomes destinationTitle. Adding a view means adding a slot
        // here, raising the count below and adding a constructor argument.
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

    public PoisearchLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the sixteen table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PoisearchLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter list, not the slot order. The first is
        // bindings[8] for destinationEmptyText, and the last is bindings[4] for resourceTitle.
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
        // Throws ClassCastException if the fragment layout's root stops being a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the lock so the flag write cannot interleave with executeBindings.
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
        // Accepts every id and value without storing them and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so zeroing the flag completes the pass and ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
