/*
 * Binds GroupManagerViewModel's groupInfo LiveData to the group name text and the group avatar. A
 * 64-bit dirty mask records why a rebind is needed: 0x1 when the observed LiveData reports a
 * change, 0x2 when a new view model is set, and 0x4 after invalidateAll. Setters and change
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the mask
 * under the instance lock, then re-reads the model outside the lock. It re-registers the LiveData
 * in local slot 0 and pushes the values into the two views.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.im.GroupInfo;

public class CommunityActivityGroupManagerBindingImpl extends CommunityActivityGroupManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices of the bindings array; indices 0, 1 and 2 (root, name text, avatar)
     * are not listed because those are the views that receive bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navigation_bar, 3);
        sViewsWithIds.put(R.id.ll_group_name, 4);
        sViewsWithIds.put(R.id.group_name_left_title, 5);
        sViewsWithIds.put(R.id.iv_group_name_next, 6);
        sViewsWithIds.put(R.id.ll_group_avatar, 7);
        sViewsWithIds.put(R.id.group_avatar_left_title, 8);
        sViewsWithIds.put(R.id.iv_group_avatar_next, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    public CommunityActivityGroupManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, covering indices 0 to 10 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommunityActivityGroupManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the groupInfo LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[3]
            );
        // Clears the tags on the three bound views once mapping is done.
        this.groupNameText.setTag(null);
        this.groupAvatar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.E is accepted; any other id returns false, telling the caller that this layout
        // has no such variable.
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.community.im.viewmodel.GroupManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.community.im.viewmodel.GroupManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before requestRebind, so executeBindings sees the new model even when
            // a bind is already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupInfo((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupInfo(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupInfo> ViewModelGroupInfo, int fieldId) {
        // Only a change reported with field id BR.a sets bit 0x1 and returns true, which asks for
        // a rebind; other field ids are ignored.
        if (fieldId == BR.a) {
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
        // Taking and zeroing the mask under the lock means a change arriving while the views
        // update sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupInfoGroupName = null;
        java.lang.String viewModelGroupInfoGroupAvatar = null;
        LiveData<GroupInfo> viewModelGroupInfo = null;
        com.nio.pe.niopower.community.im.viewmodel.GroupManagerViewModel viewModel = mViewModel;
        com.nio.pe.niopower.coremodel.im.GroupInfo viewModelGroupInfoValue = null;

        // Every flag in use lies within 0x7, so any reason triggers the full read; for example, a
        // lone 0x2 from setViewModel gives 0x2 & 0x7 = 0x2.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.groupInfo
                    viewModelGroupInfo = viewModel.getGroupInfo();
                }
                // Called even when the model is null, so a null here drops the previously observed
                // LiveData and a new model's LiveData replaces the old one.
                updateLiveDataRegistration(0, viewModelGroupInfo);


                if (viewModelGroupInfo != null) {
                    // read viewModel.groupInfo.getValue()
                    viewModelGroupInfoValue = viewModelGroupInfo.getValue();
                }


                // If the model, its LiveData or the current value is null, both strings stay null
                // and the views below receive null.
                if (viewModelGroupInfoValue != null) {
                    // read viewModel.groupInfo.getValue().groupName
                    viewModelGroupInfoGroupName = viewModelGroupInfoValue.getGroupName();
                    // read viewModel.groupInfo.getValue().groupAvatar
                    viewModelGroupInfoGroupAvatar = viewModelGroupInfoValue.getGroupAvatar();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, viewModelGroupInfoGroupName);
            this.groupAvatar.setUrl(viewModelGroupInfoGroupAvatar);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
