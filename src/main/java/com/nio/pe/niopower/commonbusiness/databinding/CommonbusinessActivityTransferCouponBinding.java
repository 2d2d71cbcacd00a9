/*
 * Holds typed references to the eight views of the coupon transfer layout, plus a bindable
 * TransferCouponViewModel. The views include a tab layout, a title bar and two coupon
 * RecyclerViews. Callers inflate or bind through the static methods, each shorter overload adding
 * DataBindingUtil's default component before reaching ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout resource. The model is then set through setViewModel, which
 * is abstract and left to a subclass, and getViewModel returns the mViewModel field.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.tablayout.LgTabLayout;
import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.TransferCouponViewModel;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommonbusinessActivityTransferCouponBinding extends ViewDataBinding {
  @Bindable
  public TransferCouponViewModel mViewModel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final RelativeLayout emptyCouponLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final LgTabLayout tabLayout;

  @NonNull
  public final LgTitleBar2 titleBar;

  @NonNull
  public final RecyclerView secondCouponList;

  /**
   * Arguments reach fields only by position. The two RecyclerView parameters share a type, so
   * mixing them up compiles unnoticed.
   */
  public CommonbusinessActivityTransferCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, RecyclerView couponList,
      NioPowerLoadingView loadingView, RelativeLayout emptyCouponLayout,
      NestedScrollView contentScrollView, LgTabLayout tabLayout, LgTitleBar2 titleBar,
      RecyclerView secondCouponList) {
    // _localFieldCount sizes the base class's table of observed fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.couponList = couponList;
    this.loadingView = loadingView;
    this.emptyCouponLayout = emptyCouponLayout;
    this.contentScrollView = contentScrollView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.secondCouponList = secondCouponList;
  }

  /**
   * Null is accepted by the annotation, so an implementation must handle a missing model.
   */
  public abstract void setViewModel(@Nullable TransferCouponViewModel viewModel);

  @Nullable
  public TransferCouponViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommonbusinessActivityTransferCouponBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessActivityTransferCouponBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root has no parent layout params until it is added.
    return ViewDataBinding.<CommonbusinessActivityTransferCouponBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_transfer_coupon, null, false, component);
  }

  @NonNull
  public static CommonbusinessActivityTransferCouponBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessActivityTransferCouponBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument on inflateInternal sets the return type, so no cast is written.
    return ViewDataBinding.<CommonbusinessActivityTransferCouponBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_transfer_coupon, root, attachToRoot, component);
  }

  public static CommonbusinessActivityTransferCouponBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this wraps it instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessActivityTransferCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource id selects the binding class, so the cast holds only for views of this
    // layout.
    return (CommonbusinessActivityTransferCouponBinding) ViewDataBinding.bind(component, view, R.layout.commonbusiness_activity_transfer_coupon);
  }
}
