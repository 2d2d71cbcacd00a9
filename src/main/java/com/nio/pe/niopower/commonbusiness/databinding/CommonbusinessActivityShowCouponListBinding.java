/*
 * Exposes typed references to the nine views of the coupon list layout, along with the static
 * inflate and bind entry points that create them. It declares no bindable variable, so callers
 * drive the views directly through the fields. Each shorter overload adds DataBindingUtil's
 * default component and delegates to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout resource.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommonbusinessActivityShowCouponListBinding extends ViewDataBinding {
  @NonNull
  public final View couponDivider;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView notSuitableLabel;

  @NonNull
  public final RecyclerView transferableCouponList;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final RelativeLayout noCouponLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RecyclerView notTransferableCouponList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments reach fields only by position. Types alone don't catch a mix-up between the two
   * RecyclerView parameters or the two TextView parameters, so callers must keep this exact order.
   */
  public CommonbusinessActivityShowCouponListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View couponDivider, CommonNavigationBarView navigationBar,
      TextView notSuitableLabel, RecyclerView transferableCouponList,
      NioPowerLoadingView loadingView, RelativeLayout noCouponLayout,
      NestedScrollView contentScrollView, RecyclerView notTransferableCouponList,
      TextView tvTitle) {
    // _localFieldCount sizes the base class's observer table. The subclass passes 0 because
    // nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDivider = couponDivider;
    this.navigationBar = navigationBar;
    this.notSuitableLabel = notSuitableLabel;
    this.transferableCouponList = transferableCouponList;
    this.loadingView = loadingView;
    this.noCouponLayout = noCouponLayout;
    this.contentScrollView = contentScrollView;
    this.notTransferableCouponList = notTransferableCouponList;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the inflated tree is
   * added to it.
   */
  @NonNull
  public static CommonbusinessActivityShowCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessActivityShowCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on the generic inflateInternal sets the return type, so no cast
    // is written.
    return ViewDataBinding.<CommonbusinessActivityShowCouponListBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_show_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonbusinessActivityShowCouponListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessActivityShowCouponListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root has no parent layout params until the caller adds it.
    return ViewDataBinding.<CommonbusinessActivityShowCouponListBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_show_coupon_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout, this wraps it instead of inflating a new tree.
   */
  public static CommonbusinessActivityShowCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessActivityShowCouponListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource id selects the binding class, so the cast holds only for views of this
    // layout.
    return (CommonbusinessActivityShowCouponListBinding)ViewDataBinding.bind(component, view, R.layout.commonbusiness_activity_show_coupon_list);
  }
}
