/*
 * Fills the avatar URL and a description text from the view model's coupon LiveData, and the name
 * text from its title LiveData. Setting the view model, the constructor's invalidateAll and
 * LiveData emissions each set a bit in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears the bits, re-registers the LiveData it reads in slots 0 and 1, and updates only the
 * views those bits cover.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.CouponReceivedByMeDetailViewModel;

public class CommunityFragmentCouponReceivedByMeBindingImpl extends CommunityFragmentCouponReceivedByMeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views the binding merely references. avatar, nameText and the description
        // TextView carry binding expressions, so mapBindings finds them by layout tag as slots 1,
        // 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.coupon_bg, 6);
        sViewsWithIds.put(R.id.view_coupon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CommunityFragmentCouponReceivedByMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentCouponReceivedByMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: slot 0 for the title LiveData and slot 1 for the coupon LiveData,
        // matching onFieldChange. The field titleText receives R.id.title at slot 5, while the
        // title LiveData value is written into nameText.
        super(bindingComponent, root, 2
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The description TextView has no public field. It is kept privately and updated from the
        // coupon's description.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is a full refresh and lies inside both masks 0xd and 0xe, so every bound
                // view is recomputed.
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
        // Only BR.E is accepted; any other id returns false.
        if (BR.E == variableId) {
            setViewModel((CouponReceivedByMeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponReceivedByMeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 for a new view model also falls within both masks, so the next pass fetches
            // both LiveData objects from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCoupon((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> TitleChanged, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCoupon(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo> Coupon, int fieldId) {
        // Reacts only to the BR.a field id. Returning true makes the parent schedule a rebind with
        // bit 0x2 set.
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
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass queue bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGetValue = null;
        com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo couponGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> titleTitle = null;
        java.lang.String couponFromUserAvatar = null;
        java.lang.String couponCouponDescription = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo> couponCoupon = null;
        com.nio.pe.niopower.community.im.viewmodel.CouponReceivedByMeDetailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        titleTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(0, titleTitle);


                    if (titleTitle != null) {
                        // read viewModel.getTitle().getValue()
                        titleGetValue = titleTitle.getValue();
                    }
            }
            // Mask 0xe = 0x2|0x4|0x8 covers the coupon path. For example, if only the title
            // LiveData emits, dirtyFlags is 0x1 and 0x1 & 0xe is 0. The coupon is then not read,
            // and only nameText is updated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCoupon()
                        couponCoupon = viewModel.getCoupon();
                    }
                    updateLiveDataRegistration(1, couponCoupon);


                    if (couponCoupon != null) {
                        // read viewModel.getCoupon().getValue()
                        couponGetValue = couponCoupon.getValue();
                    }


                    // If the coupon LiveData is missing or holds null, both the avatar URL and the
                    // description stay null and are still written to the views below.
                    if (couponGetValue != null) {
                        // read viewModel.getCoupon().getValue().getCouponDescription()
                        couponCouponDescription = couponGetValue.getCouponDescription();
                        // read viewModel.getCoupon().getValue().getFromUserAvatar()
                        couponFromUserAvatar = couponGetValue.getFromUserAvatar();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.avatar.setUrl(couponFromUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, couponCouponDescription);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // nameText shows the title LiveData value, or null when there is no view model or no
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, titleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
