package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponListViewModel;

/**
 * Holds the views of commonbusiness_activity_coupon_list, with two lists, a select checkbox, a
 * count text, a footer and an empty-state layout, plus one variable, viewModel.
 */
public abstract class CommonbusinessActivityCouponListBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LgTitleBar2 titleBar;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    /**
     * Read when bindings run. Set it through setViewModel, because writing the field directly
     * schedules no rebind.
     */
    @Bindable
    public CouponListViewModel mViewModel;

    /**
     * Views arrive in the order of the fields they fill. couponList and secondaryList are both
     * RecyclerViews, and bottomLayout and footerLayout are both ConstraintLayouts, so a swap would
     * compile without error.
     */
    public CommonbusinessActivityCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox selectCheckBox
        , RecyclerView couponList
        , TextView countText
        , ConstraintLayout bottomLayout
        , RecyclerView secondaryList
        , NestedScrollView scrollView
        , LgTitleBar2 titleBar
        , TextView footerText
        , ConstraintLayout footerLayout
        , RelativeLayout emptyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.couponList = couponList;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.secondaryList = secondaryList;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
    }

    //bindingInflateMethods
    @NonNull
    public static CommonbusinessActivityCouponListBinding inflateView(@NonNull LayoutInflater inflater) {
       // Uses the default binding component. The result has no parent and is not attached to one,
       // so the caller adds the root view.
       return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonbusinessActivityCouponListBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot are passed through unchanged.
        return inflateViewWithComponent(inflater,  root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonbusinessActivityCouponListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the tree is added to root. With a null root, the layout params
        // of the xml root are not applied.
        return ViewDataBinding.<CommonbusinessActivityCouponListBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_coupon_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommonbusinessActivityCouponListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with no parent and never attaches.
        return ViewDataBinding.<CommonbusinessActivityCouponListBinding>inflateInternal(inflater,  R.layout.commonbusiness_activity_coupon_list, null, false, component);
    }
    //endBindingInflateMethods

    //bindingViewInitMethods
    public static CommonbusinessActivityCouponListBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonbusinessActivityCouponListBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must be the root of commonbusiness_activity_coupon_list; the cast assumes a
        // binding of this type comes back.
        return (CommonbusinessActivityCouponListBinding)bind(component, view, R.layout.commonbusiness_activity_coupon_list);
    }
    //endBindingViewInitMethods
    //variableGetters
    public @Nullable CouponListViewModel getViewModel() {
        // Returns the last view model stored, which may be null before one is set.
        return mViewModel;
    }
    //endVariableGetters
    //variableSetters
    public abstract void setViewModel(@Nullable CouponListViewModel ViewModel);
    //endVariableSetters
}
