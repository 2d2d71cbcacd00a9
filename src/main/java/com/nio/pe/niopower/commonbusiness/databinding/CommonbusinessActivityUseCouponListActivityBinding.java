/*
 * Declares the typed view handles and the view-model slot for the use-coupon list screen, together
 * with static factories that inflate or bind its layout resource. The one-argument and
 * three-argument inflate overloads and the one-argument bind pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take an explicit
 * component. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast
 * the returned binding to this type. The abstract setViewModel is where a subclass records the
 * view model and triggers a rebind, while getViewModel only reads the stored field.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommonbusinessActivityUseCouponListActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTip;

    @NonNull
    public final CommonNavigationBarView navigationBar;

    @NonNull
    public final NioPowerLoadingView loadingView;

    @NonNull
    public final View orderDivider;

    @NonNull
    public final TextView tvEmptyTip;

    @NonNull
    public final RelativeLayout noCouponLayout;

    @NonNull
    public final RecyclerView couponList;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final IgnoredAbleSwipeRefreshLayout swipeRefreshView;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    public CouponViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass may register;
     * the views are stored in the order given, without null checks.
     */
    public CommonbusinessActivityUseCouponListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTip
        , CommonNavigationBarView navigationBar
        , NioPowerLoadingView loadingView
        , View orderDivider
        , TextView tvEmptyTip
        , RelativeLayout noCouponLayout
        , RecyclerView couponList
        , ScrollView scrollContent
        , IgnoredAbleSwipeRefreshLayout swipeRefreshView
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
        this.navigationBar = navigationBar;
        this.loadingView = loadingView;
        this.orderDivider = orderDivider;
        this.tvEmptyTip = tvEmptyTip;
        this.noCouponLayout = noCouponLayout;
        this.couponList = couponList;
        this.scrollContent = scrollContent;
        this.swipeRefreshView = swipeRefreshView;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the value and schedule a rebind; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable CouponViewModel viewModel);

    @Nullable
    public CouponViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CommonbusinessActivityUseCouponListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, no parent and no attach, so the caller must place
        // the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonbusinessActivityUseCouponListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the
        // inflated view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonbusinessActivityUseCouponListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout resource being bound to this binding class.
        return (CommonbusinessActivityUseCouponListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_use_coupon_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static CommonbusinessActivityUseCouponListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityUseCouponListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commonbusiness_activity_use_coupon_list_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static CommonbusinessActivityUseCouponListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonbusinessActivityUseCouponListActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CommonbusinessActivityUseCouponListActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.commonbusiness_activity_use_coupon_list_activity);
    }
}
