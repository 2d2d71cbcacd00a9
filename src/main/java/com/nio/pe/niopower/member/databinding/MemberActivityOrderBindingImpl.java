/*
 * Drives the member order layout by copying the order status description from the view model's
 * view-data LiveData into the title bar. Dirty bits in mDirtyFlags, guarded by synchronizing on
 * this, record why a rebind is needed. setViewModel sets 0x2, a LiveData change sets 0x1 and
 * invalidateAll sets 0x4. executeBindings clears them, re-reads the view model, moves the LiveData
 * registration to the current instance and sets the title.
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.BR;
import com.nio.pe.niopower.member.R;

public class MemberActivityOrderBindingImpl extends MemberActivityOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id-to-slot entry; slot 0 is the root and slot 1 is the title bar,
        // which is not in this map.
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberActivityOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, title bar and recyclerview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MemberActivityOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local field 0, is reserved for the view-data LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.nio.lego.widget.core.titlebar2.LgTitleBar2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags on the root and titleBar are cleared after mapping; the binding is then stored
        // on the root, and everything is marked dirty for a first full pass.
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero bit triggers the complete recomputation, so 0x4 alone covers all
                // bindings.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.member.viewmodel.MemberOrderViewModel) variable);
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.member.viewmodel.MemberOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on the binding hear of the new view model, and the title is recomputed on the
        // scheduled rebind, not here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever LiveData executeBindings last registered.
                return onTitleDataChanged((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.member.view.viewdata.MemberOrderViewData>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleDataChanged(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.member.view.viewdata.MemberOrderViewData> ViewModelTitleData, int fieldId) {
        // A BR._all change sets 0x1 and returns true, so the base class requests a rebind; other
        // field ids are not acted on.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.member.viewmodel.MemberOrderViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleDataDTitle = null;
        androidx.lifecycle.LiveData<com.nio.pe.niopower.member.view.viewdata.MemberOrderViewData> viewModelTitleData = null;
        com.nio.pe.niopower.member.view.viewdata.MemberOrderViewData viewModelTitleDataGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getViewData()
                    viewModelTitleData = viewModel.getViewData();
                }
                // Re-registering each pass keeps the observer on the current view model's
                // LiveData; null removes it when there is no view model.
                updateLiveDataRegistration(0, viewModelTitleData);


                if (viewModelTitleData != null) {
                    // read viewModel.getViewData().getValue()
                    viewModelTitleDataGetValue = viewModelTitleData.getValue();
                }

                // The title comes from getOrderStatusDesc of the current value; a missing view
                // model, LiveData or value leaves it null.
                if (viewModelTitleDataGetValue != null) {
                    // read viewModel.getViewData().getValue().getTitle()
                    viewModelTitleDataDTitle = viewModelTitleDataGetValue.getOrderStatusDesc();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null title is passed through unchanged, so the bar is set to null rather than
            // keeping its old text.
            this.titleBar.setTitle(viewModelTitleDataDTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getViewData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings invalidated
    flag mapping end*/
}
