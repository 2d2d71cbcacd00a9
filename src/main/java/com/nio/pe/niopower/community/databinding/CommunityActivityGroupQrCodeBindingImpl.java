/*
 * Keeps the group QR code screen in step with a GroupQRCodeViewModel through two LiveData sources:
 * the QR code record and a notice message. Dirty bits 0 and 1 mark changes to those sources, bit 2
 * marks a new view model and bit 3 marks invalidate-all. setViewModel, invalidateAll and
 * onFieldChange set bits under the object lock, and executeBindings clears them, re-reads only the
 * affected sources and writes the avatar, QR image, group name and notice text. The share button,
 * background, loading view and navigation bar are located but never written by this binding.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityActivityGroupQrCodeBindingImpl extends CommunityActivityGroupQrCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 5 to 8, so mapBindings finds the navigation bar, background,
     * share button and loading view by id. None of them take part in binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar_group_qr, 5);
        sViewsWithIds.put(R.id.ll_group_qrcode_background, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.lv_group_loading_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings fills a 9-slot array: slots 0 to 4 are the views whose tags are cleared below,
     * and slots 5 to 8 come from sViewsWithIds.
     */
    public CommunityActivityGroupQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 matches local ids 0 (qrCode) and 1 (noticeMessage). Slot order is 0 root, 1
     * avatarImage, 2 groupNameText, 3 qrCodeImage, 4 noticeText, so a change to the layout's view
     * order must be mirrored in these casts.
     */
    private CommunityActivityGroupQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.image.SquareImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[8]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.qrCodeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noticeText.setTag(null);
        this.groupNameText.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings reads both sources, replacing the all-ones
        // starting mask with bit 3 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is part of both per-source masks, 0xd and 0xe, so it forces both
                // sources to be re-read and all four bound views to be rewritten.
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
        // Any id other than BR.E is reported as not taken by returning false.
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.community.im.viewmodel.GroupQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.community.im.viewmodel.GroupQRCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is in both masks, so the next pass fetches both LiveData from the new
            // model and moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration. Id 0 maps to bit
        // 0x1, id 1 to bit 0x2, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeQrCode((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupQRCode>) object, fieldId);
            case 1 :
                return onChangeNoticeMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQrCode(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupQRCode> ViewModelQrCode, int fieldId) {
        // A change counts only when fieldId equals BR.a, and onChangeNoticeMessage follows the
        // same rule for bit 0x2. A true result lets the base class schedule a rebind.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoticeMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelNoticeMessage, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change arriving mid-pass sets a new
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidViewViewModelNoticeMessageGetValue = null;
        java.lang.String androidViewViewModelQrCodeGetValueQrCode = null;
        java.lang.String androidViewViewModelQrCodeGetValueGroupAvatar = null;
        java.lang.String androidViewViewModelQrCodeGetValueGroupName = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.im.GroupQRCode> androidViewViewModelQrCode = null;
        com.nio.pe.niopower.community.im.viewmodel.GroupQRCodeViewModel viewModel = this.viewModel;
        com.nio.pe.niopower.coremodel.im.GroupQRCode androidViewViewModelQrCodeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> androidViewViewModelNoticeMessage = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 (invalidate all) or 0x4 (new view model) or 0x1 (qrCode changed). A
            // change to noticeMessage alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCode
                        androidViewViewModelQrCode = viewModel.getQrCode();
                    }
                    // Passing null when there is no view model drops any earlier qrCode observer.
                    // A non-null LiveData is observed under local id 0.
                    updateLiveDataRegistration(0, androidViewViewModelQrCode);


                    if (androidViewViewModelQrCode != null) {
                        // read viewModel.qrCode.getValue()
                        androidViewViewModelQrCodeGetValue = androidViewViewModelQrCode.getValue();
                    }


                    // With no QR record, the group avatar, QR image URL and group name all stay
                    // null, and the views are then given null.
                    if (androidViewViewModelQrCodeGetValue != null) {
                        // read viewModel.qrCode.getValue().qrCode
                        androidViewViewModelQrCodeGetValueQrCode = androidViewViewModelQrCodeGetValue.getQrCode();
                        // read viewModel.qrCode.getValue().groupAvatar
                        androidViewViewModelQrCodeGetValueGroupAvatar = androidViewViewModelQrCodeGetValue.getGroupAvatar();
                        // read viewModel.qrCode.getValue().groupName
                        androidViewViewModelQrCodeGetValueGroupName = androidViewViewModelQrCodeGetValue.getGroupName();
                    }
            }
            // 0xe is 0x8 or 0x4 or 0x2, the noticeMessage bit.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noticeMessage
                        androidViewViewModelNoticeMessage = viewModel.getNoticeMessage();
                    }
                    // Passing null drops any earlier noticeMessage observer, and a non-null
                    // LiveData is observed under local id 1.
                    updateLiveDataRegistration(1, androidViewViewModelNoticeMessage);


                    if (androidViewViewModelNoticeMessage != null) {
                        // read viewModel.noticeMessage.getValue()
                        androidViewViewModelNoticeMessageGetValue = androidViewViewModelNoticeMessage.getValue();
                    }
            }
        }
        // All three values come from one GroupQRCode read, so the avatar, QR image and group name
        // always reflect the same record. For example, a qrCode change alone gives dirtyFlags 0x1,
        // which passes this test but not the 0xe one, so noticeText is left as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            this.avatarImage.setUrl(androidViewViewModelQrCodeGetValueGroupAvatar);
            this.qrCodeImage.setUrl(androidViewViewModelQrCodeGetValueQrCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, androidViewViewModelQrCodeGetValueGroupName);
        }
        // The notice message string is set as is; a null value reaches the text adapter unchanged.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, androidViewViewModelNoticeMessageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrCode
        flag 1 (0x2L): viewModel.noticeMessage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
