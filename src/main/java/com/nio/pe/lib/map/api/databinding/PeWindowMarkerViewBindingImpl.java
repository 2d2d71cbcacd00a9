/*
 * Concrete binding for the window marker layout that declares no variables or observable fields,
 * so its only state is dirtyFlags, guarded by synchronized(this). The public constructor maps the
 * root's views into a one-slot array, and the private one takes slot 0 as windowText and then
 * calls invalidateAll so a rebind is requested. executeBindings then only clears the flag.
 */
package com.nio.pe.lib.map.api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PeWindowMarkerViewBindingImpl extends PeWindowMarkerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true until executeBindings
     * first resets it to 0.
     */
    private long dirtyFlags = -1;

    public PeWindowMarkerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    private PeWindowMarkerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is tracked; slot 0 of the mapped array is
        // taken as the window text view.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.windowText.setTag(null);
        setRootTag(root);
        // Runs last, after the tags are set, so the pending flag becomes 1 and requestRebind is
        // called on a fully built binding.
        invalidateAll();
    }
}
