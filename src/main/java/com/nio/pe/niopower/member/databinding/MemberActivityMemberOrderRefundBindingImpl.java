/*
 * Drives the order refund layout. It maps the inflated views into a slot array, holds the view
 * model and one observed LiveData, and applies the other-reason input visibility to inputField.
 * Updates are recorded as bits in mDirtyFlags, guarded by synchronizing on this. setViewModel, a
 * LiveData change and invalidateAll each set a bit and lead to a rebind. executeBindings takes and
 * clears the bits, re-reads the view model, re-registers the LiveData and sets the visibility. Any
 * of the three bits triggers the full update.
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.BR;
import com.nio.pe.niopower.member.R;

public class MemberActivityMemberOrderRefundBindingImpl extends MemberActivityMemberOrderRefundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the array built by mapBindings. Slot 0 is the root and slot 1
        // is inputField, which is not in this map; the title bar, description, list and submit
        // button take slots 2 to 5.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberActivityMemberOrderRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, inputField and the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemberActivityMemberOrderRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves local field 0 for the visibility LiveData; each view is then taken
        // from its slot and cast.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.nio.lego.widget.core.edittext2.LgEditText2) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.nio.lego.widget.core.titlebar2.LgTitleBar2) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the root and inputField are cleared once mapping is done. setRootTag then
        // stores this binding on the root view, and invalidateAll marks everything dirty so the
        // first pass sets the visibility.
        this.mboundView0.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, since executeBindings recomputes everything when any
                // bit is set.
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
            setViewModel((com.nio.pe.niopower.member.viewmodel.MemberOrderRefundViewModel) variable);
        }
        else {
            // An unknown variableId is ignored and reported as false, so callers can tell the
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.member.viewmodel.MemberOrderRefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs any listeners on this binding that viewModel changed;
        // requestRebind then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings.
                return onVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
        // Only a BR._all change sets flag 0x1; returning true signals the base class that a rebind
        // is needed.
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
            // Copying and clearing the bits under the lock means changes arriving during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.member.viewmodel.MemberOrderRefundViewModel viewModel = mViewModel;
        int viewModelVisibilityGetValue = 0;
        java.lang.Integer viewModelVisibilityValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> androidxLifecycleLiveDataInt = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getOtherReasonInputVisibility()
                    androidxLifecycleLiveDataInt = viewModel.getOtherReasonInputVisibility();
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData, and a null argument drops the old registration, so a replaced or
                // cleared view model stops driving inputField.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataInt);


                if (androidxLifecycleLiveDataInt != null) {
                    // read viewModel.getOtherReasonInputVisibility().getValue()
                    viewModelVisibilityValue = androidxLifecycleLiveDataInt.getValue();
                }
                // a missing value is unboxed to 0
                viewModelVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, no LiveData or no value, the unboxed result is 0, which is
            // View.VISIBLE, so the input is shown.
            this.inputField.setVisibility(viewModelVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getOtherReasonInputVisibility()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings invalidated
    flag mapping end*/
}
