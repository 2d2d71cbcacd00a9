/*
 * Binding for the filter item layout, built from an array of root views rather than a single root.
 * With no id map, mapBindings fills its one slot from the view's binding tag, and that slot is the
 * filterText TextView. Like the other bindings here, it has no variables and only tracks a dirty
 * flag under the instance lock.
 */
package com.nio.pe.lib.resource.card.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PeResourcecardFilteritemViewBindingImpl extends PeResourcecardFilteritemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because no views are located by id; the only slot is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Non-zero from the start, so work reports as pending until executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public PeResourcecardFilteritemViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // One slot, which holds the TextView.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 1, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables exist, so clearing the flag is the entire binding pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Sets the flag before requesting the rebind, so the scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PeResourcecardFilteritemViewBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // views[0] serves as the root for the base class, while slot 0 supplies filterText.
        super(dataBindingComponent, views[0], 0, (TextView) bindings[0]);
        this.filterText.setTag(null);
        // Receives the whole array, so each root view records this binding.
        setRootTag(views);
        invalidateAll();
    }
}
