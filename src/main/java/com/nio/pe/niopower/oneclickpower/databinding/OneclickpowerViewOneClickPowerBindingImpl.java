/*
 * Concrete binding for the one-click-power layout. It gathers the LinearLayout, car time label and
 * textView2 by id with mapBindings and passes them to the parent constructor. A dirty-flag word is
 * read and written only under synchronized(this). The layout has no binding expressions, so
 * storing the view model and clearing flags is all the binding work there is.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;

public class OneclickpowerViewOneClickPowerBindingImpl extends OneclickpowerViewOneClickPowerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.get_car_time_label, 2);
        sViewsWithIds.put(R.id.textView2, 3);
    }
    /**
     * All bits set at first, so a pending rebind is reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OneclickpowerViewOneClickPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers the root and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OneclickpowerViewOneClickPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0). The slots are passed in the parent's order,
        // carTimeLabel from 2, linearLayout from 1 and textView2 from 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag on the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Puts this binding on the root view so it can be fetched from that view.
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is pending, and executeBindings clears it to 0.
                mDirtyFlags = 0x2L;
        }
        // Asks for executeBindings on a later frame instead of running it directly.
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
        // Only BR.E is recognised. Other ids return false so callers know the layout lacks that
        // variable.
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel ViewModel) {
        // Nothing is notified or rebound, so a new view model has no visible effect.
        this.mViewModel = ViewModel;
    }

    // Nothing is bound in the layout, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
