/*
 * Holds the single TextView of a coupon tag layout and offers the inflate and bind entry points
 * for R.layout.commonbusiness_item_coupon_tag. It declares no data variable, so callers set the
 * tag text on tagText directly. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. Those in turn call
 * ViewDataBinding.inflateInternal or the base bind.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

public abstract class CommonbusinessItemCouponTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  /**
   * tagText arrives already located by the caller and is stored as is.
   */
  public CommonbusinessItemCouponTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagText = tagText;
  }

  @NonNull
  public static CommonbusinessItemCouponTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonbusinessItemCouponTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessItemCouponTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<CommonbusinessItemCouponTagBinding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonbusinessItemCouponTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessItemCouponTagBinding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_tag, null, false, component);
  }

  public static CommonbusinessItemCouponTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessItemCouponTagBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a commonbusiness_item_coupon_tag layout; the cast narrows the
    // base result.
    return (CommonbusinessItemCouponTagBinding)bind(component, view, R.layout.commonbusiness_item_coupon_tag);
  }
}
