/*
 * Keeps the coupon-transfer detail screen in step with a TransferingCouponDetailViewModel by
 * tracking changes in a bitmask of dirty flags. The constructor captures the layout's views in
 * fields and then marks everything dirty, so the first pass fills every view. setViewModel and the
 * seven LiveData slot callbacks only set bits and ask for a rebind. executeBindings later takes
 * and clears the mask, re-reads just the dirty properties, re-registers their LiveData observers,
 * and writes the results to text, avatar URL and visibility setters. Every read and write of the
 * mask holds the instance lock.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityFragmentTransferingCouponDetailBindingImpl extends CommunityFragmentTransferingCouponDetailBinding  {

    /**
     * No included layouts are merged into this one, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id instead of by binding tag get fixed slots in the bindings array:
        // R.id.bg goes to 10, R.id.navigation_bar to 11 and R.id.line to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 10);
        sViewsWithIds.put(R.id.navigation_bar, 11);
        sViewsWithIds.put(R.id.line, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views take bound values but have no public field in the base class. The digit in each
     * name differs from its bindings index; for example, mboundView1 is bindings[2] and
     * mboundView5 is bindings[8].
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the tree under root into a 13-element array, indexes 0 to 12. Tagged views
     * go to their tag's index and id-mapped views go to the slots from sViewsWithIds; the array is
     * then handed to the private constructor.
     */
    public CommunityFragmentTransferingCouponDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentTransferingCouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData observer slots, matching localFieldId cases 0 to 6 in
        // onFieldChange. The remaining arguments give the base class its public view fields.
        super(bindingComponent, root, 7
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Each view located through its binding tag has that tag cleared now that a field holds
        // the reference.
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[7];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[8];
        this.mboundView5.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.transferAvatar.setTag(null);
        this.transferTime.setTag(null);
        // setRootTag links root back to this binding. invalidateAll then replaces the all-ones
        // starting mask with 0x200, so the first pass reads and writes every property.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other pending bits. 0x200 alone is enough
                // because every group mask tested in executeBindings contains it.
                mDirtyFlags = 0x200L;
        }
        // This schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x200 left by invalidateAll, counts as pending until
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A variable is routed to its typed setter by BR id, and a wrong object type fails the
        // cast with ClassCastException. Ids this layout does not declare return false, which tells
        // the caller the variable was not applied.
        boolean variableSet = true;
        if (BR.f == variableId) {
            setCouponInfo((com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo) variable);
        }
        else if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.community.im.viewmodel.TransferingCouponDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponInfo(@Nullable com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo CouponInfo) {
        this.couponInfo = CouponInfo;
    }
    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.community.im.viewmodel.TransferingCouponDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is reached when a LiveData registered in one of the slots changes. localFieldId
        // selects the slot, and the matching handler sets that property's bit; true means a bit
        // was set, and unknown slots give false.
        switch (localFieldId) {
            case 0 :
                return onCouponChanged((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo>) object, fieldId);
            case 1 :
                return onTransferingVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onReceiverVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onNoticeMessageChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onExpireNoticeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onReceiveTimeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only when fieldId equals BR.a; any other id leaves the mask alone and
     * returns false. Slot 0 sets bit 0x1, slot 1 sets 0x2, and so on, doubling up to slot 6 at
     * 0x40.
     */
    private boolean onCouponChanged(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo> ViewModelCoupon, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTransferingVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTransferingVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onReceiverVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelReceiverVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoticeMessageChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelNoticeMessage, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onExpireNoticeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpireNotice, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onReceiveTimeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelCouponReceiveTime, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed in one locked step. A change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle1 = null;
        java.lang.String viewModelCouponUserToUserName = null;
        java.lang.String viewModelNoticeMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNoticeMessage1 = null;
        java.lang.String viewModelCouponFromUserAvatar = null;
        java.lang.String viewModelCouponToUserAvatar = null;
        com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo viewModelCoupon = null;
        androidx.lifecycle.LiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo> viewModelCoupon1 = null;
        int viewModelReceiverVisibilityInt0VISIBLEVISIBLEInt8GONEViewModelReceiverVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCouponReceiveTime = null;
        java.lang.String viewModelCouponReceiveTimeValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTransferingVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpireNotice = null;
        java.lang.String viewModelExpireNoticeValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelReceiverVisibility = null;
        java.lang.String viewModelCouponMailTo = null;
        // All reads go through this one local. When the view model is null, every value below
        // keeps its null or 0 default and is written to the views that way.
        com.nio.pe.niopower.community.im.viewmodel.TransferingCouponDetailViewModel viewModel = this.viewModel;
        int viewModelTransferingVisibilityInt0VISIBLEVISIBLEInt8GONEViewModelTransferingVisibilityViewVISIBLEViewGONE = 0;

        // 0x37f is the union of bits 0x1 to 0x40 plus 0x100 and 0x200, so nothing is read when
        // none of them is set. Each group mask below is one property bit plus 0x300, so replacing
        // the view model or invalidating re-reads every group.
        if ((dirtyFlags & 0x37fL) != 0) {


            // After invalidateAll the mask is 0x200, and 0x200 & 0x301 = 0x200, so this group
            // runs. A lone coupon change also runs it (0x1 & 0x301 = 0x1), while a lone title
            // change of 0x8 skips it.
            if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel != null ? viewModel.getCoupon() : null
                    viewModelCoupon1 = ((viewModel != null) ? viewModel.getCoupon() : null);
                    // Slot 0 is pointed at the current coupon LiveData, so later value changes
                    // reach onFieldChange as localFieldId 0. The four coupon fields read below
                    // fall back to null if the LiveData or its value is null.
                    updateLiveDataRegistration(0, viewModelCoupon1);


                    // read viewModelCoupon1 != null ? viewModelCoupon1.getValue() : null
                    viewModelCoupon = ((viewModelCoupon1 != null) ? viewModelCoupon1.getValue() : null);

                    // read viewModelCoupon != null ? viewModelCoupon.getToUserName() : null
                    viewModelCouponUserToUserName = ((viewModelCoupon != null) ? viewModelCoupon.getToUserName() : null);
                    // read viewModelCoupon != null ? viewModelCoupon.getFromUserAvatar() : null
                    viewModelCouponFromUserAvatar = ((viewModelCoupon != null) ? viewModelCoupon.getFromUserAvatar() : null);
                    // read viewModelCoupon != null ? viewModelCoupon.getToUserAvatar() : null
                    viewModelCouponToUserAvatar = ((viewModelCoupon != null) ? viewModelCoupon.getToUserAvatar() : null);
                    // read viewModelCoupon != null ? viewModelCoupon.getCouponDescription() : null
                    viewModelCouponMailTo = ((viewModelCoupon != null) ? viewModelCoupon.getCouponDescription() : null);
            }

            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. nameText therefore
            // stays shown while this LiveData or its value is absent; any other integer goes
            // straight to setVisibility.
            if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel != null ? viewModel.getTransferingVisibility() : null
                    viewModelTransferingVisibility = ((viewModel != null) ? viewModel.getTransferingVisibility() : null);
                    updateLiveDataRegistration(1, viewModelTransferingVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelTransferingVisibility != null ? viewModelTransferingVisibility.getValue() : null)
                    viewModelTransferingVisibilityInt0VISIBLEVISIBLEInt8GONEViewModelTransferingVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox((viewModelTransferingVisibility != null ? viewModelTransferingVisibility.getValue() : null));
            }
            // The same unboxing drives mboundView2 (bindings[4]), so a missing receiver value also
            // leaves it visible.
            if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel != null ? viewModel.getReceiverVisibility() : null
                    viewModelReceiverVisibility = ((viewModel != null) ? viewModel.getReceiverVisibility() : null);
                    updateLiveDataRegistration(2, viewModelReceiverVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelReceiverVisibility != null ? viewModelReceiverVisibility.getValue() : null)
                    viewModelReceiverVisibilityInt0VISIBLEVISIBLEInt8GONEViewModelReceiverVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox((viewModelReceiverVisibility != null ? viewModelReceiverVisibility.getValue() : null));
            }
            // This and the next three groups follow one pattern: point slot N at the property's
            // LiveData, then read its current value. The value is null when the view model, the
            // LiveData or the value is absent.
            if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel != null ? viewModel.getTitle() : null
                    viewModelTitle1 = ((viewModel != null) ? viewModel.getTitle() : null);
                    updateLiveDataRegistration(3, viewModelTitle1);


                    // read viewModelTitle1 != null ? viewModelTitle1.getValue() : null
                    viewModelTitle = ((viewModelTitle1 != null) ? viewModelTitle1.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel != null ? viewModel.getNoticeMessage() : null
                    viewModelNoticeMessage1 = ((viewModel != null) ? viewModel.getNoticeMessage() : null);
                    updateLiveDataRegistration(4, viewModelNoticeMessage1);


                    // read viewModelNoticeMessage1 != null ? viewModelNoticeMessage1.getValue() : null
                    viewModelNoticeMessage = ((viewModelNoticeMessage1 != null) ? viewModelNoticeMessage1.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel != null ? viewModel.getExpireNotice() : null
                    viewModelExpireNotice = ((viewModel != null) ? viewModel.getExpireNotice() : null);
                    updateLiveDataRegistration(5, viewModelExpireNotice);


                    // read viewModelExpireNotice != null ? viewModelExpireNotice.getValue() : null
                    viewModelExpireNoticeValue = ((viewModelExpireNotice != null) ? viewModelExpireNotice.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel != null ? viewModel.getCouponReceiveTime() : null
                    viewModelCouponReceiveTime = ((viewModel != null) ? viewModel.getCouponReceiveTime() : null);
                    updateLiveDataRegistration(6, viewModelCouponReceiveTime);


                    // read viewModelCouponReceiveTime != null ? viewModelCouponReceiveTime.getValue() : null
                    viewModelCouponReceiveTimeValue = ((viewModelCouponReceiveTime != null) ? viewModelCouponReceiveTime.getValue() : null);
            }
        }
        // Views are written only for dirty groups, so the others keep what they last showed.
        // Coupon data goes to four views: from-user avatar to avatar, to-user avatar to
        // transferAvatar, coupon description to mboundView3 and to-user name to transferTime.
        if ((dirtyFlags & 0x301L) != 0) {

            this.avatar.setUrl(viewModelCouponFromUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCouponMailTo);
            this.transferAvatar.setUrl(viewModelCouponToUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferTime, viewModelCouponUserToUserName);
        }
        // The title goes to mboundView1, which is bindings[2].
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView2.setVisibility(viewModelReceiverVisibilityInt0VISIBLEVISIBLEInt8GONEViewModelReceiverVisibilityViewVISIBLEViewGONE);
        }
        // The receive time goes to mboundView5, which is bindings[8].
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCouponReceiveTimeValue);
        }
        // Two independent groups write nameText: its visibility comes from bit 0x2 and its text
        // from bit 0x20. Either can change without rewriting the other.
        if ((dirtyFlags & 0x302L) != 0) {

            this.nameText.setVisibility(viewModelTransferingVisibilityInt0VISIBLEVISIBLEInt8GONEViewModelTransferingVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelExpireNoticeValue);
        }
        // The notice message is the only value written to priceText.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelNoticeMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.coupon
        0x2L: viewModel.transferingVisibility
        0x4L: viewModel.receiverVisibility
        0x8L: viewModel.title
        0x10L: viewModel.noticeMessage
        0x20L: viewModel.expireNotice
        0x40L: viewModel.couponReceiveTime
        0x100L: viewModel
        0x200L: invalidate all
    flag mapping end*/
}
