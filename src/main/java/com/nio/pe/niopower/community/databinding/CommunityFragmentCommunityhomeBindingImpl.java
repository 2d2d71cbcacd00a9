/*
 * Keeps the title TextView in step with two LiveData values from MainViewModel: the unread-count
 * text and the show-badge flag. setViewModel, the constructor's invalidateAll and LiveData
 * emissions reported through onFieldChange each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only what they cover. It re-reads
 * and re-registers the LiveData in slots 0 and 1 on each such pass, so replacing the view model
 * moves observation to the new model's LiveData.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MainViewModel;

public class CommunityFragmentCommunityhomeBindingImpl extends CommunityFragmentCommunityhomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views the binding merely references. The title view is absent because it
        // carries binding expressions, so mapBindings finds it by its layout tag as slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.mute_new_message_badge, 4);
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(R.id.create_post, 6);
        sViewsWithIds.put(R.id.searchimage, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.create_post_notice, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityFragmentCommunityhomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentCommunityhomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observed-field slots, matching the two updateLiveDataRegistration calls in
        // executeBindings. mapBindings was asked for 10 slots: the root at 0 plus slots 1 to 9.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh. It lies inside both masks 0xd and 0xe in
                // executeBindings, so both title updates are recomputed.
                mDirtyFlags = 0x8L;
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
        // Only the id BR.m is accepted. Any other id returns false, which tells the caller this
        // binding has no such variable.
        if (BR.m == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model. Like 0x8 it falls within both masks, so the next
            // pass reads both LiveData objects from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onMuteStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> TitleChanged, int fieldId) {
        // Only a change reported under BR.a counts. Returning true tells the parent binding the
        // field changed, so it schedules a rebind with bit 0x1 set.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMuteStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MuteStateChanged, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> titleUnreadcounttext = null;
        java.lang.Boolean muteStateChangedShowBadgeGetValue = null;
        com.nio.pe.niopower.community.viewmodel.MainViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> muteStateChangedShowBadge = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd = 0x1|0x4|0x8 covers the unread-count path. For example, if only the
            // show-badge LiveData emits, dirtyFlags is 0x2 and 0x2 & 0xd is 0. This block and the
            // setText below are then skipped, and only setViewShown runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUnreadCountText()
                        titleUnreadcounttext = viewModel.getUnreadCountText();
                    }
                    // Registration happens before the value is read, so slot 0 keeps observing the
                    // current LiveData. With no view model the slot gets null and the title text
                    // becomes null.
                    updateLiveDataRegistration(0, titleUnreadcounttext);


                    if (titleUnreadcounttext != null) {
                        // read viewModel.getUnreadCountText().getValue()
                        titleGetValue = titleUnreadcounttext.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowBadge()
                        muteStateChangedShowBadge = viewModel.getShowBadge();
                    }
                    updateLiveDataRegistration(1, muteStateChangedShowBadge);


                    if (muteStateChangedShowBadge != null) {
                        // read viewModel.getShowBadge().getValue()
                        muteStateChangedShowBadgeGetValue = muteStateChangedShowBadge.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Hands the show-badge value to setViewShown for the title view. The value stays null
            // when there is no view model or the LiveData holds no value.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewShown(this.title, muteStateChangedShowBadgeGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
