/*
 * Declares the two views of a coupon info line, a dot image and the info text, plus the D variable
 * that holds a CouponInfoAdapter.Data. It also gives static inflate and bind entry points for
 * R.layout.commonbusiness_item_coupon_info. The views arrive through the constructor, and setD is
 * left to the subclass, while getD returns the stored mD. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.CouponInfoAdapter;

public abstract class CommonbusinessItemCouponInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dot;

  @NonNull
  public final TextView infoText;

  @Bindable
  public CouponInfoAdapter.Data mD;

  public CommonbusinessItemCouponInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView dot,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot = dot;
    this.infoText = infoText;
  }

  /**
   * The implementation stores d, marks it dirty and requests a rebind; passing null later clears
   * the text.
   */
  public abstract void setD(@Nullable CouponInfoAdapter.Data d);

  @Nullable
  public CouponInfoAdapter.Data getD() {
    return mD;
  }

  @NonNull
  public static CommonbusinessItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonbusinessItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root.
    return ViewDataBinding.<CommonbusinessItemCouponInfoBinding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonbusinessItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessItemCouponInfoBinding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_info, null, false, component);
  }

  public static CommonbusinessItemCouponInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessItemCouponInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a commonbusiness_item_coupon_info layout; the cast narrows the
    // base result.
    return (CommonbusinessItemCouponInfoBinding)bind(component, view, R.layout.commonbusiness_item_coupon_info);
  }
}
