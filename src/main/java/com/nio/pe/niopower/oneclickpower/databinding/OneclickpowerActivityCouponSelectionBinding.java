/*
 * Declares the coupon-selection screen binding: public final references to the layout's views, a
 * bindable CouponSelectionViewModel field, and static factories that inflate
 * R.layout.oneclickpower_activity_coupon_selection or bind a view already inflated from it. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated ones. The deprecated ones call ViewDataBinding's inflateInternal or bind. A subclass
 * supplies setViewModel and decides how the view model reaches the views.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.CouponSelectionViewModel;

public abstract class OneclickpowerActivityCouponSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbDoNotUseCoupon;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RelativeLayout noCouponLayout;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final ScrollView couponScrollView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view3;

  /**
   * Holds the view model passed to the subclass's setViewModel and is returned by getViewModel; it
   * is null until one is set.
   */
  @Bindable
  public CouponSelectionViewModel mViewModel;

  /**
   * Takes views that the caller has already located in the inflated layout; _localFieldCount is
   * passed to ViewDataBinding as the number of observable slots.
   */
  public OneclickpowerActivityCouponSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbDoNotUseCoupon, CommonNavigationBarView navigationBar,
      RelativeLayout noCouponLayout, RecyclerView couponList, ScrollView couponScrollView,
      TextView textView4, TextView textView7, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDoNotUseCoupon = cbDoNotUseCoupon;
    this.navigationBar = navigationBar;
    this.noCouponLayout = noCouponLayout;
    this.couponList = couponList;
    this.couponScrollView = couponScrollView;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.view3 = view3;
  }

  /**
   * Each subclass decides whether storing a view model also marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CouponSelectionViewModel viewModel);

  @Nullable
  public CouponSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OneclickpowerActivityCouponSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; with attachToRoot true the inflated layout is added to root as a child.
   */
  @NonNull
  public static OneclickpowerActivityCouponSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneclickpowerActivityCouponSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OneclickpowerActivityCouponSelectionBinding>inflateInternal(inflater, R.layout.oneclickpower_activity_coupon_selection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as the single-argument overload with
   * an explicit component.
   */
  @Deprecated
  @NonNull
  public static OneclickpowerActivityCouponSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OneclickpowerActivityCouponSelectionBinding>inflateInternal(inflater, R.layout.oneclickpower_activity_coupon_selection, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout instead of inflating a new one; the overload
   * below casts the result to this type.
   */
  public static OneclickpowerActivityCouponSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneclickpowerActivityCouponSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OneclickpowerActivityCouponSelectionBinding)bind(component, view, R.layout.oneclickpower_activity_coupon_selection);
  }
}
