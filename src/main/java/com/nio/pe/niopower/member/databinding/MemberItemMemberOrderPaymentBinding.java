/*
 * Declares the binding for the member_item_member_order_payment layout: a divider, a RecyclerView,
 * a price TextView and a price NpFormItemView row, plus the bound MemberOrderPaymentVh.Data.
 * Static inflate and bind methods create or attach it through ViewDataBinding using this layout
 * id, and setData is left abstract for the subclass that turns the data into view updates.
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

import com.nio.lego.widget.core.view.LgDivider;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.vh.MemberOrderPaymentVh;
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView;

public abstract class MemberItemMemberOrderPaymentBinding extends ViewDataBinding {
  @NonNull
  public final LgDivider divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final NpFormItemView priceItem;

  /**
   * Holds the last object passed to setData; getData and the binding pass both read it, and it is
   * null until set.
   */
  @Bindable
  public MemberOrderPaymentVh.Data mData;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * view arguments arrive already cast from the mapped layout slots.
   */
  public MemberItemMemberOrderPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LgDivider divider, RecyclerView recyclerView, TextView priceText,
      NpFormItemView priceItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.priceText = priceText;
    this.priceItem = priceItem;
  }

  public abstract void setData(@Nullable MemberOrderPaymentVh.Data data);

  @Nullable
  public MemberOrderPaymentVh.Data getData() {
    return mData;
  }

  @NonNull
  public static MemberItemMemberOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with a null root and no attaching,
    // so the returned root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemMemberOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemMemberOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, always tied to the member_item_member_order_payment layout id.
    return ViewDataBinding.<MemberItemMemberOrderPaymentBinding>inflateInternal(inflater, R.layout.member_item_member_order_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MemberItemMemberOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberItemMemberOrderPaymentBinding>inflateInternal(inflater, R.layout.member_item_member_order_payment, null, false, component);
  }

  public static MemberItemMemberOrderPaymentBinding bind(@NonNull View view) {
    // Attaches to a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemMemberOrderPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (MemberItemMemberOrderPaymentBinding)bind(component, view, R.layout.member_item_member_order_payment);
  }
}
