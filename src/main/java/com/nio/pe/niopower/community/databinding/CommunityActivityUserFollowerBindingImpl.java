/*
 * Keeps followUnfollowText in step with the view model's buttonMessage LiveData. Changes are
 * recorded as bits in mDirtyFlags under the instance lock: 0x1 for a new LiveData value, 0x2 for a
 * new view model and 0x4 for a full invalidation. requestRebind then schedules executeBindings,
 * which takes and clears those bits and rewrites the text when any of the three is set. The
 * LiveData observer sits in local field slot 0 and is re-registered on each pass, so it follows
 * the current view model.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityActivityUserFollowerBindingImpl extends CommunityActivityUserFollowerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by id; slot 0 is the root, and slot 1, followUnfollowText, is
        // reached through its binding tag, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_post_recyclerview, 2);
        sViewsWithIds.put(R.id.navigation_bar, 3);
        sViewsWithIds.put(R.id.follow_unfollow, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CommunityActivityUserFollowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommunityActivityUserFollowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used for buttonMessage.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[5]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.followUnfollowText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass set the text, which is null while no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so it also replaces the initial -1; the 0x4 bit
                // alone already passes the 0x7 mask.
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
            setViewModel((com.nio.pe.niopower.community.viewmodel.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.community.viewmodel.UserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding before scheduling the pass that reads the new model's
        // buttonMessage.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelButtonMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which the LiveData observer reports, marks bit 0x1; returning
     * true lets the base class schedule a rebind.
     */
    private boolean onViewModelButtonMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonMessage, int fieldId) {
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
            // The flags are read and reset under the lock, so a change that arrives while views
            // update sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonMessage = null;
        com.nio.pe.niopower.community.viewmodel.UserInfoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonMessage
                    viewModelButtonMessage = viewModel.getButtonMessage();
                }
                // Observes the current LiveData and drops the previous model's one; a null
                // LiveData just clears the slot.
                updateLiveDataRegistration(0, viewModelButtonMessage);


                if (viewModelButtonMessage != null) {
                    // read viewModel.buttonMessage.getValue()
                    viewModelButtonMessageGetValue = viewModelButtonMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so the text
            // is refreshed. A null model, a null LiveData or a null value all pass null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followUnfollowText, viewModelButtonMessageGetValue);
        }
    }
}
