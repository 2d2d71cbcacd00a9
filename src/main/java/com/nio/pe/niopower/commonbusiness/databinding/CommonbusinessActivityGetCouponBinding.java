/*
 * Declares the view handles of the coupon redemption screen and holds the bound view model;
 * subclasses supply setViewModel, which stores into mViewModel, and getViewModel returns that
 * field.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.GetCouponViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

/**
 * Binding of R.layout.commonbusiness_activity_get_coupon: the code input, two-way bound to the
 * view model's couponCodeLiveData, and the redeem button.
 */
public abstract class CommonbusinessActivityGetCouponBinding extends ViewDataBinding {
    public final CommonNavigationBarView navigationBar;
    public final EditText couponCodeInput;
    public final View getCouponButton;

    /**
     * Written by the subclass's setViewModel and read by its text watcher on every edit; null
     * until a view model is set.
     */
    @Bindable
    protected GetCouponViewModel mViewModel;

    /**
     * Each handle is looked up by id in the inflated root once, so a layout without one of these
     * ids leaves that field null.
     */
    protected CommonbusinessActivityGetCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = _root.findViewById(R.id.navigation_bar);
        this.couponCodeInput = _root.findViewById(R.id.coupon_code_input);
        this.getCouponButton = _root.findViewById(R.id.get_coupon_button);
    }

    public abstract void setViewModel(@Nullable GetCouponViewModel viewModel);

    @Nullable
    public GetCouponViewModel getViewModel() {
        return mViewModel;
    }
}
