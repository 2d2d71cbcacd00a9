package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2;

/**
 * Typed view holder for R.layout.commonbusiness_item_coupon_adapter_v2. It carries one bindable
 * variable, D, of type CouponAdapterV2.Data.
 */
public abstract class CommonbusinessItemCouponAdapterV2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDescription;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout llOpen;

  @NonNull
  public final android.widget.ImageView openConpon;

  @NonNull
  public final android.widget.ImageView openConponIv;

  @NonNull
  public final android.widget.LinearLayout llToggleDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final TextView rule;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tag;

  @NonNull
  public final TextView textCouponValue;

  @NonNull
  public final TextView vipCoupon;

  /**
   * Backing field for the D variable. It is assigned only through setD, so that the view refresh
   * is scheduled.
   */
  @Bindable
  public CouponAdapterV2.Data mD;

  /**
   * The view arguments must keep this order, because the Impl passes its bindings slots
   * positionally. Swapping two views of the same type would compile but bind the wrong view.
   */
  public CommonbusinessItemCouponAdapterV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier,
      CheckBox checkBox, ConstraintLayout clCoupon,
      androidx.constraintlayout.widget.ConstraintLayout clDescription,
      TextView couponName,
      TextView couponValue,
      TextView date, View divider, ConstraintLayout llOpen,
      android.widget.ImageView openConpon, android.widget.ImageView openConponIv,
      android.widget.LinearLayout llToggleDescription,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      TextView rule,
      androidx.recyclerview.widget.RecyclerView tag,
      TextView textCouponValue,
      TextView vipCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.clCoupon = clCoupon;
    this.clDescription = clDescription;
    this.couponName = couponName;
    this.couponValue = couponValue;
    this.date = date;
    this.divider = divider;
    this.llOpen = llOpen;
    this.openConpon = openConpon;
    this.openConponIv = openConponIv;
    this.llToggleDescription = llToggleDescription;
    this.recyclerview = recyclerview;
    this.rule = rule;
    this.tag = tag;
    this.textCouponValue = textCouponValue;
    this.vipCoupon = vipCoupon;
  }

  /**
   * Stores the item and schedules a rebind. null is accepted and leaves the bound views with empty
   * or zero values.
   */
  public abstract void setD(@Nullable CouponAdapterV2.Data d);

  @Nullable
  public CouponAdapterV2.Data getD() {
    return mD;
  }

  @NonNull
  public static CommonbusinessItemCouponAdapterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's layout params are not resolved. Inside a RecyclerView,
    // the overload taking the parent and false keeps them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonbusinessItemCouponAdapterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessItemCouponAdapterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is the DataBindingComponent that binding adapters use. The non-deprecated
    // overloads pass DataBindingUtil's default.
    return ViewDataBinding.<CommonbusinessItemCouponAdapterV2Binding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_adapter_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonbusinessItemCouponAdapterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessItemCouponAdapterV2Binding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_adapter_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example a recycled row.
   */
  public static CommonbusinessItemCouponAdapterV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessItemCouponAdapterV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonbusinessItemCouponAdapterV2Binding)bind(component, view, R.layout.commonbusiness_item_coupon_adapter_v2);
  }
}
