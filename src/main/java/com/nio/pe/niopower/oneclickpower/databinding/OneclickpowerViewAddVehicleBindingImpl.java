/*
 * Concrete binding for the add-vehicle layout. It finds the notice, vehicle editor and add button
 * by id through mapBindings and hands them to the parent constructor. Pending work is tracked in a
 * dirty-flag word that is only touched inside synchronized(this). The layout binds no expressions,
 * so setting the view model only stores it and a rebind only clears the flags.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;

public class OneclickpowerViewAddVehicleBindingImpl extends OneclickpowerViewAddVehicleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice, 1);
        sViewsWithIds.put(R.id.vehicle_edit_view, 2);
        sViewsWithIds.put(R.id.add, 3);
    }
    /**
     * Starts with every bit set so hasPendingBindings reports true even before the constructor's
     * invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OneclickpowerViewAddVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OneclickpowerViewAddVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The slots go to the
        // parent in its own argument order, addButton from 3, noticeText from 1 and
        // vehicleEditView from 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.vehicle.VehicleEditView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be found from the view.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind until executeBindings sets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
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
        // Only the id BR.E is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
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
        // No rebind is requested, so swapping the view model changes nothing on screen.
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
        // With no observable fields registered, no change ever calls for a rebind.
        return false;
    }
}
