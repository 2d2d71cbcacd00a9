/*
 * Declares the binding for the member_item_member_order_refund layout: a RecyclerView, a title
 * TextView, a detail TextView and the bound MemberOrderRefundVh.Data. The static inflate and bind
 * overloads all resolve to ViewDataBinding calls with this layout id, and setData is left to the
 * subclass that writes the data into the views.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.vh.MemberOrderRefundVh;

public abstract class MemberItemMemberOrderRefundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  /**
   * Last object given to setData, returned by getData and read during binding; null until set.
   */
  @Bindable
  public MemberOrderRefundVh.Data mData;

  /**
   * The views arrive already cast from the slots the subclass maps; _localFieldCount is the number
   * of observable fields it watches.
   */
  public MemberItemMemberOrderRefundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  public abstract void setData(@Nullable MemberOrderRefundVh.Data data);

  @Nullable
  public MemberOrderRefundVh.Data getData() {
    return mData;
  }

  @NonNull
  public static MemberItemMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the member_item_member_order_refund layout id.
    return ViewDataBinding.<MemberItemMemberOrderRefundBinding>inflateInternal(inflater, R.layout.member_item_member_order_refund, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MemberItemMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberItemMemberOrderRefundBinding>inflateInternal(inflater, R.layout.member_item_member_order_refund, null, false, component);
  }

  public static MemberItemMemberOrderRefundBinding bind(@NonNull View view) {
    // Binds to an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemMemberOrderRefundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (MemberItemMemberOrderRefundBinding)bind(component, view, R.layout.member_item_member_order_refund);
  }
}
