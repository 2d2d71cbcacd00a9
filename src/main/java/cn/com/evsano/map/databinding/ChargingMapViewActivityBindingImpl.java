/*
 * Implements the activity layout binding for a layout that has no variables and no observed data.
 * The constructor takes several root views, resolves three slots from them and stores them in the
 * parent's fields. dirtyFlags only records whether a pass is pending: executeBindings clears it
 * without touching any view. Change callbacks and variable calls do nothing.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChargingMapViewActivityBindingImpl extends ChargingMapViewActivityBinding {

    /**
     * Both are null: the layout has no includes and no views looked up by id, so mapBindings finds
     * the three views only among the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Set to 1 by invalidateAll and cleared by executeBindings; nothing else changes it after
     * construction.
     */
    private long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Takes an array of roots, for a layout with more than one top-level view; mapBindings scans
     * all of them for the 3 slots.
     */
    public ChargingMapViewActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 3, sIncludes, sViewsWithIds));
    }

    private ChargingMapViewActivityBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] bindings) {
        // bindings[0] is backIcon, bindings[1] is titleText and bindings[2] is searchIcon. The
        // first root view serves as the binding root.
        super(dataBindingComponent, viewArr[0], 0, (TextView) bindings[1], (ImageView) bindings[0], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.backIcon.setTag(null);
        this.searchIcon.setTag(null);
        // Tags every root, not just the first, so that each one leads back to this binding.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
