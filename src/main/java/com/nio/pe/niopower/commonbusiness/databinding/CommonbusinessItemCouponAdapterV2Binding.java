/*
 * Declares the thirteen views of a coupon row and its data variable, and is the type callers use
 * to inflate or bind that row. The constructor looks up every view itself with findViewById on the
 * root, so a subclass only passes the root and a field count. setData is left to the subclass,
 * which stores the value in mData and schedules the rebind that writes it to the views. getData
 * just reads mData back.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.coupon.CouponAdapterV2;

/**
 * Binding of R.layout.commonbusiness_item_coupon_adapter_v2, one coupon row of CouponAdapterV2,
 * with one variable, data.
 */
public abstract class CommonbusinessItemCouponAdapterV2Binding extends ViewDataBinding {
  @NonNull
  public final View couponLayout;
  @NonNull
  public final TextView couponName;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView ruleText;
  @NonNull
  public final ImageView statusIcon;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final TextView vipCoupon;
  @NonNull
  public final RecyclerView tagList;
  @NonNull
  public final View toggleDescriptionLayout;
  @NonNull
  public final ImageView toggleIcon;
  @NonNull
  public final RecyclerView descriptionList;

  /**
   * Backing field for the data variable: subclasses write it in setData and their binding pass
   * reads it, with null meaning no coupon.
   */
  @Bindable
  protected CouponAdapterV2.Data mData;

  protected CommonbusinessItemCouponAdapterV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // The lookups run once here, so a row that a RecyclerView reuses keeps these references and
    // never searches its tree again.
    this.couponLayout = _root.findViewById(R.id.coupon_layout);
    this.couponName = _root.findViewById(R.id.coupon_name);
    this.valueText = _root.findViewById(R.id.value_text);
    this.amountText = _root.findViewById(R.id.amount_text);
    this.dateText = _root.findViewById(R.id.date_text);
    this.ruleText = _root.findViewById(R.id.rule_text);
    this.statusIcon = _root.findViewById(R.id.status_icon);
    this.checkBox = _root.findViewById(R.id.check_box);
    this.vipCoupon = _root.findViewById(R.id.vip_coupon);
    this.tagList = _root.findViewById(R.id.tag_list);
    this.toggleDescriptionLayout = _root.findViewById(R.id.toggle_description_layout);
    this.toggleIcon = _root.findViewById(R.id.toggle_icon);
    this.descriptionList = _root.findViewById(R.id.description_list);
  }

  /**
   * Implementations must store the value and request a rebind; the views change in the following
   * binding pass, not during this call.
   */
  public abstract void setData(@Nullable CouponAdapterV2.Data data);

  @Nullable
  public CouponAdapterV2.Data getData() {
    return mData;
  }

  @NonNull
  public static CommonbusinessItemCouponAdapterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the only inflate variant for this layout, and it always uses the default binding
    // component.
    return ViewDataBinding.<CommonbusinessItemCouponAdapterV2Binding>inflateInternal(inflater, R.layout.commonbusiness_item_coupon_adapter_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CommonbusinessItemCouponAdapterV2Binding bind(@NonNull View view) {
    // The view must be the root of a commonbusiness_item_coupon_adapter_v2 layout; the result is
    // cast from the base ViewDataBinding.
    return (CommonbusinessItemCouponAdapterV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.commonbusiness_item_coupon_adapter_v2);
  }
}
